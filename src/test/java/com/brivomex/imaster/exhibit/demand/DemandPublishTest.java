/*
 * Robolectric tests of publishing a demand, driven from the settings screen against the test
 * server. Each test logs in, then a helper opens the settings activity, taps its demand row,
 * answers the label filter screen that row starts, and takes the publish activity started next.
 * The settings activity is kept in a field because the filter's and publish screen's results are
 * delivered back to it by hand. Tests fill the text, may add a picture or video through the
 * add-image dialog, submit with the toolbar's first button and read the newest demand from the
 * server's data.
 */
package com.brivomex.imaster.exhibit.demand;

import static com.brivomex.imaster.exhibit.Screens.awaitStartedActivity;
import static com.brivomex.imaster.exhibit.Screens.awaitToast;
import static com.brivomex.imaster.exhibit.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.brivomex.imaster.exhibit.R;
import com.brivomex.imaster.exhibit.Screens;
import com.brivomex.imaster.exhibit.base.App;
import com.brivomex.imaster.exhibit.demand.view.DemandPublishActivity;
import com.brivomex.imaster.exhibit.filter.entity.LabelSelectorNew;
import com.brivomex.imaster.exhibit.filter.view.FilterV2Activity;
import com.brivomex.imaster.exhibit.mine.setting.setting.SettingActivity;
import com.google.gson.JsonObject;
import com.lzy.imagepicker.bean.ImageItem;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

import server.Data;

/**
 * An exhibitor publishes a demand with a picture from the settings row, the receivers'
 * choice left open; the server stores it with the uploaded picture and its receivers. Then the
 * rules: no text, and a visitor's demand goes to the exhibitors the server selects, and to those
 * of the labels he picks, changed with the pencil.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
public class DemandPublishTest {

    /**
     * The settings activity of the current test; set by the open helper and used by choose to
     * await the filter screen and take its result.
     */
    private SettingActivity settings;

    @After
    public void tearDown() {
        Screens.stopServer();
        // The label selector is a singleton, so its picks are cleared to keep one test's labels
        // out of the next.
        LabelSelectorNew.getInstance().clearAll();
    }

    @Test
    public void exhibitorPublishesADemandWithAPicture() throws Exception {
        Screens.login(Screens.EXHIBITOR);
        DemandPublishActivity publish = openFromSettings();
        ((EditText) publish.findViewById(R.id.et_message_content)).setText("New aged cheese, samples at our booth");

        // The camera permission is granted up front, before the first choice of the add-image
        // dialog is taken.
        shadowOf(publish.getApplication()).grantPermissions("android.permission.CAMERA");
        RecyclerView grid = publish.findViewById(R.id.gridview);
        grid.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_add_image).performClick();
        ListView choices = ((android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        // Clicks the dialog's first list item; the activity it starts is answered below with one
        // picked picture.
        choices.performItemClick(null, 0, 0);
        Intent picker = awaitStartedActivity(publish);
        ArrayList<ImageItem> picked = new ArrayList<>();
        picked.add(picture());
        // The picker's result comes back as an OK result carrying one image item under the
        // extra_result_items key.
        shadowOf(publish).receiveResult(picker, Activity.RESULT_OK, new Intent().putExtra("extra_result_items", picked));
        // Two grid items show the picked picture was added next to the add tile.
        waitFor(() -> grid.getAdapter().getItemCount() == 2);

        submit(publish);
        assertEquals(publish.getString(R.string.publish_demand_success_verify_manual), awaitToast());
        // Besides the manual-review toast, the activity finishes with result code 101.
        assertEquals(101, shadowOf(publish).getResultCode());
        JsonObject demand = last();
        assertEquals("New aged cheese, samples at our booth", demand.get("content").getAsString());
        assertEquals("image", demand.get("publishType").getAsString());
        assertEquals(1, demand.getAsJsonArray("images").size());
        // No receivers were chosen, yet the stored receivers include the visitor account.
        assertTrue(demand.getAsJsonArray("receivers").toString().contains(Screens.VISITOR));
    }

    @Test
    public void aLargeVideoIsPassedThroughTheCompressorAndUploaded() throws Exception {
        Screens.login(Screens.EXHIBITOR);
        DemandPublishActivity publish = openFromSettings();
        ((EditText) publish.findViewById(R.id.et_message_content)).setText("Our dairy farm in 30 seconds");
        RecyclerView grid = publish.findViewById(R.id.gridview);
        grid.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_add_image).performClick();
        ((android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 1, 1);
        Intent picker = awaitStartedActivity(publish);
        // The dialog's second item leads to an ACTION_PICK intent, answered below with a video
        // file URI.
        assertEquals(Intent.ACTION_PICK, picker.getAction());
        File video = File.createTempFile("demand", ".mp4");
        video.deleteOnExit();
        try (java.io.RandomAccessFile out = new java.io.RandomAccessFile(video, "rw")) {
            // Setting the length without writing content makes a file of 10 MiB plus one byte,
            // 10,485,761 bytes, just past the 10 MiB mark.
            out.setLength(10 * 1024 * 1024 + 1);
        }
        shadowOf(publish).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(android.net.Uri.fromFile(video)));
        // Submitting waits until the latest dialog is no longer showing.
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());

        submit(publish);
        awaitToast();
        JsonObject demand = last();
        assertEquals("video", demand.get("publishType").getAsString());
        // The stored demand has type video and a URL ending in .mp4.
        assertTrue(demand.get("videoUrl").getAsString().endsWith(".mp4"));
    }

    @Test
    public void emptyTextIsRefusedAndAVisitorWritesToTheSelectedExhibitors() throws Exception {
        Screens.login(Screens.VISITOR);
        JsonObject exhibitor = new JsonObject();
        exhibitor.addProperty("id", "actor-9001");
        exhibitor.addProperty("name", "Test Dairy");
        exhibitor.addProperty("exhibitionId", "exh-2024-food");
        // An exhibitor in the fair's exhibition is inserted before the screen opens; with no
        // labels picked, the visitor's demand must reach it.
        Data.insert("exhibitors", exhibitor);
        DemandPublishActivity publish = openFromSettings();

        int before = Data.list("demands").size();
        // Submitting with no text shows the content hint and adds no demand, checked by comparing
        // the count before and after.
        submit(publish);
        assertEquals(publish.getString(R.string.publish_demand_content_hint), awaitToast());
        assertEquals(before, Data.list("demands").size());

        ((EditText) publish.findViewById(R.id.et_message_content)).setText("Need 5 t of butter");
        submit(publish);
        awaitToast();
        // With text and no media the stored type is text.
        assertEquals("text", last().get("publishType").getAsString());
        assertTrue(last().getAsJsonArray("receivers").toString().contains("actor-9001"));
    }

    @Test
    public void aVisitorPicksExhibitorLabelsAndChangesThemWithThePencil() throws Exception {
        Screens.login(Screens.VISITOR);
        DemandPublishActivity publish = openFromSettings(0, 0, 1, 0);
        String sendTo = publish.getString(R.string.publish_demand_exhibitor_select_label);
        // Opened with picks (0,0) and (1,0), the first answer of each question: the receiver line
        // shows both labels joined by 、 and the count line shows 2.
        assertEquals(sendTo + "Dairy、Europe", ((TextView) publish.findViewById(R.id.et_selected_object)).getText().toString());
        assertEquals(publish.getString(R.string.publish_demand_visitor_num_label) + "2",
                ((TextView) publish.findViewById(R.id.tv_select_count)).getText().toString());
        ((EditText) publish.findViewById(R.id.et_message_content)).setText("Need 5 t of butter");

        // The pencil ends the publish screen; its result, with code 120, is handed to settings,
        // where choose then awaits the filter again.
        Screens.tap(publish, R.id.iv_demand_edit_receiver);
        shadowOf(settings).receiveResult(publish.getIntent(), 120, shadowOf(publish).getResultIntent());
        // Tapping (1,0) drops Europe and (1,1) adds the second answer of question two, leaving
        // Dairy with it, and the empty-exhibitor tip shows.
        choose(1, 0, 1, 1);
        assertEquals(publish.getString(R.string.publish_demand_tip_exhibitor_empty), awaitToast());
        // Then (0,0) drops Dairy and (0,2) adds Beverages, so the reopened screen lists
        // Beverages、Asia.
        choose(0, 0, 0, 2);
        // A new publish screen is started from settings, and the text typed earlier is still in
        // it.
        publish = Screens.started(settings, DemandPublishActivity.class);
        assertEquals(sendTo + "Beverages、Asia", ((TextView) publish.findViewById(R.id.et_selected_object)).getText().toString());
        assertEquals("Need 5 t of butter", ((EditText) publish.findViewById(R.id.et_message_content)).getText().toString());
        submit(publish);
        awaitToast();
        // Only actor-3005 receives the demand sent to these labels.
        assertEquals("[\"actor-3005\"]", last().getAsJsonArray("receivers").toString());
    }

    /**
     * The settings' demand row, the receivers chosen by the answers at (question, answer) pairs.
     */
    private DemandPublishActivity openFromSettings(int... picks) throws Exception {
        // Cleared on every open so only the picks given here are selected.
        LabelSelectorNew.getInstance().clearAll();
        settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        Screens.tap(settings, R.id.layout_setting_demand);
        // Picks come as (question, answer) index pairs; an empty array confirms the filter with
        // nothing chosen.
        choose(picks);
        return Screens.started(settings, DemandPublishActivity.class);
    }

    /**
     * Taps the answers on the choice the settings screen opened (a tap on a picked one drops it),
     * confirms and hands the answers back.
     */
    private void choose(int... picks) throws Exception {
        Intent intent = awaitStartedActivity(settings);
        FilterV2Activity filter = Robolectric.buildActivity(FilterV2Activity.class, intent).setup().get();
        shadowOf(filter).setCallingActivity(settings.getComponentName());
        ViewGroup questions = filter.findViewById(R.id.ll_filter_questions);
        // Waits for the filter's two questions to be built before any answer is tapped.
        waitFor(() -> questions.getChildCount() == 2);
        // Steps by two: picks[i] is the question index and picks[i+1] the answer index, so the
        // array must have an even length or the read past its end throws.
        for (int i = 0; i < picks.length; i += 2) {
            ((ViewGroup) questions.getChildAt(picks[i]).findViewById(R.id.tfl_filter_answers)).getChildAt(picks[i + 1]).performClick();
        }
        Screens.tap(filter, R.id.tv_filter_confirm);
        // The filter's result intent goes to settings by hand as an OK result, since the filter
        // activity was built apart from settings.
        shadowOf(settings).receiveResult(intent, Activity.RESULT_OK, shadowOf(filter).getResultIntent());
    }

    private static void submit(DemandPublishActivity publish) throws ReflectiveOperationException {
        // The submit control is the first child of the toolbar's right area; allowTap runs before
        // this direct click, as before the other direct clicks in these tests.
        Screens.allowTap();
        ((ViewGroup) publish.findViewById(R.id.base_toolbar_right)).getChildAt(0).performClick();
    }

    private static JsonObject last() {
        // The newest demand is the last element of the server's list.
        return Data.list("demands").get(Data.list("demands").size() - 1).getAsJsonObject();
    }

    private static ImageItem picture() throws Exception {
        File file = File.createTempFile("demand", ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // An 8 by 8 bitmap written as PNG gives a real image file; the item carries its path
            // and its byte length.
            android.graphics.Bitmap.createBitmap(8, 8, android.graphics.Bitmap.Config.ARGB_8888)
                    .compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        }
        ImageItem item = new ImageItem();
        item.path = file.getAbsolutePath();
        item.size = file.length();
        return item;
    }
}
