package com.brivomex.imaster.exhibit.model.request;

import com.brivomex.imaster.exhibit.data.API;

/**
 * The vouchers the logged-in exhibitor holds.
 */
public class ActorCardListRequest extends ExhIdRequest {
    @Override
    public String getCmd() {
        return API.ACTOR_CARD_LIST;
    }
}
