/*
 * Backs the voucher list screen. Each operation builds a request object, wraps it in
 * BaseNewRequest, posts it, and routes the callback to the matching view method. Vouchers are
 * loaded with a visitor or an exhibitor request, chosen from the current user's role. A share
 * request transfers one card and, on success, echoes the row position and card back to the view.
 * Unclaimed vouchers reach the view only when the response holds a non-empty list.
 */
package com.brivomex.imaster.exhibit.mine.voucher.presenter;

import com.brivomex.imaster.exhibit.data.UserHelper;
import com.brivomex.imaster.exhibit.data.callback.EFDataCallback;
import com.brivomex.imaster.exhibit.mine.voucher.VoucherContract2;
import com.brivomex.imaster.exhibit.model.request.ActorCardListRequest;
import com.brivomex.imaster.exhibit.model.request.BaseNewRequest;
import com.brivomex.imaster.exhibit.model.request.GetAllVoucherRequest;
import com.brivomex.imaster.exhibit.model.request.ShareVoucherRequest;
import com.brivomex.imaster.exhibit.model.request.VisitorCardListRequest;
import com.brivomex.imaster.exhibit.model.response.CardListResponse;
import com.brivomex.imaster.exhibit.model.response.UnaccalimedVoucherResponse;
import com.brivomex.imaster.baselib.utils.CollectionUtils;

import java.util.List;

/**
 * 卡券列表的展示
 */
public class VoucherListPresenter implements VoucherContract2.Presenter {

    private VoucherContract2.View2 view;

    public VoucherListPresenter(VoucherContract2.View2 view) {
        this.view = view;
    }

    /**
     * Empty: the presenter has no setup, so callers can invoke the load and share methods
     * directly.
     */
    @Override
    public void start() {

    }

    /**
     * 参观者和展商加载卡包列表
     */
    @Override
    public void loadVouchers() {
        BaseNewRequest request;
        // The role is read on each call, so a switch between visitor and exhibitor takes effect on
        // the next load; any user not flagged as audience gets the exhibitor request.
        if (UserHelper.getInstance().isAudience()) {//参观者加载卡券列表
            VisitorCardListRequest data = new VisitorCardListRequest();
            request = new BaseNewRequest(data);
        } else {//展商加载卡券列表
            ActorCardListRequest data = new ActorCardListRequest();
            request = new BaseNewRequest(data);
        }
        request.post(new EFDataCallback(CardListResponse.class) {
            @Override
            public void onDataSuccess(Object data) {
                deliverVouchers((CardListResponse) data);
            }

            public void deliverVouchers(CardListResponse response) {
                view.showVouchers(response);
            }

            @Override
            public void onFailed(String errMsg) {
                view.showError(errMsg);
            }

            @Override
            public void onDevFailed(String errMsg) {
                // The base class's developer-failure handling runs first and the view is told
                // afterwards, so both happen for each developer-level failure.
                super.onDevFailed(errMsg);
                view.showError(errMsg);
            }
        });
    }

    /**
     * 转赠卡券
     */
    @Override
    public void shareVoucher(final String cardId, String exhibitorId, String exhibitorName, String phone, int shareTarget, final int position, final String cardName) {
        // The request always asks for exactly one card. cardId, position and cardName are final
        // because the callback captures them to report which row succeeded.
        final ShareVoucherRequest data = new ShareVoucherRequest();
        data.cardId = cardId;
        data.exhibitorId = exhibitorId;
        data.shareTarget = shareTarget;
        data.cardNum = 1;
        data.phone = phone;

        BaseNewRequest request = new BaseNewRequest(data);

        // Built with String.class, so a success result is a plain string passed straight to the
        // view.
        request.post(new EFDataCallback(String.class) {
            @Override
            public void onDataSuccess(Object data) {
                deliverShareResult((String) data);
            }

            public void deliverShareResult(String result) {
                // Position and card details come from this call's arguments, not from the server;
                // sharing the card at index 3 reports 3 back whatever the server returns.
                view.showShareSuccess(result, position, cardId, cardName);
            }

            @Override
            public void onFailed(String errMsg) {
                view.showShareError(errMsg);
            }

            @Override
            public void onDevFailed(String errMsg) {
                view.showShareError(errMsg);
            }
        });
    }

    /**
     * 加载未领取的卡券
     */
    @Override
    public void loadUnclaimedVouchers() {
        GetAllVoucherRequest data = new GetAllVoucherRequest();
        BaseNewRequest request = new BaseNewRequest(data);
        request.post(new EFDataCallback(UnaccalimedVoucherResponse.class) {
            @Override
            public void onDataSuccess(Object data) {
                deliverUnclaimed((UnaccalimedVoucherResponse) data);
            }

            public void deliverUnclaimed(UnaccalimedVoucherResponse response) {
                // A null response, or a list that CollectionUtils reports as empty, returns with
                // no view call, so in that case the view gets neither data nor an error.
                if (response == null) return;
                List<String> list = response.getDataList();
                if (CollectionUtils.isEmpty(list)) return;
                view.showUnclaimed(list);
            }

            @Override
            public void onFailed(String errMsg) {
                view.showUnclaimedError(errMsg);
            }

            @Override
            public void onDevFailed(String errMsg) {
                // As with the voucher load, the base handling runs before the view is given the
                // unclaimed-load error.
                super.onDevFailed(errMsg);
                view.showUnclaimedError(errMsg);
            }
        });
    }
}
