package com.brivomex.imaster.exhibit.mine.voucher;

/**
 * Adding a voucher by its exchange code.
 */
public class AddCardContract {

    public interface AddCardPresenter {
        void addCard(String mobile, String cardCode);
    }

    public interface AddCardView {
        void onAddSuccess();

        void onAddError(String errorMsg);
    }
}
