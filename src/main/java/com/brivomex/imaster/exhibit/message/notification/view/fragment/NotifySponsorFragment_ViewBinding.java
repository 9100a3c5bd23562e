/*
 * Connects NotifySponsorFragment's three view fields to its inflated layout and disconnects them
 * later. The constructor finds the RecyclerView, the EFEmptyView and the SwipeRefreshLayout by id
 * as required views, so a missing or mistyped view fails immediately. unbind takes the target,
 * nulls it and then nulls the fields, so calling unbind twice throws IllegalStateException.
 */
package com.brivomex.imaster.exhibit.message.notification.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivomex.imaster.baselib.widget.EFEmptyView;
import com.brivomex.imaster.exhibit.R;

public class NotifySponsorFragment_ViewBinding implements Unbinder {
  private NotifySponsorFragment target;

  @UiThread
  public NotifySponsorFragment_ViewBinding(NotifySponsorFragment target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_message_notify_content, "field 'mRecyclerView'", RecyclerView.class);
    target.mEmptyView = Utils.findRequiredViewAsType(source, R.id.ev_message_notify_empty, "field 'mEmptyView'", EFEmptyView.class);
    target.mRefreshView = Utils.findRequiredViewAsType(source, R.id.rl_message_notify_refresh, "field 'mRefreshView'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NotifySponsorFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mEmptyView = null;
    target.mRefreshView = null;
  }
}
