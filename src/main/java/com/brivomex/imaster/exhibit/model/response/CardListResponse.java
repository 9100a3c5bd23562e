package com.brivomex.imaster.exhibit.model.response;

import java.util.List;

/**
 * The user's vouchers, or the transfer records of them.
 */
public class CardListResponse {

    private List<CardListData> cardList;

    public List<CardListData> getCardList() {
        return cardList;
    }
}
