/*
 * Runs an email-and-password login screen. When the view is created it binds its views, fills in
 * the saved email, and builds a terms line with two tappable links; an EmailLoginPresenter is
 * created later, once the activity exists. Tapping the next button checks the email, the password
 * length and the terms toggle, passes the password through EncryptUtils.encrypt, shows a progress
 * dialog and hands both values to the presenter. The presenter answers through loginSuccess,
 * loginFailed or loginTimeOut. On success the account is saved, then either an email verification
 * code is requested or the hosting context is notified as a LoginSuccessListener.
 */
package com.brivomex.imaster.exhibit.account.view.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannedString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.LinkMovementMethod;
import android.text.method.PasswordTransformationMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.brivomex.imaster.baselib.utils.AccountValidator;
import com.brivomex.imaster.baselib.utils.EncryptUtils;
import com.brivomex.imaster.baselib.utils.InputWatcher.InputWatcherListener;
import com.brivomex.imaster.baselib.utils.LogUtils;
import com.brivomex.imaster.baselib.utils.PermissionUtils;
import com.brivomex.imaster.baselib.utils.ThemeUtils;
import com.brivomex.imaster.exhibit.R;
import com.brivomex.imaster.exhibit.account.PasswordLoginContract.PasswordLoginPresenter;
import com.brivomex.imaster.exhibit.account.PasswordLoginContract.PasswordLoginView;
import com.brivomex.imaster.exhibit.account.listener.LoginSuccessListener;
import com.brivomex.imaster.exhibit.account.listener.WebPageListener;
import com.brivomex.imaster.exhibit.account.presenter.EmailLoginPresenter;
import com.brivomex.imaster.exhibit.account.view.activity.RetrievePasswordActivity;
import com.brivomex.imaster.exhibit.account.view.activity.TermsWebViewActivity;
import com.brivomex.imaster.exhibit.account.view.activity.VerifyCodeActivity;
import com.brivomex.imaster.exhibit.base.App;
import com.brivomex.imaster.exhibit.base.EFBaseFragment;
import com.brivomex.imaster.exhibit.config.AppConfig;
import com.brivomex.imaster.exhibit.data.SharePreferHelper;
import com.brivomex.imaster.exhibit.data.UserTemHelper;
import com.brivomex.imaster.exhibit.data.callback.EFCallback;
import com.brivomex.imaster.exhibit.model.response.BaseResponse;
import com.brivomex.imaster.exhibit.model.response.LoginResponse;
import com.brivomex.imaster.exhibit.utils.EnterStateUtil;
import com.brivomex.imaster.exhibit.utils.broadcast.BroadcastHelper;
import com.brivomex.imaster.exhibit.widget.EFPublicEditText;
import com.brivomex.imaster.exhibit.widget.ErrorHintView;
import com.brivomex.imaster.exhibit.widget.IconFontTextView;
import com.brivomex.imaster.moblib.util.DpConverter;

import java.security.NoSuchAlgorithmException;

public class LoginEnFragment extends EFBaseFragment implements
        InputWatcherListener, PasswordLoginView {


    /**
     * Shared between the click handler and loginSuccess. Each onViewClicked call overwrites it
     * with the trimmed field text, the next-button path replaces it with the encrypt result, and
     * loginSuccess saves whatever value it holds at that point.
     */
    private String inputPassword;
    @BindString(R.string.login_email_format_error)
    String mTipEmailFormatError;
    @BindString(R.string.hint_input_email)
    String mTipEmailEmpty;
    @BindString(R.string.toast_login_login_failed)
    String mLoginFailed;
    @BindString(R.string.dialog_login)
    String mDialogLogin;
    @BindString(R.string.login_tip_password_len_incorrect)
    String mTipPasswordIncorrect;
    @BindString(R.string.hint_input_password)
    String mTipPasswordEmpty;
    @BindView(R.id.error_hint)
    ErrorHintView mErrorHint;
    @BindView(R.id.edit_phonenum)
    EFPublicEditText mEmail;
    @BindView(R.id.edit_password)
    EFPublicEditText mInputPassword;
    @BindView(R.id.cb_terms)
    IconFontTextView cbTerms;
    @BindView(R.id.tv_terms)
    TextView tvTerms;
    @BindView(R.id.iv_look_password)
    IconFontTextView ivLookPassword;
    @BindView(R.id.btn_next)
    Button btnNext;
    @BindView(R.id.tv_login_en_service_phone)
    IconFontTextView mTextServicePhone;
    /**
     * Returned by ButterKnife.bind in onCreateView and released in onDestroyView.
     */
    Unbinder unbinder;
    private PasswordLoginPresenter mPresenter;
    /**
     * Starts false to match the PasswordTransformationMethod set in initTermsText, so the first
     * tap on the eye icon reveals the password.
     */
    private boolean passwordIsLook = false;
    /**
     * Terms acceptance, toggled only by the cbTerms listener. It starts false, so login is refused
     * until the box has been tapped an odd number of times.
     */
    private boolean isChecked;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_login_en_layout, container, false);
        // Binding must come before initTermsText, which reads the bound fields and would otherwise
        // find them null.
        unbinder = ButterKnife.bind(this, view);
        initTermsText();
        return view;
    }


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The presenter exists only from here on and receives this fragment as its
        // PasswordLoginView.
        initPresenter();
    }


    @Override
    public void initData() {
    }

    /**
     * 设置协议文本
     */
    private void initTermsText() {
        //设置客服号码和登录按钮背景色
        mTextServicePhone.setTextColor(ThemeUtils.getThemeColor());
        // The corner radius of 5dp is converted to pixels for the themed background drawable.
        btnNext.setBackground(ThemeUtils.getThemeBackground(App.getAppContext(), DpConverter.dp2px(App.getAppContext(), 5.0F)));
        ivLookPassword.setTextColor(ThemeUtils.getThemeColor());
        // The password starts masked, which matches the initial passwordIsLook value of false.
        mInputPassword.getContentEditText().setTransformationMethod(PasswordTransformationMethod.getInstance());
        //邮箱账户
        mEmail.getContentEditText().setText(SharePreferHelper.getUserLoginEmail());
        String agreementFrontText = getString(R.string.text_agreement_front);
        String agreementBackText = getString(R.string.text_agreement_back);
        String agreementUserText = getString(R.string.text_agreement_user);
        // The spans are placed by cumulative lengths. With front, back and user texts of 10, 14
        // and 9 characters, the privacy link covers [10,24) and the agreement link covers [24,33),
        // so the front text stays plain.
        String userPrivacyStatementText = agreementFrontText + agreementBackText;
        String totalText = userPrivacyStatementText + agreementUserText;
        SpannableString mSpannableText = new SpannableString(totalText);
        ClickableSpan clickableSpanProtect = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                Intent privacyIntent = new Intent(getActivity(), TermsWebViewActivity.class);
                // Both links open TermsWebViewActivity with the same pageId and differ only in
                // loginPageUrlType.
                privacyIntent.putExtra("pageId", "LoginEnFragment");
                privacyIntent.putExtra("loginPageUrlType", "Privacy_Policy");
                startActivity(privacyIntent);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                // super applies the default link styling first, and the two lines after it replace
                // the color with the theme color and remove the underline.
                super.updateDrawState(ds);
                ds.setColor(ThemeUtils.getThemeColor());
                ds.setUnderlineText(false);
            }
        };

        ClickableSpan clickAbleSpanStatement = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                Intent termsIntent = new Intent(getActivity(), TermsWebViewActivity.class);
                termsIntent.putExtra("pageId", "LoginEnFragment");
                termsIntent.putExtra("loginPageUrlType", "User_Agreement");
                startActivity(termsIntent);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(ThemeUtils.getThemeColor());
                ds.setUnderlineText(false);
            }
        };
        mSpannableText.setSpan(clickableSpanProtect, agreementFrontText.length(),
                userPrivacyStatementText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        mSpannableText.setSpan(clickAbleSpanStatement, userPrivacyStatementText.length(),
                totalText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        // Without LinkMovementMethod, the ClickableSpans would not receive taps.
        tvTerms.setMovementMethod(LinkMovementMethod.getInstance());
        tvTerms.setText(new SpannedString(mSpannableText));

        cbTerms.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Flips acceptance and swaps the icon glyph and color to show the new state.
                isChecked = !isChecked;
                if (isChecked) {
                    cbTerms.setTextColor(ThemeUtils.getThemeColor());
                    cbTerms.setText(getString(R.string.icon_button_correct_number));
                } else {
                    cbTerms.setTextColor(android.support.v4.content.ContextCompat.getColor(getContext(), R.color.color9BA2AC));
                    cbTerms.setText(getString(R.string.icon_check_box_normal));
                }
            }
        });
    }

    private void initPresenter() {
        mPresenter = new EmailLoginPresenter(this);
    }

    @Override
    public void onDestroyView() {
        // Clears the bound view fields and detaches their click listeners before the base class
        // tears the view down; the view fields are null afterwards.
        unbinder.unbind();
        super.onDestroyView();
    }

    public void setPresenter(PasswordLoginPresenter presenter) {

    }

    public void netError(String message) {
        Toast.makeText(getActivity(), R.string.toast_nouse, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void loginSuccess(BaseResponse<LoginResponse> baseResponse) {
        // A null or unsuccessful response goes to the else branch, which closes the dialog and
        // shows the server message, or mLoginFailed when there is no response.
        if (baseResponse != null && baseResponse.isSuccess()) {
            LoginResponse userInfo = baseResponse.getData();
            EnterStateUtil.saveLoginInfo(userInfo);
            LogUtils.d("UserInfop--" + userInfo);
            // Saves the trimmed email currently in the field, and whatever value inputPassword
            // held after the login click.
            SharePreferHelper.saveUserLoginEmail(mEmail.getContentEditText().getText().toString().trim());
            SharePreferHelper.putUserPassword(inputPassword);
            //是否需要邮箱身份验证
            if (UserTemHelper.getInstance().getTemUserInfo().getRequiredValidateEmail()) {
                // The progress dialog stays open during the verification request; each of the two
                // callbacks closes it.
                AppConfig.sendEmailVerifyCode(mContext, SharePreferHelper.getUserLoginEmail(), new WebPageListener() {
                    @Override
                    public void onPageFinished() {
                        stopProgressDialog();
                        Intent i = new Intent(mContext, VerifyCodeActivity.class);
                        i.putExtra("pageId", "loginIdle");
                        mContext.startActivity(i);
                    }

                    @Override
                    public void onPageError(String errorMsg) {
                        stopProgressDialog();
                        // An empty error message falls back to the localized login-failed text.
                        showToast(TextUtils.isEmpty(errorMsg) ? mLoginFailed : errorMsg);
                    }
                });
            } else {
                // The dialog is closed and the host notified only when mContext implements
                // LoginSuccessListener; otherwise this branch does nothing.
                if (mContext != null && mContext instanceof LoginSuccessListener) {
                    stopProgressDialog();
                    ((LoginSuccessListener) mContext).onLoginSuccess(userInfo);
                }
            }
        } else {
            stopProgressDialog();
            showToast(baseResponse != null ? baseResponse.getMessage() : mLoginFailed);
        }

    }

    @Override
    public void loginFailed(String message) {
        stopProgressDialog();
        // The generic EFCallback.ERROR_MESSAGE is replaced by the localized mLoginFailed text; any
        // other message is shown unchanged.
        if (!TextUtils.equals(EFCallback.ERROR_MESSAGE, message)) {
            showToast(message);
        } else {
            showToast(mLoginFailed);
        }
    }

    @Override
    public void loginTimeOut() {
        stopProgressDialog();
        showToast(mLoginFailed);
    }

    @OnClick(R.id.tv_login_en_service_phone)
    public void onServicePhone(View view) {
        // The value is kept in a final one-element array so that the permission callback below can
        // read it.
        final String[] serviceMobile = {SharePreferHelper.getServiceMobile()};
        // A value containing '@' is treated as an email address and opened in a mail composer with
        // a mailto SENDTO intent; any other value, including an empty one, goes down the phone
        // path.
        if (!TextUtils.isEmpty(serviceMobile[0]) && serviceMobile[0].contains("@")) {
            Uri uri = Uri.parse("mailto:" + serviceMobile[0]);
            try {
                // Any failure to start the composer, such as no app handling mailto, is printed
                // and ignored.
                startActivity(new Intent(Intent.ACTION_SENDTO, uri));
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // Casts mContext to Activity and uses request code 100; dialing continues only inside
            // onPermissionGranted.
            PermissionUtils.requestPermissions((Activity) mContext, 100, new String[]{Manifest.permission.CALL_PHONE}, new PermissionUtils.PermissionCallback() {

                @Override
                public void onPermissionGranted() {
                    // The else branch also receives an empty value, so the dialer is not opened
                    // without a number.
                    if (TextUtils.isEmpty(serviceMobile[0])) {
                        return;
                    }
                    // ACTION_DIAL only opens the dialer with the number filled in; if no dialer
                    // exists, ActivityNotFoundException is printed and ignored.
                    Intent dial = new Intent(Intent.ACTION_DIAL); // 拨打电话
                    dial.setData(Uri.parse("tel:" + serviceMobile[0]));
                    try {
                        mContext.startActivity(dial);
                    } catch (ActivityNotFoundException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onPermissionDenied() {

                }
            });
        }
    }

    @OnClick({R.id.tv_forgot_password, R.id.tv_login_to_phone, R.id.iv_look_password, R.id.btn_next})
    public void onViewClicked(View view) {
        // The email and password are read on every click in this handler, so even the eye-icon and
        // forgot-password taps overwrite inputPassword with the current plain field text.
        String email = mEmail.getContentEditText().getText().toString().trim();
        inputPassword = mInputPassword.getContentEditText().getText().toString().trim();
        switch (view.getId()) {
            case R.id.tv_forgot_password:
                Intent intent = new Intent(getActivity(), RetrievePasswordActivity.class);
                // The current email, possibly empty, is passed on so the recovery screen can
                // prefill it.
                intent.putExtra("email", email);
                startActivity(intent);
                break;
            case R.id.tv_login_to_phone:
                // Stores page index 1 and sends the broadcast action; whatever receives that
                // broadcast performs the switch to phone login.
                SharePreferHelper.setSelectPage(1);
                BroadcastHelper.getInstance().sendBroadcast(mContext, "com.app.language.change");
                break;
            case R.id.iv_look_password:
                // Alternates between HideReturnsTransformationMethod, which shows the text, and
                // PasswordTransformationMethod, which masks it, and keeps the eye glyph in step.
                if (!passwordIsLook) {
                    ivLookPassword.setText(R.string.icon_login_en_open_eye);
                    passwordIsLook = true;
                    mInputPassword.getContentEditText().setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {
                    ivLookPassword.setText(R.string.icon_login_en_close_eye);
                    passwordIsLook = false;
                    mInputPassword.getContentEditText().setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
                break;
            case R.id.btn_next:
                // The checks run in order: empty email, email format, empty password, length under
                // 6, then terms unchecked. The first failure shows a toast and returns before any
                // dialog appears. For example, "abc" fails the format check and clears the email
                // field, and the password is never looked at.
                if (TextUtils.isEmpty(email)) {
                    showToast(mTipEmailEmpty);
                    return;
                } else if (!AccountValidator.getInstance().isEmail(email)) {
                    showToast(mTipEmailFormatError);
                    mEmail.getContentEditText().setText("");
                    return;
                }
                if (TextUtils.isEmpty(inputPassword)) {
                    showToast(mTipPasswordEmpty);
                    return;
                } else if (inputPassword.length() < 6) {
                    showToast(mTipPasswordIncorrect);
                    mInputPassword.getContentEditText().setText("");
                    return;
                }
                if (!isChecked) {
                    showToast(getString(R.string.hint_read_privacy_agreement));
                    return;
                }
                try {
                    // From here on inputPassword holds the encrypt result, which is what the
                    // presenter receives and what loginSuccess stores.
                    inputPassword = EncryptUtils.encrypt(inputPassword);
                } catch (NoSuchAlgorithmException e) {
                    e.printStackTrace();
                }
                // The dialog opens before the request starts and is closed by the presenter
                // callbacks.
                startProgressDialog(mDialogLogin);
                mPresenter.login(email, inputPassword);
                break;
        }
    }

    @Override
    public void onTextEmptyChange(boolean isEmpty) {
        if (isEmpty) {
            btnNext.setBackgroundColor(ThemeUtils.getThemeColor());
            btnNext.setTextColor(getResources().getColor(R.color.white));
        } else {
            btnNext.setBackground(getResources().getDrawable(R.drawable.shape_rect_gray_bg));
            btnNext.setTextColor(getResources().getColor(R.color.title_color));
        }
    }
}
