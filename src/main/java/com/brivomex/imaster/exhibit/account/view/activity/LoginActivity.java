/*
 * Runs the login screen: onCreate binds views, registers a receiver for the
 * "com.app.language.change" broadcast, labels the language toggle, and puts either LoginCnFragment
 * or LoginEnFragment into the container according to the saved page choice. Tapping the toggle
 * stores a new language value and sends that same broadcast. Its receiver recreates the activity,
 * so labels and fragment are rebuilt, and then refetches app version data to store the service
 * mobile number. Every resume records a statistics event and clears app config state, and
 * successful logins reach onLoginSuccess, which hands them to RouterUtils.
 */
package com.brivomex.imaster.exhibit.account.view.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.widget.TextView;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.brivomex.imaster.baselib.utils.ActivityUtils;
import com.brivomex.imaster.exhibit.R;
import com.brivomex.imaster.exhibit.account.EmptyContract;
import com.brivomex.imaster.exhibit.account.listener.LoginSuccessListener;
import com.brivomex.imaster.exhibit.account.presenter.AccountPresenter;
import com.brivomex.imaster.exhibit.account.view.fragment.LoginCnFragment;
import com.brivomex.imaster.exhibit.account.view.fragment.LoginEnFragment;
import com.brivomex.imaster.exhibit.base.App;
import com.brivomex.imaster.exhibit.base.EFBaseActivity;
import com.brivomex.imaster.exhibit.config.AppConfig;
import com.brivomex.imaster.exhibit.data.LocalHelper;
import com.brivomex.imaster.exhibit.data.SharePreferHelper;
import com.brivomex.imaster.exhibit.data.callback.EFDataCallback;
import com.brivomex.imaster.exhibit.model.request.AppVersionRequest;
import com.brivomex.imaster.exhibit.model.request.BaseNewRequest;
import com.brivomex.imaster.exhibit.model.response.AppVersionData;
import com.brivomex.imaster.exhibit.model.response.LoginResponse;
import com.brivomex.imaster.exhibit.utils.ActivityRegistry;
import com.brivomex.imaster.exhibit.utils.RouterUtils;
import com.brivomex.imaster.exhibit.utils.broadcast.BroadcastHelper;
import com.brivomex.imaster.exhibit.utils.statistics.StatisticsHelper;
import com.liu.languagelib.LanguageUtils;

/**
 * 登陆页
 *
 */
public class LoginActivity extends EFBaseActivity implements LoginSuccessListener, EmptyContract.EmptyView {

    /**
     * Language value picked by the toggle; only onViewClicked writes it, always 1 or 3, and it
     * goes straight to LanguageUtils.setLanguage.
     */
    private int languageType;

    /**
     * Only the fragment that addLoginFragment creates is non-null, which is why onNewIntent
     * null-checks loginCnFragment when the other branch was taken.
     */
    private LoginCnFragment loginCnFragment;
    private LoginEnFragment loginEnFragment;

    @BindString(R.string.dialog_loding)
    String mDialogLoading;

    @BindString(R.string.text_login_language_type)
    String mLanguageCN;
    @BindString(R.string.text_login_language_type_cn_english)
    String mLanguageCnEnglish;
    @BindString(R.string.text_login_language_type_english)
    String mLanguageEN;
    @BindString(R.string.text_login_language_type_en_english)
    String mLanguageEnEnglish;
    @BindString(R.string.base_handle_failed)
    String mHandleFail;
    private Unbinder unbinder;
    private EmptyContract.EmptyPresenter presenter;

    @BindView(R.id.tv_login_language_type)
    TextView mLanguageType;
    @BindView(R.id.tv_language_type_english)
    TextView mLanguageTypeEnglish;

    /**
     * Posts an AppVersionRequest and, on success, stores the service mobile number from the
     * response; both failure callbacks are empty, so a failed request leaves the stored number
     * unchanged.
     */
    private void requestAppVersion() {
        new BaseNewRequest<>(new AppVersionRequest()).post(new EFDataCallback(AppVersionData.class, false) {
            @Override
            public void onDataSuccess(Object data) {
                saveServiceMobile((AppVersionData)data);
            }


            private void saveServiceMobile(AppVersionData data) {
                // A null payload is skipped, keeping whatever number was stored before.
                if(data != null) {
                    SharePreferHelper.saveServiceMobile(data.getServiceMobile());
                }
            }
            @Override
            public void onDevFailed(String errMsg) {
            }

            @Override
            public void onFailed(String errMsg) {
            }
        });
    }

    /**
     * Any sender of this action, including this activity's own toggle, triggers a full recreate,
     * which reruns onCreate and so rereads the language for the labels and the fragment choice.
     */
    private BroadcastReceiver languageChangeReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (TextUtils.equals("com.app.language.change", intent.getAction())) {
                recreate();
                requestAppVersion();
            }
        }
    };

    /**
     * Binding must come before initLanguageViews, which writes the bound strings into the bound
     * TextViews, and the receiver is registered before any toggle tap can send its broadcast.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityUtils.setup(this);
        setContentView(R.layout.activity_login);
        unbinder = ButterKnife.bind(this);
        registerLanguageReceiver();
        initLanguageViews();

        hiddenToolBar();
        initPresenter();
        addLoginFragment();
    }

    private void initLanguageViews() {
        // The toggle shows the language you would switch to: with the current value 1 it displays
        // the mLanguageEN pair, with any other value the mLanguageCN pair.
        if (isChineseLanguage()) {
            mLanguageType.setText(mLanguageEN);
            mLanguageTypeEnglish.setText(mLanguageEnEnglish);
        } else {
            mLanguageType.setText(mLanguageCN);
            mLanguageTypeEnglish.setText(mLanguageCnEnglish);
        }
        // Registered here and unregistered in onDestroy, so the registry holds this activity only
        // while it is alive.
        ActivityRegistry.register(this);
    }

    private void initPresenter() {
        presenter = new AccountPresenter(this);
    }

    private void registerLanguageReceiver() {
        BroadcastHelper.getInstance()
                .register(LoginActivity.this, languageChangeReceiver, "com.app.language.change");
    }

    private void addLoginFragment() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        // A saved page value of 1 selects LoginCnFragment and any other value selects
        // LoginEnFragment; replace keeps a single fragment in autoFrameLayout, and
        // commitAllowingStateLoss lets the commit go through even after state has been saved.
        int selectPage = SharePreferHelper.getSelectPage();
        if (selectPage == 1) {
            loginCnFragment = new LoginCnFragment();
            fragmentTransaction.replace(R.id.autoFrameLayout, loginCnFragment);
            fragmentTransaction.commitAllowingStateLoss();
        } else {
            loginEnFragment = new LoginEnFragment();
            fragmentTransaction.replace(R.id.autoFrameLayout, loginEnFragment);
            fragmentTransaction.commitAllowingStateLoss();
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        // 登录页面统计
        StatisticsHelper.openRegisterPage(App.getContext());
        // Runs on every resume, not just the first; an exception from either call is printed and
        // ignored, so the page still shows.
        try {
            AppConfig.reset();
            LocalHelper.removeAppConfigNewCache();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A new intent reaches the fragment only when the language value is 1 and the Cn fragment
        // exists; otherwise it is dropped here.
        if (LanguageUtils.getLanguage(this) == 1 && loginCnFragment != null) {
            loginCnFragment.onNewIntent(intent);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Balances the registration in onCreate and the registry entry; unbind releases the view
        // references held by the binding.
        BroadcastHelper.getInstance().unregister(languageChangeReceiver);
        ActivityRegistry.unregister(this);
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    public boolean isChineseLanguage() {
        return  LanguageUtils.getLanguage(this) == 1;
    }

    /**
     * Flips the language: any value other than 1 becomes 1, and 1 becomes 3. The value is stored
     * before the broadcast so that the receiver's recreate reads the new one; for example, current
     * 3 gives 1, the English labels appear and the Cn fragment path is not involved.
     */
    @OnClick(R.id.layout_language_type)
    public void onViewClicked() {
        // 切换语言
        if (!isChineseLanguage()) {
            languageType = 1;
        } else {
            languageType = 3;
        }
        LanguageUtils.setLanguage(this, languageType);
        BroadcastHelper.getInstance().sendBroadcast(LoginActivity.this, "com.app.language.change");
    }

    @Override
    public void onLoginSuccess(LoginResponse loginResponse) {
        // Routing uses the login response together with the page id "loginIdle".
        RouterUtils.route(loginResponse, this, "loginIdle");
    }
}
