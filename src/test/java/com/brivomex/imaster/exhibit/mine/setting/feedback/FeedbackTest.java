/*
 * Robolectric tests of the feedback screen opened from the settings. They cover sending typed
 * feedback, refusing an empty submit, finishing a submit after the screen is destroyed, and
 * restoring the form after a failed submit. Each test logs in as the visitor through the Screens
 * helpers and checks toasts, list rows or the server's feedback records.
 */
package com.brivomex.imaster.exhibit.mine.setting.feedback;

import static com.brivomex.imaster.exhibit.Screens.awaitToast;
import static com.brivomex.imaster.exhibit.Screens.rows;
import static com.brivomex.imaster.exhibit.Screens.waitFor;
import static org.junit.Assert.assertEquals;

import android.support.v7.widget.RecyclerView;
import android.view.KeyCharacterMap;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;

import com.brivomex.imaster.exhibit.R;
import com.brivomex.imaster.exhibit.Screens;
import com.brivomex.imaster.exhibit.base.App;
import com.brivomex.imaster.exhibit.mine.mine.MineTab;
import com.brivomex.imaster.exhibit.mine.setting.feedback.view.activity.FeedbackActivity;
import com.brivomex.imaster.exhibit.mine.setting.feedback.view.fragment.FeedbackSubmitFragment;
import com.brivomex.imaster.exhibit.model.response.FeedbackResponse;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import server.Data;
import server.ExhibitServer;

/**
 * Feedback typed and sent from the settings appears at the top of my feedback list;
 * empty feedback is not sent; a submit that fails gives the form back.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
public class FeedbackTest {

    @After
    public void tearDown() {
        // JUnit runs this after every test, even one whose assertion failed, so the server helper
        // is always stopped.
        Screens.stopServer();
    }

    @Test
    public void submittedFeedbackAppearsInMyList() throws Exception {
        Screens.login(Screens.VISITOR);
        FeedbackActivity feedback = MineTab.openSetting(R.id.layout_setting_feedback, FeedbackActivity.class);
        RecyclerView list = feedback.findViewById(R.id.rv_feedback_content);
        // The list first holds the two existing rows. The later count of 3 then proves exactly one
        // row was added.
        waitFor(() -> rows(list).size() == 2);

        EditText content = feedback.findViewById(R.id.et_content);
        // Touching the field gives it focus, so the key events dispatched to the activity below
        // reach this EditText.
        Screens.touch(content);
        // The virtual keyboard map turns each character into key down and up events, so the text
        // is typed as a user would type it rather than set directly.
        for (KeyEvent key : KeyCharacterMap.load(KeyCharacterMap.VIRTUAL_KEYBOARD).getEvents("More signs please".toCharArray())) {
            feedback.dispatchKeyEvent(key);
        }
        Screens.touch(feedback.findViewById(R.id.tv_feedback_action_submit));
        assertEquals(feedback.getString(R.string.feedback_tip_submit_success), awaitToast());
        waitFor(() -> rows(list).size() == 3);
        // The new feedback is row 0, so the list shows the newest entry first.
        assertEquals("More signs please", ((FeedbackResponse) rows(list).get(0)).getContent());
    }

    @Test
    public void emptyFeedbackIsNotSent() throws Exception {
        Screens.login(Screens.VISITOR);
        FeedbackActivity feedback = MineTab.openSetting(R.id.layout_setting_feedback, FeedbackActivity.class);
        // The feedback record count is read before the tap; an equal count afterwards shows
        // nothing was stored.
        int before = Data.list("feedback").size();
        Screens.tap(feedback, R.id.tv_feedback_action_submit);
        assertEquals(feedback.getString(R.string.base_toast_input_content), awaitToast());
        assertEquals(before, Data.list("feedback").size());
    }

    @Test
    public void leavingBeforeTheAnswerStillConfirmsTheSubmit() throws Exception {
        Screens.login(Screens.VISITOR);
        // The activity is built directly rather than through the mine tab, so the test keeps the
        // controller and can drive the lifecycle itself.
        ActivityController<FeedbackActivity> screen = Robolectric.buildActivity(FeedbackActivity.class).setup();
        FeedbackActivity feedback = screen.get();
        ((EditText) feedback.findViewById(R.id.et_content)).setText("More signs please");
        Screens.allowTap();
        feedback.findViewById(R.id.tv_feedback_action_submit).performClick();
        // The screen is paused, stopped and destroyed right after the click and before awaitToast
        // waits for the answer. The success toast must therefore appear after the activity is
        // gone.
        screen.pause().stop().destroy();
        assertEquals(feedback.getString(R.string.feedback_tip_submit_success), awaitToast());
    }

    @Test
    public void aFailedSubmitGivesTheFormBack() throws Exception {
        Screens.login(Screens.VISITOR);
        FeedbackActivity feedback = MineTab.openSetting(R.id.layout_setting_feedback, FeedbackActivity.class);
        ((EditText) feedback.findViewById(R.id.et_content)).setText("More signs please");
        // The server is stopped after the text is filled in, so only the submit itself fails.
        ExhibitServer.stop();
        Screens.tap(feedback, R.id.tv_feedback_action_submit);
        // The toast text is not checked here; the call only waits until the failure has been
        // handled.
        awaitToast();
        View form = Screens.fragment(feedback, FeedbackSubmitFragment.class).getView();
        // A GONE state view inside the submit fragment means the form is shown again.
        assertEquals(View.GONE, form.findViewById(R.id.ev_feedback_state_view).getVisibility());
    }
}
