/*
 * Three Robolectric tests of trade-circle posts, run against the test server that tearDown stops.
 * ExhibitorsActivity is passed to openFirstPost as a BusinessCircleActivity, so one activity holds
 * both the post list and the detail view. The first test comments on the first post and deletes
 * it. The second test likes a post and presses back at once, then checks on reopening that the
 * like count came from the server. The third test views the exhibitor's posts as a visitor and
 * expects a single row with no delete control.
 */
package com.brivomex.imaster.exhibit.mine.managebusinesscircle;

import static com.brivomex.imaster.exhibit.Screens.awaitToast;
import static com.brivomex.imaster.exhibit.Screens.rows;
import static com.brivomex.imaster.exhibit.Screens.tap;
import static com.brivomex.imaster.exhibit.Screens.tapRow;
import static com.brivomex.imaster.exhibit.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brivomex.imaster.exhibit.R;
import com.brivomex.imaster.exhibit.Screens;
import com.brivomex.imaster.exhibit.base.App;
import com.brivomex.imaster.exhibit.data.API;
import com.brivomex.imaster.exhibit.message.exhibitors.view.activity.ExhibitorsActivity;
import com.brivomex.imaster.exhibit.mine.managebusinesscircle.view.BusinessCircleActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import server.Data;
import server.ExhibitServer;
import server.ServerLog;

/**
 * The exhibitor opens their own posts (mine page, trade-circle management), opens
 * one, comments on it and deletes it. Then the rule: others see only the published posts and
 * cannot delete them.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
public class ManagePostsTest {

    @After
    public void tearDown() {
        Screens.stopServer();
    }

    @Test
    public void exhibitorCommentsOnAndDeletesOwnPost() throws Exception {
        Screens.login(Screens.EXHIBITOR);
        ExhibitorsActivity posts = Robolectric.buildActivity(ExhibitorsActivity.class).setup().get();
        RecyclerView list = posts.findViewById(R.id.rv_business_circle);
        // The exhibitor's three seeded posts, all of which the owner sees.
        waitFor(() -> rows(list).size() == 3);

        openFirstPost(posts);
        tap(posts, R.id.tv_business_circle_detail_comment);
        ((EditText) posts.findViewById(R.id.et_comment_box_input)).setText("Thanks for visiting");
        tap(posts, R.id.tv_comment_box_send);
        // The detail's comment list reaching two children shows the sent comment was added to it.
        waitFor(() -> ((LinearLayout) posts.findViewById(R.id.ll_business_circle_detail_comments)).getChildCount() == 2);

        tap(posts, R.id.tv_business_circle_detail_delete);
        assertEquals(posts.getString(R.string.business_circle_deleted), awaitToast());
        // The first row was post-1, which is gone from the server store after the delete.
        assertNull(Data.byId("circlePosts", "post-1"));
        // Three posts minus the deleted one leaves two rows.
        waitFor(() -> rows(list).size() == 2);
    }

    @Test
    public void likeAnsweredAfterBackIsShownOnReopen() throws Exception {
        Screens.login(Screens.EXHIBITOR);
        ExhibitorsActivity posts = Robolectric.buildActivity(ExhibitorsActivity.class).setup().get();
        RecyclerView list = posts.findViewById(R.id.rv_business_circle);
        waitFor(() -> rows(list).size() == 3);
        openFirstPost(posts);

        // The log size before the like, so the wait below matches only the praise request sent by
        // this click.
        int logged = ServerLog.lines().size();
        // back pressed right after the like: the main thread runs nothing in between
        posts.findViewById(R.id.tv_business_circle_detail_like).performClick();
        posts.onBackPressed();
        // Waits until no request is in flight and the praise request has been logged, so the like
        // reached the server even though the detail was closed first.
        waitFor(() -> ExhibitServer.busy() == 0 && ServerLog.lines().stream().skip(logged).anyMatch(line -> line.startsWith(API.EXHIBITOR_CIRCLE_PRAISE)));
        openFirstPost(posts);
        // The reopened detail must show the like count formatted with 2, so the count reflects the
        // like even though the detail was closed before its answer arrived.
        assertEquals(posts.getString(R.string.business_circle_likes, 2),
                ((TextView) posts.findViewById(R.id.tv_business_circle_detail_like)).getText().toString());
    }

    @Test
    public void othersSeeOnlyPublishedPostsWithoutDelete() throws Exception {
        Screens.login(Screens.VISITOR);
        // Opens actor-3001's posts as a visitor, with the page tag "detail" in the intent.
        Intent intent = new Intent(App.getInstance(), BusinessCircleActivity.class)
                .putExtra("actorId", "actor-3001").putExtra("page_tag", "detail");
        BusinessCircleActivity posts = Robolectric.buildActivity(BusinessCircleActivity.class, intent).setup().get();
        RecyclerView list = posts.findViewById(R.id.rv_business_circle);
        // One row, where the owner sees three in the first test, so posts not shown to others are
        // left out.
        waitFor(() -> rows(list).size() == 1);
        openFirstPost(posts);
        assertEquals(View.GONE, posts.findViewById(R.id.tv_business_circle_detail_delete).getVisibility());
    }

    /**
     * Taps row 0 with no child id, then waits until the detail scroll view in the same activity
     * becomes visible.
     */
    private static void openFirstPost(BusinessCircleActivity posts) throws Exception {
        tapRow(posts.findViewById(R.id.rv_business_circle), 0, View.NO_ID);
        waitFor(() -> posts.findViewById(R.id.sv_business_circle_detail).getVisibility() == View.VISIBLE);
    }
}
