package com.brivomex.imaster.exhibit.model.response;

/**
 * A virtual number bound for one call. subsId identifies the binding for its release.
 * customerPoolFlag is true when the callee may be added to the caller's customer pool.
 */
public class VirtualPhoneResponse {

    private String virtualPhone;

    private String subsId;

    private boolean customerPoolFlag;

    public String getVirtualPhone() {
        return virtualPhone;
    }

    public String getSubsId() {
        return subsId;
    }

    public boolean isCustomerPoolFlag() {
        return customerPoolFlag;
    }
}
