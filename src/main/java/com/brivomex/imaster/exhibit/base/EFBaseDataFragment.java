package com.brivomex.imaster.exhibit.base;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.brivomex.imaster.baselib.widget.EFEmptyView;
import com.brivomex.imaster.exhibit.R;

/**
 * Base of the list pages. Its frame (R.layout.base_data_fragment) holds a spacer on top, the
 * subclass's layout (layoutResId) inside a pull-to-refresh layout, and a loading / empty / error
 * view over it.
 * <p>
 * Order: initView(view of layoutResId) in onCreateView; initData, then initNewLogic in
 * onActivityCreated; refreshData on each pull.
 */
public abstract class EFBaseDataFragment extends EFBaseFragment {

    private View mTopSpace;
    private SwipeRefreshLayout mRefreshLayout;
    private EFEmptyView mStateView;

    public abstract int layoutResId();

    /**
     * view is the inflated layoutResId; bind the views here.
     */
    public abstract void initView(View view);

    /**
     * Sets up the list and starts the first load.
     */
    public abstract void initNewLogic();

    /**
     * The user pulled to refresh.
     */
    public abstract void refreshData();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.base_data_fragment, container, false);
        mTopSpace = root.findViewById(R.id.base_top_space);
        mRefreshLayout = root.findViewById(R.id.base_refresh);
        mStateView = root.findViewById(R.id.base_state);
        mRefreshLayout.setColorSchemeColors(ContextCompat.getColor(inflater.getContext(), R.color.colorPrimary));
        mRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refreshData();
            }
        });
        View content = inflater.inflate(layoutResId(), mRefreshLayout, false);
        mRefreshLayout.addView(content);
        initView(content);
        return root;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initNewLogic();
    }

    /**
     * visibility is View.VISIBLE, INVISIBLE or GONE.
     */
    public void setTopSpaceVisible(int visibility) {
        mTopSpace.setVisibility(visibility);
    }

    /**
     * false turns pull-to-refresh off.
     */
    public void isShowRefreshLayout(boolean show) {
        mRefreshLayout.setEnabled(show);
    }

    public void showRefreshView() {
        mRefreshLayout.setRefreshing(true);
    }

    public void closeRefreshView() {
        mRefreshLayout.setRefreshing(false);
    }

    public void showNoneDataView() {
        mStateView.showEmpty();
    }

    /**
     * A tap on the error view calls onRetry; the view hides itself first.
     */
    public void showNetErrorView(View.OnClickListener onRetry) {
        mStateView.showError(onRetry);
    }

    public void hiddenEmptyView() {
        mStateView.hide();
    }
}
