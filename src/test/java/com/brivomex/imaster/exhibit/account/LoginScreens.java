package com.brivomex.imaster.exhibit.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.brivomex.imaster.exhibit.account.view.activity.LoginActivity;
import com.brivomex.imaster.exhibit.main.view.MainActivity;
import com.brivomex.imaster.exhibit.widget.EFPublicEditText;

import org.robolectric.Robolectric;

/**
 * Drives the login screens for the tests: the launcher and typing (the rest is in Screens).
 */
final class LoginScreens {

    private LoginScreens() {
    }

    /**
     * Starts the launcher as a user who is not logged in and follows it to the login screen.
     */
    static LoginActivity launch() {
        MainActivity launcher = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertTrue(launcher.isFinishing());
        Intent next = shadowOf(launcher).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(LoginActivity.class, next).setup().get();
    }

    static void type(Activity activity, int fieldId, String text) {
        ((EFPublicEditText) activity.findViewById(fieldId)).getContentEditText().setText(text);
    }

    static String text(Activity activity, int fieldId) {
        return ((EFPublicEditText) activity.findViewById(fieldId)).getContent();
    }
}
