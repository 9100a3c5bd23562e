package com.brivomex.imaster.exhibit.common.contract;

/**
 * Whether a visitor still has to give their ID card number before their entry QR code is shown.
 */
public class IdCardContract {

    public interface IdCardView {

        /**
         * use: true when the number is still missing and must be asked for.
         */
        void onIdCardChecked(boolean use);

        /**
         * The number was saved (or is not needed any more): the ID step is over.
         */
        void onIdCardCancelled();

        void onErrorMessage(String message);
    }
}
