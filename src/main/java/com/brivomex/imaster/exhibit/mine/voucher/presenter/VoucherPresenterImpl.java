/*
 * Claims every waiting voucher in one request. receiveCoupon joins the card codes into a single
 * ReceiveCardRequest token, posts it through BaseNewRequest and reports the result to VoucherView.
 * Both kinds of failure reach receiveCouponFailed with the message.
 */
package com.brivomex.imaster.exhibit.mine.voucher.presenter;

import android.text.TextUtils;

import com.brivomex.imaster.exhibit.data.callback.EFDataCallback;
import com.brivomex.imaster.exhibit.mine.voucher.VoucherContract;
import com.brivomex.imaster.exhibit.model.request.BaseNewRequest;
import com.brivomex.imaster.exhibit.model.request.ReceiveCardRequest;

import java.util.List;

/**
 * Claims the waiting vouchers: their card codes go, comma-separated, as the receive command's token;
 * the server gives them to the logged-in user (whose mobile they were given to).
 */
public class VoucherPresenterImpl implements VoucherContract.VoucherPresenter {

    private VoucherContract.VoucherView view;

    public VoucherPresenterImpl(VoucherContract.VoucherView view) {
        this.view = view;
    }

    @Override
    public void receiveCoupon(String mobile, List<String> cardNumbers) {
        ReceiveCardRequest data = new ReceiveCardRequest();
        // For example, codes A1 and B2 give "A1,B2", and a single code gives no comma at all. The
        // server receives every code in one request.
        data.CardToken(TextUtils.join(",", cardNumbers));
        new BaseNewRequest(data).post(new EFDataCallback(Object.class) {
            @Override
            public void onDataSuccess(Object result) {
                // The reply content is ignored; success alone is reported.
                view.receiveCouponSuccess();
            }

            @Override
            public void onFailed(String errMsg) {
                view.receiveCouponFailed(errMsg);
            }

            @Override
            public void onDevFailed(String errMsg) {
                // Base handling runs first, then the view gets the same message as for an ordinary
                // failure.
                super.onDevFailed(errMsg);
                view.receiveCouponFailed(errMsg);
            }
        });
    }
}
