/*
 * Defines the voucher screen's contract. The presenter loads vouchers, loads unclaimed vouchers
 * and shares one voucher, while the view receives each result or a separate error callback for
 * each operation.
 */
package com.brivomex.imaster.exhibit.mine.voucher;

import com.brivomex.imaster.baselib.base.BaseMvpContract;
import com.brivomex.imaster.exhibit.model.response.CardListResponse;

import java.util.List;

/**
 * 卡券契约类
 */

public class VoucherContract2 {

    public interface Presenter extends BaseMvpContract {
        void loadVouchers();

        void shareVoucher(String cardId, String exhibitorId, String exhibitorName, String phone, int shareTarget, int index, String cardName);

        void loadUnclaimedVouchers();
    }

    public interface View2 {
        void showVouchers(CardListResponse response);
        void showUnclaimed(List<String> list);

        void showError(String s);

        /**
         * The position, cardId and cardName are the values given to shareVoucher, returned so the
         * view can update that row.
         */
        void showShareSuccess(String s, int position, String cardId, String cardName);

        void showShareError(String s);

        void showUnclaimedError(String s);
    }
}
