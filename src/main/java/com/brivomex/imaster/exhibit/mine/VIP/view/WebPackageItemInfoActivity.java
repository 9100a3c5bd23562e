/*
 * Shows the VIP privilege details as a web page inside a WebView. onCreate first binds the
 * layout's views, then sets up the toolbar and status bar, then builds the page URL with language,
 * theme and background-colour query parameters, and finally loads that URL. The progress dialog is
 * dismissed once loading reports completion. The activity registers itself with ActivityRegistry
 * while it is alive and unregisters in onDestroy, where it also releases the view binding.
 */
package com.brivomex.imaster.exhibit.mine.VIP.view;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.brivomex.imaster.baselib.utils.ThemeUtils;
import com.brivomex.imaster.baselib.utils.UrlUtils;
import com.brivomex.imaster.exhibit.R;
import com.brivomex.imaster.exhibit.account.listener.UrlOverrideListener;
import com.brivomex.imaster.exhibit.base.App;
import com.brivomex.imaster.exhibit.base.EFBaseWebViewActivity;
import com.brivomex.imaster.exhibit.data.API;
import com.brivomex.imaster.exhibit.utils.ActivityRegistry;
import com.brivomex.imaster.exhibit.utils.StatusBarUtils;
import com.liu.languagelib.LanguageUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 功能：VIP特权详情页
 */

public class WebPackageItemInfoActivity extends EFBaseWebViewActivity {

    @BindView(R.id.web_view)
    WebView mWebView;
    private Unbinder unbinder;
    private String pageUrl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_tag);
        // Binding must run before loadPage, because mWebView stays null until the generated
        // binding fills it.
        unbinder = ButterKnife.bind(this);
        setupToolbar();
        initData();
        loadPage();
    }

    private void setupToolbar() {
        // The navigation icon only closes the activity through onNavigationClick.
        initToolbar(R.drawable.back, getString(R.string.mine_vip_privileges_detail), true)
                .setNavigationOnClickListener(v -> onNavigationClick(v));
        initThemeColor(Color.parseColor("#000000"), 0);
        StatusBarUtils.applyStatusBar(this);
    }

    private void onNavigationClick(View view) {//退出
        finish();
    }

    private void initData() {
        Map<String, String> urlAppendParamMap = new HashMap<>();
        // Only a language type of 1 gives "cn"; every other value, including unknown ones, falls
        // back to "en".
        urlAppendParamMap.put("languageType", LanguageUtils.getLanguageType(App.getAppContext()) == 1 ? "cn" : "en");// 设置语言
        urlAppendParamMap.put("theme", "izt");
        urlAppendParamMap.put("bgcolor", ThemeUtils.getBgColor());
        // The three entries in the map are added as query parameters to API.PAGE_VIP_PRIVILEGE,
        // and the result is kept in pageUrl for loadPage.
        pageUrl = UrlUtils.appendParams(API.PAGE_VIP_PRIVILEGE, urlAppendParamMap);//拼接地址后面 ？参数
        // Each registration here is paired with the unregister call in onDestroy.
        ActivityRegistry.register(this);
    }

    private void loadPage() {
        // The WebView is set up by the base class before any URL is loaded, so its settings apply
        // to the first request.
        initWebView(mWebView);
        mWebView.loadUrl(pageUrl);
    }

    @Override
    public void onProgress(int newProgress) {
        // Intermediate progress values leave the dialog showing; it is stopped only once progress
        // reaches 100.
        if (newProgress >= 100) {
            stopProgressDialog();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unbind may run only once; a second call throws IllegalStateException from the binding
        // class.
        unbinder.unbind();
        ActivityRegistry.unregister(this);
    }

    @Override
    public String getTicketId() {
        return null;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public UrlOverrideListener createInterceptor() {
        // No URL override listener is supplied for this page.
        return null;
    }
}
