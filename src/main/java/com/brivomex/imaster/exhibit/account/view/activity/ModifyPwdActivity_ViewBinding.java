/*
 * Connects ModifyPwdActivity to its layout. It finds the confirm button, checks it is a Button,
 * and wires its click to onClickConfirm with the clicked view. It also finds the two password
 * fields as EFPublicEditText and loads four strings from resources. unbind nulls the three view
 * fields and detaches the listener, and calling it twice throws IllegalStateException.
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

public class ModifyPwdActivity_ViewBinding implements Unbinder {
  private ModifyPwdActivity target;

  /**
   * Kept so that unbind can detach the listener from the same button.
   */
  private View confirmButtonView;

  @UiThread
  public ModifyPwdActivity_ViewBinding(final ModifyPwdActivity target, View source) {
    this.target = target;

    View view;
    // One lookup serves both the field and the click method; castView then checks the type and
    // fails with a message naming the field.
    view = Utils.findRequiredView(source, R.id.btn_next, "field 'mBtnConfirm' and method 'onClickConfirm'");
    target.mBtnConfirm = Utils.castView(view, R.id.btn_next, "field 'mBtnConfirm'", Button.class);
    confirmButtonView = view;
    // Clicks are debounced, so a fast double tap yields one onClickConfirm and one request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickConfirm(v);
      }
    });
    target.mEditPwd = Utils.findRequiredViewAsType(source, R.id.ef_edt_modify_pwd, "field 'mEditPwd'", EFPublicEditText.class);
    target.mEditPwdAgain = Utils.findRequiredViewAsType(source, R.id.ef_edt_modify_pwd_again, "field 'mEditPwdAgain'", EFPublicEditText.class);

    Resources res = source.getContext().getResources();
    target.mTitleName = res.getString(R.string.title_modify_pwd);
    target.mStrPwdNoSame = res.getString(R.string.string_pwd_no_same);
    target.mStrPwdConfirm = res.getString(R.string.string_pwd_confirm);
    target.mStrPwdInput = res.getString(R.string.string_pwd_input);
  }

  @Override
  @CallSuper
  public void unbind() {
    ModifyPwdActivity target = this.target;
    // A second unbind finds target already null and throws instead of clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBtnConfirm = null;
    target.mEditPwd = null;
    target.mEditPwdAgain = null;

    confirmButtonView.setOnClickListener(null);
    confirmButtonView = null;
  }
}
