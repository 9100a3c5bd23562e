package com.brivomex.imaster.exhibit;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.brivomex.imaster.baselib.utils.ClickUtils;
import com.brivomex.imaster.exhibit.data.API;
import com.brivomex.imaster.exhibit.data.SharePreferHelper;
import com.brivomex.imaster.exhibit.data.UserOptHelper;
import com.brivomex.imaster.exhibit.entity.UserInfoNew;
import com.brivomex.imaster.exhibit.utils.AppFlags;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

import server.ExhibitServer;
import server.TestLogin;

/**
 * For the job tests: the server stand-in on a free port, a user logged in as the login screens
 * leave them, taps, and waiting for the server's answers (Retrofit answers on the main looper).
 */
public final class Screens {

    /** Users of stubs/server/exhibit-data.json. */
    public static final String VISITOR = "u1001";
    public static final String EXHIBITOR = "u1002";

    private Screens() {
    }

    public static void startServer() throws Exception {
        allowTap();
        int port = ExhibitServer.start(0);
        System.setProperty(API.BASE_URL_PROPERTY, "http://127.0.0.1:" + port + "/");
        AppFlags.authToken = null;
        ShadowToast.reset();
    }

    /**
     * The answers still on their way are handled in this test, not in the next one.
     */
    public static void stopServer() {
        long end = System.currentTimeMillis() + 2000;
        do {
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            idle();
        } while (ExhibitServer.busy() > 0 && System.currentTimeMillis() < end);
        ExhibitServer.stop();
        AppFlags.authToken = null;
    }

    /**
     * Starts the server and logs the user in: the token and the stored user of a real login.
     */
    public static UserInfoNew login(String userId) throws Exception {
        startServer();
        JsonObject[] answer = new JsonObject[1];
        AppFlags.authToken = TestLogin.issue(userId, answer);
        UserInfoNew user = new Gson().fromJson(answer[0], UserInfoNew.class);
        UserOptHelper.getInstance().updateUserInfo(user);
        SharePreferHelper.setLoginState(true);
        return user;
    }

    /**
     * A tap, then the main looper runs so that the next tap is not dropped as a double click.
     */
    public static void tap(Activity activity, int viewId) throws ReflectiveOperationException {
        allowTap();
        activity.findViewById(viewId).performClick();
        idle();
    }

    /**
     * ClickUtils drops a tap within 500 ms of the last one; its time outlives a test and the test
     * clock stands still, so the tests forget the last tap.
     */
    public static void allowTap() throws ReflectiveOperationException {
        Field last = ClickUtils.class.getDeclaredField("sLastClickTime");
        last.setAccessible(true);
        last.setLong(null, -10000);
    }

    /**
     * Lays the list out on a phone-sized screen, so that its rows exist as views.
     */
    public static void layout(View list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static void waitFor(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        idle();
        while (!done.getAsBoolean()) {
            assertTrue("no answer from the server", System.currentTimeMillis() < end);
            Thread.sleep(5);
            idle();
        }
    }

    /**
     * The next toast shown from now on.
     */
    public static String awaitToast() throws InterruptedException {
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        String toast = ShadowToast.getTextOfLatestToast();
        ShadowToast.reset();
        return toast;
    }

    public static Intent awaitStartedActivity(Activity activity) throws InterruptedException {
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertNotNull(next);
        return next;
    }
}
