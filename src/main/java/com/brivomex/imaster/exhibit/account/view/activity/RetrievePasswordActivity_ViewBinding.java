/*
 * Connects RetrievePasswordActivity to its layout. It finds the email field and the return button,
 * wires the button's click to onViewClicked, and loads four tip strings from resources. unbind
 * nulls both view fields and detaches the listener, and a second call throws
 * IllegalStateException.
 */
package com.brivomex.imaster.exhibit.account.view.activity;

import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivomex.imaster.exhibit.R;
import com.brivomex.imaster.exhibit.widget.EFPublicEditText;

public class RetrievePasswordActivity_ViewBinding implements Unbinder {
  private RetrievePasswordActivity target;

  private View returnButtonView;

  @UiThread
  public RetrievePasswordActivity_ViewBinding(final RetrievePasswordActivity target, View source) {
    this.target = target;

    View view;
    target.mRetrieveEmail = Utils.findRequiredViewAsType(source, R.id.et_retrieve_email, "field 'mRetrieveEmail'", EFPublicEditText.class);
    // One lookup serves both the tvReturn field and the click method; castView then requires a
    // Button.
    view = Utils.findRequiredView(source, R.id.tv_return, "field 'tvReturn' and method 'onViewClicked'");
    target.tvReturn = Utils.castView(view, R.id.tv_return, "field 'tvReturn'", Button.class);
    returnButtonView = view;
    // The debounced listener keeps a rapid double tap from sending two requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });

    Resources res = source.getContext().getResources();
    target.mTipEmailEmpty = res.getString(R.string.hint_input_email);
    target.mTipHandleSuccess = res.getString(R.string.password_find_tip_success);
    target.mTipEmailFormatError = res.getString(R.string.login_email_format_error);
    target.mTipLoading = res.getString(R.string.dialog_submit);
  }

  @Override
  @CallSuper
  public void unbind() {
    RetrievePasswordActivity target = this.target;
    // Clearing target first makes a repeat call throw before anything else is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRetrieveEmail = null;
    target.tvReturn = null;

    returnButtonView.setOnClickListener(null);
    returnButtonView = null;
  }
}
