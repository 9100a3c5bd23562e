/*
 * Tests of the language setting. One switches to Chinese from the settings screen and expects the
 * main screen restarted, the settings screen finishing and Chinese strings. The other stores a
 * language choice, reruns App.onCreate with English resource qualifiers and checks the login
 * screen text. The tear-down restores language value 3, so a choice made in one test does not
 * carry into the next.
 */
package com.brivomex.imaster.exhibit.mine.setting.language;

import static com.brivomex.imaster.exhibit.Screens.awaitStartedActivity;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.brivomex.imaster.exhibit.R;
import com.brivomex.imaster.exhibit.Screens;
import com.brivomex.imaster.exhibit.account.view.activity.LoginActivity;
import com.brivomex.imaster.exhibit.base.App;
import com.brivomex.imaster.exhibit.main.view.MainActivity;
import com.brivomex.imaster.exhibit.mine.mine.MineTab;
import com.brivomex.imaster.exhibit.mine.setting.language.view.LanguageSettingActivity;
import com.liu.languagelib.LanguageUtils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * Switching to Chinese in the settings keeps the choice, restarts the main screen
 * and the app's texts are Chinese; the next start of the app is in Chinese too.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
public class LanguageSettingTest {

    @After
    public void tearDown() {
        // The language is stored for the application, so without this reset the next test in the
        // same process would start in the language left behind.
        LanguageUtils.setLanguage(App.getInstance(), 3);
        Screens.stopServer();
    }

    @Test
    public void choosingChineseRestartsTheAppInChinese() throws Exception {
        Screens.login(Screens.VISITOR);
        // The test starts from value 3 so that tapping Chinese is a real change.
        LanguageUtils.setLanguage(App.getInstance(), 3);
        LanguageSettingActivity language = MineTab.openSetting(R.id.rl_setting_language, LanguageSettingActivity.class);

        Screens.tap(language, R.id.ll_language_setting_chinese);
        Screens.tap(language, R.id.tv_language_setting_confirm);

        // Under Robolectric a started activity is only recorded as an intent, so the restart is
        // checked through the intent for MainActivity.
        assertEquals(MainActivity.class.getName(), awaitStartedActivity(language).getComponent().getClassName());
        assertTrue(language.isFinishing());
        assertTrue(LanguageUtils.isChinese(App.getInstance()));
        // The string is read from the application, not the activity, so this shows the whole app's
        // resources switched.
        assertEquals("设置", App.getInstance().getString(R.string.setting_title_name));
    }

    @Test
    public void chineseChosenEarlierIsTheLanguageOfTheNextStart() throws Exception {
        Screens.startServer();
        // The choice is stored before the app starts, as if it had been made in an earlier
        // session.
        LanguageUtils.setLanguage(App.getInstance(), 1);
        // the next start: the resources are in the device's language again until the app starts
        RuntimeEnvironment.setQualifiers("en");
        // Calling onCreate again stands for the next start. It has to apply the stored choice over
        // the English qualifiers set just above.
        App.getInstance().onCreate();
        // No one is logged in here, so the main screen is expected to forward to LoginActivity,
        // whose text shows the language.
        LoginActivity login = Screens.started(Robolectric.buildActivity(MainActivity.class).setup().get(), LoginActivity.class);
        assertEquals("切换到英文", ((TextView) login.findViewById(R.id.tv_language_type_english)).getText().toString());
    }
}
