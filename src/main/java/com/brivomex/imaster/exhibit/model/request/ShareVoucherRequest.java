package com.brivomex.imaster.exhibit.model.request;

import com.brivomex.imaster.exhibit.data.API;
import com.google.gson.annotations.Expose;

/**
 * Passes cardNum vouchers cardId of the exhibitor exhibitorId on. shareTarget tells the way
 * (2: to the phone number phone); phone is empty when the voucher is shared as a link.
 */
public class ShareVoucherRequest extends ExhIdRequest {
    @Override
    public String getCmd() {
        return API.SHARE_VOUCHER;
    }

    @Expose
    public String cardId;

    @Expose
    public String exhibitorId;

    @Expose
    public int shareTarget;

    @Expose
    public int cardNum;

    @Expose
    public String phone;
}
