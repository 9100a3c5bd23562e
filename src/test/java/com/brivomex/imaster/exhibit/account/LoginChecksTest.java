package com.brivomex.imaster.exhibit.account;

import static com.brivomex.imaster.exhibit.Screens.awaitToast;
import static com.brivomex.imaster.exhibit.account.LoginScreens.launch;
import static com.brivomex.imaster.exhibit.Screens.tap;
import static com.brivomex.imaster.exhibit.account.LoginScreens.text;
import static com.brivomex.imaster.exhibit.account.LoginScreens.type;
import static com.brivomex.imaster.exhibit.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.text.InputType;

import com.brivomex.imaster.exhibit.Screens;
import com.brivomex.imaster.exhibit.R;
import com.brivomex.imaster.exhibit.account.view.activity.LoginActivity;
import com.brivomex.imaster.exhibit.base.App;
import com.brivomex.imaster.exhibit.data.SharePreferHelper;
import com.brivomex.imaster.exhibit.widget.EFPublicEditText;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import server.Sms;

/**
 * The checks the login screens make before and with the server: empty or malformed input, and the
 * server's refusal of a wrong SMS code or password, shown as its message; the password is typed as one.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
public class LoginChecksTest {

    @Before
    public void setUp() throws Exception {
        Screens.startServer();
    }

    @After
    public void tearDown() {
        Screens.stopServer();
    }

    @Test
    public void phoneLogin() throws Exception {
        SharePreferHelper.setSelectPage(1);
        LoginActivity login = launch();

        // An empty phone number gets the local hint from resources.
        tap(login, R.id.btn_next);
        assertEquals(login.getString(R.string.login_cn_phone_number), awaitToast());

        type(login, R.id.edit_phonenum, "12345");
        tap(login, R.id.btn_code);
        // A five-digit number is refused by the screen, and no code is ever recorded for it, so no
        // SMS was asked for.
        assertEquals("Please enter a valid mobile number", awaitToast());
        assertNull(Sms.lastCode("86", "12345"));

        type(login, R.id.edit_phonenum, "13800000001");
        tap(login, R.id.btn_code);
        // Waits for both the recorded code and the countdown that makes the send button
        // unclickable, so the request has fully come back.
        waitFor(() -> Sms.lastCode("86", "13800000001") != null && !login.findViewById(R.id.btn_code).isClickable());
        String code = Sms.lastCode("86", "13800000001");
        // The first digit is changed so the code is surely wrong, for example 482913 becomes
        // 082913 and 012345 becomes 112345.
        type(login, R.id.edit_code, (code.charAt(0) == '0' ? "1" : "0") + code.substring(1));
        tap(login, R.id.btn_next);
        // The terms box is still unchecked, so this submit stops at the privacy hint.
        assertEquals(login.getString(R.string.hint_read_privacy_agreement), awaitToast());
        tap(login, R.id.cb_terms);
        tap(login, R.id.btn_next);
        // With the terms accepted, the wrong code reaches the server and its refusal is shown.
        assertEquals("The verification code is wrong or has expired", awaitToast());
        // The refusal leaves the login screen open and starts no other screen.
        assertFalse(login.isFinishing());
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void emailLogin() throws Exception {
        SharePreferHelper.setSelectPage(3);
        LoginActivity login = launch();

        tap(login, R.id.btn_next);
        assertEquals(login.getString(R.string.hint_input_email), awaitToast());

        // An address without a full domain fails the local format check.
        type(login, R.id.edit_phonenum, "li.wei@example");
        tap(login, R.id.btn_next);
        assertEquals(login.getString(R.string.login_email_format_error), awaitToast());
        // The failed check empties the email field.
        assertEquals("", text(login, R.id.edit_phonenum));

        type(login, R.id.edit_phonenum, "li.wei@example.com");
        type(login, R.id.edit_password, "visitor2025");
        tap(login, R.id.cb_terms);
        tap(login, R.id.btn_next);
        // A known address with a wrong password is refused by the server.
        assertEquals("The email address or password is wrong", awaitToast());
        assertFalse(login.isFinishing());
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void thePasswordIsTypedAsAPassword() {
        SharePreferHelper.setSelectPage(3);
        LoginActivity login = launch();
        EFPublicEditText password = login.findViewById(R.id.edit_password);
        // The field must carry the text class together with the password variation, so the entry
        // is typed as a password.
        assertEquals(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD, password.getContentEditText().getInputType());
    }
}
