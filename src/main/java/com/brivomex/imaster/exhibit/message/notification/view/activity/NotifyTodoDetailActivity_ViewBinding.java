/*
 * Binds the detail screen's notice time text view and notice content view onto the target
 * activity, and fills its two title strings from resources. The constructor must run on the UI
 * thread against the inflated content view. unbind() releases the view references and works only
 * once per binding.
 */
package com.brivomex.imaster.exhibit.message.notification.view.activity;

import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivomex.imaster.exhibit.R;
import com.brivomex.imaster.exhibit.message.notification.view.widget.NoticeTodoView;

public class NotifyTodoDetailActivity_ViewBinding implements Unbinder {
  private NotifyTodoDetailActivity target;

  @UiThread
  public NotifyTodoDetailActivity_ViewBinding(NotifyTodoDetailActivity target, View source) {
    this.target = target;

    // Each required lookup throws if the id is missing or the view has another type; the quoted
    // field name is used in that error message.
    target.mTextNoticeTime = Utils.findRequiredViewAsType(source, R.id.tv_notice_todo_detail_time, "field 'mTextNoticeTime'", TextView.class);
    target.mNoticeView = Utils.findRequiredViewAsType(source, R.id.nv_notice_todo_content, "field 'mNoticeView'", NoticeTodoView.class);

    // The titles are read through the source view's context, so they follow that context's
    // resource configuration.
    Resources res = source.getContext().getResources();
    target.mSubTitle = res.getString(R.string.notify_todo_detail_title);
    target.mGuideTitle = res.getString(R.string.notify_todo_detail_guide_title);
  }

  @Override
  @CallSuper
  public void unbind() {
    NotifyTodoDetailActivity target = this.target;
    // A second unbind() fails here because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the two view fields are cleared; the two title strings stay on the activity.
    target.mTextNoticeTime = null;
    target.mNoticeView = null;
  }
}
