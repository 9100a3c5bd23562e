/*
 * Connects a LanguageSettingActivity to its content view. The two selector images go into the
 * activity's fields, and the Chinese row, English row and confirm button all call onLanguageSelect
 * with the clicked view. Two strings are read from resources. The three clickable views are kept
 * in fields only so unbind can remove their listeners.
 */
package com.brivomex.imaster.exhibit.mine.setting.language.view;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivomex.imaster.exhibit.R;

public class LanguageSettingActivity_ViewBinding implements Unbinder {
  private LanguageSettingActivity target;

  private View viewChinese;

  private View viewEnglish;

  private View viewConfirm;

  @UiThread
  public LanguageSettingActivity_ViewBinding(final LanguageSettingActivity target, View source) {
    this.target = target;

    View view;
    // A missing id or a wrong view type throws here during binding, before onCreate goes on to
    // initView.
    target.mImgChineseSelector = Utils.findRequiredViewAsType(source, R.id.iv_language_setting_chinese_selector, "field 'mImgChineseSelector'", ImageView.class);
    target.mImgEnglishSelector = Utils.findRequiredViewAsType(source, R.id.iv_language_setting_english_selector, "field 'mImgEnglishSelector'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_language_setting_chinese, "method 'onLanguageSelect'");
    viewChinese = view;
    // All three listeners call the same method, which tells them apart by v.getId(), so a new
    // clickable row needs both a listener here and a case there.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onLanguageSelect(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_language_setting_english, "method 'onLanguageSelect'");
    viewEnglish = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onLanguageSelect(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_language_setting_confirm, "method 'onLanguageSelect'");
    viewConfirm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onLanguageSelect(v);
      }
    });
    Context context = source.getContext();
    Resources res = context.getResources();
    target.mDialogLoading = res.getString(R.string.dialog_loding);
    target.mTipSwitchLanguageFailed = res.getString(R.string.language_setting_tip_switch_failed);
  }

  @Override
  @CallSuper
  public void unbind() {
    LanguageSettingActivity target = this.target;
    // unbind works once; a second call throws. It also clears the image fields, so the activity
    // must not touch them after onDestroy.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImgChineseSelector = null;
    target.mImgEnglishSelector = null;

    viewChinese.setOnClickListener(null);
    viewChinese = null;
    viewEnglish.setOnClickListener(null);
    viewEnglish = null;
    viewConfirm.setOnClickListener(null);
    viewConfirm = null;
  }
}
