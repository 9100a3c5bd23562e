/*
 * Two Robolectric tests of the user info screen for an exhibitor account, run against the test
 * server that tearDown stops. scanCard taps the scan control and captures the picker intent. It
 * writes the card's text to a temporary file and returns that file's path as the picked image
 * item. The first test waits until the screen's own info request has been answered, so a late
 * answer cannot overwrite the card's values. It then scans a card, checks the filled fields and
 * checks that saving writes name and position to the server store. The second test scans a card
 * with no name line and expects a refusal.
 */
package com.brivomex.imaster.exhibit.mine.info;

import static com.brivomex.imaster.exhibit.Screens.awaitStartedActivity;
import static com.brivomex.imaster.exhibit.Screens.awaitToast;
import static com.brivomex.imaster.exhibit.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.brivomex.imaster.exhibit.R;
import com.brivomex.imaster.exhibit.Screens;
import com.brivomex.imaster.exhibit.account.view.activity.UserInfoActivity;
import com.brivomex.imaster.exhibit.base.App;
import com.brivomex.imaster.exhibit.data.API;
import com.brivomex.imaster.exhibit.mine.mine.MineTab;
import com.lzy.imagepicker.bean.ImageItem;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;

import server.Data;
import server.ExhibitServer;
import server.ServerLog;

/**
 * An exhibitor's staff fills in their info from a photographed business card and
 * saves it; a card the server cannot read is refused.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
public class UserInfoTest {

    @After
    public void tearDown() {
        Screens.stopServer();
    }

    @Test
    public void aBusinessCardFillsMyInfoWhichIsSaved() throws Exception {
        Screens.login(Screens.EXHIBITOR);
        MineTab tab = MineTab.open();
        // The log size before the screen opens, so the wait below looks only at requests this
        // screen makes.
        int logged = ServerLog.lines().size();
        UserInfoActivity info = tab.openRow(R.id.iv_mine_updatainfo, UserInfoActivity.class);
        EditText name = info.findViewById(R.id.et_user_info_name);
        // the stored user shows at once; the server's answer to the screen's own request comes after
        waitFor(() -> ExhibitServer.busy() == 0 && ServerLog.lines().stream().skip(logged).anyMatch(line -> line.startsWith(API.MY_INFO)));
        // The server's answer has been applied once the name field shows the stored name; only
        // then is the card scanned.
        waitFor(() -> name.getText().toString().equals("Anna Berg"));

        // A card with name, company and title lines; the test checks only the name and title that
        // it fills in.
        scanCard(info, "Name: Erik Lund\nCompany: Nordic Dairy AB\nTitle: Export Manager\n");
        assertEquals(info.getString(R.string.user_info_card_read), awaitToast());
        assertEquals("Erik Lund", name.getText().toString());
        assertEquals("Export Manager", ((EditText) info.findViewById(R.id.et_user_info_post)).getText().toString());

        Screens.tap(info, R.id.btn_user_info_save);
        assertEquals(info.getString(R.string.user_info_saved), awaitToast());
        // The save reached the server: the user record's name and position now hold the card's
        // values.
        assertEquals("Erik Lund", Data.byId("users", Screens.EXHIBITOR).get("name").getAsString());
        assertEquals("Export Manager", Data.byId("users", Screens.EXHIBITOR).get("position").getAsString());
    }

    @Test
    public void aCardWithoutANameIsRefused() throws Exception {
        Screens.login(Screens.EXHIBITOR);
        // Built directly rather than from the mine tab, since this test only needs the scan to be
        // refused.
        UserInfoActivity info = org.robolectric.Robolectric.buildActivity(UserInfoActivity.class).setup().get();
        // The card holds only a fax line, so there is no name to read.
        scanCard(info, "Fax: 0049 89 000\n");
        assertEquals("No name could be read from the card", awaitToast());
    }

    private static void scanCard(UserInfoActivity info, String text) throws Exception {
        Screens.tap(info, R.id.tv_user_info_scan_card);
        // The picker is not run; the intent it was started with is captured so a result can be
        // returned for it.
        Intent picker = awaitStartedActivity(info);
        File card = File.createTempFile("card", ".txt");
        Files.write(card.toPath(), text.getBytes(StandardCharsets.UTF_8));
        ImageItem item = new ImageItem();
        item.path = card.getAbsolutePath();
        ArrayList<ImageItem> picked = new ArrayList<>();
        picked.add(item);
        // "extra_result_items" is the key under which the image picker's result list is delivered,
        // here holding one item that points at the text file.
        shadowOf(info).receiveResult(picker, Activity.RESULT_OK, new Intent().putExtra("extra_result_items", picked));
    }
}
