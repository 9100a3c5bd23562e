/*
 * Connects the fragment's two annotated view fields to views found by id under the given root
 * view. The lookup fails if a view is missing or has the wrong type. unbind nulls those fields and
 * can run only once, because it clears its own target first.
 */
package com.brivomex.imaster.exhibit.mine.collection.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivomex.imaster.exhibit.R;
import com.zhy.autolayout.AutoLinearLayout;

public class CollectionMeetingFragment_ViewBinding implements Unbinder {
    private CollectionMeetingFragment target;

    @UiThread
    public CollectionMeetingFragment_ViewBinding(CollectionMeetingFragment target, View source) {
        this.target = target;

        // Each lookup names the field in its message, so a missing id or a wrong view type reports
        // which field failed.
        target.llNoneDataRoot = Utils.findRequiredViewAsType(source, R.id.ll_none_data_root, "field 'llNoneDataRoot'", AutoLinearLayout.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_mine_collection_meeting, "field 'mRecyclerView'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CollectionMeetingFragment target = this.target;
        // target is set to null just below, so a second unbind call arrives here and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.llNoneDataRoot = null;
        target.mRecyclerView = null;
    }
}
