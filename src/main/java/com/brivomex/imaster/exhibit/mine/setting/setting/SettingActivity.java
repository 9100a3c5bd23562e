/*
 * Settings screen. onResume fills the user card, the language label and the cache size each time
 * the screen comes back, so changes made in screens opened from here appear. onViewClicked maps
 * row ids to screens, the terms pages, the About dialog and account deletion. Logging out and
 * deleting the account both end in logout, which clears the stored login and restarts the task at
 * LoginActivity.
 */
package com.brivomex.imaster.exhibit.mine.setting.setting;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.brivomex.imaster.baselib.utils.ClickUtils;
import com.brivomex.imaster.exhibit.R;
import com.brivomex.imaster.exhibit.account.view.activity.LoginActivity;
import com.brivomex.imaster.exhibit.account.view.activity.SelectCharacterActivity;
import com.brivomex.imaster.exhibit.account.view.activity.SelectExhibitionActivity;
import com.brivomex.imaster.exhibit.account.view.activity.TermsWebViewActivity;
import com.brivomex.imaster.exhibit.account.view.activity.UserInfoActivity;
import com.brivomex.imaster.exhibit.account.view.activity.VisitorInfoActivity;
import com.brivomex.imaster.exhibit.base.EFBaseActivity;
import com.brivomex.imaster.exhibit.data.SharePreferHelper;
import com.brivomex.imaster.exhibit.data.UserHelper;
import com.brivomex.imaster.exhibit.data.callback.EFDataCallback;
import com.brivomex.imaster.exhibit.demand.publish.DemandPublishLauncher;
import com.brivomex.imaster.exhibit.entity.UserInfoNew;
import com.brivomex.imaster.exhibit.mine.setting.feedback.view.activity.FeedbackActivity;
import com.brivomex.imaster.exhibit.mine.setting.language.view.LanguageSettingActivity;
import com.brivomex.imaster.exhibit.mine.voucher.view.activity.VoucherListActivity;
import com.brivomex.imaster.exhibit.model.request.BaseNewRequest;
import com.brivomex.imaster.exhibit.model.request.DeleteAccountRequest;
import com.brivomex.imaster.exhibit.utils.ActivityRegistry;
import com.brivomex.imaster.exhibit.utils.AppFlags;
import com.liu.languagelib.LanguageUtils;
import com.zhy.autolayout.AutoRelativeLayout;

import java.io.File;
import java.util.Locale;

/**
 * The settings hub opened from the mine tab: the user's card at the top, then one row a function.
 */
public class SettingActivity extends EFBaseActivity {

    /**
     * These views are written by showUser on every resume, so all of them must be set before
     * onResume runs.
     */
    ImageView ivSettingAvatar;
    TextView tvSettingName;
    TextView tvSettingGrade;
    TextView tvSettingCompany;
    TextView tvCaching;
    TextView mTextCurrentLanguage;
    AutoRelativeLayout layout_setting_demand;
    AutoRelativeLayout mLayoutChangeRole;
    AutoRelativeLayout mLayoutChangeExhibit;
    View view_selectexhibit_line;
    View view_setting_line;
    TextView tvSettingDemand;

    /**
     * Texts for the language label and the dialogs; mDialogCancel is also the only button of the
     * About dialog.
     */
    String mLanguageChinese;
    String mLanguageEnglish;
    String mTitleName;
    String mDialogTitle;
    String mDialogCancel;
    String mDialogConfirm;
    String mDialogContent;

    private Unbinder unbinder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        unbinder = ButterKnife.bind(this);
        initToolbar(R.drawable.back, mTitleName, true).setNavigationOnClickListener(v -> finish());
        // Logout is confirmed in a dialog before anything is cleared.
        findViewById(R.id.tv_setting_logout).setOnClickListener(v -> confirmLogout());
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshed on every resume, not only at creation, so edits made in other screens show
        // when the user returns.
        showUser();
    }

    private void showUser() {
        UserInfoNew user = UserHelper.getInstance().getUserInfo();
        // Decides the role labels and whether the exhibitor name may be shown.
        boolean audience = UserHelper.getInstance().isAudience();
        if (user != null) {
            tvSettingName.setText(user.getName());
            // Visitors always see the corporate name. Exhibitors see the exhibitor name, or the
            // corporate name when that is empty.
            tvSettingCompany.setText(audience || TextUtils.isEmpty(user.getExhibitorName())
                    ? user.getCorporateName() : user.getExhibitorName());
            // The default icon is shown while loading and also when the load fails.
            Glide.with(this).load(user.getHeadImage()).placeholder(R.drawable.mrtx_icon)
                    .error(R.drawable.mrtx_icon).into(ivSettingAvatar);
        }
        // The role, demand and language labels are set even when no user is stored.
        tvSettingGrade.setText(audience ? R.string.setting_role_visitor : R.string.setting_role_exhibitor);
        tvSettingDemand.setText(audience ? R.string.setting_label_demand_audience : R.string.setting_label_demand);
        mTextCurrentLanguage.setText(LanguageUtils.isChinese(this) ? mLanguageChinese : mLanguageEnglish);
        // The cache size is found by walking the whole cache directory on every resume.
        tvCaching.setText(formatSize(sizeOf(getCacheDir())));
    }

    public void onViewClicked(View v) {
        // Rapid repeat taps are ignored for every row.
        if (ClickUtils.isFastClick()) {
            return;
        }
        switch (v.getId()) {
            case R.id.layout_setting_info:
                // Visitors open the visitor form; exhibitors open the user form.
                Intent info = new Intent(this, UserHelper.getInstance().isAudience()
                        ? VisitorInfoActivity.class : UserInfoActivity.class);
                info.putExtra("pageId", "SettingActivity");
                startActivity(info);
                break;
            case R.id.layout_setting_demand:
                DemandPublishLauncher.open(this);
                break;
            case R.id.layout_setting_card:
                startActivity(new Intent(this, VoucherListActivity.class));
                break;
            case R.id.layout_setting_to_selectcharacter:
                startActivity(new Intent(this, SelectCharacterActivity.class));
                break;
            case R.id.layout_setting_to_selectexhibit:
                startActivity(new Intent(this, SelectExhibitionActivity.class));
                break;
            case R.id.rl_setting_language:
                startActivity(new Intent(this, LanguageSettingActivity.class));
                break;
            case R.id.layout_setting_feedback:
                startActivity(new Intent(this, FeedbackActivity.class));
                break;
            case R.id.layout_setting_terms:
                openTerms("Privacy_Policy");
                break;
            case R.id.layout_setting_user_terms:
                openTerms("User_Agreement");
                break;
            case R.id.layout_setting_about:
                // The About text is built from a format string with the app name and version
                // filled in.
                new AlertDialog.Builder(this).setTitle(R.string.setting_label_about)
                        .setMessage(getString(R.string.setting_about_content, getString(R.string.app_name),
                                ClickUtils.getVersionName(this)))
                        .setPositiveButton(mDialogCancel, null).show();
                break;
            case R.id.layout_setting_delete:
                confirmDeleteAccount();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passed on so DemandPublishLauncher can handle results for requests it started from this
        // screen.
        DemandPublishLauncher.onActivityResult(this, requestCode, resultCode, data);
    }

    private void openTerms(String type) {
        Intent intent = new Intent(this, TermsWebViewActivity.class);
        intent.putExtra("pageId", "SettingActivity");
        intent.putExtra("loginPageUrlType", type);
        startActivity(intent);
    }

    private void confirmLogout() {
        new AlertDialog.Builder(this).setTitle(mDialogTitle).setMessage(mDialogContent)
                .setNegativeButton(mDialogCancel, null)
                .setPositiveButton(mDialogConfirm, (DialogInterface dialog, int which) -> logout())
                .show();
    }

    private void confirmDeleteAccount() {
        new AlertDialog.Builder(this).setTitle(mDialogTitle)
                .setMessage(R.string.setting_delete_account_content)
                .setNegativeButton(mDialogCancel, null)
                .setPositiveButton(R.string.setting_delete_account_confirm, (dialog, which) -> deleteAccount())
                .show();
    }

    private void deleteAccount() {
        // The progress dialog stays until one of the callbacks stops it.
        startProgressDialog(getString(R.string.dialog_loding));
        new BaseNewRequest<>(new DeleteAccountRequest()).post(new EFDataCallback<Object>(Object.class) {
            @Override
            public void onDataSuccess(Object data) {
                stopProgressDialog();
                showToast(getString(R.string.setting_delete_account_success));
                // A successful deletion goes through the same logout path, so the old token is
                // cleared as well.
                logout();
            }

            @Override
            public void onFailed(String msg) {
                stopProgressDialog();
                showToast(msg);
            }
        });
    }

    /**
     * Forgets the login and opens the login screen in place of every screen.
     */
    private void logout() {
        // Clears the saved login flag, the saved token and the in-memory token, then the activity
        // registry, before the login screen opens.
        SharePreferHelper.setLoginState(false);
        SharePreferHelper.saveToken("");
        AppFlags.authToken = "";
        ActivityRegistry.clear();
        Intent intent = new Intent(this, LoginActivity.class);
        // NEW_TASK together with CLEAR_TASK starts login in a fresh task and removes the old back
        // stack, so Back cannot return to settings.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }

    /**
     * Adds up sizes recursively: a missing file counts 0, a file counts its length, and a
     * directory counts the sum of its children. A null listFiles result counts as 0. For example,
     * a directory holding files of 300 and 700 bytes gives 1000.
     */
    private static long sizeOf(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += sizeOf(child);
            }
        }
        return size;
    }

    /**
     * Uses 1024-based units with one decimal, and Locale.US so the decimal mark is always a point.
     * For example, 1000 gives "1000B", 1536 gives "1.5KB" and 3145728 gives "3.0MB".
     */
    private static String formatSize(long bytes) {
        if (bytes < 1024) {
            return bytes + "B";
        }
        if (bytes < 1024 * 1024) {
            return String.format(Locale.US, "%.1fKB", bytes / 1024f);
        }
        return String.format(Locale.US, "%.1fMB", bytes / (1024f * 1024f));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (unbinder != null) {
            unbinder.unbind();
        }
    }
}
