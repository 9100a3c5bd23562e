package com.brivomex.imaster.exhibit.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.brivomex.imaster.exhibit.account.view.activity.LoginActivity;
import com.brivomex.imaster.exhibit.data.API;
import com.brivomex.imaster.exhibit.main.view.MainActivity;
import com.brivomex.imaster.exhibit.utils.AppFlags;
import com.brivomex.imaster.exhibit.widget.EFPublicEditText;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.function.BooleanSupplier;

import server.ExhibitServer;

/**
 * Drives the login screens for the tests: the server stand-in on a free port, the launcher, typing
 * and tapping, and waiting for the server's answer (Retrofit answers on the main looper).
 */
final class LoginScreens {

    private LoginScreens() {
    }

    static void startServer() throws Exception {
        int port = ExhibitServer.start(0);
        System.setProperty(API.BASE_URL_PROPERTY, "http://127.0.0.1:" + port + "/");
        AppFlags.authToken = null;
        ShadowToast.reset();
    }

    static void stopServer() {
        ExhibitServer.stop();
        AppFlags.authToken = null;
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

    /**
     * A tap, then the main looper runs so that the next tap is not dropped as a double click.
     */
    static void tap(Activity activity, int viewId) {
        activity.findViewById(viewId).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void waitFor(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean()) {
            assertTrue("no answer from the server", System.currentTimeMillis() < end);
            Thread.sleep(5);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /**
     * The next toast shown from now on.
     */
    static String awaitToast() throws InterruptedException {
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        String toast = ShadowToast.getTextOfLatestToast();
        ShadowToast.reset();
        return toast;
    }

    static Intent awaitStartedActivity(Activity activity) throws InterruptedException {
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertNotNull(next);
        return next;
    }
}
