package com.brivomex.imaster.exhibit.model.response;

/**
 * The exhibition's online customer-service agent: chat account, display name and avatar.
 */
public class CustomerServiceResponse {

    private String easemobAccount;

    private String name;

    private String headPortrait;

    public String getEasemobAccount() {
        return easemobAccount;
    }

    public String getName() {
        return name;
    }

    public String getHeadPortrait() {
        return headPortrait;
    }
}
