/*
 * Drives an exhibitor's detail screen through its bottom chat control and checks where it leads.
 * In the first test, the started intent carries the exhibitor id into the staff list. There the
 * row at position 2 gives a toast instead of a chat, and the row at position 1 starts ChatActivity
 * for account "im_emp7001". That screen's send button puts the typed text first in ChatClient's
 * message list for that account. The second test checks that the same tap starts no activity for
 * "actor-3002". Every test logs in as the visitor first, and tearDown runs Screens.stopServer
 * after each test.
 */
package com.brivomex.imaster.exhibit.kotlin.employee;

import static com.brivomex.imaster.exhibit.Screens.awaitStartedActivity;
import static com.brivomex.imaster.exhibit.Screens.tapRow;
import static com.brivomex.imaster.exhibit.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.brivomex.imaster.exhibit.R;
import com.brivomex.imaster.exhibit.Screens;
import com.brivomex.imaster.exhibit.base.App;
import com.brivomex.imaster.exhibit.exhibitor.view.activity.ExhibitorDetailActivity;
import com.brivomex.imaster.exhibit.kotlin.employee.view.EmployeeListActivity;
import com.brivomex.imaster.moblib.ChatClient;
import com.brivomex.imaster.moblib.ui.ChatActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Job 12: from an exhibitor's detail to its staff, and a chat with one of them; a staff member
 * without a chat account cannot be messaged, and an exhibitor with chat turned off opens nothing.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
public class EmployeeChatTest {

    @After
    public void tearDown() {
        Screens.stopServer();
    }

    @Test
    public void chatWithTheExhibitorsStaff() throws Exception {
        Screens.login(Screens.VISITOR);
        // open returns only once the exhibitor name shows text, so the chat tap acts on a
        // filled-in screen.
        ExhibitorDetailActivity detail = open("actor-3001");
        Screens.tap(detail, R.id.ll_bottom_im);
        Intent staff = awaitStartedActivity(detail);
        // The staff list receives the exhibitor id under the extra "actorData", not under
        // "actor_id", which was used to open the detail.
        assertEquals("actor-3001", staff.getStringExtra("actorData"));

        // Robolectric only records a started intent, so the test builds EmployeeListActivity from
        // it itself.
        EmployeeListActivity list = Robolectric.buildActivity(EmployeeListActivity.class, staff).setup().get();
        RecyclerView rows = list.findViewById(R.id.rv_content);
        // At least three rows are required because positions 1 and 2 are both tapped below.
        waitFor(() -> rows.getAdapter().getItemCount() >= 3);
        // Position 2 is the staff member without a chat account, so the expected result is the
        // offline toast and not a started chat.
        tapRow(rows, 2, View.NO_ID);
        assertEquals(list.getString(R.string.exhibitor_consulting_offline), Screens.awaitToast());

        tapRow(rows, 1, View.NO_ID);
        Intent chat = awaitStartedActivity(list);
        // The chat is addressed by the staff member's chat account, passed under
        // ChatActivity.EXTRA_ACCOUNT.
        assertEquals("im_emp7001", chat.getStringExtra(ChatActivity.EXTRA_ACCOUNT));
        ChatActivity chatScreen = Robolectric.buildActivity(ChatActivity.class, chat).setup().get();
        ((EditText) chatScreen.findViewById(R.id.et_chat_input)).setText("Do you ship to Shanghai?");
        Screens.tap(chatScreen, R.id.tv_chat_send);
        assertEquals("Do you ship to Shanghai?", ChatClient.getInstance().getMessages("im_emp7001").get(0));
    }

    @Test
    public void chatTurnedOffOpensNothing() throws Exception {
        Screens.login(Screens.VISITOR);
        ExhibitorDetailActivity detail = open("actor-3002");
        Screens.tap(detail, R.id.ll_bottom_im);
        // Screens.idle runs before the check, so that a start queued by the tap would be recorded
        // before the test asserts that none happened.
        Screens.idle();
        assertNull(shadowOf(detail).getNextStartedActivity());
    }

    /**
     * Builds the detail with the id under "actor_id" and returns once tv_exhibitor_name has any
     * text. Callers therefore get a screen whose data has arrived.
     */
    private static ExhibitorDetailActivity open(String exhibitorId) throws InterruptedException {
        Intent intent = new Intent(App.getInstance(), ExhibitorDetailActivity.class).putExtra("actor_id", exhibitorId);
        ExhibitorDetailActivity detail = Robolectric.buildActivity(ExhibitorDetailActivity.class, intent).setup().get();
        TextView name = detail.findViewById(R.id.tv_exhibitor_name);
        waitFor(() -> name.getText().length() > 0);
        return detail;
    }
}
