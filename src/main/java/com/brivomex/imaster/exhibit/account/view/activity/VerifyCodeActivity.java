/*
 * Checks the emailed code for an email login and then moves the user on to set a password.
 * onCreate reads pageId from the Intent and the email from saved preferences, wires the verify and
 * resend actions, and registers the screen with ActivityRegistry, which onDestroy undoes. verify
 * posts the trimmed code with that email; on success it saves the returned login and opens
 * ModifyPwdActivity. resend asks AppConfig to mail a new code and reports the outcome with a
 * toast.
 */
package com.brivomex.imaster.exhibit.account.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.brivomex.imaster.exhibit.R;
import com.brivomex.imaster.exhibit.account.listener.WebPageListener;
import com.brivomex.imaster.exhibit.base.EFBaseActivity;
import com.brivomex.imaster.exhibit.config.AppConfig;
import com.brivomex.imaster.exhibit.data.SharePreferHelper;
import com.brivomex.imaster.exhibit.data.callback.EFDataCallback;
import com.brivomex.imaster.exhibit.model.request.BaseNewRequest;
import com.brivomex.imaster.exhibit.model.request.VerifyEmailCodeRequest;
import com.brivomex.imaster.exhibit.model.response.LoginResponse;
import com.brivomex.imaster.exhibit.utils.ActivityRegistry;
import com.brivomex.imaster.exhibit.utils.EnterStateUtil;
import com.brivomex.imaster.exhibit.widget.EFPublicEditText;

/**
 * 邮箱验证：after an email login that the server wants verified, the user types the code mailed to
 * the login email; once the server accepts it the user sets a password of their own
 * (ModifyPwdActivity, with the extra pageId), and the login goes on from there.
 */
public class VerifyCodeActivity extends EFBaseActivity {

    /**
     * Not used on this screen apart from being passed to ModifyPwdActivity; it is null when the
     * Intent has no "pageId" extra.
     */
    private String pageId;
    private String email;
    private EFPublicEditText mCodeEdit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_verify_code);
        initToolbar(R.drawable.back, getString(R.string.title_verify_code), true)
                .setNavigationOnClickListener(view -> finish());
        pageId = getIntent().getStringExtra("pageId");
        // The email comes from saved preferences, not from the Intent; the tip text, the verify
        // request and resend all use this one value.
        email = SharePreferHelper.getUserLoginEmail();
        ((TextView) findViewById(R.id.tv_verify_code_tip)).setText(getString(R.string.verify_code_tip, email));
        mCodeEdit = findViewById(R.id.et_verify_code);
        findViewById(R.id.btn_verify_code).setOnClickListener(view -> verify());
        findViewById(R.id.tv_verify_code_resend).setOnClickListener(view -> resend());
        // Paired with the unregister call in onDestroy, so the registry holds this screen only
        // while it exists.
        ActivityRegistry.register(this);
    }

    private void verify() {
        // With an empty field, a toast asks for the code and no request is sent.
        if (!mCodeEdit.requiredCheck()) {
            showToast(getString(R.string.userSMSCode));
            return;
        }
        startProgressDialog(getString(R.string.dialog_submit));
        // Trimmed so that spaces typed around the code are not sent to the server.
        new BaseNewRequest<>(new VerifyEmailCodeRequest(email, mCodeEdit.getContent().trim()))
                .post(new EFDataCallback<LoginResponse>(LoginResponse.class) {
                    @Override
                    public void onDataSuccess(LoginResponse data) {
                        stopProgressDialog();
                        // The answer is stored as the current login before the next screen starts;
                        // this screen is not finished and stays below it.
                        EnterStateUtil.saveLoginInfo(data);
                        startActivity(new Intent(VerifyCodeActivity.this, ModifyPwdActivity.class).putExtra("pageId", pageId));
                    }

                    @Override
                    public void onFailed(String msg) {
                        // Both failure paths close the dialog opened in verify; without that, the
                        // dialog would stay up after an error.
                        stopProgressDialog();
                        showToast(msg);
                    }

                    @Override
                    public void onDevFailed(String msg) {
                        super.onDevFailed(msg);
                        stopProgressDialog();
                        showToast(msg);
                    }
                });
    }

    private void resend() {
        // No progress dialog is shown here; the user sees only the toast on finish or on error.
        AppConfig.sendEmailVerifyCode(this, email, new WebPageListener() {
            @Override
            public void onPageFinished() {
                showToast(getString(R.string.verify_code_sent));
            }

            @Override
            public void onPageError(String msg) {
                showToast(msg);
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ActivityRegistry.unregister(this);
    }
}
