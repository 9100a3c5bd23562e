package com.brivomex.imaster.exhibit.base;

import android.view.View;
import android.widget.TextView;

import com.brivomex.imaster.baselib.base.BaseActivity;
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
        showStateView(true, getString(R.string.base_state_loading), null);
    }

    public void showNoneDataView() {
        showStateView(false, getString(R.string.base_state_none_data), null);
    }

    /**
     * A tap on the error view calls onRetry; the view hides itself first.
     */
    public void showNetErrorView(View.OnClickListener onRetry) {
        showStateView(false, getString(R.string.base_state_net_error), onRetry);
    }

    public void showNetErrorView(String msg, View.OnClickListener onRetry) {
        showStateView(false, msg, onRetry);
    }

    public void hiddenEmptyView() {
        findViewById(R.id.base_state).setVisibility(View.GONE);
    }

    private void showStateView(boolean loading, String msg, final View.OnClickListener onClick) {
        View stateView = findViewById(R.id.base_state);
        findViewById(R.id.base_state_progress).setVisibility(loading ? View.VISIBLE : View.GONE);
        ((TextView) findViewById(R.id.base_state_message)).setText(msg);
        // The view is clickable even without a listener, so taps never reach the content below. A tap
        // on a retry view hides it before the retry runs.
        if (onClick == null) {
            stateView.setOnClickListener(null);
        } else {
            stateView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    hiddenEmptyView();
                    onClick.onClick(v);
                }
            });
        }
        stateView.setVisibility(View.VISIBLE);
    }
}
