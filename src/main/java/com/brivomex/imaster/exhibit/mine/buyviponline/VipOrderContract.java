/*
 * Defines the order flow between a VIP order screen and its presenter. The presenter loads payment
 * methods and order details, submits an order for a package with a channel and payment type,
 * cancels it and checks its status. The view receives each result through its own show method:
 * details, chosen and available methods, order id, pay URL, status or a message.
 */
package com.brivomex.imaster.exhibit.mine.buyviponline;

import com.brivomex.imaster.baselib.base.BaseMvpContract;
import com.brivomex.imaster.exhibit.model.response.IncrementOrMembersListBean;
import com.brivomex.imaster.exhibit.model.response.PayMethodBean;

import java.util.List;

public class VipOrderContract {

    public interface VipOrderView {
        void showLoading();
        void showVipDetail(IncrementOrMembersListBean vipDetail);
        void showPayMethod(PayMethodBean payMethod);
        void showOrderId(String orderId);
        void showPayMethods(List<PayMethodBean> payMethods);
        void showPayUrl(String payUrl);
        void showOrderStatus(String status);
        void showMessage(String message);
    }

    public interface VipOrderPresenter extends BaseMvpContract {
        void loadPayMethods();
        void loadOrderDetail(String orderId);
        /**
         * Submitting needs the package item id together with the chosen pay channel and payment
         * type.
         */
        void submitOrder(String packageItemId, String payChannel, String paymentType);
        void cancelOrder();
        void checkOrderStatus(String orderId);
    }
}
