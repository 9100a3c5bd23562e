/*
 * Covers the main screen's tools as a visitor: keyword search, scanning a code typed into the scan
 * screen, and mailing the exhibitor list. It also checks that an export follows the active filter,
 * that a scanned share link resolves to its exhibitor, and, as exhibitor staff, the visitor
 * search. Every screen reached is built from the intent its opener started. Results are checked
 * through the server's data and log rather than only through the UI, and each test logs in first.
 */
package com.brivomex.imaster.exhibit.search;

import static com.brivomex.imaster.exhibit.Screens.awaitStartedActivity;
import static com.brivomex.imaster.exhibit.Screens.awaitToast;
import static com.brivomex.imaster.exhibit.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.brivomex.imaster.exhibit.R;
import com.brivomex.imaster.exhibit.Screens;
import com.brivomex.imaster.exhibit.base.App;
import com.brivomex.imaster.exhibit.data.API;
import com.brivomex.imaster.exhibit.exhibitor.adapter.ExhibitorV2Adapter;
import com.brivomex.imaster.exhibit.exhibitor.view.fragment.ExhibitorFragment;
import com.brivomex.imaster.exhibit.export.view.ExportDataActivity;
import com.brivomex.imaster.exhibit.filter.view.FilterV2Activity;
import com.brivomex.imaster.exhibit.index.view.FindActorActivity;
import com.brivomex.imaster.exhibit.main.view.MainActivity;
import com.brivomex.imaster.exhibit.model.response.VisitorListData;
import com.brivomex.imaster.exhibit.scan.view.ScanActivity;
import com.brivomex.imaster.exhibit.staff.visitor.view.fragment.VistorFragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import server.ServerLog;

/**
 * Job 35 from the main screen: search exhibitors by keyword, scan an exhibitor's code, and mail
 * the exhibitor list.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
public class ScanSearchExportTest {

    @After
    public void tearDown() {
        // JUnit runs this after every test, passed or failed, so no server outlives the test that
        // started it.
        Screens.stopServer();
    }

    @Test
    public void searchScanAndExport() throws Exception {
        Screens.login(Screens.VISITOR);
        // The main screen is built directly rather than reached through the home flow, so the
        // tools are tested on their own.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();

        main.startSearch();
        // startSearch only records an intent. The search screen exists only once it is built from
        // that intent here.
        FindActorActivity search = Robolectric.buildActivity(FindActorActivity.class, awaitStartedActivity(main)).setup().get();
        ViewGroup hot = search.findViewById(R.id.ll_find_hot_keywords);
        // The hot keywords load from the server. Three chips show that the screen's first request
        // has answered.
        waitFor(() -> hot.getChildCount() == 3);
        ((EditText) search.findViewById(R.id.et_find_keyword)).setText("cheese");
        Screens.tap(search, R.id.tv_find_search);
        RecyclerView results = search.findViewById(R.id.rv_find_result);
        // Two exhibitors match "cheese". The adapter's data is read instead of the child views, so
        // the list does not have to be laid out.
        waitFor(() -> ((ExhibitorV2Adapter) results.getAdapter()).getData().size() == 2);

        main.startScan();
        // The scan screen is built from the intent main started. Typing text into it takes the
        // place of reading a camera image.
        ScanActivity scan = Robolectric.buildActivity(ScanActivity.class, awaitStartedActivity(main)).setup().get();
        ((EditText) scan.findViewById(R.id.et_scan_text)).setText("exhibitor:actor-3001");
        Screens.tap(scan, R.id.tv_scan_done);
        // The "exhibitor:" prefix is stripped, and only the id reaches the activity the scan
        // screen starts, under the "actor_id" extra.
        assertEquals("actor-3001", awaitStartedActivity(scan).getStringExtra("actor_id"));

        Screens.openTab(main, R.string.main_tab_exhibitor);
        View page = Screens.fragment(main, ExhibitorFragment.class).getView();
        Screens.allowTap();
        page.findViewById(R.id.iv_main_tool_export).performClick();
        // The export screen is reached through main's next started intent, because the export icon
        // sits on the fragment's page.
        Intent exportIntent = awaitStartedActivity(main);
        ExportDataActivity export = Robolectric.buildActivity(ExportDataActivity.class, exportIntent).setup().get();
        // The mail field is filled in from the logged-in visitor before the user types anything.
        assertEquals("li.wei@example.com", ((EditText) export.findViewById(R.id.et_export_email)).getText().toString());
        Screens.tap(export, R.id.tv_export_submit);
        assertEquals(export.getString(R.string.export_sent, "li.wei@example.com"), awaitToast());
        // The server's log line shows that the mail went out and held 5 exhibitors, the whole
        // unfiltered list.
        assertTrue(ServerLog.lines().stream().anyMatch(line -> line.startsWith("Mail to li.wei@example.com: exhibitor export (5")));
    }

    /**
     * The export of a filtered list holds what the list shows: Beverages from Asia, one exhibitor.
     */
    @Test
    public void exportOfAFilteredList() throws Exception {
        Screens.login(Screens.VISITOR);
        // The controller is kept so the test can take main through pause, stop and destroy at its
        // end.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        Screens.openTab(main, R.string.main_tab_exhibitor);
        View page = Screens.fragment(main, ExhibitorFragment.class).getView();
        RecyclerView list = page.findViewById(R.id.rv_main_exhibitor_content);
        // The adapter is set only after the first load, so the null check keeps the wait from
        // throwing before then.
        waitFor(() -> list.getAdapter() != null && ((ExhibitorV2Adapter) list.getAdapter()).getData().size() == 5);
        FilterV2Activity filter = Screens.openFilter(main, page);
        ViewGroup questions = filter.findViewById(R.id.ll_filter_questions);
        // Reset clears earlier answers, so exactly the two answers chosen below are selected: one
        // in the first question and one in the second.
        Screens.tap(filter, R.id.tv_filter_reset);
        ((ViewGroup) questions.getChildAt(0).findViewById(R.id.tfl_filter_answers)).getChildAt(2).performClick();
        ((ViewGroup) questions.getChildAt(1).findViewById(R.id.tfl_filter_answers)).getChildAt(1).performClick();
        // confirmFilter hands the filter's result back to main, which reloads the list with those
        // answers.
        Screens.confirmFilter(main, filter);
        waitFor(() -> ((ExhibitorV2Adapter) list.getAdapter()).getData().size() == 1);

        Screens.allowTap();
        page.findViewById(R.id.iv_main_tool_export).performClick();
        ExportDataActivity export = Screens.started(main, ExportDataActivity.class);
        Screens.tap(export, R.id.tv_export_submit);
        awaitToast();
        // The CSV header and a single data row show that the export holds what the filtered list
        // shows, not all 5 exhibitors.
        assertTrue(ServerLog.lines().stream().anyMatch(line -> line.startsWith(
                "Mail to li.wei@example.com: exhibitor export (1 exhibitors)\nname,hall,booth,labels\nKyoto Tea House,")));
        // leaving the main screen forgets the filter
        controller.pause().stop().destroy();
    }

    /**
     * A scanned share link of an exhibitor (as its detail screen shares it) opens that exhibitor.
     */
    @Test
    public void scannedShareLinkOpensTheExhibitor() throws Exception {
        Screens.login(Screens.VISITOR);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.startScan();
        ScanActivity scan = Screens.started(main, ScanActivity.class);
        ((EditText) scan.findViewById(R.id.et_scan_text)).setText(API.HTML_SHARE_URL
                + "?languageType=en&type=exhibitor&exhibitionId=exh-2024-food&id=actor-3002&showType=ACTOR_DETAILS");
        Screens.tap(scan, R.id.tv_scan_done);
        assertEquals("actor-3002", awaitStartedActivity(scan).getStringExtra("actor_id"));
    }

    /**
     * Exhibitor staff search the visitors: a keyword that matches nobody says so.
     */
    @Test
    public void visitorSearchWithoutMatchShowsEmpty() throws Exception {
        View page = searchVisitors("nobody by this name").getView();
        ViewGroup state = page.findViewById(R.id.ev_main_exhibitor_state);
        // The state view's second child is its message text. The wait ends once it shows the
        // no-data string.
        waitFor(() -> page.getContext().getString(R.string.base_state_none_data)
                .contentEquals(((TextView) state.getChildAt(1)).getText()));
    }

    /**
     * The filter of a visitor search asks the visitors' questions and narrows the visitors found.
     */
    @Test
    public void visitorSearchFiltersVisitors() throws Exception {
        // The keyword "o" matches several visitors, so a filter has something to narrow.
        VistorFragment page = searchVisitors("o");
        FindActorActivity search = (FindActorActivity) page.getActivity();
        RecyclerView list = page.getView().findViewById(R.id.rv_main_exhibitor_content);
        // Four visitors match before any filter is applied.
        waitFor(() -> Screens.rows(list).size() == 4);
        Screens.tap(search, R.id.iv_main_tool_filter);
        Intent filterIntent = awaitStartedActivity(search);
        FilterV2Activity filter = Robolectric.buildActivity(FilterV2Activity.class, filterIntent).setup().get();
        // A real startActivityForResult would give the filter a caller. Because it is built
        // directly, the caller is set on its shadow instead.
        shadowOf(filter).setCallingActivity(new ComponentName(search, FindActorActivity.class));
        ViewGroup questions = filter.findViewById(R.id.ll_filter_questions);
        // The questions load from the server. The visitor search asks two.
        waitFor(() -> questions.getChildCount() == 2);
        Screens.tap(filter, R.id.tv_filter_reset);
        // Industry: Dairy
        ((ViewGroup) questions.getChildAt(0).findViewById(R.id.tfl_filter_answers)).getChildAt(1).performClick();
        Screens.tap(filter, R.id.tv_filter_confirm);
        // Robolectric does not pass results between separately built activities, so the filter's
        // result intent is delivered to the search screen by hand.
        shadowOf(search).receiveResult(filterIntent, Activity.RESULT_OK, shadowOf(filter).getResultIntent());
        waitFor(() -> Screens.rows(list).size() == 1);
        // The one visitor left is the Dairy answer's visitor.
        assertEquals("u1004", ((VisitorListData) Screens.rows(list).get(0)).getUserAccountId());
    }

    /**
     * Logs in as exhibitor staff, starts a visitor-mode search with the keyword and returns its
     * fragment at once. Callers wait on the fragment's list or empty state themselves.
     */
    private static VistorFragment searchVisitors(String keyword) throws Exception {
        Screens.login(Screens.EXHIBITOR);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // SEARCH_VISITOR makes the search screen host a VistorFragment instead of an exhibitor
        // list.
        FindActorActivity.startSearch(main, FindActorActivity.SEARCH_VISITOR);
        FindActorActivity search = Screens.started(main, FindActorActivity.class);
        ((EditText) search.findViewById(R.id.et_find_keyword)).setText(keyword);
        Screens.tap(search, R.id.tv_find_search);
        return Screens.fragment(search, VistorFragment.class);
    }
}
