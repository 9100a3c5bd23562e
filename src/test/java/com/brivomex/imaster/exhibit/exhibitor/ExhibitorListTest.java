/*
 * Drives the main screen's exhibitor tab under Robolectric against the test server. Each test logs
 * in as the visitor, builds MainActivity and gets the tab page from
 * ExhibitorScreens.openExhibitorTab, which returns once five rows are loaded. The first test sorts
 * with the A-Z tool, applies one filter answer and collects a row, then checks both the adapter's
 * rows and the server's collections store. The second test collects an exhibitor from the exhibit
 * detail and the exhibitor detail screens, then checks that the tab's first row is left as it was.
 */
package com.brivomex.imaster.exhibit.exhibitor;

import static com.brivomex.imaster.exhibit.Screens.tapRow;
import static com.brivomex.imaster.exhibit.Screens.waitFor;
import static com.brivomex.imaster.exhibit.exhibitor.ExhibitorScreens.openExhibitorTab;
import static com.brivomex.imaster.exhibit.exhibitor.ExhibitorScreens.rows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brivomex.imaster.exhibit.R;
import com.brivomex.imaster.exhibit.Screens;
import com.brivomex.imaster.exhibit.base.App;
import com.brivomex.imaster.exhibit.exhibit.view.activity.ExhibitDetailActivity;
import com.brivomex.imaster.exhibit.exhibitor.view.activity.ExhibitorDetailActivity;
import com.brivomex.imaster.exhibit.filter.view.FilterV2Activity;
import com.brivomex.imaster.exhibit.main.view.MainActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import server.Data;

/**
 * Job 9: the exhibitor tab of the main screen against the server: browse, sort, filter, collect.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
public class ExhibitorListTest {

    @After
    public void tearDown() {
        Screens.stopServer();
    }

    @Test
    public void browseSortFilterAndCollect() throws Exception {
        // The login comes before MainActivity is built, so every request made while setup() runs
        // is made after the visitor is logged in.
        Screens.login(Screens.VISITOR);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View page = openExhibitorTab(main);
        // Unsorted, row 0 of the five loaded rows is actor-3001; the sort below is judged by this
        // row changing.
        assertEquals("actor-3001", rows(page).getData().get(0).getId());
        // The label is the exhibitor_count_statistics resource formatted with "5", which matches
        // the five rows openExhibitorTab waited for.
        assertEquals(main.getString(R.string.exhibitor_count_statistics, "5"),
                ((TextView) page.findViewById(R.id.tv_main_exhibitor_count)).getText().toString());

        // A-Z: the first tap sorts by name, descending
        page.findViewById(R.id.tv_main_tool_az).performClick();
        // The sorted list comes back asynchronously, so a read straight after the click could
        // still see actor-3001; the wait polls until actor-3003 leads.
        waitFor(() -> "actor-3003".equals(rows(page).getData().get(0).getId()));

        // filter: category Dairy
        FilterV2Activity filter = Screens.openFilter(main, page);
        // The filter screen must know it serves the exhibitor page; 0 is only the fallback that
        // getIntExtra returns when the extra is missing.
        assertEquals(FilterV2Activity.PAGE_EXHIBITOR, filter.getIntent().getIntExtra(FilterV2Activity.EXTRA_PAGE_ID, 0));
        // The first answer of the first question is the one selected; confirmFilter then takes the
        // choice back to main.
        ViewGroup questions = filter.findViewById(R.id.ll_filter_questions);
        ((ViewGroup) questions.getChildAt(0).findViewById(R.id.tfl_filter_answers)).getChildAt(0).performClick();
        Screens.confirmFilter(main, filter);
        // Filtering cuts the list from five rows to two, and the wait on the size keeps the
        // asserts from running before the new list arrives.
        waitFor(() -> rows(page).getData().size() == 2);
        // mv_filter_used turning visible shows on the page that a filter is in force.
        assertEquals(View.VISIBLE, page.findViewById(R.id.mv_filter_used).getVisibility());

        // collect the first exhibitor
        String id = rows(page).getData().get(0).getId();
        // The id was read before the tap, so the server check below is tied to that exhibitor.
        // tapRow taps the rl_collection view inside row 0, not the row itself.
        tapRow(page.findViewById(R.id.rv_main_exhibitor_content), 0, R.id.rl_collection);
        waitFor(() -> rows(page).getData().get(0).getCollected());
        // A non-null record in collections whose targetId is that exhibitor shows the collect
        // reached the server.
        assertNotNull(Data.find("collections", "targetId", id));
    }

    @Test
    public void collectingAnExhibitorOpenedElsewhereLeavesTheListRowsAlone() throws Exception {
        Screens.login(Screens.VISITOR);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View page = openExhibitorTab(main);
        // Row 0 is actor-3001, a different exhibitor from the actor-3002 collected below, so the
        // last assertion tests a row that was not collected.
        assertEquals("actor-3001", rows(page).getData().get(0).getId());

        // from an exhibit's detail to its exhibitor, Alpine Cheese (actor-3002), and collect it there
        Intent exhibit = new Intent(App.getInstance(), ExhibitDetailActivity.class)
                .putExtra("exhibitorId", "actor-3002").putExtra("exhibitId", "prod-5004");
        // The exhibit detail is opened directly with both ids as extras, not from a list row.
        ExhibitDetailActivity exhibitDetail = Robolectric.buildActivity(ExhibitDetailActivity.class, exhibit).setup().get();
        TextView exhibitorName = exhibitDetail.findViewById(R.id.tv_exhibit_detail_exhibitor_name);
        // Waiting for the exhibitor's name makes sure the detail has loaded before its exhibitor
        // area is tapped.
        waitFor(() -> "Alpine Cheese GmbH".contentEquals(exhibitorName.getText()));
        Screens.tap(exhibitDetail, R.id.ll_exhibit_detail_exhibitor);
        // Screens.started gives the ExhibitorDetailActivity that the tap launched from
        // exhibitDetail.
        ExhibitorDetailActivity detail = Screens.started(exhibitDetail, ExhibitorDetailActivity.class);
        waitFor(() -> "Alpine Cheese GmbH".contentEquals(((TextView) detail.findViewById(R.id.tv_exhibitor_name)).getText()));
        Screens.tap(detail, R.id.ll_bottom_collection);
        // The collection icon's text changing to icon_mine_collection is the sign that the collect
        // has finished.
        waitFor(() -> detail.getString(R.string.icon_mine_collection)
                .contentEquals(((TextView) detail.findViewById(R.id.iv_exhibitor_item_collection)).getText()));

        // back on the exhibitor tab, Nordic Dairy (row 0) is not marked collected
        assertFalse(rows(page).getData().get(0).getCollected());
    }
}
