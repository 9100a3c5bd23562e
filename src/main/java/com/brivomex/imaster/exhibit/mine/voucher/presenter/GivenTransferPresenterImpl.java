/*
 * Gives one voucher to another person's account. transferCard fills a ShareVoucherRequest and
 * posts it through BaseNewRequest. The view is told about success with onTransferSuccess, and
 * about either kind of failure with onTransferError.
 */
package com.brivomex.imaster.exhibit.mine.voucher.presenter;

import com.brivomex.imaster.exhibit.data.callback.EFDataCallback;
import com.brivomex.imaster.exhibit.mine.voucher.contract.GivenTransferPresenter;
import com.brivomex.imaster.exhibit.mine.voucher.contract.GivenTransferView;
import com.brivomex.imaster.exhibit.model.request.BaseNewRequest;
import com.brivomex.imaster.exhibit.model.request.ShareVoucherRequest;

/**
 * Gives one voucher to an account with the share command (share target 2: to a phone number or
 * email); the server moves it to that account and records the transfer.
 */
public class GivenTransferPresenterImpl implements GivenTransferPresenter {

    private GivenTransferView view;

    public GivenTransferPresenterImpl(GivenTransferView view) {
        this.view = view;
    }

    @Override
    public void transferCard(String cardId, String exhibitorId, String userName, String account) {
        ShareVoucherRequest data = new ShareVoucherRequest();
        data.cardId = cardId;
        data.exhibitorId = exhibitorId;
        data.shareTarget = 2;
        // Every call transfers exactly one voucher.
        data.cardNum = 1;
        // The phone number or email goes into the phone field.
        data.phone = account;
        // The reply is parsed as a String, but its content is ignored; only success matters.
        new BaseNewRequest(data).post(new EFDataCallback(String.class) {
            @Override
            public void onDataSuccess(Object result) {
                view.onTransferSuccess();
            }

            @Override
            public void onFailed(String errMsg) {
                view.onTransferError(errMsg);
            }

            @Override
            public void onDevFailed(String errMsg) {
                // Base handling runs first, then the view gets the same message as for an ordinary
                // failure.
                super.onDevFailed(errMsg);
                view.onTransferError(errMsg);
            }
        });
    }
}
