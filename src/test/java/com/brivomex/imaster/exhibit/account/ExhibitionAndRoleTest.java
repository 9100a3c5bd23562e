package com.brivomex.imaster.exhibit.account;

import static com.brivomex.imaster.exhibit.Screens.awaitStartedActivity;
import static com.brivomex.imaster.exhibit.Screens.awaitToast;
import static com.brivomex.imaster.exhibit.Screens.row;
import static com.brivomex.imaster.exhibit.Screens.rows;
import static com.brivomex.imaster.exhibit.Screens.waitFor;
import static com.brivomex.imaster.exhibit.mine.mine.MineTab.openSetting;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.brivomex.imaster.exhibit.R;
import com.brivomex.imaster.exhibit.Screens;
import com.brivomex.imaster.exhibit.account.view.activity.SelectCharacterActivity;
import com.brivomex.imaster.exhibit.account.view.activity.SelectExhibitionActivity;
import com.brivomex.imaster.exhibit.account.view.activity.VisitorInfoActivity;
import com.brivomex.imaster.exhibit.base.App;
import com.brivomex.imaster.exhibit.config.AppConfig;
import com.brivomex.imaster.exhibit.data.UserHelper;
import com.brivomex.imaster.exhibit.exhibitor.view.fragment.ExhibitorFragment;
import com.brivomex.imaster.exhibit.kotlin.login.bindexhibitor.view.cn.BindExhibitorActivity;
import com.brivomex.imaster.exhibit.main.view.MainActivity;
import com.brivomex.imaster.exhibit.utils.AppFlags;
import com.brivomex.imaster.exhibit.widget.EFPublicEditText;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import server.Data;

/**
 * From the settings a visitor enters another exhibition (and is asked to register
 * there), and becomes an exhibitor's staff once they add its booth with the exhibitor's code.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
public class ExhibitionAndRoleTest {

    @After
    public void tearDown() {
        // The switch flag is a static field, so it is cleared here to keep a value set by one test
        // out of the next.
        AppFlags.isSwitchExhibition = false;
        Screens.stopServer();
    }

    @Test
    public void enteringAnotherExhibitionAsksForTheRegistrationThere() throws Exception {
        Screens.login(Screens.VISITOR);
        SelectExhibitionActivity select = openSetting(R.id.layout_setting_to_selectexhibit, SelectExhibitionActivity.class);
        RecyclerView list = select.findViewById(R.id.rv_select_exhibition);
        // The list arrives from the server on the main looper, so waitFor idles it until both
        // exhibitions are in the adapter; row 1 is the second of them.
        waitFor(() -> rows(list).size() == 2);
        row(list, 1).findViewById(R.id.tv_select_exhibition_invite).performClick();

        Intent next = awaitStartedActivity(select);
        assertEquals(VisitorInfoActivity.class.getName(), next.getComponent().getClassName());
        // Entering sends the visitor to the registration form for the new exhibition.
        assertEquals("switchSubjectId", next.getStringExtra("pageId"));
        // The server's stored user and the local user both point at the new exhibition.
        assertEquals("exh-2025-wine", Data.byId("users", Screens.VISITOR).get("exhibitionId").getAsString());
        assertEquals("exh-2025-wine", UserHelper.getInstance().getExhibitionId());
        // The visitor form's fields are loaded for that exhibition, with socialMedia as the fourth
        // one (index 3).
        assertEquals("socialMedia", AppConfig.getVisitorInfoList().get(3).keyword);
    }

    @Test
    public void aRefusedEnterKeepsTheLogin() throws Exception {
        Screens.login(Screens.VISITOR);
        SelectExhibitionActivity select = openSetting(R.id.layout_setting_to_selectexhibit, SelectExhibitionActivity.class);
        RecyclerView list = select.findViewById(R.id.rv_select_exhibition);
        waitFor(() -> rows(list).size() == 2);
        // the wine show is withdrawn while the list is open
        Data.remove("exhibitions", "exh-2025-wine");
        row(list, 1).findViewById(R.id.tv_select_exhibition_invite).performClick();
        // The server refuses the enter, and its message comes back as a toast.
        assertEquals("No such exhibition", awaitToast());

        // back on the main screen, the exhibitor tab still loads
        select.finish();
        // Only the select screen is finished, so a new main screen is built by hand; its exhibitor
        // tab loading shows the login survived the refusal.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Screens.openTab(main, R.string.main_tab_exhibitor);
        RecyclerView exhibitors = Screens.fragment(main, ExhibitorFragment.class).getView().findViewById(R.id.rv_main_exhibitor_content);
        // rows() is null until the fragment sets its adapter, so the null check comes before the
        // count of five.
        waitFor(() -> rows(exhibitors) != null && rows(exhibitors).size() == 5);
    }

    @Test
    public void aVisitorBecomesExhibitorStaffWithTheBoothCode() throws Exception {
        Screens.login(Screens.VISITOR);
        SelectCharacterActivity roles = openSetting(R.id.layout_setting_to_selectcharacter, SelectCharacterActivity.class);
        // Without a bound booth the exhibitor role is refused with a toast.
        Screens.tap(roles, R.id.ll_select_role_exhibitor);
        assertEquals("Please add your booth first", awaitToast());

        Screens.tap(roles, R.id.tv_select_role_bind);
        // Robolectric records a started activity but does not launch it, so the bind screen is
        // built from the intent the role screen sent.
        BindExhibitorActivity bind = Robolectric.buildActivity(BindExhibitorActivity.class,
                awaitStartedActivity(roles)).setup().get();
        code(bind, "NOPE-1");
        Screens.tap(bind, R.id.btn_next);
        // An unknown code is refused with the server's message and the bind screen stays open.
        assertEquals("No exhibitor of this exhibition has this code", awaitToast());
        // The code that the assertions below tie to exhibitor actor-3002.
        code(bind, "ALP-2024");
        Screens.tap(bind, R.id.btn_next);

        assertEquals(MainActivity.class.getName(), awaitStartedActivity(bind).getComponent().getClassName());
        // After the bind the local user carries that exhibitor id and the ACTOR subject type.
        assertEquals("actor-3002", UserHelper.getInstance().getUserInfo().getExhibitorId());
        assertEquals("ACTOR", UserHelper.getInstance().getUserInfo().getSubjectType());
    }

    /**
     * Types into the EditText inside the custom field, as a user would.
     */
    private static void code(BindExhibitorActivity bind, String code) {
        ((EFPublicEditText) bind.findViewById(R.id.et_exhibitor_code)).getContentEditText().setText(code);
    }
}
