/*
 * Two Robolectric tests of the friend list, run against the test server that tearDown stops. The
 * visitor test inserts one approved and one pending invitation from the visitor, then checks the
 * exhibitor rows. The pending exhibitor must be absent and the approved one present exactly once.
 * The exhibitor test approves a seeded invitation and expects one row in the audience list.
 */
package com.brivomex.imaster.exhibit.mine.friend;

import static com.brivomex.imaster.exhibit.Screens.rows;
import static com.brivomex.imaster.exhibit.Screens.waitFor;
import static org.junit.Assert.assertEquals;

import android.support.v7.widget.RecyclerView;

import com.brivomex.imaster.exhibit.R;
import com.brivomex.imaster.exhibit.Screens;
import com.brivomex.imaster.exhibit.base.App;
import com.brivomex.imaster.exhibit.mine.friend.activity.FriendActivity;
import com.brivomex.imaster.exhibit.mine.mine.MineTab;
import com.brivomex.imaster.exhibit.model.response.AudienceListData;
import com.brivomex.imaster.exhibit.model.response.ExhibitorListData;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import server.Data;

/**
 * An exhibitor that accepted the visitor's invitation is their friend; one that has
 * not answered yet is not.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
public class FriendTest {

    @After
    public void tearDown() {
        Screens.stopServer();
    }

    @Test
    public void acceptedInvitationMakesAFriend() throws Exception {
        Screens.login(Screens.VISITOR);
        invite("actor-3001", "APPROVE");
        // A pending invitation, which must not make actor-3002 a friend.
        invite("actor-3002", "PENDING");

        FriendActivity friends = MineTab.open().openRow(R.id.tv_mine_friends, FriendActivity.class);
        RecyclerView list = friends.findViewById(R.id.rv_mine_friend_exhibitor);
        // The count is not fixed at one, so the checks below test which rows are present rather
        // than how many there are.
        waitFor(() -> rows(list).size() >= 1);
        // No row may be the exhibitor whose invitation is still pending.
        for (Object row : rows(list)) {
            org.junit.Assert.assertNotEquals("actor-3002", ((ExhibitorListData) row).getActorId());
        }
        // The approved exhibitor appears exactly once, so it is neither missing nor duplicated.
        assertEquals(1, rows(list).stream().filter(row -> "actor-3001".equals(((ExhibitorListData) row).getActorId())).count());
    }

    /**
     * Exhibitor staff see the visitors who accepted their exhibitor's invitation.
     */
    @Test
    public void staffSeeTheirVisitorFriends() throws Exception {
        Screens.login(Screens.EXHIBITOR);
        // Li Wei accepts Anna Berg's invitation
        Data.byId("invitations", "inv-2").addProperty("state", "APPROVE");

        // Exhibitor accounts see their friends in the audience list, which has its own view id.
        FriendActivity friends = MineTab.open().openRow(R.id.tv_mine_friends, FriendActivity.class);
        RecyclerView list = friends.findViewById(R.id.rv_mine_friend_audience);
        // rows(list) is checked for null before its size is read, since the list may not have its
        // rows yet when the wait starts.
        waitFor(() -> rows(list) != null && rows(list).size() == 1);
        assertEquals("Li Wei", ((AudienceListData) rows(list).get(0)).getPsjName());
    }

    /**
     * Adds to the server store an invitation from the logged-in visitor to the given exhibitor, in
     * the given state.
     */
    private static void invite(String exhibitorId, String state) {
        JsonObject invitation = new JsonObject();
        invitation.addProperty("fromUserId", Screens.VISITOR);
        invitation.addProperty("targetId", exhibitorId);
        invitation.addProperty("state", state);
        Data.insert("invitations", invitation);
    }
}
