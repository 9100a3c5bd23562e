package com.brivomex.imaster.exhibit.model.response;

/**
 * The answer about one order: its id, its state (SIGNED until paid, PAID, CANCELLED…) and, from
 * the pay command, the address of the payment page.
 */
public class VipOrderResponse {

    private String orderId;
    private String orderState;
    private String payUrl;

    public String getOrderId() {
        return orderId;
    }

    public String getOrderState() {
        return orderState;
    }

    public String getPayUrl() {
        return payUrl;
    }
}
