package com.brivomex.imaster.exhibit.model.response;

/**
 * Answer to a call permission check. type 0: the call may go ahead (lastNumber calls are left,
 * with the call script and the success rate); 1: the callee has reached answerNumber calls;
 * 2: the callee's account accountName takes no more calls; 3: the feature has to be bought first,
 * as message explains.
 */
public class PhoneCallResponse {

    private int type;

    private String lastNumber;

    private String discourse;

    private String successRate;

    private int answerNumber;

    private String accountName;

    private String message;

    public int getType() {
        return type;
    }

    public String getLastNumber() {
        return lastNumber;
    }

    public String getDiscourse() {
        return discourse;
    }

    public String getSuccessRate() {
        return successRate;
    }

    public int getAnswerNumber() {
        return answerNumber;
    }

    public String getAccountName() {
        return accountName;
    }

    public String getMessage() {
        return message;
    }
}
