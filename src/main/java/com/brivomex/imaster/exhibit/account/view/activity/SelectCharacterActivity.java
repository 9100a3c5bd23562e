/*
 * Lets the user switch between visitor and exhibitor staff at the current exhibition, or go to the
 * screen that binds a booth. onCreate reads the current role from UserHelper once, highlights it,
 * and wires both rows to choose with that role. Choosing the same role just closes the screen,
 * while another role starts a progress dialog and goes through SubjectLoginPresenter. Its answers
 * arrive at resultView, which saves the login and routes the user, or sends them to log in again.
 */
package com.brivomex.imaster.exhibit.account.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import com.brivomex.imaster.baselib.utils.ClickUtils;
import com.brivomex.imaster.baselib.utils.ThemeUtils;
import com.brivomex.imaster.exhibit.R;
import com.brivomex.imaster.exhibit.account.LoginAccountContract;
import com.brivomex.imaster.exhibit.account.presenter.SubjectLoginPresenter;
import com.brivomex.imaster.exhibit.base.EFBaseActivity;
import com.brivomex.imaster.exhibit.data.UserHelper;
import com.brivomex.imaster.exhibit.entity.UserInfoNew;
import com.brivomex.imaster.exhibit.kotlin.login.bindexhibitor.view.cn.BindExhibitorActivity;
import com.brivomex.imaster.exhibit.model.response.BaseResponse;
import com.brivomex.imaster.exhibit.model.response.LoginResponse;
import com.brivomex.imaster.exhibit.utils.EnterStateUtil;
import com.brivomex.imaster.exhibit.utils.RouterUtils;

/**
 * Switches the user between visitor ("VISITOR") and exhibitor staff ("ACTOR") at the current
 * exhibition; an account without a booth adds one first.
 */
public class SelectCharacterActivity extends EFBaseActivity {

    public static final String ROLE_VISITOR = "VISITOR";
    public static final String ROLE_EXHIBITOR = "ACTOR";

    private SubjectLoginPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_character);
        initToolbar(R.drawable.back, getString(R.string.select_role_title), true)
                .setNavigationOnClickListener(v -> finish());
        // The presenter is given resultView, and the exhibition id is set before any request can
        // be made.
        presenter = new SubjectLoginPresenter(resultView);
        presenter.setExhibitionId(UserHelper.getInstance().getExhibitionId());
        UserInfoNew user = UserHelper.getInstance().getUserInfo();
        // With no cached user the screen treats the user as a visitor.
        String current = user == null ? ROLE_VISITOR : user.getSubjectType();
        TextView visitor = findViewById(R.id.tv_select_role_visitor);
        TextView exhibitor = findViewById(R.id.tv_select_role_exhibitor);
        (TextUtils.equals(current, ROLE_EXHIBITOR) ? exhibitor : visitor).setTextColor(ThemeUtils.getThemeColor());
        // The current role is captured once here, so taps compare against the role the screen
        // opened with.
        findViewById(R.id.ll_select_role_visitor).setOnClickListener(v -> choose(current, ROLE_VISITOR));
        findViewById(R.id.ll_select_role_exhibitor).setOnClickListener(v -> choose(current, ROLE_EXHIBITOR));
        TextView bind = findViewById(R.id.tv_select_role_bind);
        bind.setBackground(ThemeUtils.getThemeDrawable(ThemeUtils.getThemeColor()));
        bind.setOnClickListener(v -> openBindExhibitor());
    }

    private void choose(String current, String role) {
        // Repeated fast taps are dropped, so only one request and one dialog start.
        if (ClickUtils.isFastClick()) {
            return;
        }
        // Picking the role the user already has needs no request; the screen simply closes.
        if (TextUtils.equals(current, role)) {
            finish();
            return;
        }
        // Every callback in resultView stops this dialog, so it stays up until the presenter
        // answers.
        startProgressDialog(getString(R.string.dialog_loding));
        presenter.onError(role);
    }

    private void openBindExhibitor() {
        Intent intent = new Intent(this, BindExhibitorActivity.class);
        // The pageId matches the tag later passed to routeAfterLogin, so the bind screen knows it
        // was opened from a role switch.
        intent.putExtra("pageId", "switchSubjectId");
        startActivity(intent);
    }

    /**
     * The answer to a role switch: the user enters the exhibition in the new role. onStart is the
     * expired login: the user logs in again.
     */
    private final LoginAccountContract.LoginResultView resultView = new LoginAccountContract.LoginResultView() {
        @Override
        public void onStart() {
            stopProgressDialog();
            Intent intent = new Intent(SelectCharacterActivity.this, LoginActivity.class);
            // NEW_TASK with CLEAR_TASK empties the back stack, so the user can't return to screens
            // of the expired session.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
        }

        @Override
        public void onLoginSuccess(BaseResponse<LoginResponse> result) {
            stopProgressDialog();
            LoginResponse data = result.getData();
            // The login is saved before routing, so the next screen already sees the new role.
            EnterStateUtil.saveLoginResponse(data);
            RouterUtils.routeAfterLogin(data, SelectCharacterActivity.this, "switchSubjectId");
        }

        @Override
        public void onLoginFailed(String msg) {
            stopProgressDialog();
            showToast(msg);
        }
    };
}
