package com.brivomex.imaster.exhibit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brivomex.imaster.baselib.utils.ClickUtils;
import com.brivomex.imaster.exhibit.data.API;
import com.brivomex.imaster.exhibit.data.MobUserHelper;
import com.brivomex.imaster.exhibit.data.SharePreferHelper;
import com.brivomex.imaster.exhibit.data.UserOptHelper;
import com.brivomex.imaster.exhibit.entity.UserInfoNew;
import com.brivomex.imaster.exhibit.filter.view.FilterV2Activity;
import com.brivomex.imaster.exhibit.utils.AppFlags;
import com.brivomex.imaster.exhibit.utils.EnterStateUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.List;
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
        try {
            Thread.sleep(50);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        idle();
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
        EnterStateUtil.saveLoginInfo(user);
        MobUserHelper.setUserMobAccount(user.getUserAccountId());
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
     * A finger's tap on the middle of the view, sent through its window: a view lying over it
     * takes the tap instead.
     */
    public static void touch(View view) throws ReflectiveOperationException {
        allowTap();
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float x = at[0] + view.getWidth() / 2f, y = at[1] + view.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        view.getRootView().dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        view.getRootView().dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, y, 0));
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
     * Lays the list out on a phone-wide screen tall enough for all its rows, so that they exist as views.
     */
    public static void layout(View list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 6000);
    }

    /**
     * The row's view, once the list has been laid out.
     */
    public static View row(RecyclerView list, int position) {
        layout(list);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * Taps the view viewId of the row at position (the row itself for View.NO_ID).
     */
    public static void tapRow(RecyclerView list, int position, int viewId) throws ReflectiveOperationException {
        View row = row(list, position);
        allowTap();
        (viewId == View.NO_ID ? row : row.findViewById(viewId)).performClick();
        idle();
    }

    /**
     * The rows of a list of the BaseQuickAdapter kind; null before it has its adapter.
     */
    @SuppressWarnings("unchecked")
    public static <T> List<T> rows(RecyclerView list) {
        return list.getAdapter() == null ? null : ((BaseQuickAdapter<T, ?>) list.getAdapter()).getData();
    }

    /**
     * Taps the main screen's tab with this title.
     */
    public static void openTab(AppCompatActivity main, int titleRes) {
        ViewGroup bar = main.findViewById(R.id.ll_main_tab_bar);
        String title = main.getString(titleRes);
        for (int i = 0; i < bar.getChildCount(); i++) {
            TextView text = bar.getChildAt(i).findViewById(R.id.tv_main_tab_title);
            if (title.contentEquals(text.getText())) {
                bar.getChildAt(i).performClick();
                idle();
                return;
            }
        }
        throw new AssertionError("no tab " + title);
    }

    /**
     * The host's fragment of this class that has its view.
     */
    public static <F extends Fragment> F fragment(AppCompatActivity host, Class<F> type) {
        for (Fragment fragment : host.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment) && fragment.getView() != null) {
                return type.cast(fragment);
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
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

    /**
     * The screen of this class that the activity starts, set up and ready for a tap.
     */
    public static <T extends Activity> T started(Activity activity, Class<T> screen) throws Exception {
        Intent intent = awaitStartedActivity(activity);
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        allowTap();
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /**
     * The filter screen that a list tab's filter button opens, with its two questions loaded.
     */
    public static FilterV2Activity openFilter(AppCompatActivity main, View page) throws InterruptedException {
        page.findViewById(R.id.iv_main_tool_filter).performClick();
        FilterV2Activity filter = Robolectric.buildActivity(FilterV2Activity.class, awaitStartedActivity(main)).setup().get();
        shadowOf(filter).setCallingActivity(new ComponentName(main, main.getClass()));
        waitFor(() -> ((ViewGroup) filter.findViewById(R.id.ll_filter_questions)).getChildCount() == 2);
        return filter;
    }

    /**
     * Confirms the filter screen's answers and hands its result to the list tab.
     */
    public static void confirmFilter(AppCompatActivity main, FilterV2Activity filter) throws ReflectiveOperationException {
        tap(filter, R.id.tv_filter_confirm);
        shadowOf(main).receiveResult(filter.getIntent(), Activity.RESULT_OK, shadowOf(filter).getResultIntent());
    }
}
