/*
 * Callbacks a voucher transfer reports to: success, or failure with a message.
 */
package com.brivomex.imaster.exhibit.mine.voucher.contract;

public interface GivenTransferView {
    void onTransferSuccess();

    void onTransferError(String errorMsg);
}
