/*
 * Exercises the trade-circle feed on the main screen against the test data held in server.Data.
 * Like and comment taps are checked in two places: in the post's JsonObject in Data, which the
 * server changes, and in the adapter or the row views. The comment box belongs to MainActivity and
 * is shared by all rows; a row's comment icon opens it, and a sent comment closes it. The feed
 * holds three posts, with "post-2" at position 0 and "post-1" at position 1.
 */
package com.brivomex.imaster.exhibit.message.exhibitors;

import static com.brivomex.imaster.exhibit.Screens.awaitToast;
import static com.brivomex.imaster.exhibit.Screens.row;
import static com.brivomex.imaster.exhibit.Screens.tapRow;
import static com.brivomex.imaster.exhibit.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.ListPopupWindow;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.brivomex.imaster.exhibit.R;
import com.brivomex.imaster.exhibit.Screens;
import com.brivomex.imaster.exhibit.base.App;
import com.brivomex.imaster.exhibit.main.view.MainActivity;
import com.brivomex.imaster.exhibit.message.exhibitors.adapter.ExhibitorsCircleAdapter;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;

import server.Data;

/**
 * A visitor opens the trade-circle tab, likes a post and comments on it; both are
 * kept by the server. Then the rules: an empty comment is refused, a post taken down cannot be
 * liked, and a long press translates a post.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
public class TradeCircleTest {

    @After
    public void tearDown() {
        Screens.stopServer();
    }

    @Test
    public void visitorLikesAndCommentsOnAPost() throws Exception {
        Screens.login(Screens.VISITOR);
        MainActivity main = openCircleTab();
        RecyclerView feed = main.findViewById(R.id.rv_message_exhibitors_content);
        // The adapter's data list is read directly to see comments and translations, which the
        // views may not show.
        ExhibitorsCircleAdapter adapter = (ExhibitorsCircleAdapter) feed.getAdapter();
        // post is the object the server changes, so the waits below see each request's effect
        // without a new fetch.
        JsonObject post = Data.byId("circlePosts", "post-2");

        tapRow(feed, 0, R.id.al_item_exhibitors_follow);
        // A like shows up twice: the server appends one entry to the post's likes, and the row's
        // counter must then read "1".
        waitFor(() -> post.getAsJsonArray("likes").size() == 1);
        waitFor(() -> "1".equals(((TextView) row(feed, 0).findViewById(R.id.tv_support_count_text)).getText().toString()));

        tapRow(feed, 0, R.id.al_message_pl_icon);
        // The comment icon opens the activity's shared comment box rather than a per-row view.
        assertTrue(main.getCommentBox().isShowing());
        ((EditText) main.getCommentBox().findViewById(R.id.et_comment_box_input)).setText("See you at three");
        main.getCommentBox().findViewById(R.id.tv_comment_box_send).performClick();
        // has() is checked first because the post has no "comments" member before its first
        // comment; getAsJsonArray would then give null and size() would throw.
        waitFor(() -> post.has("comments") && post.getAsJsonArray("comments").size() == 1);
        assertEquals("See you at three", post.getAsJsonArray("comments").get(0).getAsJsonObject().get("commentContent").getAsString());
        // The first post's own comment list in the adapter must hold the new comment as well.
        waitFor(() -> adapter.getData().get(0).getData().size() == 1);
        assertFalse(main.getCommentBox().isShowing());
    }

    @Test
    public void emptyCommentRemovedPostAndTranslation() throws Exception {
        Screens.login(Screens.VISITOR);
        MainActivity main = openCircleTab();
        RecyclerView feed = main.findViewById(R.id.rv_message_exhibitors_content);
        ExhibitorsCircleAdapter adapter = (ExhibitorsCircleAdapter) feed.getAdapter();

        tapRow(feed, 0, R.id.al_message_pl_icon);
        // Send is pressed with the input left empty; this must be refused with
        // base_toast_input_content and keep the box open.
        main.getCommentBox().findViewById(R.id.tv_comment_box_send).performClick();
        assertEquals(main.getString(R.string.base_toast_input_content), awaitToast());
        assertTrue(main.getCommentBox().isShowing());
        // The box is closed before the next row action so that it does not stay open over the
        // feed.
        main.getCommentBox().dismiss(true);

        // post-1 is taken down only in the server data, not in the feed already loaded. Its row
        // still offers a like, and the refusal arrives as the network_err toast.
        Data.byId("circlePosts", "post-1").addProperty("state", "OFFLINE");
        tapRow(feed, 1, R.id.al_item_exhibitors_follow);
        assertEquals(main.getString(R.string.network_err), awaitToast());

        row(feed, 0).findViewById(R.id.tv_messagecontent).performLongClick();
        // The adapter keeps its popup in a private field, so reflection fetches it in order to
        // click entry 0, the one that translates the post.
        Field field = ExhibitorsCircleAdapter.class.getDeclaredField("popupWindow");
        field.setAccessible(true);
        ((ListPopupWindow) field.get(adapter)).performItemClick(0);
        waitFor(() -> adapter.getData().get(0).getTranslate() != null);
        // Only the "[EN] " prefix is required of the translated text.
        assertTrue(adapter.getData().get(0).getTranslate().startsWith("[EN] "));
    }

    /**
     * Builds MainActivity, switches to the circle tab and returns once the feed has an adapter
     * holding three posts. The null check is needed because the adapter may not be attached yet
     * when polling starts.
     */
    private static MainActivity openCircleTab() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Screens.openTab(main, R.string.main_tab_circle);
        RecyclerView feed = main.findViewById(R.id.rv_message_exhibitors_content);
        waitFor(() -> feed.getAdapter() != null && ((ExhibitorsCircleAdapter) feed.getAdapter()).getData().size() == 3);
        return main;
    }
}
