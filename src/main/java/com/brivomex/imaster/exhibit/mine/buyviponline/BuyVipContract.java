/*
 * Groups the MVP types for buying VIP online. The two view interfaces are both typed to
 * BuyVipPresenter. Subclasses of the presenter react to selection of a package and of a payment
 * method by list position.
 */
package com.brivomex.imaster.exhibit.mine.buyviponline;

import com.brivomex.imaster.baselib.base.BasePresenter;
import com.brivomex.imaster.baselib.base.BaseView;

public class BuyVipContract {

    public interface BuyVipView extends BaseView<BuyVipPresenter> {
    }
    public interface BuyVipOrderView extends BaseView<BuyVipPresenter> {
    }
    public static abstract class BuyVipPresenter extends BasePresenter{

        /**
         * The view is handed to BasePresenter, which holds it for the presenter.
         */
        public BuyVipPresenter(BaseView provideView) {
            super(provideView);
        }
        public abstract void selectPackage(int position);
        public abstract void selectPayMethod(int position);
    }
}
