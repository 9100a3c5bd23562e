/*
 * Connects VisitorInfoActivity to its views and strings. The constructor looks up the info
 * container and the Next button in the given root view (the window's decor view when only the
 * activity is given), stores them in the activity's fields, and routes button taps to
 * onViewClicked. It then copies the form's strings from resources into the activity. unbind drops
 * the reference to the activity, clears the two view fields and removes the click listener,
 * leaving the string fields as they are. A second call to unbind throws.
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
import com.zhy.autolayout.AutoLinearLayout;

/**
 * Binds the visitor form's container, its Next button with the click handler, and the form's
 * strings. The input rows themselves are added at runtime and are not bound here.
 */
public class VisitorInfoActivity_ViewBinding implements Unbinder {
  /**
   * Set until unbind runs; null marks the binding as already cleared.
   */
  private VisitorInfoActivity target;

  /**
   * Kept so that unbind can remove the click listener from the same view.
   */
  private View nextButtonView;

  @UiThread
  public VisitorInfoActivity_ViewBinding(VisitorInfoActivity target) {
    // The decor view is the lookup root, so the activity must have set its content view before
    // this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VisitorInfoActivity_ViewBinding(final VisitorInfoActivity target, View source) {
    this.target = target;

    View view;
    // Throws when the id is not found or the view has a different type; the quoted text names the
    // field in that error.
    target.mInfoLayout = Utils.findRequiredViewAsType(source, R.id.layout_basic_info, "field 'mInfoLayout'", AutoLinearLayout.class);
    // One lookup serves both the field and the click handler, so both refer to the same button.
    view = Utils.findRequiredView(source, R.id.btn_next, "field 'mNextBtn' and method 'onViewClicked'");
    target.mNextBtn = Utils.castView(view, R.id.btn_next, "field 'mNextBtn'", Button.class);
    nextButtonView = view;
    // The debouncing listener ignores a second tap that arrives before the first has been handled,
    // so a quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });

    // Read once at bind time; the option arrays are filled from these afterwards.
    Resources res = source.getContext().getResources();
    target.mTipLoading = res.getString(R.string.dialog_loding);
    target.mTipLoadCountryFailed = res.getString(R.string.my_info_tip_load_country_failed);
    target.mTipLoadProvinceFailed = res.getString(R.string.my_info_tip_load_province_failed);
    target.mTipLoadCityFailed = res.getString(R.string.my_info_tip_load_city_failed);
    target.mTipSelectCountry = res.getString(R.string.my_info_tip_select_country);
    target.mTipSelectProvince = res.getString(R.string.my_info_tip_select_province);
    target.mTipSelectCity = res.getString(R.string.my_info_tip_select_city);
    target.mTipEmailError = res.getString(R.string.my_info_tip_email_error);
    target.mPleaseSelectHint = res.getString(R.string.hint_please_select);
    target.mTipUploadPhoto = res.getString(R.string.my_info_tip_upload_photo);
    target.mTipUploadFailed = res.getString(R.string.toast_upload_failed);
    target.mMR = res.getString(R.string.visitor_info_grender_mr);
    target.mMS = res.getString(R.string.visitor_info_grender_ms);
    target.mFacebook = res.getString(R.string.social_media_facebook);
    target.mLinkedin = res.getString(R.string.social_media_linkedin);
    target.mInstagram = res.getString(R.string.social_media_instagram);
    target.mPinterest = res.getString(R.string.social_media_pinterest);
    target.mTwitter = res.getString(R.string.social_media_twitter);
    target.mWechat = res.getString(R.string.social_media_wechat);
    target.mQQ = res.getString(R.string.social_media_qq);
    target.mYouTube = res.getString(R.string.social_media_youtube);
    // The ID type labels come in pairs, each string bound together with its _en counterpart.
    target.mOverseas = res.getString(R.string.id_type_overseas);
    target.mOverseasEN = res.getString(R.string.id_type_overseas_en);
    target.mHK = res.getString(R.string.id_type_hk);
    target.mHKEN = res.getString(R.string.id_type_hk_en);
    target.mTaiwan = res.getString(R.string.id_type_taiwan);
    target.mTaiwanEN = res.getString(R.string.id_type_taiwan_en);
    target.mPermanent = res.getString(R.string.id_type_permanent);
    target.mPermanentEN = res.getString(R.string.id_type_permanent_en);
    target.mWorkOne = res.getString(R.string.id_type_work_one);
    target.mWorkOneEN = res.getString(R.string.id_type_work_one_en);
    target.mCertificate = res.getString(R.string.id_type_certificate);
    target.mCertificateEN = res.getString(R.string.id_type_certificate_en);
  }

  @Override
  @CallSuper
  public void unbind() {
    VisitorInfoActivity target = this.target;
    // Guards against a second unbind; by then the target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the view fields are cleared; the strings copied in the constructor stay on the
    // activity.
    target.mInfoLayout = null;
    target.mNextBtn = null;

    // Removing the listener drops the button's hold on the anonymous class, which refers to the
    // activity.
    nextButtonView.setOnClickListener(null);
    nextButtonView = null;
  }
}
