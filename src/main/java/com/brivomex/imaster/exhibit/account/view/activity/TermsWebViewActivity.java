/*
 * Shows one of several web pages in a WebView, chosen by the "pageId" extra: a privacy or
 * user-agreement page, a VIP purchase agreement, or a VIP order payment page. onCreate reads the
 * extras, resolves the URL and toolbar, then loads the page, and that order matters because each
 * step reads fields the previous one set. On the payment page, URL interception, a JavaScript
 * bridge and the back key each close the screen with a "payment_status" result for the caller.
 */
package com.brivomex.imaster.exhibit.account.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.brivomex.imaster.baselib.utils.JsonUtils;
import com.brivomex.imaster.baselib.utils.LogUtils;
import com.brivomex.imaster.baselib.utils.ThemeUtils;
import com.brivomex.imaster.baselib.utils.UrlUtils;
import com.brivomex.imaster.exhibit.R;
import com.brivomex.imaster.exhibit.account.listener.UrlOverrideListener;
import com.brivomex.imaster.exhibit.base.App;
import com.brivomex.imaster.exhibit.base.EFBaseWebViewActivity;
import com.brivomex.imaster.exhibit.data.API;
import com.brivomex.imaster.exhibit.model.WebSendBean;
import com.brivomex.imaster.exhibit.utils.ActivityRegistry;
import com.liu.languagelib.LanguageUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * Class: TermsWebViewActivity <br>
 * Description: 服务条款 <br>
 */
public class TermsWebViewActivity extends EFBaseWebViewActivity {
    private String pageId;
    private String loginPageUrlType;
    private String pageUrl;
    @BindView(R.id.wv_terms)
    WebView mWebView;
    private Unbinder unbinder;
    //vip购买订单支付url
    private String buyVipOrderPayUrl;


    /**
     * Set to true when any intercepted URL on the payment page contains "paymentSuccess"; it is
     * never reset, so every later back press reports "success".
     */
    private Boolean paymentSuccess = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_terms_web_view);
        unbinder = ButterKnife.bind(this);

        // Must run before resolvePageUrl, whose switch reads pageId, loginPageUrlType and
        // buyVipOrderPayUrl.
        readIntentExtras();
        resolvePageUrl();

        setupWebView();

    }

    private void readIntentExtras() {
        pageId = getIntent().getStringExtra("pageId");
        loginPageUrlType = getIntent().getStringExtra("loginPageUrlType");
        buyVipOrderPayUrl = getIntent().getStringExtra("buyVipOrderPayUrl");
    }

    private void setupWebView() {
        if (TextUtils.equals(pageId, "FillOrderVipActivity")) {
            initToolbar(R.drawable.back, getString(R.string.buy_vip_online_service), true)
                    .setNavigationOnClickListener(this::onBackClicked);
        }
        initWebView(mWebView);
        // pageUrl comes from resolvePageUrl and stays null for a pageId that none of its cases
        // match.
        mWebView.loadUrl(pageUrl);


        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {

                // indexOf returning a value other than -1 means "paymentSuccess" appears anywhere
                // in the URL.
                if (TextUtils.equals(pageId, "VipOrderDetailsActivity") && url.indexOf("paymentSuccess") != -1){
                    paymentSuccess = true;
                }

                Log.i("TermsWebViewActivity","isVipOrderPayStatusPaymentSuccess" +" -=-==-=   " + paymentSuccess);


                // Returning true cancels the load, so only http and https links navigate inside
                // the WebView and any other scheme is dropped.
                return !url.startsWith("http://") && !url.startsWith("https://");
            }

        });

        // Exposes hrefApp to page scripts as the messageHandlers object; the page passes a JSON
        // string that is parsed into WebSendBean.
        mWebView.addJavascriptInterface(new Object() {
            @JavascriptInterface
            public void hrefApp(final String data) {
                // JavaScript interface calls arrive on a WebView background thread, so setting the
                // result and finishing are posted to the UI thread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        LogUtils.log("addJavascriptInterface " + data);
                        WebSendBean bean = JsonUtils.fromJson(data, WebSendBean.class);
                        // Only the "payment_status" path is handled, and only on the payment page,
                        // where the router id is returned as the status; other paths do nothing.
                        switch (bean.getPath()) {
                            case "payment_status":
                                if (TextUtils.equals(pageId, "VipOrderDetailsActivity")){
                                    downloadByBrowser(bean.getRouterId());
                                }
                                break;
                        }

                    }
                });
            }
        }, "messageHandlers");
    }

    private void onBackClicked(View view) {
        finish();
    }

    /**
     * Writes the status into the launching intent and returns it with RESULT_OK, so the caller
     * reads the "payment_status" extra from the result.
     */
    private void downloadByBrowser(String status) {
        Intent intent = getIntent();
        intent.putExtra("payment_status", status);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    /**
     * 选择redirect地址
     */
    private void resolvePageUrl() {
        // The toolbar starts hidden; the login and settings cases re-create it here, and
        // setupWebView re-creates it for the VIP purchase page.
        hiddenToolBar();
        switch (pageId) {
            // Both login cases fall through to the settings case and share its URL and title
            // choice.
            case "LoginCnFragment":
            case "LoginEnFragment":

            case "SettingActivity":
                // Example: loginPageUrlType "Privacy_Policy" in a Chinese locale gives
                // API.PAGE_VIP_PRIVACY with the setting_label_policy title, while any other type
                // gives the user-privacy page in the matching language.
                this.pageUrl = loginPageUrlType.equals("Privacy_Policy")
                        ? (LanguageUtils.isChinese(this) ? API.PAGE_VIP_PRIVACY : API.PAGE_VIP_PRIVACY_EN)
                        : (LanguageUtils.isChinese(this) ? API.PAGE_LOGIN_USER_PRIVACY : API.PAGE_LOGIN_USER_PRIVACY_EN);
                int resId = loginPageUrlType.equals("Privacy_Policy") ? R.string.setting_label_policy : R.string.setting_label_user_policy;
                initToolbar(R.drawable.back, getString(resId), true).setNavigationOnClickListener(this::onCloseClicked);
                break;

            case "FillOrderVipActivity":
                Map<String, String> params = new HashMap<>();
                // Language type 1 maps to "cn" and every other value to "en"; this, the theme and
                // the background colour are appended as query parameters to the agreement URL.
                params.put("languageType", LanguageUtils.getLanguageType(App.getAppContext()) == 1 ? "cn" : "en");
                params.put("theme", "izt");
                params.put("bgcolor", ThemeUtils.getBgColor());
                this.pageUrl = UrlUtils.appendParams(API.PAGE_VIP_BUY_AGREEMENT, params);
                break;


            case "VipOrderDetailsActivity":
                this.pageUrl = buyVipOrderPayUrl;
                break;
        }
        Log.d("ceshi", "initData: " + this.pageUrl);
        ActivityRegistry.register(this);
    }

    private void onCloseClicked(View view) {
        this.finish();
    }

    @Override
    public void onProgress(int newProgress) {
        // Dismisses the loading dialog once the page reports full progress.
        if (newProgress >= 100) {
            stopProgressDialog();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unbinder.unbind();
        // Pairs with the register call in resolvePageUrl.
        ActivityRegistry.unregister(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // On the payment page the back key is consumed, and the screen closes with "success" or
        // "fail" taken from paymentSuccess instead of the default back handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && TextUtils.equals(pageId, "VipOrderDetailsActivity")){
            downloadByBrowser(paymentSuccess ? "success" : "fail");
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public UrlOverrideListener createInterceptor() {
        return null;
    }

    @Override
    public String getTicketId() {
        return null;
    }
}
