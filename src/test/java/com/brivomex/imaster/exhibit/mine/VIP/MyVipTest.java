/*
 * Checks the VIP information screen for the exhibitor and the visitor. The screen's RecyclerView
 * holds three rows: the grade with an upgrade button at position 0, a nested privilege list at 1,
 * and a ViewPager of grades at 2. The expired-membership test edits the exhibitor's order in Data
 * before the screen opens, so the screen's load sees the new end time. The visitor test looks for
 * its message anywhere under the base_state view.
 */
package com.brivomex.imaster.exhibit.mine.VIP;

import static com.brivomex.imaster.exhibit.Screens.awaitStartedActivity;
import static com.brivomex.imaster.exhibit.Screens.row;
import static com.brivomex.imaster.exhibit.Screens.waitFor;
import static org.junit.Assert.assertEquals;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.brivomex.imaster.exhibit.R;
import com.brivomex.imaster.exhibit.Screens;
import com.brivomex.imaster.exhibit.base.App;
import com.brivomex.imaster.exhibit.mine.VIP.view.MyVipInfoActivity;
import com.brivomex.imaster.exhibit.mine.buyviponline.view.BuyVipOnlineActivity;
import com.brivomex.imaster.exhibit.mine.mine.MineTab;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import server.Data;

/**
 * An exhibitor's VIP page shows the grade of its paid membership, its privileges
 * and the grades to compare; upgrading opens the purchase screen. A visitor has no VIP page.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
public class MyVipTest {

    @After
    public void tearDown() {
        Screens.stopServer();
    }

    @Test
    public void exhibitorSeesGradeAndPrivilegesAndUpgrades() throws Exception {
        Screens.login(Screens.EXHIBITOR);
        // The screen is reached through the mine tab's rl_main_vip_info row.
        MyVipInfoActivity vip = MineTab.open().openRow(R.id.rl_main_vip_info, MyVipInfoActivity.class);
        RecyclerView rows = vip.findViewById(R.id.rv_my_vip_info);
        waitFor(() -> rows.getAdapter().getItemCount() == 3);
        TextView grade = row(rows, 0).findViewById(R.id.tv_mine_vip_membershipname);
        assertEquals("Silver", grade.getText().toString());
        RecyclerView privileges = row(rows, 1).findViewById(R.id.item_rv_vip_content_list);
        // The nested list at row 1 shows the two privileges of the Silver grade.
        assertEquals(2, privileges.getAdapter().getItemCount());

        row(rows, 0).findViewById(R.id.tv_mine_vip_upgrade).performClick();
        // Upgrading is only checked by the class of the started intent; the purchase screen is not
        // built.
        assertEquals(BuyVipOnlineActivity.class.getName(), awaitStartedActivity(vip).getComponent().getClassName());
    }

    @Test
    public void exhibitorWhoseMembershipExpiredSeesGradesToBuy() throws Exception {
        Screens.login(Screens.EXHIBITOR);
        // The change has to come before the screen opens, because the order is read when the
        // screen loads.
        Data.byId("vipOrders", "order-9001").addProperty("packageEndTime", 1761536000000L); // ran out in October 2025
        MyVipInfoActivity vip = MineTab.open().openRow(R.id.rl_main_vip_info, MyVipInfoActivity.class);
        RecyclerView rows = vip.findViewById(R.id.rv_my_vip_info);
        waitFor(() -> rows.getAdapter().getItemCount() == 3);
        ViewPager grades = row(rows, 2).findViewById(R.id.item_vip_bottom_viewPager);
        // With the membership ended, the third row offers two grades to buy.
        assertEquals(2, grades.getAdapter().getCount());
    }

    @Test
    public void visitorHasNoVipPage() throws Exception {
        Screens.login(Screens.VISITOR);
        // The screen is built directly, without going through the mine tab.
        MyVipInfoActivity vip = Robolectric.buildActivity(MyVipInfoActivity.class).setup().get();
        // The message can sit at any depth under base_state, so hasText searches the whole tree.
        waitFor(() -> hasText(vip.findViewById(R.id.base_state), "Only exhibitors have a VIP membership"));
        // The visitor gets the message and an empty list, not the grade rows.
        assertEquals(0, ((RecyclerView) vip.findViewById(R.id.rv_my_vip_info)).getAdapter().getItemCount());
    }

    /**
     * Depth-first search: it returns true on the first TextView, or subclass such as a Button,
     * whose text equals text exactly. Other views without children give false.
     */
    private static boolean hasText(android.view.View view, String text) {
        if (view instanceof TextView) {
            return text.equals(((TextView) view).getText().toString());
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                if (hasText(((android.view.ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }
}
