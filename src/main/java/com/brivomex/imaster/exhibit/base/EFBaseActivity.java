package com.brivomex.imaster.exhibit.base;

import android.view.View;

import com.brivomex.imaster.baselib.base.BaseActivity;
import com.brivomex.imaster.baselib.widget.EFEmptyView;
import com.brivomex.imaster.exhibit.R;
import com.brivomex.imaster.exhibit.utils.statistics.StatisticsHelper;

/**
 * Base of the app's screens: the toolbar of BaseActivity, page statistics while the screen is in
 * front, and a loading / empty / error view over the content.
 */
public class EFBaseActivity extends BaseActivity {

    @Override
    protected void onResume() {
        super.onResume();
        StatisticsHelper.enterPage(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        StatisticsHelper.leavePage(this);
    }

    public void showLoadingView() {
        stateView().showLoading();
    }

    public void showNoneDataView() {
        stateView().showEmpty();
    }

    /**
     * A tap on the error view calls onRetry; the view hides itself first.
     */
    public void showNetErrorView(View.OnClickListener onRetry) {
        stateView().showError(onRetry);
    }

    public void showNetErrorView(String msg, View.OnClickListener onRetry) {
        stateView().showError(msg, onRetry);
    }

    public void hiddenEmptyView() {
        stateView().hide();
    }

    private EFEmptyView stateView() {
        return (EFEmptyView) findViewById(R.id.base_state);
    }
}
