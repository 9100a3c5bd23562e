/*
 * Three Robolectric tests of the mine tab, run against the test server that tearDown stops. The
 * visitor test checks the user card and that the VIP row is hidden, then opens the collection,
 * footprint and friend rows. The second test taps the card before the user type is known and
 * expects the visitor info form. The exhibitor test sees the VIP row and opens the VIP and
 * audience collection screens. It then sets the static AppFlags.vipHidden switch and expects both
 * VIP rows to hide after a refresh.
 */
package com.brivomex.imaster.exhibit.mine.mine;

import static com.brivomex.imaster.exhibit.Screens.awaitStartedActivity;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brivomex.imaster.exhibit.R;
import com.brivomex.imaster.exhibit.Screens;
import com.brivomex.imaster.exhibit.account.view.activity.VisitorInfoActivity;
import com.brivomex.imaster.exhibit.base.App;
import com.brivomex.imaster.exhibit.main.view.MainActivity;
import com.brivomex.imaster.exhibit.mine.VIP.view.MyVipInfoActivity;
import com.brivomex.imaster.exhibit.mine.collection.view.CollectionAudienceActivity;
import com.brivomex.imaster.exhibit.mine.collection.view.CollectionExhibitorActivity;
import com.brivomex.imaster.exhibit.mine.footprint.activity.FootPrintActivity;
import com.brivomex.imaster.exhibit.mine.friend.activity.FriendActivity;
import com.brivomex.imaster.exhibit.mine.mine.view.MineFragment;
import com.brivomex.imaster.exhibit.utils.AppFlags;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The mine tab shows the user's card and opens the user's lists; the VIP rows are
 * an exhibitor's and the VIP switches hide them.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
public class MineHubTest {

    @After
    public void tearDown() {
        // AppFlags.vipHidden is static and outlives the test, so it is reset here or a later test
        // in the same run would start with the VIP rows hidden.
        AppFlags.vipHidden = false;
        Screens.stopServer();
    }

    @Test
    public void visitorSeesCardAndOpensCollectionsFootprintsFriends() throws Exception {
        Screens.login(Screens.VISITOR);
        MineTab tab = MineTab.open();
        View view = tab.mine.getView();
        assertEquals("Li Wei", ((TextView) view.findViewById(R.id.tv_mine_name)).getText().toString());
        assertEquals(tab.main.getString(R.string.mine_user_type_visitor), ((TextView) view.findViewById(R.id.tv_mine_user_type)).getText().toString());
        // Visitors never get the VIP row.
        assertEquals(View.GONE, view.findViewById(R.id.mine_my_vip_item).getVisibility());
        // The collection screen is not finishing, so it accepted the visitor instead of closing at
        // once.
        assertFalse(tab.openRow(R.id.mine_collection, CollectionExhibitorActivity.class).isFinishing());
        tab.openRow(R.id.tv_mine_footprint, FootPrintActivity.class);
        tab.openRow(R.id.tv_mine_friends, FriendActivity.class);
    }

    @Test
    public void cardTappedBeforeTheUserIsReadOpensTheVisitorForm() throws Exception {
        Screens.login(Screens.VISITOR);
        // Built directly rather than through MineTab.open, which would wait until the user has
        // been read.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ViewGroup bar = main.findViewById(R.id.ll_main_tab_bar);
        bar.getChildAt(bar.getChildCount() - 1).performClick(); // the mine tab
        // The main thread runs only until the tab shows its page; the user is read on another thread.
        while (main.getSupportFragmentManager().getFragments().stream().noneMatch(f -> f instanceof MineFragment)) {
            // Runs exactly one queued main-looper task, so the loop stops as soon as the mine
            // fragment is attached, before later main-thread work such as applying the read user.
            shadowOf(Looper.getMainLooper()).runOneTask();
        }
        MineFragment mine = Screens.fragment(main, MineFragment.class);
        // isAudience is still null, so the user type is not yet known when the card is tapped.
        assertNull(mine.isAudience);
        Screens.allowTap();
        mine.getView().findViewById(R.id.arll_mine_card).performClick();
        // With the type unknown, the card tap opens the visitor info form.
        assertEquals(VisitorInfoActivity.class.getName(), awaitStartedActivity(main).getComponent().getClassName());
    }

    @Test
    public void exhibitorSeesVipRowsUnlessVipHidden() throws Exception {
        Screens.login(Screens.EXHIBITOR);
        MineTab tab = MineTab.open();
        assertEquals(View.VISIBLE, tab.mine.getView().findViewById(R.id.mine_my_vip_item).getVisibility());
        // For an exhibitor the collection row opens the audience variant of the collection screen.
        tab.openRow(R.id.mine_collection, CollectionAudienceActivity.class);
        tab.openRow(R.id.rl_main_vip_info, MyVipInfoActivity.class);

        AppFlags.vipHidden = true;
        // The flag is only read when the fragment refreshes, so it is set first and refresh is
        // called after it.
        tab.mine.refresh();
        Screens.waitFor(() -> tab.mine.getView().findViewById(R.id.mine_my_vip_item).getVisibility() == View.GONE);
        // The VIP order row is hidden along with the VIP item.
        assertEquals(View.GONE, tab.mine.getView().findViewById(R.id.mine_my_vip_order).getVisibility());
    }
}
