/*
 * Pairs a presenter that loads transfer records with a view that receives either the card list or
 * an error message.
 */
package com.brivomex.imaster.exhibit.mine.voucher;

import com.brivomex.imaster.exhibit.model.response.CardListResponse;

public class TransferRecordContract {
    public interface Presenter {
        void loadRecords();
    }

    public interface View2 {
        void showRecords(CardListResponse response);
        void showError(String message);
    }
}
