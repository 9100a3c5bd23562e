/*
 * Shows one exhibit, fetched by the exhibitor and exhibit ids from the launch intent, and lets the
 * user collect or uncollect it. onCreate wires the views and starts loadDetail; a successful
 * response is stored in detail and drawn by bind, while a failure shows a retryable error view and
 * a toast. The collect button and the exhibitor row both read detail, so they do nothing until the
 * first load succeeds, and the collecting flag blocks a second collect request while one is
 * pending.
 */
package com.brivomex.imaster.exhibit.exhibit.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.brivomex.imaster.baselib.utils.ThemeUtils;
import com.brivomex.imaster.exhibit.R;
import com.brivomex.imaster.exhibit.base.EFBaseActivity;
import com.brivomex.imaster.exhibit.common.ActivityLauncher;
import com.brivomex.imaster.exhibit.config.model.CollectEvent;
import com.brivomex.imaster.exhibit.data.callback.EFDataCallback;
import com.brivomex.imaster.exhibit.exhibitor.view.activity.ExhibitorDetailActivity;
import com.brivomex.imaster.exhibit.kotlin.adapter.ExhibitDetailMayLikeAdapter;
import com.brivomex.imaster.exhibit.model.request.AddCollectionRequest;
import com.brivomex.imaster.exhibit.model.request.BaseNewRequest;
import com.brivomex.imaster.exhibit.model.request.CancleCollectionRequest;
import com.brivomex.imaster.exhibit.model.request.ExhibitDetailRequest;
import com.brivomex.imaster.exhibit.model.response.CollectionResponse;
import com.brivomex.imaster.exhibit.model.response.ExhibitDetailResponse;
import com.brivomex.imaster.exhibit.model.response.ProductDetailResponse;
import com.brivomex.imaster.exhibit.utils.broadcast.BroadcastHelper;
import com.brivomex.imaster.exhibit.utils.statistics.StatisticsHelper;
import com.bumptech.glide.Glide;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;

/**
 * An exhibit's detail: its picture, name, description, hall and booth, its exhibitor (a tap opens
 * the exhibitor's detail) and other exhibits of that exhibitor; the bottom button collects it.
 */
public class ExhibitDetailActivity extends EFBaseActivity {

    private String exhibitorId;
    private String exhibitId;
    /**
     * Null until a load succeeds; its collected state and collection id are updated in place after
     * each collect request.
     */
    private ExhibitDetailResponse detail;
    private TextView mCollectIcon;
    private TextView mCollectText;
    private ExhibitDetailMayLikeAdapter mayLikeAdapter;
    /**
     * True while an add or cancel request is pending; reset on success and on failure so the
     * button works again.
     */
    private boolean collecting;

    /**
     * Stores both ids under the keys onCreate reads back; either may be null and is passed to the
     * detail request as given.
     */
    public static void start(Context context, String exhibitorId, String exhibitId) {
        Intent intent = new Intent(context, ExhibitDetailActivity.class);
        intent.putExtra("exhibitorId", exhibitorId);
        intent.putExtra("exhibitId", exhibitId);
        ActivityLauncher.start(context, intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exhibit_detail);
        exhibitorId = getIntent().getStringExtra("exhibitorId");
        exhibitId = getIntent().getStringExtra("exhibitId");
        // The back arrow records a statistics click before closing.
        initToolbar(R.drawable.back, getString(R.string.title_exhibit_detail), true).setNavigationOnClickListener(v -> {
            StatisticsHelper.clickProductBack(this, StatisticsHelper.getUserAccountId());
            finish();
        });
        mCollectIcon = findViewById(R.id.iv_exhibit_detail_collection);
        mCollectText = findViewById(R.id.tv_exhibit_detail_collection);
        findViewById(R.id.ll_exhibit_detail_collection).setOnClickListener(v -> onCollection());
        findViewById(R.id.ll_exhibit_detail_exhibitor).setOnClickListener(v -> {
            // Ignored until the detail is loaded and only when it names an exhibitor.
            if (detail != null && !TextUtils.isEmpty(detail.getExhibitorId())) {
                ExhibitorDetailActivity.start(this, detail.getExhibitorId());
            }
        });
        RecyclerView mayLike = findViewById(R.id.rv_exhibit_detail_may_like);
        // The may-like list scrolls horizontally and starts empty until bind fills it.
        mayLike.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        mayLikeAdapter = new ExhibitDetailMayLikeAdapter(new ArrayList<>());
        mayLike.setAdapter(mayLikeAdapter);
        mayLikeAdapter.setOnItemClickListener((adapter, view, position) -> {
            ProductDetailResponse item = mayLikeAdapter.getData().get(position);
            // Opens a new detail screen on top of this one instead of reloading this one, so back
            // returns here.
            start(this, item.getExhibitorId(), item.getId());
        });
        loadDetail();
    }

    private void loadDetail() {
        // The loading view stays until the callback replaces it with the content, the empty view
        // or the error view.
        showLoadingView();
        new BaseNewRequest<>(ExhibitDetailRequest.create(exhibitorId, exhibitId)).post(new EFDataCallback<ExhibitDetailResponse>(ExhibitDetailResponse.class) {
            @Override
            public void onDataSuccess(ExhibitDetailResponse data) {
                // A response can arrive after the user has left; drawing into a finishing screen
                // is skipped.
                if (isFinishing()) {
                    return;
                }
                // A null body counts as no data rather than an error, so no retry button is
                // offered.
                if (data == null) {
                    showNoneDataView();
                    return;
                }
                hiddenEmptyView();
                bind(data);
            }

            @Override
            public void onFailed(String message) {
                showError(message);
            }

            @Override
            public void onDevFailed(String message) {
                showError(message);
            }
        });
    }

    /**
     * Both failure callbacks end here; the error view's button retries the same request.
     */
    private void showError(String message) {
        if (isFinishing()) {
            return;
        }
        showNetErrorView(message, v -> loadDetail());
        showToast(message);
    }

    private void bind(ExhibitDetailResponse data) {
        detail = data;
        ((TextView) findViewById(R.id.tv_exhibit_detail_name)).setText(data.getProductName());
        ((TextView) findViewById(R.id.tv_exhibit_detail_desc)).setText(data.getDescription());
        ((TextView) findViewById(R.id.tv_exhibit_detail_pv)).setText(String.valueOf(data.getPageView()));
        ((TextView) findViewById(R.id.tv_exhibit_detail_exhibitor_name)).setText(data.getExhibitorName());
        ((TextView) findViewById(R.id.tv_exhibition_hall)).setText(data.getExhibitionFloor());
        ((TextView) findViewById(R.id.tv_exhibitor_bth)).setText(data.getExhibitionBoothNumber());
        ImageView picture = findViewById(R.id.iv_exhibit_detail_picture);
        // Only the first of several comma-separated addresses is loaded, so "a.jpg,b.jpg" becomes
        // "a.jpg"; a null url is passed on unchanged.
        String url = data.getIconUrl();
        if (url != null && url.contains(",")) {
            url = url.substring(0, url.indexOf(','));
        }
        Glide.with(this).load(url).placeholder(R.drawable.zsxq_mrzp_img).error(R.drawable.zsxq_mrzp_img).into(picture);
        Glide.with(this).load(data.getAtrLogo()).placeholder(R.drawable.icon_user_circle_placeholder)
                .error(R.drawable.icon_user_circle_placeholder).into((ImageView) findViewById(R.id.iv_exhibit_detail_exhibitor_logo));
        // A null or empty list hides the whole section and leaves the adapter's old data in place,
        // unseen.
        boolean hasMayLike = data.getMayLike() != null && !data.getMayLike().isEmpty();
        findViewById(R.id.ll_exhibit_detail_may_like).setVisibility(hasMayLike ? View.VISIBLE : View.GONE);
        if (hasMayLike) {
            mayLikeAdapter.setNewData(data.getMayLike());
        }
        showCollected(data.isCollected());
    }

    /**
     * Sets icon, colour and label together so the three always agree.
     */
    private void showCollected(boolean collected) {
        mCollectIcon.setText(getString(collected ? R.string.icon_mine_collection : R.string.icon_mine_collection_normal));
        mCollectIcon.setTextColor(collected ? ThemeUtils.getThemeColor() : ContextCompat.getColor(this, R.color.color0F1826));
        mCollectText.setText(collected ? R.string.exhibit_detail_collected : R.string.exhibit_detail_collect);
    }

    private void onCollection() {
        // Returns early before the first load and while a request is pending, so fast double taps
        // send one request.
        if (detail == null || collecting) {
            return;
        }
        collecting = true;
        // The action is the opposite of the current state: a collected exhibit sends a cancel
        // request.
        final boolean add = !detail.isCollected();
        StatisticsHelper.statisticsCollect(detail.getExhibitorId());
        // Add and cancel use different request types; both carry the product type, the exhibit id
        // and the stored collection id.
        Object request = add
                ? AddCollectionRequest.createCollectionRequest(false, "PRODUCT", detail.getId(), detail.getCollectionId())
                : CancleCollectionRequest.createCollectionRequest(true, "PRODUCT", detail.getId(), detail.getCollectionId());
        new BaseNewRequest<>(request).post(new EFDataCallback<CollectionResponse>(CollectionResponse.class) {
            @Override
            public void onDataSuccess(CollectionResponse data) {
                collecting = false;
                // State changes only after the server confirms, and the returned id replaces
                // collectionId, which the next request sends.
                detail.setCollected(add);
                detail.setCollectionId(data.getId());
                showCollected(add);
                showToast(getString(add ? R.string.toast_collection_add_success : R.string.toast_collection_remove_success));
                // Other screens are told twice, by an EventBus event with the new state and id and
                // by a broadcast.
                EventBus.getDefault().post(new CollectEvent("TYPE_PRODUCT", add, data.getId()));
                BroadcastHelper.getInstance().sendBroadcast(ExhibitDetailActivity.this, "com.collection.exhibit.success");
            }

            @Override
            public void onFailed(String message) {
                collecting = false;
                // An empty server message falls back to the generic failure text.
                showToast(TextUtils.isEmpty(message) ? getString(R.string.toast_collection_failed) : message);
            }

            @Override
            public void onDevFailed(String message) {
                // Developer failures get the same handling, including clearing collecting.
                onFailed(message);
            }
        });
    }
}
