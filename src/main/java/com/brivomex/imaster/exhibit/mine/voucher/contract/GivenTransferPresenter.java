package com.brivomex.imaster.exhibit.mine.voucher.contract;

/**
 * Gives a voucher to the account (phone number or email) of another person.
 */
public interface GivenTransferPresenter {
    void transferCard(String cardId, String exhibitorId, String userName, String account);
}
