/*
 * Holds the MVP pair for VIP content. The view is typed to VipContentPresenter, and subclasses of
 * the presenter handle item selection by list position.
 */
package com.brivomex.imaster.exhibit.mine.buyviponline;

import com.brivomex.imaster.baselib.base.BasePresenter;
import com.brivomex.imaster.baselib.base.BaseView;

public class VipContentContract {

    public interface VipContentView extends BaseView<VipContentPresenter> {
    }

    public static abstract class VipContentPresenter extends BasePresenter{

        public VipContentPresenter(BaseView provideView) {
            super(provideView);
        }

        public abstract void selectItem(int position);
    }
}
