/*
 * Checks the home tab of MainActivity against the server: the configuration it shows, the
 * activities its functions start, and its hall views. Each test logs in as the visitor or the
 * exhibitor staff user and then opens home through HomeScreens.openHome, which waits for the
 * function grid. Started activities are read through Screens.awaitStartedActivity, or built by
 * hand and given a result, as in the filtered-hall test. Changes to the server data, such as the
 * live switch, are made before openHome so that the home's load already sees them.
 */
package com.brivomex.imaster.exhibit.index;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.support.constraint.ConstraintLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brivomex.imaster.exhibit.R;
import com.brivomex.imaster.exhibit.Screens;
import com.brivomex.imaster.exhibit.base.App;
import com.brivomex.imaster.exhibit.common.EFWebViewActivity;
import com.brivomex.imaster.exhibit.filter.view.FilterV2Activity;
import com.brivomex.imaster.exhibit.index.func.FuncAllShownActivity;
import com.brivomex.imaster.exhibit.index.view.ExhibitorActivity;
import com.brivomex.imaster.exhibit.main.view.MainActivity;
import com.brivomex.imaster.exhibit.model.response.ExhibitorListData;
import com.brivomex.imaster.exhibit.news.view.ExhibitionNewsActivity;
import com.brivomex.imaster.exhibit.utils.AppFlags;
import com.brivomex.imaster.exhibit.widget.HomeLiveButton;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;

import server.Data;

/**
 * The home tab shows the exhibition's configuration from the server and opens its functions.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
public class HomeTest {

    @After
    public void tearDown() {
        // The server is stopped after every test, and some tests change its data.
        Screens.stopServer();
    }

    @Test
    public void homeShowsTheExhibitionAndOpensItsFunctions() throws Exception {
        Screens.login(Screens.VISITOR);
        MainActivity main = HomeScreens.openHome();

        // 13 functions for visitors: the first 9 and "All"; the newest notice; 3 halls; the meetings
        Screens.waitFor(() -> ((ConstraintLayout) main.findViewById(R.id.pavilion_rootview)).getChildCount() == 3
                && ((TextView) main.findViewById(R.id.tv_notice)).length() > 0);
        // The notice is compared only after the wait saw it non-empty, so a notice that has not
        // arrived yet cannot show up as a wrong text.
        assertEquals("Extra metro line 2 trains run from 6 November", ((TextView) main.findViewById(R.id.tv_notice)).getText().toString());
        assertEquals(View.VISIBLE, main.findViewById(R.id.ll_meeting_root).getVisibility());

        HomeScreens.tapFunction(main, "News");
        // The intent that main started names the activity it launched in its component.
        assertEquals(ExhibitionNewsActivity.class.getName(), Screens.awaitStartedActivity(main).getComponent().getClassName());

        HomeScreens.tapFunction(main, main.getString(R.string.index_func_all));
        Intent all = Screens.awaitStartedActivity(main);
        assertEquals(FuncAllShownActivity.class.getName(), all.getComponent().getClassName());
        // "All" passes the full function list in "functions": 13 for a visitor, while the grid
        // itself shows 10 cells, nine functions plus "All".
        assertEquals(13, ((java.util.List<?>) all.getSerializableExtra("functions")).size());
    }

    @Test
    public void pullToRefreshShowsEachHallOnce() throws Exception {
        Screens.login(Screens.VISITOR);
        MainActivity main = HomeScreens.openHome();
        ConstraintLayout halls = main.findViewById(R.id.pavilion_rootview);
        Screens.waitFor(() -> halls.getChildCount() == 3);
        // The first hall view is kept so that a view created by the refresh can be told apart from
        // the old one.
        View hall = halls.getChildAt(0);
        // The refresh listener is read by reflection from SwipeRefreshLayout's private mListener
        // field and called directly, which triggers a refresh without a swipe gesture.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(main.findViewById(R.id.srl_main_index_refresh))).onRefresh();
        // the halls of the new answer take the place of the old ones
        Screens.waitFor(() -> halls.getChildCount() != 3 || halls.getChildAt(0) != hall);
        // Three halls after the refresh, not six, shows the new halls replaced the old ones rather
        // than being added after them.
        assertEquals(3, halls.getChildCount());
    }

    @Test
    public void exhibitorStaffSeeTheirLiveAndTheManual() throws Exception {
        Screens.login(Screens.EXHIBITOR);
        MainActivity main = HomeScreens.openHome();

        HomeLiveButton live = main.findViewById(R.id.live_btn);
        // The live button's visibility is set later from the server's answer, so it is waited for
        // rather than read at once.
        Screens.waitFor(() -> live.getVisibility() == View.VISIBLE);
        assertEquals(main.getString(R.string.home_live_on), live.getText().toString());
        // the manual is a function for exhibitor staff only
        HomeScreens.tapFunction(main, "Manual");
        // Only the end of the class name is matched, so any class whose name ends in
        // "ManualActivity" passes.
        assertTrue(Screens.awaitStartedActivity(main).getComponent().getClassName().endsWith("ManualActivity"));
    }

    /**
     * Each tap on "Buy Ticket" opens the same ticket page: its parameters are not added again.
     */
    @Test
    public void buyTicketTwiceOpensTheSamePage() throws Exception {
        Screens.login(Screens.VISITOR);
        MainActivity main = HomeScreens.openHome();
        Screens.allowTap();
        HomeScreens.tapFunction(main, "Buy Ticket");
        String first = Screens.awaitStartedActivity(main).getStringExtra(EFWebViewActivity.EXTRA_URL);
        // The first URL already carries token=, and the second must be exactly the same; adding
        // the parameters again would lengthen it and fail the check.
        assertTrue(first.contains("token="));
        Screens.allowTap();
        HomeScreens.tapFunction(main, "Buy Ticket");
        assertEquals(first, Screens.awaitStartedActivity(main).getStringExtra(EFWebViewActivity.EXTRA_URL));
    }

    /**
     * A hall's exhibitors filtered stay the hall's: Hall 3 with Snacks is Kyoto Tea House alone.
     */
    @Test
    public void aFilteredHallKeepsItsHall() throws Exception {
        Screens.login(Screens.VISITOR);
        MainActivity main = HomeScreens.openHome();
        ConstraintLayout halls = main.findViewById(R.id.pavilion_rootview);
        Screens.waitFor(() -> halls.getChildCount() == 3);
        // Child 2 is the third hall view, which the method's comment names as Hall 3.
        halls.getChildAt(2).performClick();
        ExhibitorActivity hall = Screens.started(main, ExhibitorActivity.class);
        RecyclerView list = hall.findViewById(R.id.rv_main_exhibitor_content);
        // Before filtering, the hall lists two exhibitors.
        Screens.waitFor(() -> Screens.rows(list) != null && Screens.rows(list).size() == 2);

        ((ViewGroup) hall.findViewById(R.id.base_toolbar_right)).getChildAt(0).performClick();
        // Robolectric records started intents without running the activity, so the filter is built
        // by hand from the captured intent.
        Intent filterIntent = Screens.awaitStartedActivity(hall);
        FilterV2Activity filter = Robolectric.buildActivity(FilterV2Activity.class, filterIntent).setup().get();
        // Setting hall as the calling activity lets the filter's result be read from its shadow
        // and handed back below.
        shadowOf(filter).setCallingActivity(new ComponentName(hall, ExhibitorActivity.class));
        ViewGroup questions = filter.findViewById(R.id.ll_filter_questions);
        // The reset runs once both questions are shown, so the only answer selected is the fourth
        // answer of the first question, tapped next.
        Screens.waitFor(() -> questions.getChildCount() == 2);
        Screens.tap(filter, R.id.tv_filter_reset);
        ((ViewGroup) questions.getChildAt(0).findViewById(R.id.tfl_filter_answers)).getChildAt(3).performClick();
        Screens.tap(filter, R.id.tv_filter_confirm);
        // receiveResult delivers the filter's result intent to hall with RESULT_OK, the same path
        // a real finish would take.
        shadowOf(hall).receiveResult(filterIntent, Activity.RESULT_OK, shadowOf(filter).getResultIntent());
        Screens.waitFor(() -> Screens.rows(list).size() == 1);
        // Only actor-3005 is left, so the hall restriction held through the filter.
        assertEquals("actor-3005", ((ExhibitorListData) Screens.rows(list).get(0)).getActorId());
    }

    /**
     * While the exhibition's config turns live off, the home function "Live" opens nothing.
     */
    @Test
    public void liveFunctionStaysShutWhileLiveIsOff() throws Exception {
        Screens.login(Screens.VISITOR);
        // The flag is set on the exhibition's appConfigs record before MainActivity is built, so
        // the home's first config load reads it.
        Data.byId("appConfigs", "exh-2024-food").addProperty("liveDisabled", true);
        MainActivity main = HomeScreens.openHome();
        // Waiting until AppFlags.liveDisabled is set keeps the tap below from running before the
        // config has arrived.
        Screens.waitFor(() -> AppFlags.liveDisabled);
        HomeScreens.tapFunction(main, "Live");
        assertEquals(main.getString(R.string.live_disabled), Screens.awaitToast());
        // No started intent is left on main, so the tap opened nothing.
        assertNull(shadowOf(main).getNextStartedActivity());
    }
}
