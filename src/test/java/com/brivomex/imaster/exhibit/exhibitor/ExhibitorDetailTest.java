/*
 * Robolectric test that walks from an exhibit detail to its exhibitor's detail, run against the
 * test server. The exhibit detail is built from an intent, its exhibitor row is tapped, and the
 * intent that tap starts builds the exhibitor detail. That screen is checked for name, booth,
 * recorded footprint and product list. It is then checked for its basic info tab, for collecting,
 * and for sharing through the share sheet, which must start the system chooser.
 */
package com.brivomex.imaster.exhibit.exhibitor;

import static com.brivomex.imaster.exhibit.Screens.awaitStartedActivity;
import static com.brivomex.imaster.exhibit.Screens.waitFor;
import static com.brivomex.imaster.exhibit.exhibit.ExhibitScreens.footprintTime;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.brivomex.imaster.exhibit.R;
import com.brivomex.imaster.exhibit.Screens;
import com.brivomex.imaster.exhibit.base.App;
import com.brivomex.imaster.exhibit.exhibit.view.activity.ExhibitDetailActivity;
import com.brivomex.imaster.exhibit.exhibitor.view.activity.ExhibitorDetailActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import server.Data;

/**
 * Job 11: from an exhibit's detail to its exhibitor's detail: info, its exhibits, collect, share.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
public class ExhibitorDetailTest {

    @After
    public void tearDown() {
        Screens.stopServer();
    }

    @Test
    public void openCollectAndShare() throws Exception {
        // Start time for the footprint check below.
        long start = System.currentTimeMillis();
        Screens.login(Screens.VISITOR);
        Intent exhibit = new Intent(App.getInstance(), ExhibitDetailActivity.class)
                .putExtra("exhibitorId", "actor-3001").putExtra("exhibitId", "prod-5001");
        ExhibitDetailActivity exhibitDetail = Robolectric.buildActivity(ExhibitDetailActivity.class, exhibit).setup().get();
        TextView exhibitorName = exhibitDetail.findViewById(R.id.tv_exhibit_detail_exhibitor_name);
        // Waits for the exhibit to load before the exhibitor row is tapped.
        waitFor(() -> "Nordic Dairy AB".contentEquals(exhibitorName.getText()));
        Screens.tap(exhibitDetail, R.id.ll_exhibit_detail_exhibitor);
        Intent started = awaitStartedActivity(exhibitDetail);
        // The exhibitor id is passed under actor_id.
        assertEquals("actor-3001", started.getStringExtra("actor_id"));

        ExhibitorDetailActivity detail = Robolectric.buildActivity(ExhibitorDetailActivity.class, started).setup().get();
        TextView name = detail.findViewById(R.id.tv_exhibitor_name);
        waitFor(() -> "Nordic Dairy AB".contentEquals(name.getText()));
        assertEquals("A-12", ((TextView) detail.findViewById(R.id.tv_exhibitor_bth)).getText().toString());
        // Opening the exhibitor detail records an EXHIBITOR footprint at or after the start.
        assertTrue(footprintTime(Screens.VISITOR, "EXHIBITOR", "actor-3001") >= start);
        waitFor(() -> {
            // The view and its adapter are looked up on each poll, since either may not exist yet;
            // at least three products are expected.
            RecyclerView products = detail.findViewById(R.id.exhibitor_detail_product_recycler);
            return products != null && products.getAdapter() != null && products.getAdapter().getItemCount() >= 3;
        });

        // basic info: the exhibitor's detail rows
        Screens.tap(detail, R.id.rb_exhibitor_detail_basic_info);
        // The basic info tab fills the info root with two rows.
        waitFor(() -> ((ViewGroup) detail.findViewById(R.id.info_root_view)).getChildCount() == 2);

        Screens.tap(detail, R.id.ll_bottom_collection);
        waitFor(() -> Data.find("collections", "targetId", "actor-3001") != null);
        // Collecting is checked both in the server data and in the icon text switching to the
        // collected glyph string.
        waitFor(() -> detail.getString(R.string.icon_mine_collection)
                .contentEquals(((TextView) detail.findViewById(R.id.iv_exhibitor_item_collection)).getText()));

        // share: the toolbar's share icon, then the sheet's "friend" item: the system share sheet
        ((ViewGroup) detail.findViewById(R.id.base_toolbar_right)).getChildAt(0).performClick();
        // The share sheet is the latest popup known to the application shadow.
        PopupWindow sheet = shadowOf(App.getInstance()).getLatestPopupWindow();
        sheet.getContentView().findViewById(R.id.ll_share_friend).performClick();
        Intent share = awaitStartedActivity(detail);
        // The friend item starts the system chooser.
        assertEquals(Intent.ACTION_CHOOSER, share.getAction());
        String text = share.<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getStringExtra(Intent.EXTRA_TEXT);
        // The shared text begins with the name and the booth on their own lines and carries the
        // exhibitor id as id=actor-3001.
        assertTrue(text.startsWith("Nordic Dairy AB\nA-12\n") && text.contains("id=actor-3001"));
    }
}
