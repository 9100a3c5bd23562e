package com.brivomex.imaster.exhibit.staff.visitor;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brivomex.imaster.exhibit.R;
import com.brivomex.imaster.exhibit.Screens;

import java.time.Duration;

/**
 * Taps on the main screen's tabs and on the rows of a list, for the visitor and invitation tests.
 */
public final class VisitorScreens {

    private VisitorScreens() {
    }

    public static void openTab(AppCompatActivity main, int titleRes) {
        ViewGroup bar = main.findViewById(R.id.ll_main_tab_bar);
        for (int i = 0; i < bar.getChildCount(); i++) {
            TextView text = bar.getChildAt(i).findViewById(R.id.tv_main_tab_title);
            if (main.getString(titleRes).contentEquals(text.getText())) {
                bar.getChildAt(i).performClick();
                Screens.idle();
                return;
            }
        }
        throw new AssertionError("no tab " + main.getString(titleRes));
    }

    public static <F extends Fragment> F fragment(AppCompatActivity host, Class<F> type) {
        for (Fragment fragment : host.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment) && fragment.getView() != null) {
                return type.cast(fragment);
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    /**
     * Taps a view of the row at position, laying the list out first and letting the click
     * interval pass.
     */
    public static void tapInRow(RecyclerView list, int position, int viewId) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(5));
        list.findViewHolderForAdapterPosition(position).itemView.findViewById(viewId).performClick();
        Screens.idle();
    }
}
