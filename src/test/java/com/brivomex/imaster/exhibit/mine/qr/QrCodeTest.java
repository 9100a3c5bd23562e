/*
 * Two Robolectric tests of the mine tab's QR row for a visitor, run against the test server that
 * tearDown stops. openQrRow sets replenishIdCard in the exhibition's app config on the server and
 * reloads the config until the client sees that value. It then taps the QR row, which starts
 * TranslucentActivity. Without the switch, that screen goes straight on to the QR screen, which
 * shows the visitor's name and a code image. With the switch, a dialog asks for the ID card
 * number. Submitting it stores the number on the user record, starts the QR screen and finishes
 * the translucent screen.
 */
package com.brivomex.imaster.exhibit.mine.qr;

import static com.brivomex.imaster.exhibit.Screens.awaitStartedActivity;
import static com.brivomex.imaster.exhibit.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.app.AlertDialog;
import android.widget.ImageView;
import android.widget.TextView;

import com.brivomex.imaster.exhibit.R;
import com.brivomex.imaster.exhibit.Screens;
import com.brivomex.imaster.exhibit.base.App;
import com.brivomex.imaster.exhibit.config.AppConfig;
import com.brivomex.imaster.exhibit.mine.mine.MineTab;
import com.brivomex.imaster.exhibit.mine.qr.view.QrCodeXhibitorActivity;
import com.brivomex.imaster.exhibit.phone.TranslucentActivity;
import com.brivomex.imaster.exhibit.widget.EFPublicEditText;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import server.Data;

/**
 * The mine tab's QR row shows the visitor's entry code; where the exhibition asks
 * for ID cards, the number is checked and kept first.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
public class QrCodeTest {

    @After
    public void tearDown() {
        Screens.stopServer();
    }

    @Test
    public void theQrRowShowsMyEntryCode() throws Exception {
        TranslucentActivity check = openQrRow(false);
        QrCodeXhibitorActivity qr = Robolectric.buildActivity(QrCodeXhibitorActivity.class,
                awaitStartedActivity(check)).setup().get();
        assertEquals("Li Wei", ((TextView) qr.findViewById(R.id.tv_qr_code_name)).getText().toString());
        // A drawable is set on the image view, so a code image was produced.
        assertNotNull(((ImageView) qr.findViewById(R.id.iv_qr_code)).getDrawable());
    }

    @Test
    public void anIdCardNumberIsAskedForAndKeptFirst() throws Exception {
        TranslucentActivity check = openQrRow(true);
        // The dialog appears only when the switch is on; it is a platform AlertDialog, not the
        // support one used elsewhere.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EFPublicEditText) dialog.findViewById(R.id.ef_edt)).getContentEditText().setText("11010519491231002X");
        dialog.findViewById(R.id.btn_submit).performClick();

        // Submitting leads the check screen to start the next screen, which must be the QR screen.
        Intent next = awaitStartedActivity(check);
        assertEquals(QrCodeXhibitorActivity.class.getName(), next.getComponent().getClassName());
        // The number was kept on the visitor's user record in the server store before the code is
        // shown.
        assertEquals("11010519491231002X", Data.byId("users", Screens.VISITOR).get("cardNumber").getAsString());
        assertTrue(check.isFinishing());
    }

    /**
     * askIdCard: whether the exhibition's config asks visitors for their ID card number.
     */
    private static TranslucentActivity openQrRow(boolean askIdCard) throws Exception {
        Screens.login(Screens.VISITOR);
        // The switch is changed on the server's copy of the exhibition config, so the client only
        // sees it after loadConfig.
        Data.byId("appConfigs", "exh-2024-food").getAsJsonObject("switchData").addProperty("replenishIdCard", askIdCard);
        AppConfig.loadConfig();
        // Waits until the reloaded switch matches the requested value, so the tab is opened with
        // the intended config.
        waitFor(() -> AppConfig.getSwitch() != null && AppConfig.getSwitch().isReplenishIdCard() == askIdCard);
        MineTab tab = MineTab.open();
        return tab.openRow(R.id.mine_qr_code, TranslucentActivity.class);
    }
}
