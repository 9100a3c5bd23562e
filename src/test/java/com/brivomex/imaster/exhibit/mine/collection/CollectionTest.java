/*
 * Three Robolectric tests of the collection screens opened from the mine tab, each run against the
 * test server that tearDown stops afterwards. The first test logs in as a visitor and waits for
 * the list's first load. It then collects another exhibitor through the app's own request class,
 * broadcasts the success action and expects the new exhibitor on top. The second test seeds a
 * visitor collection straight into the server store and checks the exhibitor's audience list. The
 * third test seeds a second exhibitor collection, answers the filter screen with a result and
 * expects the list to shrink to the match.
 */
package com.brivomex.imaster.exhibit.mine.collection;

import static com.brivomex.imaster.exhibit.Screens.rows;
import static com.brivomex.imaster.exhibit.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.brivomex.imaster.exhibit.R;
import com.brivomex.imaster.exhibit.Screens;
import com.brivomex.imaster.exhibit.base.App;
import com.brivomex.imaster.exhibit.data.callback.EFDataCallback;
import com.brivomex.imaster.exhibit.mine.collection.view.CollectionAudienceActivity;
import com.brivomex.imaster.exhibit.mine.collection.view.CollectionExhibitorActivity;
import com.brivomex.imaster.exhibit.mine.mine.MineTab;
import com.brivomex.imaster.exhibit.model.request.AddCollectionRequest;
import com.brivomex.imaster.exhibit.model.request.BaseNewRequest;
import com.brivomex.imaster.exhibit.model.response.AudienceListData;
import com.brivomex.imaster.exhibit.model.response.CollectionResponse;
import com.brivomex.imaster.exhibit.model.response.ExhibitorListData;
import com.brivomex.imaster.exhibit.model.response.FilterExhibitorData;
import com.brivomex.imaster.exhibit.utils.broadcast.BroadcastHelper;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Collections;

/**
 * A visitor's favourite exhibitors, with one collected meanwhile; an exhibitor's
 * favourite visitors; the filter keeps the favourites that match it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
public class CollectionTest {

    @After
    public void tearDown() {
        Screens.stopServer();
    }

    @Test
    public void visitorSeesCollectedExhibitorsAndANewOne() throws Exception {
        Screens.login(Screens.VISITOR);
        CollectionExhibitorActivity collections = MineTab.open().openRow(R.id.mine_collection, CollectionExhibitorActivity.class);
        RecyclerView list = collections.findViewById(R.id.rv_mine_collection_exhibitor);
        // The visitor's seeded data yields one collected exhibitor; waiting for it means the first
        // load has finished before the count of two is awaited later.
        waitFor(() -> rows(list).size() == 1);

        // A one-element array, because the anonymous callback can only capture effectively final
        // locals but must set a flag the test reads.
        boolean[] added = new boolean[1];
        // Collects exhibitor actor-3001 through the app's own request path, so the server records
        // it for the logged-in visitor rather than the test writing the store directly.
        new BaseNewRequest<>(AddCollectionRequest.createCollectionRequest(false, "ACTOR", "actor-3001", null))
                .post(new EFDataCallback<CollectionResponse>(CollectionResponse.class) {
                    @Override
                    public void onDataSuccess(CollectionResponse data) {
                        added[0] = true;
                    }

                    @Override
                    public void onFailed(String message) {
                    }
                });
        // The broadcast must come after the server has answered, or the screen could reload before
        // the new collection exists.
        waitFor(() -> added[0]);
        // Sends the collection-success action to the screen so it reloads; the row count is only
        // expected to reach two after this.
        BroadcastHelper.getInstance().sendBroadcast(collections, "com.collection.exhibitor.success");
        waitFor(() -> rows(list).size() == 2);
        // The collection added just now is at index 0 and the seeded one at index 1, so the list
        // is newest first.
        assertEquals("actor-3001", ((ExhibitorListData) rows(list).get(0)).getActorId());
    }

    @Test
    public void exhibitorSeesCollectedVisitors() throws Exception {
        Screens.login(Screens.EXHIBITOR);
        // Seeds one visitor collection in the server store before the screen opens, so the
        // screen's first load already includes it.
        server.Data.insert("collections", new com.google.gson.Gson().fromJson(
                "{\"userId\":\"u1002\",\"type\":\"VISITOR\",\"targetId\":\"u1003\"}", com.google.gson.JsonObject.class));
        CollectionAudienceActivity collections = MineTab.open().openRow(R.id.mine_collection, CollectionAudienceActivity.class);
        // Exhibitor accounts get the audience variant of the collection screen, whose list has its
        // own view id.
        RecyclerView list = collections.findViewById(R.id.collection_recycler);
        waitFor(() -> rows(list).size() == 1);
        assertEquals("Zhang Min", ((AudienceListData) rows(list).get(0)).getPsjName());
    }

    @Test
    public void filterKeepsTheMatchingExhibitors() throws Exception {
        Screens.login(Screens.VISITOR);
        // A second exhibitor collection, tagged with the exhibition, so the unfiltered list holds
        // two rows before the filter is applied.
        server.Data.insert("collections", new com.google.gson.Gson().fromJson(
                "{\"userId\":\"u1001\",\"type\":\"EXHIBITOR\",\"targetId\":\"actor-3001\",\"exhibitionId\":\"exh-2024-food\"}",
                com.google.gson.JsonObject.class));
        CollectionExhibitorActivity collections = MineTab.open().openRow(R.id.mine_collection, CollectionExhibitorActivity.class);
        RecyclerView list = collections.findViewById(R.id.rv_mine_collection_exhibitor);
        waitFor(() -> rows(list).size() == 2);

        Screens.allowTap();
        collections.openFilter();
        // The filter screen itself is not run: the intent the collection screen started is
        // captured so that a result can be sent back for it.
        Intent filter = Screens.awaitStartedActivity(collections);
        // One question with one answer, placed under the "dataFilter" extra in the form the
        // collection screen reads from the result.
        FilterExhibitorData dairy = new FilterExhibitorData();
        dairy.setQuestionId("q-actor-category");
        dairy.setAnswerIds(new ArrayList<>(Collections.singletonList("ans-dairy")));
        Intent result = new Intent().putParcelableArrayListExtra("dataFilter", new ArrayList<>(Collections.singletonList(dairy)));
        // Delivers the result as RESULT_OK for the captured intent; the screen must reload with
        // the filter, taking the list from two rows to one.
        shadowOf(collections).receiveResult(filter, Activity.RESULT_OK, result);
        waitFor(() -> rows(list).size() == 1);
        // The row left after filtering is the exhibitor seeded at the start of this test.
        assertEquals("actor-3001", ((ExhibitorListData) rows(list).get(0)).getActorId());
    }
}
