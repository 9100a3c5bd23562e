/*
 * Binds NotifyTodoFragment's list, empty view and refresh layout by id, each required and cast to
 * its type, and also sets mGuideTitle from a string resource read through the source view's
 * context. The fragment's onActivityCreated relies on all four being set. unbind nulls the target
 * and the three view fields but leaves mGuideTitle set. Because the target is already null, a
 * second unbind call throws IllegalStateException.
 */
package com.brivomex.imaster.exhibit.message.notification.view.fragment;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivomex.imaster.baselib.widget.EFEmptyView;
import com.brivomex.imaster.exhibit.R;

public class NotifyTodoFragment_ViewBinding implements Unbinder {
  private NotifyTodoFragment target;

  @UiThread
  public NotifyTodoFragment_ViewBinding(NotifyTodoFragment target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_message_notify_content, "field 'mRecyclerView'", RecyclerView.class);
    target.mEmptyView = Utils.findRequiredViewAsType(source, R.id.ev_message_notify_empty, "field 'mEmptyView'", EFEmptyView.class);
    target.mRefreshView = Utils.findRequiredViewAsType(source, R.id.rl_message_notify_refresh, "field 'mRefreshView'", SwipeRefreshLayout.class);
    Context context = source.getContext();
    Resources res = context.getResources();
    target.mGuideTitle = res.getString(R.string.notify_todo_detail_guide_title);
  }

  @Override
  @CallSuper
  public void unbind() {
    NotifyTodoFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mEmptyView = null;
    target.mRefreshView = null;
  }
}
