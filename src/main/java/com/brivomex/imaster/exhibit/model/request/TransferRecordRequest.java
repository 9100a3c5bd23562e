package com.brivomex.imaster.exhibit.model.request;

import com.brivomex.imaster.exhibit.data.API;

/**
 * The records of the vouchers the user has passed on.
 */
public class TransferRecordRequest extends ExhIdRequest {
    @Override
    public String getCmd() {
        return API.TRANSFER_RECORD;
    }
}
