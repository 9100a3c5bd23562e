package com.brivomex.imaster.exhibit.model.response;

import java.io.Serializable;
import java.util.List;

/**
 * A membership or value-added package, or an order of one. orderType 0 is a membership package,
 * 1 a value-added one. orderState is SIGNED (awaiting payment) or PAID; tradeType is the payment
 * method's code, OFFLINE for bank transfer. The package lasts cycleNumber cycleUnits, or, once
 * paid, from packageBeginTime to packageEndTime. check is the local selection. Serializable so an
 * order can be handed to the order screens.
 */
public class IncrementOrMembersListBean implements Serializable {

    private String id;

    private String functionPackageName;

    private String membershipIcon;

    private double amountPaid;

    private int cycleNumber;

    private String cycleUnit;

    private int orderType;

    private String orderState;

    private String tradeType;

    private String packageBeginTime;

    private String packageEndTime;

    private List<IncrementOrMembersContentBean> content;

    private boolean check;

    public String getId() {
        return id;
    }

    public String getFunctionPackageName() {
        return functionPackageName;
    }

    public String getMembershipIcon() {
        return membershipIcon;
    }

    public double getAmountPaid() {
        return amountPaid;
    }

    public int getCycleNumber() {
        return cycleNumber;
    }

    public String getCycleUnit() {
        return cycleUnit;
    }

    public int getOrderType() {
        return orderType;
    }

    public String getOrderState() {
        return orderState;
    }

    public String getTradeType() {
        return tradeType;
    }

    public String getPackageBeginTime() {
        return packageBeginTime;
    }

    public String getPackageEndTime() {
        return packageEndTime;
    }

    public List<IncrementOrMembersContentBean> getContent() {
        return content;
    }

    public boolean getCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }
}
