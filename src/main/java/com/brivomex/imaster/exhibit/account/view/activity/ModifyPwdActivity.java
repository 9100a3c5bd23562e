/*
 * Sets a new password. Both entries must be non-empty and equal; the password is then passed
 * through EncryptUtils.encrypt and sent with the stored login email to ChangePasswordPresenter.
 * The presenter answers through onModifySuccess or onModifyFailed. On success with a true send
 * state, the enter state is cleared and the app routes to the page id from the launch intent
 * before closing; otherwise the page just closes.
 */
package com.brivomex.imaster.exhibit.account.view.activity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brivomex.imaster.baselib.base.BaseActivity;
import com.brivomex.imaster.baselib.utils.ClickUtils;
import com.brivomex.imaster.baselib.utils.ThemeUtils;
import com.brivomex.imaster.exhibit.R;
import com.brivomex.imaster.exhibit.account.ModifyPwdContract;
import com.brivomex.imaster.exhibit.account.presenter.ChangePasswordPresenter;
import com.brivomex.imaster.exhibit.base.App;
import com.brivomex.imaster.exhibit.data.SharePreferHelper;
import com.brivomex.imaster.exhibit.model.response.ModifyPwdResponse;
import com.brivomex.imaster.exhibit.utils.EnterStateUtil;
import com.brivomex.imaster.exhibit.utils.RouterUtils;
import com.brivomex.imaster.exhibit.widget.EFPublicEditText;
import com.brivomex.imaster.baselib.utils.EncryptUtils;

import java.security.NoSuchAlgorithmException;

/**
 * 修改密码页面
 *
 */

public class ModifyPwdActivity extends BaseActivity implements ModifyPwdContract.ModifyPwdView {

    @BindView(R.id.ef_edt_modify_pwd)
    EFPublicEditText mEditPwd;

    @BindView(R.id.ef_edt_modify_pwd_again)
    EFPublicEditText mEditPwdAgain;

    @BindView(R.id.btn_next)
    Button mBtnConfirm;

    @BindString(R.string.title_modify_pwd)
    String mTitleName;

    @BindString(R.string.string_pwd_no_same)
    String mStrPwdNoSame;

    @BindString(R.string.string_pwd_confirm)
    String mStrPwdConfirm;

    @BindString(R.string.string_pwd_input)
    String mStrPwdInput;

    private ChangePasswordPresenter presenter;

    /**
     * readPageId overwrites this with the "pageId" extra, which is null if the launcher left it
     * out; it is used only as the route target after success.
     */
    private String pageId = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_modify_pwd);
        ButterKnife.bind(this);
        readPageId();
        initViews();
    }

    private void readPageId() {
        Intent intent = getIntent();
        pageId = intent.getStringExtra("pageId");
    }

    private void initViews() {
        initToolbar(R.drawable.back, mTitleName, true)
                .setNavigationOnClickListener(view -> onBackClicked(view));
        // Rounded button background with a 5dp corner radius, converted to pixels for the current
        // screen.
        Drawable background = ThemeUtils.roundedDrawable(App.getContext(), ClickUtils.dp2px(App.getContext(), 5.0F));
        mBtnConfirm.setBackground(background);
        // The presenter is created here, so onClickConfirm relies on onCreate having run first.
        presenter = new ChangePasswordPresenter(this);
    }

    private void onBackClicked(View view) {
        finish();
    }


    /**
     * Checks run in order and stop at the first failure: empty first entry, empty second entry,
     * mismatch. For example, "abc" and "abd" pass both empty checks and show mStrPwdNoSame. Only
     * the encrypted form is passed on.
     */
    @OnClick(R.id.btn_next)
    public void onClickConfirm(View view) {
        String pwd = mEditPwd.getContent();
        String pwdAgain = mEditPwdAgain.getContent();

        if (TextUtils.isEmpty(pwd)){
            showToast(mStrPwdInput);
            return;
        }

        if (TextUtils.isEmpty(pwdAgain)){
            showToast(mStrPwdConfirm);
            return;
        }

        if (!TextUtils.equals(pwd, pwdAgain)) {
            showToast(mStrPwdNoSame);
            return;
        }

        try {
            String email = SharePreferHelper.getUserLoginEmail();
            String newPwdEncrypted = EncryptUtils.encrypt(pwd);
            presenter.changePassword(email, newPwdEncrypted);
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onModifySuccess(ModifyPwdResponse response) {
        // Both branches close the page; only a true send state also clears the enter state and
        // routes, with a null response, to pageId.
        boolean isOpening = response.isSendState();
        if (isOpening) {
            EnterStateUtil.setEnterState(false);
            RouterUtils.route(null, this, pageId);
            finish();
        } else {
            finish();
        }
    }

    @Override
    public void onModifyFailed(String failedResult) {
        // The failure text is shown as received, and the page stays open for another try.
        showToast(failedResult);
    }
}
