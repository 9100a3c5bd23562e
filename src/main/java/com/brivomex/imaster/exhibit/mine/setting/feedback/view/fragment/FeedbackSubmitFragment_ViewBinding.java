/*
 * Connects a FeedbackSubmitFragment to its inflated layout: it looks up the text box, tip text and
 * state view by id into the fragment's fields, wires the submit view to onViewClicked and reads
 * the three tip strings from resources. unbind undoes the view part, once.
 */
package com.brivomex.imaster.exhibit.mine.setting.feedback.view.fragment;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivomex.imaster.baselib.widget.EFEmptyView;
import com.brivomex.imaster.exhibit.R;

public class FeedbackSubmitFragment_ViewBinding implements Unbinder {
  private FeedbackSubmitFragment target;

  private View viewSubmit;

  @UiThread
  public FeedbackSubmitFragment_ViewBinding(final FeedbackSubmitFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another type, so a layout
    // without these ids fails at bind time.
    target.mContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'mContent'", EditText.class);
    target.mTextTips = Utils.findRequiredViewAsType(source, R.id.tv_feedback_tips, "field 'mTextTips'", TextView.class);
    target.evFeedbackStateView = Utils.findRequiredViewAsType(source, R.id.ev_feedback_state_view, "field 'evFeedbackStateView'", EFEmptyView.class);
    view = Utils.findRequiredView(source, R.id.tv_feedback_action_submit, "method 'onViewClicked'");
    viewSubmit = view;
    // DebouncingOnClickListener ignores repeat clicks that come before the current one has been
    // handled, on top of the fragment's own fast-click check.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    Context context = source.getContext();
    Resources res = context.getResources();
    target.mTipContentEmpty = res.getString(R.string.base_toast_input_content);
    target.mHandleSuccess = res.getString(R.string.feedback_tip_submit_success);
    target.mContentTips = res.getString(R.string.feedback_tip_content);
  }

  @Override
  @CallSuper
  public void unbind() {
    FeedbackSubmitFragment target = this.target;
    // A second call throws, so the fragment must unbind only once; the string fields are left as
    // they are.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mContent = null;
    target.mTextTips = null;
    target.evFeedbackStateView = null;

    viewSubmit.setOnClickListener(null);
    viewSubmit = null;
  }
}
