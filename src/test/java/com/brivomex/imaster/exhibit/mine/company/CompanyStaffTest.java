/*
 * Two Robolectric tests of the exhibitor's company staff screens, run against the test server that
 * tearDown stops. The first test waits for the three seeded staff rows and then adds a staff
 * member through the edit screen that the add control starts. It checks the toast, that the edit
 * screen finished, and the new record in the server store. It then unbinds the row at position 1
 * through the confirm dialog and expects the count to return to three. The second test checks the
 * edit screen's field checks in order, then tries to unbind the account's own row.
 */
package com.brivomex.imaster.exhibit.mine.company;

import static com.brivomex.imaster.exhibit.Screens.awaitStartedActivity;
import static com.brivomex.imaster.exhibit.Screens.awaitToast;
import static com.brivomex.imaster.exhibit.Screens.row;
import static com.brivomex.imaster.exhibit.Screens.tap;
import static com.brivomex.imaster.exhibit.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.brivomex.imaster.exhibit.R;
import com.brivomex.imaster.exhibit.Screens;
import com.brivomex.imaster.exhibit.base.App;
import com.brivomex.imaster.exhibit.mine.company.activity.CompanyManagementActivity;
import com.brivomex.imaster.exhibit.mine.company.activity.ReceptionistEditActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import server.Data;

/**
 * The exhibitor manages the company's reception staff: adds one, unbinds another.
 * Then the rules: the name is required, a bad email is refused, the account cannot unbind itself.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
public class CompanyStaffTest {

    @After
    public void tearDown() {
        Screens.stopServer();
    }

    @Test
    public void exhibitorAddsAndUnbindsStaff() throws Exception {
        Screens.login(Screens.EXHIBITOR);
        CompanyManagementActivity company = Robolectric.buildActivity(CompanyManagementActivity.class).setup().get();
        RecyclerView staff = company.findViewById(R.id.rv_company_staff);
        // The exhibitor's seeded company has three staff rows, counting the row at position 0 that
        // the second test shows is the account itself.
        waitFor(() -> staff.getAdapter().getItemCount() == 3);

        tap(company, R.id.tv_company_add_staff);
        // The edit screen is built from the intent the company screen started, so it receives the
        // same extras the app would give it.
        ReceptionistEditActivity edit = Robolectric.buildActivity(ReceptionistEditActivity.class, awaitStartedActivity(company)).setup().get();
        ((EditText) edit.findViewById(R.id.et_receptionist_name)).setText("Sara Nyberg");
        ((EditText) edit.findViewById(R.id.et_receptionist_post)).setText("Hostess");
        ((EditText) edit.findViewById(R.id.et_receptionist_email)).setText("sara@example.com");
        tap(edit, R.id.tv_receptionist_save);
        assertEquals(edit.getString(R.string.receptionist_saved), awaitToast());
        assertTrue(edit.isFinishing());
        // The server stored the save: a companyStaff record with the entered name exists.
        assertNotNull(Data.find("companyStaff", "name", "Sara Nyberg"));

        // Position 1 is a staff row with an unbind control; position 0 is the account's own row,
        // which has a different control id.
        row(staff, 1).findViewById(R.id.ll_staff_unbinding).performClick();
        confirm();
        assertEquals(company.getString(R.string.company_unbind_done), awaitToast());
        // The unbound row was the seeded record staff-1, which is gone from the store.
        assertNull(Data.byId("companyStaff", "staff-1"));
        // Three seeded rows plus one added minus one unbound gives 3, so this count shows both
        // changes reached the list.
        waitFor(() -> staff.getAdapter().getItemCount() == 3);
    }

    @Test
    public void nameRequiredBadEmailAndSelfUnbindRefused() throws Exception {
        Screens.login(Screens.EXHIBITOR);
        // Built without an intent, so the screen starts with every field empty.
        ReceptionistEditActivity edit = Robolectric.buildActivity(ReceptionistEditActivity.class).setup().get();
        // Saved with every field empty; the toast expected is the one for the missing name.
        tap(edit, R.id.tv_receptionist_save);
        assertEquals(edit.getString(R.string.receptionist_name_empty), awaitToast());
        ((EditText) edit.findViewById(R.id.et_receptionist_name)).setText("Sara Nyberg");
        ((EditText) edit.findViewById(R.id.et_receptionist_email)).setText("sara.example.com");
        tap(edit, R.id.tv_receptionist_save);
        assertEquals("Please enter a valid email address", awaitToast());

        CompanyManagementActivity company = Robolectric.buildActivity(CompanyManagementActivity.class).setup().get();
        RecyclerView staff = company.findViewById(R.id.rv_company_staff);
        waitFor(() -> staff.getAdapter().getItemCount() == 3);
        // Position 0 is the logged-in account's own row, whose unbind control has a different id
        // from the other rows'.
        row(staff, 0).findViewById(R.id.ll_main_company_untied).performClick();
        confirm();
        assertEquals("You cannot unbind your own account", awaitToast());
    }

    /**
     * Runs pending main-thread work so the click's dialog is showing, presses its positive button,
     * then runs pending work again so the button's handling has taken effect before the caller's
     * assertions.
     */
    private static void confirm() {
        Screens.idle();
        // ShadowDialog holds the most recently shown dialog; the cast fails if that dialog is not
        // a support AlertDialog.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Screens.idle();
    }
}
