/*
 * Opens the live screens through AppConfig's launcher and the live-room transition screen, with
 * the server answering. The tests cover list order, marking a live as wanted and entering an
 * on-air room. They also check that a second wish is refused and that the room loads on retry
 * after its first load failed. Wishes are confirmed by counting the server's records with the
 * wishes helper.
 */
package com.brivomex.imaster.exhibit.tlive;

import static com.brivomex.imaster.exhibit.Screens.awaitStartedActivity;
import static com.brivomex.imaster.exhibit.Screens.awaitToast;
import static com.brivomex.imaster.exhibit.Screens.tap;
import static com.brivomex.imaster.exhibit.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.brivomex.imaster.exhibit.R;
import com.brivomex.imaster.exhibit.Screens;
import com.brivomex.imaster.exhibit.base.App;
import com.brivomex.imaster.exhibit.config.AppConfig;
import com.brivomex.imaster.exhibit.model.response.RecordsBean;
import com.brivomex.imaster.exhibit.tlive.qcloud.xiaozhibo.audience.TCAudienceActivity;
import com.brivomex.imaster.exhibit.tlive.qcloud.xiaozhibo.main.videolist.view.TCLiveTransitionActivity;
import com.brivomex.imaster.exhibit.tlive.qcloud.xiaozhibo.main.videolist.view.TCMainActivity;
import com.brivomex.imaster.exhibit.utils.AppFlags;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import server.Data;

/**
 * The live lists and the live room, through AppConfig's live launcher, against the server.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
public class LiveTest {

    @After
    public void tearDown() {
        // JUnit runs this after every test, passed or failed, so no server is left running.
        Screens.stopServer();
    }

    @Test
    public void listWantToSeeAndEnterTheLiveRoom() throws Exception {
        Screens.login(Screens.VISITOR);
        App app = App.getInstance();
        AppConfig.openLive(app, 0, true);
        // The launcher starts from the application context, so the intent is taken from the
        // application's shadow, not from an activity's.
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(TCMainActivity.class.getName(), next.getComponent().getClassName());
        TCMainActivity main = Robolectric.buildActivity(TCMainActivity.class, next).setup().get();
        RecyclerView list = main.findViewById(R.id.rv_live_list);
        waitFor(() -> list.getAdapter().getItemCount() >= 2);
        // Rows become child views only once the list is laid out. getChildAt(0) below needs them.
        Screens.layout(list);
        // newest first: the dairy tasting (not started), then the opening ceremony (on air); no replay
        View first = list.getChildAt(0);
        assertEquals("Nordic dairy tasting", ((TextView) first.findViewById(R.id.tv_live_item_name)).getText().toString());
        Screens.allowTap();
        first.findViewById(R.id.ll_live_want).performClick();
        // One wish record for live 502 on the server shows that the tap reached it.
        waitFor(() -> wishes("502") == 1);
        // the row shows the wish
        waitFor(() -> ((RecordsBean) Screens.rows(list).get(0)).getWantLive() == 1);

        // The live id goes in as an int, 501, which is the on-air opening ceremony.
        Intent room = new Intent(app, TCLiveTransitionActivity.class).putExtra(TCLiveTransitionActivity.INTENT_PUT_LIVEID_DATA_KEY, 501);
        TCLiveTransitionActivity transition = Robolectric.buildActivity(TCLiveTransitionActivity.class, room).setup().get();
        TextView title = transition.findViewById(R.id.tv_sponsor_live_title);
        waitFor(() -> "Opening ceremony".equals(title.getText().toString()));
        // The enter layout shows because this live is on air. The tap below depends on it.
        assertEquals(View.VISIBLE, transition.findViewById(R.id.layout_enter_live_root).getVisibility());
        tap(transition, R.id.rl_to_go_live_layout);
        Intent audience = awaitStartedActivity(transition);
        assertEquals(TCAudienceActivity.class.getName(), audience.getComponent().getClassName());
        // The pull address is stored in AppFlags.StreamInfo for the audience screen to read.
        assertEquals("rtmp://live.example.com/live/opening", AppFlags.StreamInfo.pullUrl);
    }

    @Test
    public void aLiveAlreadyWantedIsNotWantedTwice() throws Exception {
        Screens.login(Screens.EXHIBITOR);
        Intent room = new Intent(App.getInstance(), TCLiveTransitionActivity.class).putExtra(TCLiveTransitionActivity.INTENT_PUT_LIVEID_DATA_KEY, 503);
        TCLiveTransitionActivity transition = Robolectric.buildActivity(TCLiveTransitionActivity.class, room).setup().get();
        TextView count = transition.findViewById(R.id.tv_live_want_count);
        // A wish count of 1 shows that this exhibitor's earlier wish has loaded before the tap.
        waitFor(() -> "1".equals(count.getText().toString()));
        tap(transition, R.id.ll_live_want);
        assertEquals(App.getInstance().getString(R.string.item_live_Already_Clicked), awaitToast());
        // The refusal left the server with still exactly one wish.
        assertEquals(1, wishes("503"));
    }

    @Test
    public void retryAfterAFailedLoadShowsTheLive() throws Exception {
        Screens.login(Screens.VISITOR);
        // the live is not on the server yet when its page opens
        JsonObject live = Data.byId("lives", "501");
        // The record is kept in a variable before removal so the same live can be put back after
        // the failed load.
        Data.remove("lives", "501");
        Intent room = new Intent(App.getInstance(), TCLiveTransitionActivity.class).putExtra(TCLiveTransitionActivity.INTENT_PUT_LIVEID_DATA_KEY, 501);
        TCLiveTransitionActivity transition = Robolectric.buildActivity(TCLiveTransitionActivity.class, room).setup().get();
        assertEquals("The live does not exist", awaitToast());
        Data.insert("lives", live);
        // Tapping the state view asks the server again. The live now exists, so the title loads.
        tap(transition, R.id.base_state);
        TextView title = transition.findViewById(R.id.tv_sponsor_live_title);
        waitFor(() -> "Opening ceremony".equals(title.getText().toString()));
    }

    /**
     * Counts the liveWants records whose liveId equals the given id, for example 1 after a single
     * wish on 502.
     */
    private static int wishes(String liveId) {
        int count = 0;
        for (JsonElement wish : Data.list("liveWants")) {
            if (liveId.equals(wish.getAsJsonObject().get("liveId").getAsString())) {
                count++;
            }
        }
        return count;
    }
}
