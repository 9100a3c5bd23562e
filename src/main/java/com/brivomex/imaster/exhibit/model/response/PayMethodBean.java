package com.brivomex.imaster.exhibit.model.response;

/**
 * A payment method: code is what an order's tradeType holds, name what the user sees.
 */
public class PayMethodBean {

    private String code;

    private String name;

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }
}
