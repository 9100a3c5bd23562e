package com.brivomex.imaster.exhibit.entity;

import java.io.Serializable;

/**
 * Who an invitation is written to, as handed to the invitation editor: the subject id (exhibitor
 * or visitor), the company name, the person's name, the chat account and the avatar. userAccountId
 * is the account being invited when the caller knows it.
 */
public class InvitationIntentExtra implements Serializable {

    private String id;

    private String corporateName;

    private String visitorName;

    private String easemobAccount;

    private String headPortrait;

    private String userAccountId;

    public InvitationIntentExtra(String id, String corporateName, String visitorName, String easemobAccount,
                                 String headPortrait) {
        this(id, corporateName, visitorName, easemobAccount, headPortrait, null);
    }

    public InvitationIntentExtra(String id, String corporateName, String visitorName, String easemobAccount,
                                 String headPortrait, String userAccountId) {
        this.id = id;
        this.corporateName = corporateName;
        this.visitorName = visitorName;
        this.easemobAccount = easemobAccount;
        this.headPortrait = headPortrait;
        this.userAccountId = userAccountId;
    }

    public String getId() {
        return id;
    }

    public String getCorporateName() {
        return corporateName;
    }

    public String getVisitorName() {
        return visitorName;
    }

    public String getEasemobAccount() {
        return easemobAccount;
    }

    public String getHeadPortrait() {
        return headPortrait;
    }

    public String getUserAccountId() {
        return userAccountId;
    }
}
