package com.brivomex.imaster.exhibit.model.response;

/**
 * Whether the user may use the invitation feature. When functionState is false, message tells
 * what to buy to get it.
 */
public class InviteResponse {

    private boolean functionState;

    private String message;

    public boolean isFunctionState() {
        return functionState;
    }

    public String getMessage() {
        return message;
    }
}
