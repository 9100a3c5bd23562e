/*
 * Connects LoginActivity to its layout. The constructor finds the two language TextViews, attaches
 * a click handler to the language layout that calls onViewClicked, and loads six strings from
 * resources into the activity's fields. unbind undoes the view part: it nulls the TextViews and
 * removes the click listener, and a second call throws.
 */
package com.brivomex.imaster.exhibit.account.view.activity;

import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivomex.imaster.exhibit.R;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  /**
   * Kept so that unbind can remove the click listener from the same view it was set on.
   */
  private View languageTypeView;

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another type, with the
    // field name in the message.
    target.mLanguageTypeEnglish = Utils.findRequiredViewAsType(source, R.id.tv_language_type_english, "field 'mLanguageTypeEnglish'", TextView.class);
    target.mLanguageType = Utils.findRequiredViewAsType(source, R.id.tv_login_language_type, "field 'mLanguageType'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layout_language_type, "method 'onViewClicked'");
    languageTypeView = view;
    // DebouncingOnClickListener ignores clicks that follow each other too closely, so a double tap
    // sends one language change.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });

    // Strings are read once here; unbind does not clear them, only views and the listener.
    Resources res = source.getContext().getResources();
    target.mDialogLoading = res.getString(R.string.dialog_loding);
    target.mLanguageCN = res.getString(R.string.text_login_language_type);
    target.mLanguageCnEnglish = res.getString(R.string.text_login_language_type_cn_english);
    target.mLanguageEN = res.getString(R.string.text_login_language_type_english);
    target.mLanguageEnEnglish = res.getString(R.string.text_login_language_type_en_english);
    target.mHandleFail = res.getString(R.string.base_handle_failed);
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginActivity target = this.target;
    // Clearing target first makes any repeat call fail at once instead of touching views that are
    // already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLanguageTypeEnglish = null;
    target.mLanguageType = null;

    languageTypeView.setOnClickListener(null);
    languageTypeView = null;
  }
}
