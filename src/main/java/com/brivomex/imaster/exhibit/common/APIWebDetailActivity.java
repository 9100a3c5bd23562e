/*
 * Shows one news item or one visitor as a web page built from server data. The start methods put
 * the id, a type (NEWS or VISITOR) and, for news from a list, a title and an image into the
 * Intent. onCreate sets the toolbar title, with a fallback that depends on the type, and calls
 * loadDetail. loadDetail posts the id and type and covers the content with the loading view. On
 * success showPage turns the answer into HTML for the WebView; a failure leaves an empty view, and
 * a network-level failure leaves an error view whose tap loads again.
 */
package com.brivomex.imaster.exhibit.common;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.webkit.WebView;

import com.brivomex.imaster.exhibit.R;
import com.brivomex.imaster.exhibit.base.EFBaseActivity;
import com.brivomex.imaster.exhibit.data.API;
import com.brivomex.imaster.exhibit.data.callback.EFDataCallback;
import com.brivomex.imaster.exhibit.model.request.BaseNewRequest;
import com.brivomex.imaster.exhibit.model.request.WebDetailRequest;
import com.brivomex.imaster.exhibit.model.response.WebDetailData;

/**
 * The page of one news item or one visitor, loaded from the server by id and shown as a web page.
 */
public class APIWebDetailActivity extends EFBaseActivity {

    /**
     * Extra keys shared by the start methods and onCreate.
     */
    public static final String EXTRA_ID = "id";
    public static final String EXTRA_TYPE = "type";
    public static final String EXTRA_TITLE = "title";
    public static final String EXTRA_IMAGE = "image";
    /**
     * Sent to the server as the request type; onCreate also compares against TYPE_VISITOR to pick
     * the fallback title.
     */
    public static final String TYPE_NEWS = "NEWS";
    public static final String TYPE_VISITOR = "VISITOR";

    private WebView mWebView;
    private String mId;
    private String mType;

    /**
     * A news item whose title and cover the list already shows.
     */
    public static void start(Context context, String id, String image, String title) {
        // The two overloads named start differ only in their arguments: this four-argument one
        // opens news, and the two-argument one opens a visitor.
        context.startActivity(new Intent(context, APIWebDetailActivity.class).putExtra(EXTRA_ID, id)
                .putExtra(EXTRA_TYPE, TYPE_NEWS).putExtra(EXTRA_IMAGE, image).putExtra(EXTRA_TITLE, title));
    }

    /**
     * News without a title, so the toolbar falls back to the news title string.
     */
    public static void startWithId(Context context, String id) {
        context.startActivity(new Intent(context, APIWebDetailActivity.class).putExtra(EXTRA_ID, id)
                .putExtra(EXTRA_TYPE, TYPE_NEWS));
    }

    /**
     * A visitor's card.
     */
    public static void start(Context context, String visitorId) {
        context.startActivity(new Intent(context, APIWebDetailActivity.class).putExtra(EXTRA_ID, visitorId)
                .putExtra(EXTRA_TYPE, TYPE_VISITOR));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_api_web_detail);
        mId = getIntent().getStringExtra(EXTRA_ID);
        mType = getIntent().getStringExtra(EXTRA_TYPE);
        String title = getIntent().getStringExtra(EXTRA_TITLE);
        if (TextUtils.isEmpty(title)) {
            // A missing or empty title falls back by type: VISITOR gives the visitor title, and
            // any other type, including NEWS or null, gives the news title.
            title = getString(TYPE_VISITOR.equals(mType) ? R.string.web_detail_visitor_title : R.string.index_function_news_title);
        }
        initToolbar(R.drawable.back, title, true).setNavigationOnClickListener(v -> finish());
        mWebView = findViewById(R.id.wv_api_detail);
        loadDetail();
    }

    private void loadDetail() {
        // The loading view covers the content until one of the callbacks replaces it.
        showLoadingView();
        WebDetailRequest request = new WebDetailRequest();
        request.id = mId;
        request.type = mType;
        new BaseNewRequest<>(request).post(new EFDataCallback<WebDetailData>(WebDetailData.class) {
            @Override
            public void onDataSuccess(WebDetailData data) {
                hiddenEmptyView();
                showPage(data);
            }

            @Override
            public void onFailed(String error) {
                hiddenEmptyView();
                showToast(error);
                // The server's message is shown as a toast, and the empty view stays in place of
                // the page.
                showNoneDataView();
            }

            @Override
            public void onDevFailed(String error) {
                // No toast here; tapping the error view runs loadDetail again, which shows the
                // loading view again.
                showNetErrorView(v -> loadDetail());
            }
        });
    }

    private void showPage(WebDetailData data) {
        // A success with no data is shown as the empty view, and nothing is loaded into the
        // WebView.
        if (data == null) {
            showNoneDataView();
            return;
        }
        // The viewport width makes the page fit the screen's width instead of a wide desktop
        // layout.
        StringBuilder html = new StringBuilder("<!DOCTYPE html><html><head><meta charset=\"utf-8\">"
                + "<meta name=\"viewport\" content=\"width=device-width\"></head><body>");
        if (!TextUtils.isEmpty(data.getCoverIcon())) {
            // Every server value passes through Html.escapeHtml, so any markup in it is shown as
            // text; the cover is drawn at full width.
            html.append("<img style=\"width:100%\" src=\"").append(Html.escapeHtml(data.getCoverIcon())).append("\"/>");
        }
        // The heading is always written, empty when the title is null.
        html.append("<h2>").append(Html.escapeHtml(nonNull(data.getTitle()))).append("</h2>");
        if (!TextUtils.isEmpty(data.getSubtitle())) {
            html.append("<p style=\"color:#999999\">").append(Html.escapeHtml(data.getSubtitle())).append("</p>");
        }
        // Each line becomes its own paragraph, blank lines included: "a\n\nb" gives
        // <p>a</p><p></p><p>b</p>, and null content gives one empty paragraph.
        for (String paragraph : nonNull(data.getContent()).split("\n")) {
            html.append("<p>").append(Html.escapeHtml(paragraph)).append("</p>");
        }
        html.append("</body></html>");
        // The server address is the base URL, so relative addresses in the page resolve against
        // it.
        mWebView.loadDataWithBaseURL(API.getBaseUrl(), html.toString(), "text/html", "utf-8", null);
    }

    /**
     * Turns null into "" so that escaping and splitting never receive null.
     */
    private static String nonNull(String text) {
        return text == null ? "" : text;
    }
}
