/*
 * Robolectric tests of the main screen's exhibit tab, run against the test server. Each test logs
 * in as the visitor, builds the main activity, switches to the exhibit tab and reads the rows
 * behind its list, polling until the expected rows arrive. One test sorts by name, opens the first
 * exhibit, checks the footprint the server recorded and collects the exhibit. The other shows that
 * a filter stays applied while sorting. The tab and row helpers are package-visible and reused by
 * the rules test.
 */
package com.brivomex.imaster.exhibit.exhibit;

import static com.brivomex.imaster.exhibit.Screens.awaitStartedActivity;
import static com.brivomex.imaster.exhibit.Screens.fragment;
import static com.brivomex.imaster.exhibit.Screens.openTab;
import static com.brivomex.imaster.exhibit.Screens.tapRow;
import static com.brivomex.imaster.exhibit.Screens.waitFor;
import static com.brivomex.imaster.exhibit.exhibit.ExhibitScreens.footprintTime;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brivomex.imaster.exhibit.R;
import com.brivomex.imaster.exhibit.Screens;
import com.brivomex.imaster.exhibit.base.App;
import com.brivomex.imaster.exhibit.exhibit.view.activity.ExhibitDetailActivity;
import com.brivomex.imaster.exhibit.exhibit.view.fragment.ExhibitFragment;
import com.brivomex.imaster.exhibit.filter.view.FilterV2Activity;
import com.brivomex.imaster.exhibit.main.view.MainActivity;
import com.brivomex.imaster.exhibit.model.response.HomeRecommendExhibit;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

import server.Data;

/**
 * Job 10: the exhibit tab of the main screen against the server: browse, sort, open a detail and
 * collect the exhibit there.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
public class ExhibitListTest {

    @After
    public void tearDown() {
        Screens.stopServer();
    }

    @Test
    public void browseSortOpenAndCollect() throws Exception {
        // Taken before login, so any footprint recorded during the test is at or after this time.
        long start = System.currentTimeMillis();
        Screens.login(Screens.VISITOR);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View page = openExhibitTab(main);
        RecyclerView list = page.findViewById(R.id.rv_exhibit_content);
        // The null check covers the time before the list loads; five exhibits are expected, led by
        // prod-5004.
        waitFor(() -> rows(list) != null && rows(list).size() == 5);
        assertEquals("prod-5004", rows(list).get(0).getId());
        // The count line is the format string filled with the row count as text, here "5".
        assertEquals(String.format(main.getString(R.string.exhibit_count_statistics), "5"),
                ((TextView) page.findViewById(R.id.tv_main_exhibit_count)).getText().toString());

        // A-Z: the first tap sorts by name, descending
        Screens.allowTap();
        page.findViewById(R.id.tv_main_tool_az).performClick();
        // After the first A-Z tap, prod-5002 leads.
        waitFor(() -> "prod-5002".equals(rows(list).get(0).getId()));

        // open Organic Whole Milk and collect it
        tapRow(list, 0, View.NO_ID);
        // The detail activity is built from the intent the row tap started.
        ExhibitDetailActivity detail = Robolectric.buildActivity(ExhibitDetailActivity.class,
                awaitStartedActivity(main)).setup().get();
        TextView name = detail.findViewById(R.id.tv_exhibit_detail_name);
        waitFor(() -> "Organic Whole Milk".contentEquals(name.getText()));
        assertEquals("Nordic Dairy AB", ((TextView) detail.findViewById(R.id.tv_exhibit_detail_exhibitor_name)).getText().toString());
        // Opening the detail must record a PRODUCT footprint for the visitor no earlier than the
        // test start.
        assertTrue(footprintTime(Screens.VISITOR, "PRODUCT", "prod-5002") >= start);
        Screens.tap(detail, R.id.ll_exhibit_detail_collection);
        assertEquals(detail.getString(R.string.toast_collection_add_success), Screens.awaitToast());
        // After the toast, the server holds a collection whose target is the exhibit.
        assertNotNull(Data.find("collections", "targetId", "prod-5002"));
        // The list behind the detail also marks its first row as collected.
        waitFor(() -> rows(list).get(0).getCollected());
    }

    @Test
    public void sortKeepsTheFilter() throws Exception {
        Screens.login(Screens.VISITOR);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View page = openExhibitTab(main);
        RecyclerView list = page.findViewById(R.id.rv_exhibit_content);
        waitFor(() -> rows(list) != null && rows(list).size() == 5);

        // filter: Cheese and butter
        FilterV2Activity filter = Screens.openFilter(main, page);
        ViewGroup questions = filter.findViewById(R.id.ll_filter_questions);
        ((ViewGroup) questions.getChildAt(0).findViewById(R.id.tfl_filter_answers)).getChildAt(0).performClick();
        // Tapping the first answer of the first question and confirming narrows the list to three
        // rows.
        Screens.confirmFilter(main, filter);
        waitFor(() -> rows(list).size() == 3);
        // prod-5004 still leads the filtered list.
        assertEquals("prod-5004", rows(list).get(0).getId());

        // A-Z (descending) sorts the three cheese exhibits only
        Screens.allowTap();
        page.findViewById(R.id.tv_main_tool_az).performClick();
        waitFor(() -> !"prod-5004".equals(rows(list).get(0).getId()));
        // After sorting, prod-5003 leads and the row count stays at three, so the sort ran on the
        // filtered set.
        assertEquals("prod-5003", rows(list).get(0).getId());
        assertEquals(3, rows(list).size());
    }

    static View openExhibitTab(MainActivity main) {
        openTab(main, R.string.main_tab_exhibit);
        // The fragment's root view holds the list and the tool buttons the tests use.
        return fragment(main, ExhibitFragment.class).getView();
    }

    static List<HomeRecommendExhibit> rows(RecyclerView list) {
        // Reads the rows behind the list's adapter; callers check for null before the first load.
        return Screens.rows(list);
    }
}
