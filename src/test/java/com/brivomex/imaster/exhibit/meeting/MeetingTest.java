/*
 * Covers the meeting programme reached from the home page and the user's schedule screen. In the
 * programme, joining changes a row's tv_meeting_join label from "Join" to "Joined" with a toast.
 * ScheduleActivity lists the joined meetings, split by the current and past radio buttons, and the
 * same control there removes a meeting. A meeting left from the schedule must read "Join" again
 * once the paused programme activity is restarted. The visitor and exhibitor logins start with
 * different joined meetings, so the expected counts depend on who logs in.
 */
package com.brivomex.imaster.exhibit.meeting;

import static org.junit.Assert.assertEquals;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brivomex.imaster.exhibit.R;
import com.brivomex.imaster.exhibit.Screens;
import com.brivomex.imaster.exhibit.base.App;
import com.brivomex.imaster.exhibit.index.HomeScreens;
import com.brivomex.imaster.exhibit.main.view.MainActivity;
import com.brivomex.imaster.exhibit.meeting.view.MeetingDetailActivity;
import com.brivomex.imaster.exhibit.mine.schedule.view.ScheduleActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/**
 * From the home page's meetings to joining one and finding it on my schedule.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
public class MeetingTest {

    @After
    public void tearDown() {
        Screens.stopServer();
    }

    @Test
    public void joinAMeetingAndSeeItOnMySchedule() throws Exception {
        Screens.login(Screens.VISITOR);
        MainActivity main = HomeScreens.openHome();
        // The meeting link is tapped only after the home page's meeting block ll_meeting_root is
        // visible.
        Screens.waitFor(() -> main.findViewById(R.id.ll_meeting_root).getVisibility() == View.VISIBLE);
        Screens.tap(main, R.id.tv_to_meetingdetail);
        MeetingDetailActivity detail = Robolectric.buildActivity(MeetingDetailActivity.class, Screens.awaitStartedActivity(main)).setup().get();

        RecyclerView list = detail.findViewById(R.id.rv_meeting_detail);
        // Both parts are required in one condition: the five meetings are listed, and the first
        // one is already joined by the visitor. Row 1's label is therefore bound before it is
        // read.
        Screens.waitFor(() -> list.getAdapter().getItemCount() == 5 && joinText(list, 0).equals("Joined"));
        // meeting-2, "Dairy export markets", is not on Li Wei's schedule yet
        assertEquals("Join", joinText(list, 1));
        // getChildAt(1) is the child view at index 1, which matches position 1 only while no row
        // has scrolled out; joinText goes through Screens.row instead.
        list.getChildAt(1).findViewById(R.id.tv_meeting_join).performClick();
        assertEquals("Added to your schedule", Screens.awaitToast());
        assertEquals("Joined", joinText(list, 1));

        // ScheduleActivity is built without an intent; it shows the logged-in user's meetings.
        ScheduleActivity schedule = Robolectric.buildActivity(ScheduleActivity.class).setup().get();
        RecyclerView mine = schedule.findViewById(R.id.rv_schedule);
        // Two rows: the meeting joined beforehand plus the one just joined.
        Screens.waitFor(() -> mine.getAdapter().getItemCount() == 2);
        // both are over: none is current
        Screens.tap(schedule, R.id.rb_schedule_current);
        Screens.waitFor(() -> mine.getAdapter().getItemCount() == 0);
    }

    @Test
    public void scheduleSplitsCurrentFromPastAndLetsAMeetingGo() throws Exception {
        // Anna Berg joined the online meeting of 2030 only
        Screens.login(Screens.EXHIBITOR);
        ScheduleActivity schedule = Robolectric.buildActivity(ScheduleActivity.class).setup().get();
        RecyclerView mine = schedule.findViewById(R.id.rv_schedule);
        // The count under the initial filter equals the Current count of 1, while Past shows none.
        Screens.waitFor(() -> mine.getAdapter().getItemCount() == 1);
        Screens.tap(schedule, R.id.rb_schedule_past);
        Screens.waitFor(() -> mine.getAdapter().getItemCount() == 0);
        Screens.tap(schedule, R.id.rb_schedule_current);
        Screens.waitFor(() -> mine.getAdapter().getItemCount() == 1);

        // On a schedule row, tv_meeting_join removes the meeting, and the list empties.
        Screens.row(mine, 0).findViewById(R.id.tv_meeting_join).performClick();
        assertEquals("Removed from your schedule", Screens.awaitToast());
        Screens.waitFor(() -> mine.getAdapter().getItemCount() == 0);
    }

    /**
     * A meeting left in My Schedule shows as not joined when the programme is shown again.
     */
    @Test
    public void aMeetingLeftInMyScheduleCanBeJoinedAgain() throws Exception {
        Screens.login(Screens.VISITOR);
        MainActivity main = HomeScreens.openHome();
        Screens.waitFor(() -> main.findViewById(R.id.ll_meeting_root).getVisibility() == View.VISIBLE);
        Screens.tap(main, R.id.tv_to_meetingdetail);
        ActivityController<MeetingDetailActivity> controller =
                Robolectric.buildActivity(MeetingDetailActivity.class, Screens.awaitStartedActivity(main)).setup();
        RecyclerView list = controller.get().findViewById(R.id.rv_meeting_detail);
        Screens.waitFor(() -> list.getAdapter().getItemCount() == 5 && joinText(list, 0).equals("Joined"));

        ((ViewGroup) controller.get().findViewById(R.id.base_toolbar_right)).getChildAt(0).performClick();
        // The programme is paused and stopped while the schedule is in front, so
        // restart().resume() below goes through the path that has to bring the list up to date.
        controller.pause().stop();
        ScheduleActivity schedule = Screens.started(controller.get(), ScheduleActivity.class);
        RecyclerView mine = schedule.findViewById(R.id.rv_schedule);
        // Only one joined meeting is on the visitor's schedule here: the programme's first row.
        Screens.waitFor(() -> mine.getAdapter().getItemCount() == 1);
        Screens.row(mine, 0).findViewById(R.id.tv_meeting_join).performClick();
        assertEquals("Removed from your schedule", Screens.awaitToast());

        controller.restart().resume();
        // The RecyclerView fetched before the restart is read again, so the existing list has to
        // show the change.
        Screens.waitFor(() -> joinText(list, 0).equals("Join"));
    }

    /**
     * Returns the join label of the row at a position. The tests use it to tell joined from not
     * joined.
     */
    private static String joinText(RecyclerView list, int position) {
        return ((TextView) Screens.row(list, position).findViewById(R.id.tv_meeting_join)).getText().toString();
    }
}
