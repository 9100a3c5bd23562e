/*
 * Declares the payment-method screen contract. PayMethodView shows and hides loading and shows the
 * pay result for an order. PayMethodCallback receives the outcome of each payment step: the order
 * id, the method list, the pay URL or a message.
 */
package com.brivomex.imaster.exhibit.mine.buyviponline;

import com.brivomex.imaster.baselib.base.BaseMvpContract;
import com.brivomex.imaster.exhibit.model.response.PayMethodBean;

import java.util.List;

public class PayMethodContract {

    public interface PayMethodView extends BaseMvpContract {
        void showLoading();
        void showPayResult(String msg, String orderId);
        void hideLoading();
    }

    public interface PayMethodCallback {
        void showOrderId(String orderId);
        void showPayMethods(List<PayMethodBean> data);
        void showPayUrl(String payUrl);
        void showMessage(String results);
    }

}
