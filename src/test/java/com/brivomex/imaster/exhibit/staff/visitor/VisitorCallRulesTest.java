/*
 * Calls the call and customer-pool presenters directly, with anonymous views, to check the
 * server's rules without any screens. The check helper resets a shared answer slot, asks
 * CallPresenter for a phone call and waits until either view callback fills the slot. The
 * daily-limit test depends on its order: first a check, then binding a number, then a second
 * check, then exhausting the package.
 */
package com.brivomex.imaster.exhibit.staff.visitor;

import static com.brivomex.imaster.exhibit.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.brivomex.imaster.exhibit.Screens;
import com.brivomex.imaster.exhibit.base.App;
import com.brivomex.imaster.exhibit.common.contract.PhoneCallContract;
import com.brivomex.imaster.exhibit.common.presenter.CallPresenter;
import com.brivomex.imaster.exhibit.common.presenter.ClientPoolPresenter;
import com.brivomex.imaster.exhibit.model.response.PhoneCallResponse;
import com.brivomex.imaster.exhibit.model.response.VirtualPhoneResponse;
import com.brivomex.imaster.exhibit.phone.PhoneContract;
import com.brivomex.imaster.exhibit.phone.presenter.VirtualPhonePresenter;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.concurrent.atomic.AtomicReference;

import server.Data;

/**
 * The rules behind calls: a visitor's daily call limit, the calls of the package, and a visitor
 * already in the customer pool.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
public class VisitorCallRulesTest {

    /**
     * Holds a PhoneCallResponse on success or the failure message string. It is written from
     * presenter callbacks and read by the waiting test.
     */
    private final AtomicReference<Object> answer = new AtomicReference<>();

    private final PhoneCallContract.PhoneCallView callView = new PhoneCallContract.PhoneCallView() {
        @Override
        public void onPhoneCallResponse(PhoneCallResponse response) {
            answer.set(response);
        }

        @Override
        public void onPhoneCallResponseFailed(String message) {
            answer.set(message);
        }
    };

    @After
    public void tearDown() {
        // JUnit runs this after every test, passed or failed, so no server is left running
        // afterwards.
        Screens.stopServer();
    }

    /**
     * The slot is cleared first so that an earlier answer cannot end the wait. If a failure
     * message arrives, the cast throws and the test fails.
     */
    private PhoneCallResponse check(String visitor) throws InterruptedException {
        answer.set(null);
        new CallPresenter(callView).checkPhoneCall(visitor, "PHONE");
        waitFor(() -> answer.get() != null);
        return (PhoneCallResponse) answer.get();
    }

    @Test
    public void dailyLimitAndPackageQuota() throws Exception {
        Screens.login(Screens.EXHIBITOR);
        // Type 0 means the call is allowed, before any number has been bound for this visitor
        // today.
        assertEquals(0, check("u1004").getType());
        AtomicReference<VirtualPhoneResponse> number = new AtomicReference<>();
        // Binding a virtual number to the visitor counts as the day's call, which the next check
        // relies on.
        new VirtualPhonePresenter(new PhoneContract.PhoneView() {
            @Override
            public void onVirtualPhoneSuccess(VirtualPhoneResponse virtualPhone) {
                number.set(virtualPhone);
            }

            @Override
            public void onVirtualPhoneFailed(String message) {
            }

            @Override
            public void onUnbindVirtualPhone(boolean isSuccess) {
            }
        }).getVirtualPhone("u1004");
        waitFor(() -> number.get() != null);

        // Maria Rossi takes one call a day
        PhoneCallResponse limited = check("u1004");
        // A visitor with a limit of one call a day is now refused with type 1, and the answer
        // number reports that one call.
        assertEquals(1, limited.getType());
        assertEquals(1, limited.getAnswerNumber());

        // no call left in the package: the purchase offer
        Data.byId("functionQuotas", "quota-1").addProperty("used", 5);
        // Setting the package quota's used count to 5 empties it. A different visitor is checked
        // so the daily limit of the visitor above cannot be the reason for the answer.
        PhoneCallResponse buy = check("u1003");
        assertEquals(3, buy.getType());
        assertTrue(buy.getMessage().contains("Buy"));
    }

    @Test
    public void visitorAlreadyInPoolIsRefused() throws Exception {
        Screens.login(Screens.EXHIBITOR);
        AtomicReference<String> toast = new AtomicReference<>();
        // The view is a single method, so toast::set receives the message the presenter reports.
        new ClientPoolPresenter(toast::set).insertClientPool("NEWCUSTOMER", "u1003");
        waitFor(() -> toast.get() != null);
        assertEquals("This visitor is already in your customer pool", toast.get());
    }
}
