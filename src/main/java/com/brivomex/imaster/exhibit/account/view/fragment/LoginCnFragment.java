/*
 * Drives a phone-number login screen that uses an SMS code. It binds its views, creates a
 * SmsLoginPresenter, and receives results back through the LoginContract.LoginView callbacks for
 * the graphic code image, SMS code failure, login success, login failure and timeout. The field
 * areaCode is shared state: the area picker result sets it, and both presenter.login and
 * presenter.register read it. The presenter's countDown() call refreshes the graphic verification
 * code whenever that code must be renewed. SmsCountDownTimer locks the code button and the phone
 * field for 60 seconds after getSmsCodeSuccess, and unlocks them when it finishes.
 */
package com.brivomex.imaster.exhibit.account.view.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannedString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.brivomex.imaster.baselib.utils.ClickUtils;
import com.brivomex.imaster.baselib.utils.FragmentUtils;
import com.brivomex.imaster.baselib.utils.InputWatcher;
import com.brivomex.imaster.baselib.utils.LogUtils;
import com.brivomex.imaster.baselib.utils.PermissionUtils;
import com.brivomex.imaster.baselib.utils.ThemeUtils;
import com.brivomex.imaster.exhibit.R;
import com.brivomex.imaster.exhibit.account.LoginContract;
import com.brivomex.imaster.exhibit.account.listener.LoginSuccessListener;
import com.brivomex.imaster.exhibit.account.presenter.SmsLoginPresenter;
import com.brivomex.imaster.exhibit.account.view.activity.AreaCodeActivity;
import com.brivomex.imaster.exhibit.account.view.activity.TermsWebViewActivity;
import com.brivomex.imaster.exhibit.base.App;
import com.brivomex.imaster.exhibit.base.EFBaseFragment;
import com.brivomex.imaster.exhibit.data.SharePreferHelper;
import com.brivomex.imaster.exhibit.data.callback.EFCallback;
import com.brivomex.imaster.exhibit.model.response.BaseResponse;
import com.brivomex.imaster.exhibit.model.response.LoginResponse;
import com.brivomex.imaster.exhibit.sms.AutoVerifyCodeConfig;
import com.brivomex.imaster.exhibit.sms.SmsVerifyManager;
import com.brivomex.imaster.exhibit.sms.listener.OnInputCompleteListener;
import com.brivomex.imaster.exhibit.sms.listener.OnVerifyResultListener;
import com.brivomex.imaster.exhibit.utils.EnterStateUtil;
import com.brivomex.imaster.exhibit.utils.ImageUtils;
import com.brivomex.imaster.exhibit.utils.broadcast.BroadcastHelper;
import com.brivomex.imaster.exhibit.widget.EFPublicEditText;
import com.brivomex.imaster.exhibit.widget.ErrorHintView;
import com.brivomex.imaster.exhibit.widget.IconFontTextView;
import com.brivomex.imaster.exhibit.widget.edit.EditPatternPhone;
import com.brivomex.imaster.moblib.util.DpConverter;

public class LoginCnFragment extends EFBaseFragment implements InputWatcher.InputWatcherListener, LoginContract.LoginView {

    @BindView(R.id.error_hint)
    ErrorHintView error_hint;
    @BindView(R.id.edit_phonenum)
    EFPublicEditText editPhonenum;
    @BindView(R.id.et_graphics_verify)

    EFPublicEditText etGraphicsVerify;
    @BindView(R.id.iv_graphics_verify)
    ImageView ivGraphicsVerify;
    @BindView(R.id.edit_code)
    EFPublicEditText editCode;
    @BindView(R.id.cb_terms)
    IconFontTextView cbTerms;
    @BindView(R.id.tv_terms)
    TextView tvTerms;
    @BindView(R.id.iv_reset)
    IconFontTextView mTextVerifyImgRefresh;
    @BindView(R.id.tv_selected_area)
    TextView mSelectedArea;
    @BindView(R.id.btn_code)
    TextView btnCode;
    @BindView(R.id.btn_next)
    Button btnNext;
    @BindView(R.id.tv_service_phone)
    TextView mTextServicePhone;
    /**
     * Phone-number formatting watcher attached to the phone EditText. getPhoneNum strips every
     * space before the number is used, so formatting never reaches the presenter.
     */
    private TextWatcher mEditPattern;
    private int mPhoneContentTextSize;
    private int mPhoneEmptyTextSize;

    /**
     * Defaults to "86". It is replaced only by a valid AreaCodeActivity result and is passed to
     * every login and register call.
     */
    private String areaCode = "86";

    /**
     * Assigned in initView and again in initPresenter from onActivityCreated. Every call after
     * onActivityCreated goes to the second instance.
     */
    private LoginContract.LoginPresenter mPresenter;
    Unbinder unbinder;
    /**
     * Terms-checkbox state, flipped by the cbTerms click listener. btn_next refuses to submit
     * while it is false.
     */
    boolean isChecked;
    /**
     * Runs 60 s with 1 s ticks. It is started by getSmsCodeSuccess and cancelled and nulled in
     * onDestroyView.
     */
    private SmsCountDownTimer mTime;
    /**
     * Becomes true on the first onNewIntent call, so only that call refreshes the graphic code.
     */
    private boolean mFirstLoad = false;


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_login_cn_layout, container, false);
        // Binding must come before initView and initTermsText, because both dereference the
        // @BindView fields.
        unbinder = ButterKnife.bind(this, view);
        initView();
        initTermsText();
        return view;
    }

    /**
     * Matched in onActivityResult to recognise the area picker's reply.
     */
    public static final int AREA_REQUEST_CODE = 100;

    private void initView() {
        // Themed button background with a 5 dp corner value, converted to pixels for the current
        // density.
        btnNext.setBackground(ThemeUtils.createThemeBackground(App.getAppContext(), DpConverter.dpToPx(App.getAppContext(), 5.0f)));
        mTextServicePhone.setTextColor(ThemeUtils.getThemeColor());
        mPhoneContentTextSize = ClickUtils.dpToPx(getActivity(), 15f);
        mPhoneEmptyTextSize = ClickUtils.dpToPx(getActivity(), 14.4f);
        mPresenter = new SmsLoginPresenter(this);

        mEditPattern = new EditPatternPhone(editPhonenum.getContentEditText());
        // The watcher goes on the inner EditText returned by getContentEditText, not on the
        // EFPublicEditText wrapper.
        editPhonenum.getContentEditText().addTextChangedListener(mEditPattern);


        // Prefills the phone field from presenter.getDeviceInfo. When that value is non-empty, the
        // field's own check is run on it immediately.
        editPhonenum.getContentEditText().setText(mPresenter.getDeviceInfo(getActivity()));
        if (!TextUtils.isEmpty(mPresenter.getDeviceInfo(getActivity()))) {
            editPhonenum.EditTextCheck();
        }
        // 60 * 1000 = 60000 ms in total with 1000 ms ticks. The button therefore counts down from
        // about 59 seconds.
        mTime = new SmsCountDownTimer(60 * 1000, 1000);
        initSms();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initPresenter();
        InputWatcher inputWatcher = new InputWatcher();
        inputWatcher.setListener(this);
        // All three inner EditTexts report emptiness changes to onTextEmptyChange, which takes no
        // action here.
        inputWatcher.watch(editPhonenum.getContentEditText(), etGraphicsVerify.getContentEditText(), editCode.getContentEditText());

    }

    @Override
    public void onStart() {
        super.onStart();
    }

    private void initPresenter() {
        mPresenter = new SmsLoginPresenter(this);

    }


    private void initGraphicCode() {

        mPresenter.countDown();
    }

    private void initTermsText() {
        String privacyTextleft = getString(R.string.text_agreement_front);
        String privacyTextRight = getString(R.string.text_agreement_back);
        String userTextleft = getString(R.string.text_agreement_user);

        // The full text is front + back + user. The privacy span covers only the back part and the
        // service span covers the user part. For example, with lengths 4, 6 and 6, privacy spans
        // [4,10) and service spans [10,16), so the front part stays plain text.
        String leftAndRight = privacyTextleft + privacyTextRight;
        String text = leftAndRight + userTextleft;
        SpannableString spannableString = new SpannableString(text);
        // Opens the terms page with loginPageUrlType "Privacy_Policy". The "pageId" extra
        // identifies this fragment as the caller.
        ClickableSpan clsPrivacy = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                Intent i = new Intent(getActivity(), TermsWebViewActivity.class);
                i.putExtra("pageId", "LoginCnFragment");
                i.putExtra("loginPageUrlType", "Privacy_Policy");
                startActivity(i);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                // The super call keeps the default link styling. The colour is then overridden
                // with the theme colour and the underline is removed.
                super.updateDrawState(ds);
                ds.setColor(ThemeUtils.getThemeColor());
                ds.setUnderlineText(false);
            }
        };

        // Same as the privacy span except that loginPageUrlType is "User_Agreement".
        ClickableSpan clsServe = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                Intent i = new Intent(getActivity(), TermsWebViewActivity.class);
                i.putExtra("pageId", "LoginCnFragment");
                i.putExtra("loginPageUrlType", "User_Agreement");
                startActivity(i);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(ThemeUtils.getThemeColor());
                ds.setUnderlineText(false);
            }
        };
        spannableString.setSpan(clsPrivacy, privacyTextleft.length(), leftAndRight.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(clsServe, leftAndRight.length(), text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Without LinkMovementMethod the TextView would not route taps to the ClickableSpans.
        tvTerms.setMovementMethod(LinkMovementMethod.getInstance());
        tvTerms.setText(new SpannedString(spannableString));
        // Each tap flips isChecked and swaps both the icon glyph and its colour: theme colour when
        // checked, grey when unchecked.
        cbTerms.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isChecked = !isChecked;
                if (isChecked) {
                    cbTerms.setTextColor(ThemeUtils.getThemeColor());
                    cbTerms.setText(getString(R.string.icon_button_correct_number));
                } else {
                    cbTerms.setTextColor(ContextCompat.getColor(getContext(), R.color.color9BA2AC));
                    cbTerms.setText(getString(R.string.icon_check_box_normal));
                }
            }
        });
    }


    @Override
    public void onDestroyView() {
        mPresenter.getSmsCode();
        // unbind nulls every bound view field. The timer callbacks null-check btnCode and
        // editPhonenum so that a late tick cannot crash.
        unbinder.unbind();
        super.onDestroyView();
        // Cancelling and nulling mTime stops further ticks after the view is gone. loginSuccess
        // null-checks it for the same reason.
        if (mTime != null) {
            mTime.cancel();
            mTime = null;
        }
    }

    @Override
    public void initData() {
    }

    @Override
    public void onTextEmptyChange(boolean isEmpty) {

    }

    public void setPresenter(LoginContract.LoginPresenter presenter) {
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result for AREA_REQUEST_CODE with both a non-empty name and code changes
        // state. Anything else leaves the previous areaCode and label.
        if (resultCode == Activity.RESULT_OK && requestCode == AREA_REQUEST_CODE) {
            if (data != null && !TextUtils.isEmpty(data.getStringExtra("selectAreaName"))
                    && !TextUtils.isEmpty(data.getStringExtra("selectAreaCode"))) {
                areaCode = data.getStringExtra("selectAreaCode");
                StringBuffer selectedArea= new StringBuffer ();
                // The label is name + "（+" + code + "）  ". For example, name X and code "852" give
                // "X（+852）  ", and areaCode becomes "852".
                selectedArea.append(data.getStringExtra("selectAreaName")).append("（+").append(data.getStringExtra("selectAreaCode")).append("）  ");
                mSelectedArea.setText(selectedArea.toString());
            }
        }
    }

    @OnClick({R.id.iv_reset, R.id.btn_code, R.id.btn_next, R.id.tv_login_to_email, R.id.area_select_item})
    public void onViewClicked(View view) {
        // Despite its name, phoneNumber holds the graphic-verify field's text. usePhone is the
        // real phone number with its spaces removed.
        String phoneNumber = etGraphicsVerify.getContent().trim();
        String usePhone = getPhoneNum();
        String verifyCode = editCode.getContent().trim();

        switch (view.getId()) {
            case R.id.iv_reset:
                // Requests a new graphic verification code image.
                mPresenter.countDown();
                break;
            case R.id.btn_code:
                // Only the phone field is checked here. The presenter then gets the phone, the
                // graphic-code text and areaCode.
                if (!editPhonenum.requiredCheck()) return;
                mPresenter.login(usePhone, phoneNumber, areaCode);
                break;
            case R.id.btn_next:

                // The checks run in order: empty phone, then the phone field check, then the SMS
                // code check, then the terms box. The first failure shows its toast and stops. The
                // progress dialog appears only once all four pass, and loginSuccess, loginFailed
                // or loginTimeOut dismisses it.
                if (TextUtils.isEmpty(usePhone)) {
                    showToast(getString(R.string.login_cn_phone_number));
                    return;
                }
                if (!editPhonenum.requiredCheck()) {
                    showToast(getString(R.string.login_cn_phone_number));
                    return;
                }
                if (!editCode.requiredCheck()) {
                    showToast(getString(R.string.userSMSCode));
                    return;
                }
                if (!isChecked) {
                    showToast(getString(R.string.hint_read_privacy_agreement));
                    return;
                }
                startProgressDialog(getString(R.string.login_cn_loding));
                // register receives the SMS code typed in editCode, not the graphic code.
                mPresenter.register(usePhone, verifyCode, areaCode);
                break;
            case R.id.tv_login_to_email:
                // Records page index 3 in preferences and sends the "com.app.language.change"
                // broadcast through BroadcastHelper.
                SharePreferHelper.setSelectPage(3);
                BroadcastHelper.getInstance().sendBroadcast(mContext, "com.app.language.change");
                break;
            case R.id.area_select_item:
                Intent intent = new Intent(getActivity(), AreaCodeActivity.class);
                // The picker's reply arrives in onActivityResult under AREA_REQUEST_CODE.
                startActivityForResult(intent, AREA_REQUEST_CODE);
                break;
            default:
                break;
        }
    }

    /**
     * Trims the text, then removes every inner space. For example, " 123 4567 8901 " becomes
     * "12345678901".
     */
    private String getPhoneNum() {
        return editPhonenum.getContent().trim().replace(" ", "");
    }


    public void netError(String mes) {
        // The mes argument is not shown. The toast always uses the fixed toast_nouse string.
        Toast.makeText(getActivity(), R.string.toast_nouse, Toast.LENGTH_SHORT).show();

    }

    public void getGraphicCodeSuccess(BaseResponse<String> response) {
        // Skips the update when FragmentUtils.isInvalid(this) is true, because the response can
        // arrive after the fragment's view has been torn down.
        if (FragmentUtils.isInvalid(this)) {
            return;
        }
        response.getMessage();
        // The data string is turned into a Bitmap by ImageUtils.stringToBitmap. Empty data, a null
        // bitmap or an unbound image view leaves the previous image in place.
        String result = response.getData();
        if (!TextUtils.isEmpty(result)) {
            Bitmap bitmap = ImageUtils.stringToBitmap(result);
            if (bitmap != null && ivGraphicsVerify != null) {
                ivGraphicsVerify.setImageBitmap(bitmap);
            }
        }
    }

    public void getGraphicCodeFailed() {
        if (FragmentUtils.isInvalid(this)) {
            return;
        }
        // Shows the error drawable in place of the code image, then toasts the failure text from
        // the application context.
        Glide.with(getContext()).load(Integer.valueOf(R.drawable.graphics_verify_error)).into(ivGraphicsVerify);
        showToast(App.getAppContext().getString(R.string.toast_login_graphic_code_failed));
    }

    @Override
    public void getSmsCodeFailed(BaseResponse response) {
        // Decision table. A null response shows the default text. An empty code shows the message,
        // or the default if the message is empty. Codes "1003", "2001" and "1006" show the message
        // or default, clear the graphic-code field and fetch a new graphic code. Any other code
        // shows the message or default.
        String defaultMessage = getString(R.string.login_failed_msm);
        if (response == null) {
            showToast(defaultMessage);
        } else {
            String errCode = response.getCode();
            String errMessage = response.getMessage();
            if (TextUtils.isEmpty(errCode)) {
                if (TextUtils.isEmpty(errMessage)) {
                    errMessage = defaultMessage;
                }
                showToast(errMessage);
            } else {
                if (TextUtils.equals(errCode, "1003") || TextUtils.equals(errCode, "2001") || TextUtils.equals(errCode, "1006")) {
                     errMessage = !TextUtils.isEmpty(response.getMessage()) ? response.getMessage() : defaultMessage;
                    showToast(errMessage);
                    String phoneNumber = etGraphicsVerify.getContent().trim();
                    String usePhone = getPhoneNum();
                    etGraphicsVerify.getContentEditText().setText("");
                    mPresenter.countDown();//获取图形验证码
                } else {
                    if (TextUtils.isEmpty(errMessage)) {
                        errMessage = defaultMessage;
                    }
                    showToast(errMessage);
                }
            }
        }
    }

    @Override
    public void getSmsCodeSuccess() {
        // Starting the timer makes onTick disable btnCode and the phone field until onFinish.
        mTime.start();
    }

    @Override
    public void loginSuccess(BaseResponse<LoginResponse> response) {
        stopProgressDialog();
        // On success the login info is stored and the space-stripped phone is saved. The host
        // activity is notified only if mContext implements LoginSuccessListener.
        if (response != null && response.isSuccess()) {
            LoginResponse loginResponse = response.getData();
            EnterStateUtil.saveLoginInfo(loginResponse);
            mPresenter.saveAccount(getActivity(), this.getPhoneNum());
            if (mContext != null) {
                if (mContext instanceof LoginSuccessListener) {
                    LoginSuccessListener loginSuccessListener = (LoginSuccessListener) mContext;
                    loginSuccessListener.onLoginSuccess(loginResponse);
                }
            }
            if (mTime != null) {
                // onFinish is called directly to re-enable the button and phone field at once.
                // cancel then stops any remaining ticks.
                mTime.onFinish();
                mTime.cancel();
            }
        } else {
            String errorMessage;
            // For code "1003", the message is toasted and the phone field is cleared. login is
            // then called with usePhone, which was read before the clearing and so still holds the
            // old number, and the method returns early. Other non-null responses toast their own
            // message, and a null response toasts the generic failure text.
            if (response != null) {
                errorMessage = response.getMessage();
                if (TextUtils.equals(response.getCode(), "1003")) {
                    showToast(errorMessage);
                    String phoneNumber = etGraphicsVerify.getContent().trim();
                    String usePhone = getPhoneNum();
                    editPhonenum.getContentEditText().setText("");
                    mPresenter.login(usePhone, phoneNumber, areaCode);
                    return;
                }
            } else {
                errorMessage = getString(R.string.toast_login_login_failed);
            }
            showToast(errorMessage);
        }

    }

    @Override
    public void loginFailed(String errorMessage) {
        stopProgressDialog();
        // The sentinel EFCallback.ERROR_MESSAGE is replaced by the localized generic failure text.
        // Any other message is shown as received.
        if (!TextUtils.equals(EFCallback.ERROR_MESSAGE, errorMessage)) {
            showToast(errorMessage);
        } else {
            showToast(getString(R.string.toast_login_login_failed));
        }
    }

    @Override
    public void loginTimeOut() {
        // Closes the dialog and toasts the failure. A fresh graphic code is fetched, guarded in
        // case the presenter was never created.
        stopProgressDialog();
        showToast(getString(R.string.toast_login_login_failed));
        if (mPresenter != null) {
            mPresenter.countDown();//获取图形验证码
        }
    }

// 短信验证码按钮的倒计时
    class SmsCountDownTimer extends CountDownTimer {

        /**
         * Total duration and tick interval in milliseconds. initView passes 60000 and 1000.
         */
        public SmsCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            // Restores the button label and clickability and re-enables the phone field with its
            // normal colour. The views are null-checked because unbind may already have cleared
            // them.
            if (btnCode != null) {
                btnCode.setText(getString(R.string.btn_code_text));
                btnCode.setClickable(true);
            }
            if (editPhonenum != null) {
                editPhonenum.setEnabled(true);
                editPhonenum.getContentEditText().setTextColor(getResources().getColor(R.color.title_color));
            }
        }

        @Override
        public void onTick(long millisUntilFinished) {
            if (btnCode != null) {
                btnCode.setClickable(false);
                // Whole seconds come from integer division. For example, 42950 ms gives 42, which
                // is formatted into the smssendtime string.
                btnCode.setText(String.format(getString(R.string.smssendtime), millisUntilFinished / 1000));
            }
            if (editPhonenum != null) {
                editPhonenum.setEnabled(false);
                editPhonenum.getContentEditText().setTextColor(getResources().getColor(R.color.color969696));
            }
        }
    }

    @OnClick(R.id.tv_service_phone)
    public void onServicePhone(View view) {
        // The one-element array lets the anonymous permission callback read the value.
        final String[] contact = {SharePreferHelper.getServiceMobile()};

        // An empty value, or one without '@', is treated as a phone number and needs CALL_PHONE,
        // requested with code 100. A value containing '@' opens a mail composer through
        // ACTION_SENDTO with a mailto: URI.
        if (TextUtils.isEmpty(contact[0]) || !contact[0].contains("@")) {
            PermissionUtils.requestPermission((Activity) mContext, 100, new String[]{Manifest.permission.CALL_PHONE}, new PermissionUtils.PermissionCallback() {
                @Override
                public void onPermissionDenied() {

                }

                @Override
                public void onPermissionGranted() {
                    // An empty contact still goes through the permission request, but nothing is
                    // dialled afterwards.
                    if (TextUtils.isEmpty(contact[0])) {
                        return;
                    }
                    // ACTION_DIAL opens the dialer with the number filled in. A missing dialer
                    // raises ActivityNotFoundException, which is caught and logged.
                    Intent intent = new Intent(Intent.ACTION_DIAL);
                    Uri data = Uri.parse("tel:" + contact[0]);
                    intent.setData(data);
                    try {
                        mContext.startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                        e.printStackTrace();
                    }
                }
            });
        } else {
            try {
                String dataString = "mailto:" + contact[0];
                Uri data = Uri.parse(dataString);
                Intent intent = new Intent(Intent.ACTION_SENDTO, data);
                startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 首次时重新获取图形验证码，并清空验证码输入框
     *
     * @param intent
     */
    public void onNewIntent(Intent intent) {
        // The graphic code is refreshed only on the first call, and only once a presenter exists.
        // Both code fields are cleared on every call.
        if (mPresenter != null && !mFirstLoad) {
            mFirstLoad = true;
            mPresenter.countDown();//获取图形验证码
        }
        if (null != editCode) editCode.getContentEditText().setText("");
        if (null != etGraphicsVerify)
            etGraphicsVerify.getContentEditText().setText("");

    }


    public void initSms() {
        // Configures SMS auto-fill with a type, a sign and a keyword. The manager is bound to the
        // activity and to editCode's inner EditText.
        final AutoVerifyCodeConfig config = new AutoVerifyCodeConfig.AutoVerifyCodeConfigBuilder()
                .setType(273)
                .setSign("【示例展会】")
                .setKeyword("登记验证码")
                .build();

        SmsVerifyManager.getInstance().with(getActivity())
                .setConfig(config)
                .setEditText(editCode.getContentEditText())
                .setOnInputCompleteListener(new OnInputCompleteListener() {
                    // Both listeners only log. onFail returns false.
                    @Override
                    public void onInputComplete(String code) {
                        LogUtils.log("PermissionCallBack onInputComplete " + code);

                    }
                }).setOnVerifyResultListener(new OnVerifyResultListener() {
            @Override
            public void onSuccess() {
                LogUtils.log("PermissionCallBack onSuccess");
            }

            @Override
            public boolean onFail() {
                LogUtils.log("PermissionCallBack onFail");
                return false;
            }
        })
                .start();
    }

}
