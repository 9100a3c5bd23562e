/*
 * Request body for the card-code receive command. The token is set through CardToken, or directly
 * because the field is public.
 */
package com.brivomex.imaster.exhibit.model.request;

import com.brivomex.imaster.exhibit.data.API;
import com.google.gson.annotations.Expose;

public class ReceiveCardRequest extends ExhIdRequest {
    @Override
    public String getCmd() {
        return API.RECEIVE_CARDCODE;
    }
    @Expose
    public String token;
    public void CardToken(String code){
        this.token = code;
    }
}
