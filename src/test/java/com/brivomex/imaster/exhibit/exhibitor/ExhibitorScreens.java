package com.brivomex.imaster.exhibit.exhibitor;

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
import com.brivomex.imaster.exhibit.exhibitor.adapter.ExhibitorV2Adapter;

import java.time.Duration;

/**
 * For the exhibitor tests: the main screen's tabs, a list page's views and its rows.
 */
final class ExhibitorScreens {

    private ExhibitorScreens() {
    }

    /**
     * Taps the main screen's tab with this title.
     */
    static void openTab(AppCompatActivity main, int titleRes) {
        ViewGroup bar = main.findViewById(R.id.ll_main_tab_bar);
        String title = main.getString(titleRes);
        for (int i = 0; i < bar.getChildCount(); i++) {
            TextView text = bar.getChildAt(i).findViewById(R.id.tv_main_tab_title);
            if (title.contentEquals(text.getText())) {
                bar.getChildAt(i).performClick();
                Screens.idle();
                return;
            }
        }
        throw new AssertionError("no tab " + title);
    }

    /**
     * The view of the host's list page of this class.
     */
    static View page(AppCompatActivity host, Class<? extends Fragment> type) {
        for (Fragment fragment : host.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment) && fragment.getView() != null) {
                return fragment.getView();
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    static ExhibitorV2Adapter rows(View page) {
        RecyclerView list = page.findViewById(R.id.rv_main_exhibitor_content);
        return (ExhibitorV2Adapter) list.getAdapter();
    }

    /**
     * Lets time pass, so that the next tap is not taken for a repeat of the last one (ClickUtils).
     */
    static void later() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(5));
    }

    /**
     * Taps a view of the row at position, laying the list out first.
     */
    static void tapInRow(View page, int position, int viewId) {
        RecyclerView list = page.findViewById(R.id.rv_main_exhibitor_content);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        later();
        list.findViewHolderForAdapterPosition(position).itemView.findViewById(viewId).performClick();
        Screens.idle();
    }
}
