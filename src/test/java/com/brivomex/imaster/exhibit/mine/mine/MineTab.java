package com.brivomex.imaster.exhibit.mine.mine;

import static com.brivomex.imaster.exhibit.Screens.awaitStartedActivity;
import static com.brivomex.imaster.exhibit.Screens.idle;
import static com.brivomex.imaster.exhibit.Screens.waitFor;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brivomex.imaster.baselib.utils.ClickUtils;
import com.brivomex.imaster.exhibit.R;
import com.brivomex.imaster.exhibit.main.view.MainActivity;
import com.brivomex.imaster.exhibit.mine.mine.view.MineFragment;

import com.chad.library.adapter.base.BaseQuickAdapter;

import org.junit.Assert;
import org.robolectric.Robolectric;

import java.util.List;

/**
 * For the mine jobs' tests: the app's main screen with its mine tab shown, and the screens its
 * rows open.
 */
public final class MineTab {

    public final MainActivity main;
    public final MineFragment mine;

    private MineTab(MainActivity main, MineFragment mine) {
        this.main = main;
        this.mine = mine;
    }

    /**
     * The main screen of the logged-in user, switched to the mine tab once its user card is read.
     */
    public static MineTab open() throws InterruptedException {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ViewGroup bar = main.findViewById(R.id.ll_main_tab_bar);
        for (int i = 0; i < bar.getChildCount(); i++) {
            TextView title = bar.getChildAt(i).findViewById(R.id.tv_main_tab_title);
            if (title.getText().toString().equals(main.getString(R.string.main_tab_mine))) {
                bar.getChildAt(i).performClick();
            }
        }
        idle();
        MineFragment mine = null;
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof MineFragment) {
                mine = (MineFragment) fragment;
            }
        }
        MineFragment found = mine;
        waitFor(() -> found.isAudience != null);
        return new MineTab(main, mine);
    }

    /**
     * The rows of a list of the BaseQuickAdapter kind.
     */
    public static List<?> rows(RecyclerView list) {
        return ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData();
    }

    /**
     * Taps the row and starts the screen it opens.
     */
    public <T extends Activity> T openRow(int rowId, Class<T> screen) throws InterruptedException {
        mine.getView().findViewById(rowId).performClick();
        Intent intent = awaitStartedActivity(main);
        Assert.assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /**
     * The row's view, once the list has been laid out.
     */
    public static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * Lets the next tap through the double-tap guard (ClickUtils keeps the time of the last tap
     * across tests; the test clock does not run).
     */
    public static void allowTap() throws ReflectiveOperationException {
        java.lang.reflect.Field last = ClickUtils.class.getDeclaredField("sLastClickTime");
        last.setAccessible(true);
        last.setLong(null, -1000);
    }
}
