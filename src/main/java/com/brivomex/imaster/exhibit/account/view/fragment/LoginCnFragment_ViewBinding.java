/*
 * Connects the fragment's @BindView fields and @OnClick methods to the inflated view.
 * ButterKnife.bind finds this class by the target class name plus "_ViewBinding". The constructor
 * looks up each view by id, assigns it to the fragment field, and gives six views debounced click
 * listeners. Five of those call onViewClicked and the service-phone text calls onServicePhone. The
 * click-source views are kept so that unbind can detach their listeners before clearing
 * everything.
 */
package com.brivomex.imaster.exhibit.account.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivomex.imaster.exhibit.R;
import com.brivomex.imaster.exhibit.widget.EFPublicEditText;
import com.brivomex.imaster.exhibit.widget.ErrorHintView;
import com.brivomex.imaster.exhibit.widget.IconFontTextView;

public class LoginCnFragment_ViewBinding implements Unbinder {
  /**
   * unbind sets this to null, which marks the binding as cleared.
   */
  private LoginCnFragment target;

  /**
   * These view fields exist only so that unbind can remove the click listeners it attached.
   */
  private View viewIvReset;

  private View viewBtnCode;

  private View viewBtnNext;

  private View viewServicePhone;

  private View viewAreaSelectItem;

  private View viewLoginToEmail;

  @UiThread
  public LoginCnFragment_ViewBinding(final LoginCnFragment target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws when the id is missing or the view has the wrong type. The
    // quoted description names the field in the error message.
    target.error_hint = Utils.findRequiredViewAsType(source, R.id.error_hint, "field 'error_hint'", ErrorHintView.class);
    target.editPhonenum = Utils.findRequiredViewAsType(source, R.id.edit_phonenum, "field 'editPhonenum'", EFPublicEditText.class);
    target.etGraphicsVerify = Utils.findRequiredViewAsType(source, R.id.et_graphics_verify, "field 'etGraphicsVerify'", EFPublicEditText.class);
    target.ivGraphicsVerify = Utils.findRequiredViewAsType(source, R.id.iv_graphics_verify, "field 'ivGraphicsVerify'", ImageView.class);
    target.editCode = Utils.findRequiredViewAsType(source, R.id.edit_code, "field 'editCode'", EFPublicEditText.class);
    target.cbTerms = Utils.findRequiredViewAsType(source, R.id.cb_terms, "field 'cbTerms'", IconFontTextView.class);
    target.tvTerms = Utils.findRequiredViewAsType(source, R.id.tv_terms, "field 'tvTerms'", TextView.class);
    // Views that are both a field and a click source are found once and then cast, so the same
    // View gets both roles.
    view = Utils.findRequiredView(source, R.id.iv_reset, "field 'mTextVerifyImgRefresh' and method 'onViewClicked'");
    target.mTextVerifyImgRefresh = Utils.castView(view, R.id.iv_reset, "field 'mTextVerifyImgRefresh'", IconFontTextView.class);
    viewIvReset = view;
    // DebouncingOnClickListener drops clicks that arrive before it re-enables itself on the main
    // thread, so a fast double tap triggers onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.mSelectedArea = Utils.findRequiredViewAsType(source, R.id.tv_selected_area, "field 'mSelectedArea'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_code, "field 'btnCode' and method 'onViewClicked'");
    target.btnCode = Utils.castView(view, R.id.btn_code, "field 'btnCode'", TextView.class);
    viewBtnCode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_next, "field 'btnNext' and method 'onViewClicked'");
    target.btnNext = Utils.castView(view, R.id.btn_next, "field 'btnNext'", Button.class);
    viewBtnNext = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The service-phone text routes to onServicePhone instead of onViewClicked.
    view = Utils.findRequiredView(source, R.id.tv_service_phone, "field 'mTextServicePhone' and method 'onServicePhone'");
    target.mTextServicePhone = Utils.castView(view, R.id.tv_service_phone, "field 'mTextServicePhone'", TextView.class);
    viewServicePhone = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onServicePhone(clicked);
      }
    });
    // The area selector and the email switch have no fragment field. They are located only so that
    // their clicks reach onViewClicked.
    view = Utils.findRequiredView(source, R.id.area_select_item, "method 'onViewClicked'");
    viewAreaSelectItem = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_login_to_email, "method 'onViewClicked'");
    viewLoginToEmail = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginCnFragment target = this.target;
    // A second unbind call throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these fields is why the fragment's timer callbacks and response handlers check views
    // for null.
    target.error_hint = null;
    target.editPhonenum = null;
    target.etGraphicsVerify = null;
    target.ivGraphicsVerify = null;
    target.editCode = null;
    target.cbTerms = null;
    target.tvTerms = null;
    target.mTextVerifyImgRefresh = null;
    target.mSelectedArea = null;
    target.btnCode = null;
    target.btnNext = null;
    target.mTextServicePhone = null;

    // Detaching each listener stops clicks from reaching the fragment after unbind.
    viewIvReset.setOnClickListener(null);
    viewIvReset = null;
    viewBtnCode.setOnClickListener(null);
    viewBtnCode = null;
    viewBtnNext.setOnClickListener(null);
    viewBtnNext = null;
    viewServicePhone.setOnClickListener(null);
    viewServicePhone = null;
    viewAreaSelectItem.setOnClickListener(null);
    viewAreaSelectItem = null;
    viewLoginToEmail.setOnClickListener(null);
    viewLoginToEmail = null;
  }
}
