/*
 * Looks up the refresh layout, recycler view and empty view for FeedbackListFragment in the view
 * passed to ButterKnife.bind(this, view). unbind sets the three fields back to null.
 */
package com.brivomex.imaster.exhibit.mine.setting.feedback.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivomex.imaster.baselib.widget.EFEmptyView;
import com.brivomex.imaster.exhibit.R;

public class FeedbackListFragment_ViewBinding implements Unbinder {
    private FeedbackListFragment target;
    
    @UiThread
    public FeedbackListFragment_ViewBinding(FeedbackListFragment target, View source) {
        this.target = target;
        
        // Each required lookup throws if the layout lacks the id or the view has another class.
        target.mRefreshView = Utils.findRequiredViewAsType(source, R.id.srl_feedback_refresh, "field 'mRefreshView'", SwipeRefreshLayout.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_feedback_content, "field 'mRecyclerView'", RecyclerView.class);
        target.mEmptyView = Utils.findRequiredViewAsType(source, R.id.ev_feedback_state_view, "field 'mEmptyView'", EFEmptyView.class);
        
    }
    
    @Override
    @CallSuper
    public void unbind() {
        FeedbackListFragment target = this.target;
        // Guards against unbinding twice; the second call throws IllegalStateException.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing target first means the field nulling below runs at most once per binding.
        this.target = null;
        
        target.mRefreshView = null;
        target.mRecyclerView = null;
        target.mEmptyView = null;
        
    }
}
