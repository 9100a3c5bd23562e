package com.brivomex.imaster.exhibit.model.request;

import com.brivomex.imaster.exhibit.data.API;

/**
 * The names of the vouchers waiting for the user to claim them.
 */
public class GetAllVoucherRequest extends ExhIdRequest {
    @Override
    public String getCmd() {
        return API.GET_ALL_VOUCHER;
    }
}
