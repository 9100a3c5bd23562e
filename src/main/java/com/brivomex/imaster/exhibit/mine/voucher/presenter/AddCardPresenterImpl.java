/*
 * Adds a voucher by its exchange code. addCard puts the code into a ReceiveCardRequest as its card
 * token, posts it through BaseNewRequest and tells the view the result. Both kinds of failure
 * reach onAddError with the message.
 */
package com.brivomex.imaster.exhibit.mine.voucher.presenter;

import com.brivomex.imaster.exhibit.data.callback.EFDataCallback;
import com.brivomex.imaster.exhibit.mine.voucher.AddCardContract;
import com.brivomex.imaster.exhibit.model.request.BaseNewRequest;
import com.brivomex.imaster.exhibit.model.request.ReceiveCardRequest;

/**
 * Sends the exchange code with the receive command; the server checks it and adds the voucher to
 * the logged-in user's account.
 */
public class AddCardPresenterImpl implements AddCardContract.AddCardPresenter {

    private AddCardContract.AddCardView view;

    public AddCardPresenterImpl(AddCardContract.AddCardView view) {
        this.view = view;
    }

    @Override
    public void addCard(String mobile, String cardCode) {
        ReceiveCardRequest data = new ReceiveCardRequest();
        // The card code is the only value set on the request.
        data.CardToken(cardCode);
        new BaseNewRequest(data).post(new EFDataCallback(Object.class) {
            @Override
            public void onDataSuccess(Object result) {
                // The reply content is ignored; success alone is reported.
                view.onAddSuccess();
            }

            @Override
            public void onFailed(String errMsg) {
                view.onAddError(errMsg);
            }

            @Override
            public void onDevFailed(String errMsg) {
                // The base handling runs first, then the view gets the same message as for an
                // ordinary failure.
                super.onDevFailed(errMsg);
                view.onAddError(errMsg);
            }
        });
    }
}
