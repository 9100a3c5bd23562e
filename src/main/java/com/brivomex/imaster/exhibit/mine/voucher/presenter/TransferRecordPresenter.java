/*
 * Posts a transfer-record request, with no fields set by this code, and hands the outcome to the
 * view. A parsed CardListResponse goes to showRecords, and both ordinary and developer-level
 * failures go to showError with their message.
 */
package com.brivomex.imaster.exhibit.mine.voucher.presenter;

import com.brivomex.imaster.exhibit.data.callback.EFDataCallback;
import com.brivomex.imaster.exhibit.mine.voucher.TransferRecordContract;
import com.brivomex.imaster.exhibit.model.request.BaseNewRequest;
import com.brivomex.imaster.exhibit.model.request.TransferRecordRequest;
import com.brivomex.imaster.exhibit.model.response.CardListResponse;

public class TransferRecordPresenter implements TransferRecordContract.Presenter {

    /**
     * 页面声明
     */
    private TransferRecordContract.View2 view;

    /**
     * The view is held for the presenter's lifetime, and the callbacks dereference it, so it must
     * stay usable until any in-flight request finishes.
     */
    public TransferRecordPresenter(TransferRecordContract.View2 view) {
        this.view = view;
    }

    /**
     * 加载转赠记录
     */
    @Override
    public void loadRecords() {
        TransferRecordRequest data = new TransferRecordRequest();

        BaseNewRequest request = new BaseNewRequest(data);

        request.post(new EFDataCallback(CardListResponse.class) {
            @Override
            public void onDataSuccess(Object data) {
                // The callback was built with CardListResponse.class, and this cast relies on the
                // data object being that type.
                deliverRecords((CardListResponse) data);
            }

            public void deliverRecords(CardListResponse response) {
                view.showRecords(response);
            }

            @Override
            public void onFailed(String errMsg) {
                view.showError(errMsg);
            }

            @Override
            public void onDevFailed(String errMsg) {
                view.showError(errMsg);
            }
        });
    }
}
