/*
 * Sends the account-deletion command; the body holds only the inherited exhId.
 */
package com.brivomex.imaster.exhibit.model.request;

import com.brivomex.imaster.exhibit.data.API;

/**
 * Deletes the logged-in account.
 */
public class DeleteAccountRequest extends ExhIdRequest {
    @Override
    public String getCmd() {
        return API.DELETE_ACCOUNT;
    }
}
