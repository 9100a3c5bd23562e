/*
 * Requests a password-reset message by email. The field is prefilled from the "email" extra. On
 * submit, the trimmed input must be non-empty and pass AccountValidator's email check; then a
 * progress dialog opens and RetrievePasswordPresenter sends the request. Both presenter callbacks
 * close the dialog, and success also shows a tip and finishes the page.
 */
package com.brivomex.imaster.exhibit.account.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.brivomex.imaster.baselib.utils.AccountValidator;
import com.brivomex.imaster.exhibit.R;
import com.brivomex.imaster.exhibit.account.SmsContract;
import com.brivomex.imaster.exhibit.account.presenter.RetrievePasswordPresenter;
import com.brivomex.imaster.exhibit.base.EFBaseActivity;
import com.brivomex.imaster.exhibit.widget.EFPublicEditText;

/**
 * 找回密码页
 *
 */

public class RetrievePasswordActivity extends EFBaseActivity implements SmsContract.SmsView {

    Unbinder unbinder;
    @BindView(R.id.tv_return)
    Button tvReturn;
    @BindString(R.string.hint_input_email)
    String mTipEmailEmpty;
    @BindString(R.string.password_find_tip_success)
    String mTipHandleSuccess;
    @BindString(R.string.login_email_format_error)
    String mTipEmailFormatError;
    @BindString(R.string.dialog_submit)
    String mTipLoading;
    @BindView(R.id.et_retrieve_email)
    EFPublicEditText mRetrieveEmail;

    private SmsContract.SmsPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_retrieve_password);
        unbinder = ButterKnife.bind(this);

        initToolbar2();
        readEmailFromIntent();
        initPresenter();
    }

    private void readEmailFromIntent() {
        Intent intent = getIntent();
        String email = intent.getStringExtra("email");
        // A null or empty extra becomes "", so the field always gets a non-null text.
        email = TextUtils.isEmpty(email) ? "" : email;
        mRetrieveEmail.getContentEditText().setText(email);
    }

    private void initPresenter() {
        presenter = new RetrievePasswordPresenter(this);
    }

    private void initToolbar2() {
        initToolbar(R.drawable.back, getString(R.string.title_retrieve_password), true)
                .setNavigationOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        finish();
                    }
                });
    }

    @OnClick(R.id.tv_return)
    public void onViewClicked() {
        // 判断邮箱格式是否正确
        String newInputEmail = mRetrieveEmail.getContentEditText().getText().toString().trim();
        if (TextUtils.isEmpty(newInputEmail)){
            showToast(mTipEmailEmpty);
            return;
        }

        if (!AccountValidator.getInstance().isEmail(newInputEmail)) {
            showToast(mTipEmailFormatError);
            mRetrieveEmail.getContentEditText().setText("");
            return;
        }

        // The dialog opens before sending, so the stopProgressDialog call in either callback has a
        // dialog to close.
        startProgressDialog(mTipLoading);
        presenter.sendCode(newInputEmail);
    }

    @Override
    public void onSuccess() {
        stopProgressDialog();
        showToast(mTipHandleSuccess);
        finish();
    }

    @Override
    public void onFailed(String errorMsg) {
        stopProgressDialog();
        showToast(errorMsg);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();

        // unbinder is null-checked because it stays null if onCreate ended before binding.
        if (unbinder != null)
            unbinder.unbind();
    }
}
