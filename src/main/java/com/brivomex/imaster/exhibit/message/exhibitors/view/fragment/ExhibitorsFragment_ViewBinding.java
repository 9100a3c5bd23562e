/*
 * Fills the fragment's three view fields from the inflated source view and its four string fields
 * from resources when constructed. unbind clears only the view fields and forgets the target, so a
 * second call is refused.
 */
package com.brivomex.imaster.exhibit.message.exhibitors.view.fragment;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivomex.imaster.baselib.widget.EFEmptyView;
import com.brivomex.imaster.exhibit.R;
import com.brivomex.imaster.exhibit.message.exhibitors.view.widget.PreTouchRecyclerView;

public class ExhibitorsFragment_ViewBinding implements Unbinder {
	private ExhibitorsFragment target;

	@UiThread
	public ExhibitorsFragment_ViewBinding(ExhibitorsFragment target, View source) {
		this.target = target;

		// Each id must exist in source with the given type; the quoted field name identifies the
		// binding if the lookup fails.
		target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_message_exhibitors_content, "field 'mRecyclerView'", PreTouchRecyclerView.class);
		target.mEmptyView = Utils.findRequiredViewAsType(source, R.id.ev_exhibitor_circle_empty, "field 'mEmptyView'", EFEmptyView.class);
		target.mRefreshView = Utils.findRequiredViewAsType(source, R.id.refresh_message_exhibitor_circle, "field 'mRefreshView'", SwipeRefreshLayout.class);
		Context context = source.getContext();
		Resources res = context.getResources();
		target.mNoneNetWorkStr = res.getString(R.string.toast_nouse);
		target.mNetWorkUnused = res.getString(R.string.toast_none_netword_has_cache);
		target.mTipNetWorkError = res.getString(R.string.network_err);
		target.mTipCommentEmpty = res.getString(R.string.base_toast_input_content);
	}

	@Override
	@CallSuper
	public void unbind() {
		ExhibitorsFragment target = this.target;
		// The target is nulled before the fields, so a repeated unbind throws instead of clearing
		// twice; the strings stay set because they hold no views.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.mRecyclerView = null;
		target.mEmptyView = null;
		target.mRefreshView = null;
	}
}
