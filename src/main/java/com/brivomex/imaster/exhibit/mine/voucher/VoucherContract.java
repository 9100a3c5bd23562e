package com.brivomex.imaster.exhibit.mine.voucher;

import java.util.List;

/**
 * Claiming the vouchers that wait for the user (the unclaimed pop).
 */
public class VoucherContract {

    public interface VoucherPresenter {
        void receiveCoupon(String mobile, List<String> cardNumbers);
    }

    public interface VoucherView {
        void receiveCouponSuccess();

        void receiveCouponFailed(String message);
    }
}
