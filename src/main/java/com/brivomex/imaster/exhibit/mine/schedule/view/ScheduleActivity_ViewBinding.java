/*
 * Binds ScheduleActivity's refresh layout and recycler view from the inflated view tree, and fills
 * four string fields from resources once at bind time. unbind clears only the two view fields; the
 * strings hold no view references.
 */
package com.brivomex.imaster.exhibit.mine.schedule.view;

import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivomex.imaster.exhibit.R;

public class ScheduleActivity_ViewBinding implements Unbinder {
    private ScheduleActivity target;

    @UiThread
    public ScheduleActivity_ViewBinding(ScheduleActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing or the view is not of the given
        // class, so a layout change surfaces here at bind time rather than on first use.
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_schedule, "field 'mRefreshLayout'", SwipeRefreshLayout.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_schedule, "field 'mRecyclerView'", RecyclerView.class);

        Resources res = source.getContext().getResources();
        // 全部
        target.mTypeAll = res.getString(R.string.my_schedule_type_all);
        target.mUpdateError = res.getString(R.string.network_err);
        target.mCurrent = res.getString(R.string.text_current);
        target.mPast = res.getString(R.string.text_past);
    }

    @Override
    @CallSuper
    public void unbind() {
        ScheduleActivity target = this.target;
        // Reading target into a local before nulling the field lets a second unbind be detected
        // and rejected.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mRefreshLayout = null;
        target.mRecyclerView = null;

    }
}
