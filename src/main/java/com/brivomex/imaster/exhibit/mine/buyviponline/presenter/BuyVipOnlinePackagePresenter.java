/*
 * Sends paged package-list requests and lets PageCallback handle the replies together with this
 * presenter. The order type is fixed at construction from the view's class. Pay methods come from
 * a single request and are reported through the same onLoadDataSuccess and onLoadDataFailed as a
 * page.
 */
package com.brivomex.imaster.exhibit.mine.buyviponline.presenter;

import com.brivomex.imaster.baselib.base.BaseView;
import com.brivomex.imaster.exhibit.data.callback.EFDataCallback;
import com.brivomex.imaster.exhibit.data.callback.PageCallback;
import com.brivomex.imaster.exhibit.mine.buyviponline.BuyVipContract;
import com.brivomex.imaster.exhibit.mine.buyviponline.view.BuyVipOnlineValueAddedFragment;
import com.brivomex.imaster.exhibit.model.request.BaseNewRequest;
import com.brivomex.imaster.exhibit.model.request.PayMethodListRequest;
import com.brivomex.imaster.exhibit.model.request.VipPackageListRequest;
import com.brivomex.imaster.exhibit.model.response.IncrementOrMembersListBean;
import com.brivomex.imaster.exhibit.model.response.PayMethodBean;

import java.util.List;

/**
 * Loads the packages on sale page by page: membership packages (orderType 0), or value-added
 * ones (1) for the value-added tab. selectPayMethod lists the pay methods instead.
 */
public class BuyVipOnlinePackagePresenter extends BuyVipContract.BuyVipPresenter {

    /**
     * Pages count from 1, and start loads this page first.
     */
    private static final int START_PAGE = 1;
    /**
     * Rows per page; sent in the request and also passed to PageCallback.
     */
    private static final int PAGE_ROWS = 20;

    private final int orderType;

    public BuyVipOnlinePackagePresenter(BaseView view) {
        super(view);
        // Decided once: a BuyVipOnlineValueAddedFragment view gets 1, and any other view gets 0.
        orderType = view instanceof BuyVipOnlineValueAddedFragment ? 1 : 0;
    }

    @Override
    public void start() {
        selectPackage(START_PAGE);
    }

    /**
     * position is the page to load, from 1.
     */
    @Override
    public void selectPackage(int position) {
        // The page number and page size go both into the request and into PageCallback, along with
        // this presenter.
        new BaseNewRequest<>(VipPackageListRequest.create(orderType, position, PAGE_ROWS))
                .post(new PageCallback(IncrementOrMembersListBean.class, this, position, PAGE_ROWS));
    }

    /**
     * The pay methods, all on one page (position is that page's number).
     */
    @Override
    public void selectPayMethod(final int position) {
        new BaseNewRequest<>(new PayMethodListRequest())
                .post(new EFDataCallback<List<PayMethodBean>>(PayMethodBean.class, true) {
                    @Override
                    public void onDataSuccess(List<PayMethodBean> data) {
                        // Reports the whole list as one page, with position given for both page
                        // arguments.
                        onLoadDataSuccess(false, position, position, false, data);
                    }

                    @Override
                    public void onFailed(String message) {
                        // A failure is reported with the same page arguments as success.
                        onLoadDataFailed(false, position, position, message);
                    }
                });
    }
}
