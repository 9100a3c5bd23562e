/*
 * One Robolectric test of the visitor's footprint list, run against the test server that tearDown
 * stops. It adds a fresh view of actor-3001 to the server store, stamped with the current time,
 * then opens the footprint screen from the mine tab. The list must still hold two rows, with
 * actor-3001 first and actor-3002 second. That shows a repeated exhibitor is listed once, at the
 * position of its newest view.
 */
package com.brivomex.imaster.exhibit.mine.footprint;

import static com.brivomex.imaster.exhibit.Screens.rows;
import static com.brivomex.imaster.exhibit.Screens.waitFor;
import static org.junit.Assert.assertEquals;

import android.support.v7.widget.RecyclerView;

import com.brivomex.imaster.exhibit.R;
import com.brivomex.imaster.exhibit.Screens;
import com.brivomex.imaster.exhibit.base.App;
import com.brivomex.imaster.exhibit.mine.footprint.activity.FootPrintActivity;
import com.brivomex.imaster.exhibit.mine.mine.MineTab;
import com.brivomex.imaster.exhibit.model.response.ExhibitorListData;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import server.Data;

/**
 * The exhibitors a visitor viewed, newest first, each once.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
public class FootPrintTest {

    @After
    public void tearDown() {
        Screens.stopServer();
    }

    @Test
    public void visitorSeesViewedExhibitorsNewestFirst() throws Exception {
        Screens.login(Screens.VISITOR);
        JsonObject again = new JsonObject();
        again.addProperty("userId", Screens.VISITOR);
        again.addProperty("type", "EXHIBITOR");
        again.addProperty("targetId", "actor-3001");
        // The current time makes this the newest footprint, which is why actor-3001 is expected at
        // index 0.
        again.addProperty("time", System.currentTimeMillis());
        Data.insert("footprints", again);

        FootPrintActivity footprints = MineTab.open().openRow(R.id.tv_mine_footprint, FootPrintActivity.class);
        RecyclerView list = footprints.findViewById(R.id.rv_mine_foot_exhibitor);
        // Exactly two rows even after the extra view, so the repeated exhibitor is not listed
        // twice.
        waitFor(() -> rows(list).size() == 2);
        assertEquals("actor-3001", ((ExhibitorListData) rows(list).get(0)).getActorId());
        assertEquals("actor-3002", ((ExhibitorListData) rows(list).get(1)).getActorId());
    }
}
