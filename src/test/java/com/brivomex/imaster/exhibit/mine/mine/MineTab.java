package com.brivomex.imaster.exhibit.mine.mine;

import static com.brivomex.imaster.exhibit.Screens.waitFor;

import android.app.Activity;

import com.brivomex.imaster.exhibit.R;
import com.brivomex.imaster.exhibit.Screens;
import com.brivomex.imaster.exhibit.main.view.MainActivity;
import com.brivomex.imaster.exhibit.mine.mine.view.MineFragment;
import com.brivomex.imaster.exhibit.mine.setting.setting.SettingActivity;

import org.robolectric.Robolectric;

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
        Screens.openTab(main, R.string.main_tab_mine);
        MineFragment mine = Screens.fragment(main, MineFragment.class);
        waitFor(() -> mine.isAudience != null);
        return new MineTab(main, mine);
    }

    /**
     * Taps the row and starts the screen it opens.
     */
    public <T extends Activity> T openRow(int rowId, Class<T> screen) throws Exception {
        Screens.allowTap();
        mine.getView().findViewById(rowId).performClick();
        return Screens.started(main, screen);
    }

    /**
     * Taps the settings screen's row and starts the screen it opens.
     */
    public static <T extends Activity> T openSetting(int rowId, Class<T> screen) throws Exception {
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        Screens.tap(settings, rowId);
        return Screens.started(settings, screen);
    }
}
