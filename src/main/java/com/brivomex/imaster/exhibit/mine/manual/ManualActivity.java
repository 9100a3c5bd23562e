/*
 * Shows an exhibitor manual page in a WebView and builds the page URL from manual data that is
 * either cached locally or fetched through ManualPresenter. onCreate binds views, sets up the
 * toolbar and creates the presenter, then calls initData. initData either builds the URL at once
 * from LocalHelper's stored response or asks the presenter to load it, and the presenter's
 * showManual callback leads into the same buildManualUrl path. buildManualUrl stores the URL in
 * manualUrl, and loadWebView then configures the WebView, copies page titles into the toolbar and
 * loads the URL. Both the toolbar back arrow and the hardware back key step back through WebView
 * history before leaving.
 */
package com.brivomex.imaster.exhibit.mine.manual;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brivomex.imaster.baselib.toolbar.ToolbarMenuItem;
import com.brivomex.imaster.baselib.utils.LogUtils;
import com.brivomex.imaster.baselib.utils.ThemeUtils;
import com.brivomex.imaster.baselib.utils.UrlUtils;
import com.brivomex.imaster.exhibit.R;
import com.brivomex.imaster.exhibit.account.web.WebInterceptor;
import com.brivomex.imaster.exhibit.base.App;
import com.brivomex.imaster.exhibit.base.EFBaseWebViewActivity;
import com.brivomex.imaster.exhibit.data.API;
import com.brivomex.imaster.exhibit.data.LocalHelper;
import com.brivomex.imaster.exhibit.data.SharePreferHelper;
import com.brivomex.imaster.exhibit.data.UserHelper;
import com.brivomex.imaster.exhibit.entity.UserInfoNew;
import com.brivomex.imaster.exhibit.model.response.SourceObtainManualResponse;
import com.liu.languagelib.LanguageUtils;

import java.util.HashMap;
import java.util.Map;

public class ManualActivity extends EFBaseWebViewActivity implements ManualContract.ManualView {
    private Toolbar toolbar;
    private ManualPresenter presenter;
    /**
     * Full URL with query parameters, set by buildManualUrl just before loadWebView reads it; it
     * is null until then.
     */
    private String manualUrl;
    /**
     * Filled in by ManualActivity_ViewBinding when ButterKnife.bind runs in onCreate.
     */
    @BindView(R.id.wv_manual)
    WebView mWebView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_manual);
        // Must run after setContentView so the wv_manual view exists, and before any code touches
        // mWebView.
        ButterKnife.bind(this);
        setupToolbar();
        // The presenter has to exist before initData, because requestManualData calls it when no
        // cached manual data is found.
        initPresenter();
        initData();
    }

    private void initData() {
        // ManualPresenter stores this response after a successful load, so later visits build the
        // URL without a network request.
        SourceObtainManualResponse data = LocalHelper.getManualAppendUrlData();
        if (data != null) {
            buildManualUrl(data);
        } else {
            requestManualData();
        }
    }

    private void setupToolbar() {
        toolbar = initToolbar(R.drawable.back, getString(R.string.exhibitor_manual_title), true);
        toolbar.setNavigationOnClickListener(this::onBackClick);
        // 加载右侧图标
        ToolbarMenuItem rightIcon = new ToolbarMenuItem();
        rightIcon.setTitle("关闭");
        rightIcon.setOnClickListener(view -> onCloseClick((View) view));
        addRightIcon(rightIcon);
    }

    private void onBackClick(View v) {
        if (mWebView == null) finish();
        // Goes back one page in the WebView history; the activity closes only when there is no
        // page to return to.
        if (mWebView.canGoBack()) mWebView.goBack();
        else finish();
    }

    private void onCloseClick(View v) {
        finish();
    }

    private void requestManualData() {
        presenter.loadManualData();
    }

    public void initPresenter() {
        presenter = new ManualPresenter(this);
    }

    private void loadWebView() {
        initWebView(mWebView);
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                String title = view.getTitle();
                // An empty title leaves the current toolbar text, which starts as the manual title
                // string resource.
                if (TextUtils.isEmpty(title)) return;
                if (toolbar == null) return;
                toolbar.setTitle(title);
            }

            @Override
            public void doUpdateVisitedHistory(WebView view, String url, boolean isReload) {
            }
        });
        // onReceivedTitle can fire before onPageFinished, so the title is updated from both
        // clients.
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                if (TextUtils.isEmpty(title)) return;
                if (toolbar == null) return;
                toolbar.setTitle(title);
            }
        });
        // Loading happens after both clients are set, so callbacks for the first page reach them.
        mWebView.loadUrl(manualUrl);
    }

    private void buildManualUrl(SourceObtainManualResponse data) {
        UserInfoNew userInfoNew = UserHelper.getInstance().getUserInfo();
        Map<String, String> params = new HashMap<>();
        params.put("exhibitionId", userInfoNew.getExhibitionId());
        params.put("userId", data.getAmbergExhId());
        params.put("sources", data.getDataSouer());
        params.put("actorName", userInfoNew.getExhibitionName());
        params.put("area", data.getBoothArea());
        params.put("token", SharePreferHelper.getToken());
        // A language type of 1 maps to "cn"; every other value maps to "en".
        params.put("languageType", LanguageUtils.getLanguageType(App.getAppContext()) == 1 ? "cn" : "en");
        params.put("theme", "izt");
        params.put("bgcolor", ThemeUtils.getThemeColorString());
        manualUrl = UrlUtils.buildUrl(API.EXHIBITIONMANUAL, params);
        // 完整地址含 token，只记录基础地址
        LogUtils.log("手册Url-----" + API.EXHIBITIONMANUAL);
        loadWebView();
    }

    @Override
    public void showError(String msg) {
        showToast(msg);
    }

    @Override
    public void showManual(SourceObtainManualResponse data) {
        // Called by the presenter after a successful network load, so fetched data takes the same
        // URL-building path as cached data.
        buildManualUrl(data);
    }

    @Override
    public void onProgress(int progress) {
        // The progress dialog is dismissed once progress reaches 100.
        if (progress >= 100) stopProgressDialog();
    }

    @Override
    public Activity getActivity() {
        return ManualActivity.this;
    }

    @Override
    public WebInterceptor createInterceptor() {
        return null;
    }

    @Override
    public String getTicketId() {
        return null;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Mirrors onBackClick: the event is consumed when the WebView can go back, and otherwise
        // default back handling runs.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (mWebView == null) finish();
            if (mWebView.canGoBack()) {
                mWebView.goBack();
                return true;
            } else return super.onKeyDown(keyCode, event);
        }
        return super.onKeyDown(keyCode, event);
    }
}
