/*
 * Robolectric tests of the visitor information form reached from the mine tab, run against the
 * test server. A shared helper logs in as the visitor, loads the app config and waits for its
 * visitor field list before opening the tab, because the form is built from that list. Fields are
 * found by keyword among the form's basic-info children, then edited and submitted with the next
 * button. Results are checked on the toast, on the activity finishing and on the user record the
 * server holds.
 */
package com.brivomex.imaster.exhibit.account;

import static com.brivomex.imaster.exhibit.Screens.awaitToast;
import static com.brivomex.imaster.exhibit.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.view.View;
import android.view.ViewGroup;

import com.brivomex.imaster.exhibit.R;
import com.brivomex.imaster.exhibit.Screens;
import com.brivomex.imaster.exhibit.account.view.activity.VisitorInfoActivity;
import com.brivomex.imaster.exhibit.base.App;
import com.brivomex.imaster.exhibit.config.AppConfig;
import com.brivomex.imaster.exhibit.mine.mine.MineTab;
import com.brivomex.imaster.exhibit.widget.EFPublicEditText;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import server.Data;

/**
 * The visitor's registration form is built from the exhibition's config; a required
 * field left empty stops it, a filled form is saved on the server.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
public class VisitorInfoTest {

    @After
    public void tearDown() {
        // Runs after every test, even a failing one, so the server is stopped each time.
        Screens.stopServer();
    }

    @Test
    public void theFormFromTheConfigIsCheckedAndSaved() throws Exception {
        // Opens the form through the tab's update-info row; the two asserts that follow read the
        // values the form is prefilled with.
        VisitorInfoActivity form = liWeisMineTab().openRow(R.id.iv_mine_updatainfo, VisitorInfoActivity.class);
        assertEquals("Suzhou Green Packaging Co.", field(form, "corporateName").getContent());
        assertEquals("China", field(form, "countryName").getContent());

        field(form, "corporateName").getContentEditText().setText("");
        Screens.tap(form, R.id.btn_next);
        // With the company field empty, submitting shows the fill tip built with the label
        // Company, and the form stays open.
        assertEquals(form.getString(R.string.public_edit_tip_fill, "Company"), awaitToast());

        field(form, "corporateName").getContentEditText().setText("Suzhou Green Packaging Group");
        Screens.tap(form, R.id.btn_next);
        // Finishing shows the save went through, so the server record is read only after this.
        waitFor(form::isFinishing);
        JsonObject user = Data.byId("users", Screens.VISITOR);
        assertEquals("China", user.get("countryName").getAsString());
        // The text typed into the corporateName field is stored under the server key company,
        // while countryName keeps its prefilled China.
        assertEquals("Suzhou Green Packaging Group", user.get("company").getAsString());
    }

    @Test
    public void theChosenTitleShowsWhenTheFormIsReopened() throws Exception {
        MineTab tab = liWeisMineTab();
        VisitorInfoActivity form = tab.openRow(R.id.iv_mine_updatainfo, VisitorInfoActivity.class);
        String mr = form.getString(R.string.visitor_info_grender_mr);
        // The id argument is null; only the shown title text is set.
        field(form, "gender").setContentAndId(mr, null);
        Screens.tap(form, R.id.btn_next);
        waitFor(form::isFinishing);
        // A new form opened from the same tab must show the saved title.
        assertEquals(mr, field(tab.openRow(R.id.iv_mine_updatainfo, VisitorInfoActivity.class), "gender").getContent());
    }

    private static MineTab liWeisMineTab() throws Exception {
        Screens.login(Screens.VISITOR);
        AppConfig.loadConfig();
        // Polls until the visitor field list exists, since the form opened next is built from it.
        waitFor(() -> AppConfig.getVisitorInfoList() != null);
        return MineTab.open();
    }

    private static EFPublicEditText field(VisitorInfoActivity form, String keyword) {
        ViewGroup layout = form.findViewById(R.id.layout_basic_info);
        // Only direct children of the basic-info layout are searched, in order, and the first
        // field whose keyword matches is returned.
        for (int i = 0; i < layout.getChildCount(); i++) {
            View child = layout.getChildAt(i);
            if (child instanceof EFPublicEditText && keyword.equals(((EFPublicEditText) child).getkeyWord())) {
                return (EFPublicEditText) child;
            }
        }
        // Reached only when no field matches: asserting null as not null fails the test with the
        // missing keyword in its message, so the return below never runs.
        assertNotNull("no field " + keyword, null);
        return null;
    }
}
