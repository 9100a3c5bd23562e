package com.brivomex.imaster.exhibit.account;

import static com.brivomex.imaster.exhibit.Screens.awaitStartedActivity;
import static com.brivomex.imaster.exhibit.Screens.awaitToast;
import static com.brivomex.imaster.exhibit.Screens.started;
import static com.brivomex.imaster.exhibit.account.LoginScreens.launch;
import static com.brivomex.imaster.exhibit.Screens.tap;
import static com.brivomex.imaster.exhibit.account.LoginScreens.type;
import static com.brivomex.imaster.exhibit.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;

import com.brivomex.imaster.exhibit.Screens;
import com.brivomex.imaster.exhibit.R;
import com.brivomex.imaster.exhibit.account.view.activity.AreaCodeActivity;
import com.brivomex.imaster.exhibit.account.view.activity.LoginActivity;
import com.brivomex.imaster.exhibit.account.view.activity.ModifyPwdActivity;
import com.brivomex.imaster.exhibit.account.view.activity.RetrievePasswordActivity;
import com.brivomex.imaster.exhibit.account.view.activity.VerifyCodeActivity;
import com.brivomex.imaster.exhibit.base.App;
import com.brivomex.imaster.exhibit.data.SharePreferHelper;
import com.brivomex.imaster.exhibit.data.UserHelper;
import com.brivomex.imaster.exhibit.main.view.MainActivity;
import com.brivomex.imaster.exhibit.mine.setting.setting.SettingActivity;
import com.brivomex.imaster.exhibit.utils.AppFlags;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import server.ServerLog;
import server.Sms;

/**
 * Logging in through the real screens against the server stand-in, from the launcher to the main
 * screen: by phone and SMS code, and by email and password; a reset password is replaced after
 * the email check.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
public class LoginTest {

    @Before
    public void setUp() throws Exception {
        Screens.startServer();
    }

    @After
    public void tearDown() {
        Screens.stopServer();
    }

    @Test
    public void phoneAndSmsCodeLeadToTheMainScreen() throws Exception {
        SharePreferHelper.setSelectPage(1);
        LoginActivity login = launch();

        type(login, R.id.edit_phonenum, "13800000001");
        tap(login, R.id.btn_code);
        // the SMS stand-in writes the code to the server's log; the button counts down once it is sent
        waitFor(() -> Sms.lastCode("86", "13800000001") != null && !login.findViewById(R.id.btn_code).isClickable());
        // The exact code the server recorded for this number is typed in.
        type(login, R.id.edit_code, Sms.lastCode("86", "13800000001"));
        tap(login, R.id.cb_terms);
        tap(login, R.id.btn_next);

        Intent next = awaitStartedActivity(login);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // A successful login finishes the login screen, sets the token and stores the user the
        // server returned.
        assertTrue(login.isFinishing());
        assertNotNull(AppFlags.authToken);
        assertEquals("Li Wei", UserHelper.getInstance().getUserInfo().getName());

        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        // Unlike the logged-out launcher in launch(), this main screen stays open, so the stored
        // login is accepted.
        assertFalse(main.isFinishing());
        assertNotNull(main.findViewById(R.id.ll_main_tab_bar));
    }

    @Test
    public void emailAndPasswordLeadToTheMainScreen() throws Exception {
        SharePreferHelper.setSelectPage(3);
        LoginActivity login = launch();

        type(login, R.id.edit_phonenum, "anna.berg@example.com");
        type(login, R.id.edit_password, "exhibitor2024");
        tap(login, R.id.cb_terms);
        tap(login, R.id.btn_next);

        Intent next = awaitStartedActivity(login);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // The email login stores the exhibitor id of the account and remembers the address used.
        assertEquals("actor-3001", UserHelper.getInstance().getUserInfo().getExhibitorId());
        assertEquals("anna.berg@example.com", SharePreferHelper.getUserLoginEmail());
        assertFalse(Robolectric.buildActivity(MainActivity.class, next).setup().get().isFinishing());
    }

    @Test
    public void aMailedPasswordIsReplacedAfterTheEmailCheck() throws Exception {
        SharePreferHelper.setSelectPage(3);
        LoginActivity login = launch();
        type(login, R.id.edit_phonenum, "anna.berg@example.com");
        tap(login, R.id.tv_forgot_password);
        // The email is typed before the forgot-password tap, and the reset screen is built from
        // the intent the login screen sent.
        RetrievePasswordActivity reset = started(login, RetrievePasswordActivity.class);
        tap(reset, R.id.tv_return);
        assertEquals("A new password has been sent to your email", awaitToast());
        // The mailed password is taken from the server log, not typed from a known value.
        String mailed = lastMail("your new password is ");

        type(login, R.id.edit_password, mailed);
        tap(login, R.id.cb_terms);
        tap(login, R.id.btn_next);
        // A login with a mailed password leads to the verify screen instead of the main screen.
        VerifyCodeActivity verify = started(login, VerifyCodeActivity.class);
        type(verify, R.id.et_verify_code, lastMail("your verification code is "));
        tap(verify, R.id.btn_verify_code);
        ModifyPwdActivity modify = started(verify, ModifyPwdActivity.class);
        // The modify screen is opened in its loginIdle mode.
        assertEquals("loginIdle", modify.getIntent().getStringExtra("pageId"));
        tap(modify, R.id.btn_next);
        // An empty form is refused first, then two passwords that differ.
        assertEquals(modify.getString(R.string.string_pwd_input), awaitToast());
        type(modify, R.id.ef_edt_modify_pwd, "annaown2025");
        type(modify, R.id.ef_edt_modify_pwd_again, "annaown2026");
        tap(modify, R.id.btn_next);
        assertEquals(modify.getString(R.string.string_pwd_no_same), awaitToast());
        type(modify, R.id.ef_edt_modify_pwd_again, "annaown2025");
        tap(modify, R.id.btn_next);
        Intent main = awaitStartedActivity(modify);
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertFalse(Robolectric.buildActivity(MainActivity.class, main).setup().get().isFinishing());

        // Logging out through settings and confirming the dialog leads back to the login screen.
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        tap(settings, R.id.tv_setting_logout);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        login = Robolectric.buildActivity(LoginActivity.class, awaitStartedActivity(settings)).setup().get();
        // No email is typed here, so the login relies on the address the screen already holds from
        // the earlier login.
        type(login, R.id.edit_password, mailed);
        tap(login, R.id.cb_terms);
        tap(login, R.id.btn_next);
        // Once replaced, the mailed password no longer works.
        assertEquals("The email address or password is wrong", awaitToast());
        type(login, R.id.edit_password, "annaown2025");
        // The terms box is already checked from the first try here; tapping it again would clear
        // it.
        tap(login, R.id.btn_next);
        assertEquals(MainActivity.class.getName(), awaitStartedActivity(login).getComponent().getClassName());
    }

    /**
     * The end of the server's last mail to Anna that says text.
     */
    private static String lastMail(String text) {
        String mail = "Mail to anna.berg@example.com: " + text;
        return ServerLog.lines().stream().filter(line -> line.startsWith(mail))
                .reduce((first, last) -> last).get().substring(mail.length());
    }

    @Test
    public void areaCodesComeFromTheServer() throws Exception {
        AreaCodeActivity areas = Robolectric.buildActivity(AreaCodeActivity.class).setup().get();
        RecyclerView list = areas.findViewById(R.id.rv_area_code);
        // The codes come from the server, so the test waits until the adapter holds at least one
        // row.
        waitFor(() -> list.getAdapter().getItemCount() > 0);

        // Row 4 is the fifth entry of the server's list; picking it closes the screen with that
        // area's name and code as the result.
        Screens.row(list, 4).performClick();

        assertTrue(areas.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(areas).getResultCode());
        assertEquals("Germany", shadowOf(areas).getResultIntent().getStringExtra("selectAreaName"));
        assertEquals("49", shadowOf(areas).getResultIntent().getStringExtra("selectAreaCode"));
    }
}
