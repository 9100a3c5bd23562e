package com.brivomex.imaster.exhibit.mine.buyviponline.presenter;

import com.brivomex.imaster.exhibit.data.API;
import com.brivomex.imaster.exhibit.data.callback.EFDataCallback;
import com.brivomex.imaster.exhibit.mine.buyviponline.VipOrderContract;
import com.brivomex.imaster.exhibit.model.request.BaseNewRequest;
import com.brivomex.imaster.exhibit.model.request.PayMethodListRequest;
import com.brivomex.imaster.exhibit.model.request.VipOrderRequest;
import com.brivomex.imaster.exhibit.model.request.VipOrderSubmitRequest;
import com.brivomex.imaster.exhibit.model.response.IncrementOrMembersListBean;
import com.brivomex.imaster.exhibit.model.response.PayMethodBean;
import com.brivomex.imaster.exhibit.model.response.VipOrderResponse;

import java.util.List;

/**
 * Orders a package and follows the order: its detail, the payment page and its state. The order
 * last submitted or loaded is the one cancelOrder cancels. Payment happens outside the app; the
 * server tells whether the order was paid.
 */
public class VipOrderPresenterImpl implements VipOrderContract.VipOrderPresenter {

    private final VipOrderContract.VipOrderView view;
    private String orderId;

    public VipOrderPresenterImpl(VipOrderContract.VipOrderView view) {
        this.view = view;
    }

    @Override
    public void start() {
        loadPayMethods();
    }

    /**
     * The first method is the one picked until the user picks another.
     */
    @Override
    public void loadPayMethods() {
        new BaseNewRequest<>(new PayMethodListRequest()).post(new ViewCallback<List<PayMethodBean>>(PayMethodBean.class, true) {
            @Override
            public void onDataSuccess(List<PayMethodBean> data) {
                view.showPayMethods(data);
                if (data != null && !data.isEmpty()) {
                    view.showPayMethod(data.get(0));
                }
            }
        });
    }

    @Override
    public void loadOrderDetail(String orderId) {
        this.orderId = orderId;
        view.showLoading();
        new BaseNewRequest<>(VipOrderRequest.create(orderId, null)).post(new ViewCallback<IncrementOrMembersListBean>(IncrementOrMembersListBean.class, false) {
            @Override
            public void onDataSuccess(IncrementOrMembersListBean data) {
                view.showVipDetail(data);
            }
        });
    }

    @Override
    public void submitOrder(String packageItemId, String payChannel, String paymentType) {
        view.showLoading();
        new BaseNewRequest<>(VipOrderSubmitRequest.create(packageItemId, payChannel, paymentType)).post(new ViewCallback<VipOrderResponse>(VipOrderResponse.class, false) {
            @Override
            public void onDataSuccess(VipOrderResponse data) {
                orderId = data.getOrderId();
                view.showOrderId(orderId);
            }
        });
    }

    @Override
    public void cancelOrder() {
        postForState(API.VIP_ORDER_CANCEL);
    }

    /**
     * Asks the server for the payment page of the order, to be paid by payChannel.
     */
    public void payOrder(String orderId, String payChannel) {
        this.orderId = orderId;
        view.showLoading();
        new BaseNewRequest<>(VipOrderRequest.create(orderId, payChannel)).post(API.VIP_ORDER_PAY, new ViewCallback<VipOrderResponse>(VipOrderResponse.class, false) {
            @Override
            public void onDataSuccess(VipOrderResponse data) {
                view.showPayUrl(data.getPayUrl());
            }
        });
    }

    @Override
    public void checkOrderStatus(String orderId) {
        this.orderId = orderId;
        postForState(API.VIP_ORDER_STATUS);
    }

    /**
     * Sends cmd about the order and shows the state the server answers.
     */
    private void postForState(String cmd) {
        new BaseNewRequest<>(VipOrderRequest.create(orderId, null)).post(cmd, new ViewCallback<VipOrderResponse>(VipOrderResponse.class, false) {
            @Override
            public void onDataSuccess(VipOrderResponse data) {
                view.showOrderStatus(data.getOrderState());
            }
        });
    }

    /**
     * The server's refusal of any request here is shown to the user as it is.
     */
    private abstract class ViewCallback<T> extends EFDataCallback<T> {

        ViewCallback(Class<?> clazz, boolean isList) {
            super(clazz, isList);
        }

        @Override
        public void onFailed(String message) {
            view.showMessage(message);
        }
    }
}
