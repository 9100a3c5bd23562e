/*
 * Shows one exhibitor's detail page. It reads the exhibitor id from the launch Intent and asks
 * ExhibitorDetailPresenter for the detail. The DetailView callbacks then bind the result into the
 * header views, a horizontal image/video strip and a two-page pager holding the product and
 * basic-info fragments. The loaded ExhibitorDetailResponse is kept in detailResponse, and every
 * bottom-bar click handler checks it first, so none of them act until a detail has loaded. A
 * collection tap goes through the presenter and returns in the add or cancel callback, which
 * updates that same response so the next tap does the opposite.
 */
package com.brivomex.imaster.exhibit.exhibitor.view.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindColor;
import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.Transformation;
import com.brivomex.imaster.baselib.toolbar.ToolbarMenuItem;
import com.brivomex.imaster.baselib.utils.ClickUtils;
import com.brivomex.imaster.baselib.utils.LogUtils;
import com.brivomex.imaster.baselib.utils.ThemeUtils;
import com.brivomex.imaster.baselib.widget.SharePopWindow;
import com.brivomex.imaster.exhibit.R;
import com.brivomex.imaster.exhibit.base.App;
import com.brivomex.imaster.exhibit.base.EFBaseActivity;
import com.brivomex.imaster.exhibit.common.EFWebViewActivity;
import com.brivomex.imaster.exhibit.config.AppConfig;
import com.brivomex.imaster.exhibit.config.model.CollectEvent;
import com.brivomex.imaster.exhibit.data.API;
import com.brivomex.imaster.exhibit.data.MobUserHelper;
import com.brivomex.imaster.exhibit.data.UserHelper;
import com.brivomex.imaster.exhibit.entity.InvitationIntentExtra;
import com.brivomex.imaster.exhibit.exhibitor.ExhibitorDetailContract;
import com.brivomex.imaster.exhibit.exhibitor.adapter.ImageOrVideoAdapter;
import com.brivomex.imaster.exhibit.exhibitor.presenter.ExhibitorDetailPresenter;
import com.brivomex.imaster.exhibit.invite.view.InvitationEditActivity;
import com.brivomex.imaster.exhibit.kotlin.employee.view.EmployeeListActivity;
import com.brivomex.imaster.exhibit.kotlin.fragment.ExhibitorDetailBasicInfoFragment;
import com.brivomex.imaster.exhibit.kotlin.fragment.ExhibitorDetailProductFragment;
import com.brivomex.imaster.exhibit.main.widget.NoScrollFixViewPager;
import com.brivomex.imaster.exhibit.message.adapter.MessagePagerAdapter;
import com.brivomex.imaster.exhibit.message.exhibitors.model.PhotoInfo;
import com.brivomex.imaster.exhibit.message.exhibitors.view.activity.PicScanActivity;
import com.brivomex.imaster.exhibit.mine.managebusinesscircle.view.BusinessCircleActivity;
import com.brivomex.imaster.exhibit.model.response.ExhibitorDetailInfo;
import com.brivomex.imaster.exhibit.model.response.ExhibitorDetailResponse;
import com.brivomex.imaster.exhibit.model.response.HomeRecommendExhibit;
import com.brivomex.imaster.exhibit.model.response.ImageOrVideoModel;
import com.brivomex.imaster.exhibit.point.Statistics;
import com.brivomex.imaster.exhibit.point.StatisticsAction;
import com.brivomex.imaster.exhibit.utils.GlideCircleTransform;
import com.brivomex.imaster.exhibit.utils.ShareUtils;
import com.brivomex.imaster.exhibit.utils.ShareLinkUtils;
import com.brivomex.imaster.exhibit.utils.AppFlags;
import com.brivomex.imaster.exhibit.utils.ContextStateChecker;
import com.brivomex.imaster.baselib.utils.CollectionUtils;
import com.brivomex.imaster.exhibit.utils.broadcast.BroadcastHelper;
import com.brivomex.imaster.exhibit.utils.statistics.StatisticsHelper;
import com.brivomex.imaster.exhibit.widget.StateScrollView;
import com.brivomex.video.video.VideoPlayerActivity;
import com.liu.languagelib.LanguageUtils;
import com.zhy.autolayout.AutoLinearLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Implements the presenter's view contract, so load results arrive in getExhibitorDetailSuccess or
 * getExhibitorDetailFailed and collection results in the two collection callbacks; the public
 * fields and getters expose the loaded exhibitor data.
 */
public class ExhibitorDetailActivity extends EFBaseActivity implements ExhibitorDetailContract.DetailView {
    @BindView(R.id.ll_line)
    LinearLayout mLlLine;
    /**
     * Booth number copied from the last bound response; it becomes the second line of the share
     * title.
     */
    String boothNumber;
    /**
     * Set in bindResponse to the Chinese or English name depending on the device language at bind
     * time; null before any detail has loaded.
     */
    public String exhibitorName;
    /**
     * Read from the "actor_id" extra; it drives loading, the share URL's id parameter, invites, IM
     * and the business-circle screen.
     */
    public String actorId;
    @BindView(R.id.rb_exhibitor_detail_basic_info)
    RadioButton mBasicInfoButton;
    @BindView(R.id.tv_bottom_collection)
    TextView mCollectionButton;
    @BindView(R.id.rb_exhibitor_detail_exhibit)
    RadioButton mExhibitButton;
    @BindView(R.id.tv_bottom_exhibitor_circle)
    TextView mTextExhibitorCircle;
    @BindView(R.id.tv_bottom_im)
    TextView mTextIM;
    @BindView(R.id.tv_bottom_invite)
    TextView mTextInvite;
    @BindView(R.id.rg_index_product_root)
    RadioGroup mButtonRoot;
    @BindView(R.id.tv_exhibitor_name)
    TextView tvExhibitorName;
    @BindView(R.id.tv_popularity_count)
    TextView mPopularityCount;
    @BindView(R.id.tv_exhibitor_bth)
    TextView tvExhibitorBth;
    @BindView(R.id.tv_exhibition_hall)
    TextView mExhibitionHall;
    @BindView(R.id.vp_exhibitor_detail)
    NoScrollFixViewPager mViewPager;

    @BindString(R.string.exhibitor_consulting_unused)
    String mHintMob;
    @BindString(R.string.receptionist_no_data)
    String mNoData;
    @BindString(R.string.work_invite_unable)
    String mInviteUnable;
    @BindView(R.id.ll_exhibitor_item_user)
    AutoLinearLayout mLayoutExhibitor;
    @BindView(R.id.ll_exhibitor_item_to_VR)
    AutoLinearLayout mLayoutToVr;
    @BindView(R.id.iv_exhibitor_item_circle)
    TextView mTextIconCircle;
    @BindView(R.id.iv_exhibitor_item_im)
    TextView mTextIconIm;
    @BindView(R.id.iv_exhibitor_item_collection)
    TextView mTextIconCollection;
    @BindView(R.id.line_0)
    View mLineLeft;
    @BindView(R.id.line_1)
    View mLineRight;
    @BindString(R.string.exhibitor_detail_tab_title_basic_info)
    String mTitleBasicInfo;
    @BindString(R.string.exhibitor_detail_tab_title_product)
    String mTitleProduct;
    @BindString(R.string.exhibitor_detail_tab_title_label)
    String mTitleLabel;
    @BindString(R.string.title_exhibitor_detail)
    String mTitleName;
    @BindString(R.string.exhibitor_item_position)
    String mStrLabelBoothNum;
    @BindString(R.string.exhibitor_detail_exhibition_hall)
    String mExhibitionHallText;
    @BindString(R.string.toast_collection_remove_success)
    String mRemoveSuccess;
    @BindString(R.string.toast_collection_add_success)
    String mCollectionSuccess;
    @BindColor(R.color.colorc7c7c7)
    int bottomLineColor;
    @BindColor(R.color.color424242)
    int mButtonNormalColor;
    /**
     * Theme colour read in initViews; the checked tab's text uses it.
     */
    private int selectedColor;
    private Unbinder unbinder;
    private List<Fragment> tabFragments;
    private ExhibitorDetailBasicInfoFragment basicInfoFragment;
    private ExhibitorDetailProductFragment productFragment;
    /**
     * Stays null until a non-null response arrives; the click handlers return early while it is
     * null.
     */
    private ExhibitorDetailResponse detailResponse;
    private GlideCircleTransform circleTransform;
    @BindView(R.id.exhibitor_detail_root)
    AutoLinearLayout exhibitorDetailRoot;
    @BindView(R.id.iv_exhibitor_logo)
    ImageView ivExhibitorLogo;
    private ExhibitorDetailPresenter presenter;

    private MessagePagerAdapter pagerAdapter;

    @BindView(R.id.exhibitor_detail_scroll)
    StateScrollView mScrollView;

    @BindView(R.id.iv_exhibitor_vip_logo)
    ImageView ivExhibitorVipLogo;
    public String logoUrl;
    /**
     * When empty, the shared content falls back to mNoData.
     */
    public String summary;
    private List<String> labels = new ArrayList<>();
    private List<ExhibitorDetailInfo> details = new ArrayList<>();
    private List<HomeRecommendExhibit> products = new ArrayList<>();

    @BindView(R.id.exhibitor_detail_picture_recycler)
    RecyclerView mRecyclerView;

    private ImageOrVideoAdapter imageAdapter;
    private List<ImageOrVideoModel> imageOrVideoList = new ArrayList<>();
    private List<Rect> imageBounds = new ArrayList<>();
    /**
     * Receives only the URLs of non-video items, appended by updateImages.
     */
    private List<String> imageUrls = new ArrayList<>();
    private int titleTextSize = 18;
    private int contentTextSize = 15;
    private String shareUrl;
    public String userAccountId;

    @BindView(R.id.ll_live)
    AutoLinearLayout mLiveRootView;
    /**
     * -1 until a response carries a non-empty live id; onViewClicked passes it as is.
     */
    private int liveId = -1;

    /**
     * 启动展商详情页面
     */
    @Statistics(function = StatisticsAction.STATISTIC_DETAIL_EXHIBITOR)
    public static void start(@NonNull Context context, @NonNull String targetUserId) {
        Intent intent = new Intent(context, ExhibitorDetailActivity.class);
        // Uses the same "actor_id" key that readIntentExtras reads back.
        intent.putExtra("actor_id", targetUserId);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exhibitor_detail);
        // Views and resource strings must be bound before any of the setup below touches them.
        unbinder = ButterKnife.bind(this);
        // Must run before initViews, because buildShareUrl reads actorId into the share URL.
        readIntentExtras();
        // Creates the presenter that loadDetail calls, so it has to come before loadDetail.
        initViews();
        setupViewPager();
        setupImageRecycler();
        // Runs after setupViewPager because the scroll listener calls productFragment, which
        // setupViewPager creates.
        bindListeners();
        // Fetching last means the adapter and fragments already exist when the success callback
        // binds data.
        loadDetail(actorId);
    }

    private void bindListeners() {
        // 勾选Tab按钮
        mButtonRoot.setOnCheckedChangeListener((group, checkedId) -> {
            // Page 0 holds the product fragment and page 1 the basic-info fragment, so the
            // basic-info button moves the pager to page 1.
            if (checkedId == R.id.rb_exhibitor_detail_basic_info) {
                selectTab(0);
                mViewPager.setCurrentItem(1);
            } else if (checkedId == R.id.rb_exhibitor_detail_exhibit) {
                // selectTab treats every non-zero index as the product tab, so 2 behaves the same
                // as 1 would.
                selectTab(2);
                mViewPager.setCurrentItem(0);
            }
        });
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // Runs on every scroll frame of a swipe, passing the leftmost visible page's
                // position to resetHeight.
                mViewPager.resetHeight(position);

            }

            @Override
            public void onPageSelected(int position) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        mScrollView.setStateScrollChangedListener(new StateScrollView.ISmartScrollChangedListener() {
            @Override
            public void onScrolledToBottom() {
                // Product paging is triggered by the outer scroll view reaching its bottom; this
                // listener does not check which tab is shown.
                productFragment.loadMoreData();
            }

            @Override
            public void onScrolledToTop() {
            }
        });

    }

    /**
     * Index 0 highlights the basic-info button and shows the right underline; any other index, for
     * example 2, highlights the product button and shows the left underline.
     */
    private void selectTab(int index) {
        if (index == 0) {
            setTabTextNormal(mExhibitButton);
            setTabTextSelected(mBasicInfoButton);
            mLineLeft.setVisibility(View.INVISIBLE);
            mLineRight.setVisibility(View.VISIBLE);
        } else {
            setTabTextNormal(mBasicInfoButton);
            setTabTextSelected(mExhibitButton);
            mLineLeft.setVisibility(View.VISIBLE);
            mLineRight.setVisibility(View.INVISIBLE);
        }
    }

    private void setTabTextNormal(TextView view) {
        // A null view is ignored, so the colour is simply not applied.
        if (view == null) {
            return;
        }
        view.setTextColor(mButtonNormalColor);
    }

    private void setTabTextSelected(TextView textView) {
        if (textView == null) {
            return;
        }
        textView.setTextColor(selectedColor);
    }

    /**
     * 配置顶部图片横向列表
     */
    private void setupImageRecycler() {
        // If the activity is already finishing, imageAdapter stays null and updateImages later
        // returns without binding images.
        if (isFinishing()) {
            return;
        }
        imageAdapter = new ImageOrVideoAdapter(this, imageOrVideoList);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mRecyclerView.setAdapter(imageAdapter);
        // A tap plays the item if it is a video, otherwise opens the picture viewer.
        imageAdapter.setOnItemClickListener((adapter, view, position) -> {
            List<ImageOrVideoModel> items = imageAdapter.getData();
            // Guards against an empty data list before indexing by position.
            if (CollectionUtils.isEmpty(items)) {
                return;
            }
            ImageOrVideoModel imageOrVideoModel = items.get(position);
            if (imageOrVideoModel != null) {
                if (imageOrVideoModel.isVideo()) {
                    VideoPlayerActivity.start(this, imageOrVideoModel.getAtrVideoUrl());
                } else {
                    // The viewer gets a one-element list holding only the tapped image, at index
                    // 0, not the whole strip.
                    List<String> imageList = new ArrayList<>();
                    imageList.add(imageOrVideoModel.getAtrImageUrl());
                    PhotoInfo mPhotoInfo = PhotoInfo.create(imageList, null, 0);
                    PicScanActivity.start(this, mPhotoInfo);
                }
            }
        });
    }

    private void setupViewPager() {
        // The order of the add calls fixes the page indexes: product is page 0, basic info is page
        // 1.
        tabFragments = new ArrayList<>();
        basicInfoFragment = new ExhibitorDetailBasicInfoFragment();
        productFragment = new ExhibitorDetailProductFragment();
        tabFragments.add(productFragment);
        tabFragments.add(basicInfoFragment);
        pagerAdapter = new MessagePagerAdapter(getSupportFragmentManager(), tabFragments);
        // With two fragments the limit is 1, which keeps the other page alive while one is shown.
        mViewPager.setOffscreenPageLimit(tabFragments.size() - 1);
        mViewPager.setAdapter(pagerAdapter);
        // Highlights the product tab, matching page 0, which the pager shows first.
        selectTab(2);
    }

    private void loadDetail(String targetId) {
        // The loading view stays up until the success or failure callback replaces it.
        showLoadingView();
        presenter.getExhibitorDetail(targetId);
    }

    private void readIntentExtras() {
        actorId = getIntent().getStringExtra("actor_id");
        // Comes from the stored user info, not from the Intent.
        userAccountId = UserHelper.getInstance().getUserInfo().getUserAccountId();
    }

    private void initViews() {
        selectedColor = ThemeUtils.getThemeColor();
        circleTransform = new GlideCircleTransform(App.getInstance().getApplicationContext());

        AppConfig.loadConfig();
        StatisticsHelper.exhibitorDetailEnter(this);
        // The presenter is created here, so loadDetail cannot run before initViews.
        presenter = new ExhibitorDetailPresenter(this);

        // The back arrow records a statistic and then finishes the activity.
        initToolbar(R.drawable.back, mTitleName, true).setNavigationOnClickListener(this::onBackClicked);
        // Built once, from the actorId already read, and reused for both sharing and link copying.
        shareUrl = buildShareUrl(API.HTML_SHARE_URL);
        LogUtils.log("分享url: " + shareUrl);
        ToolbarMenuItem shareIcon = new ToolbarMenuItem();
        shareIcon.setIconRes(R.drawable.icon_share);
        shareIcon.setOnClickListener(view -> onShareClicked((View) view));
        addRightIcon(shareIcon);
        // The user row is hidden whatever the response contains.
        mLayoutExhibitor.setVisibility(View.GONE);
        mLineLeft.setBackgroundColor(ThemeUtils.getThemeColor());
        mLineRight.setBackgroundColor(ThemeUtils.getThemeColor());
    }

    private void onBackClicked(View view) {
        StatisticsHelper.clickActorDetailBack(this, StatisticsHelper.getUserAccountId());
        finish();
    }

    private void onShareClicked(View view) {
        StatisticsHelper.shareProductClick(this);
        // The popup is anchored on the root layout; its item taps go to onShareItemSelected.
        SharePopWindow shareWindow = new SharePopWindow(this, 1);
        shareWindow.show(exhibitorDetailRoot);
        shareWindow.setOnItemClickListener((itemView, position) -> onShareItemSelected((View) itemView, position));
    }

    private void onShareItemSelected(View itemView, int position) {
        // Positions 0 and 1 share through ShareUtils, which receives the position itself; position
        // 3 copies the link; any other position does nothing. For example, name "N" and booth "B1"
        // give the title "N\nB1".
        if (position == 0 || position == 1) {
            String shareTitle = exhibitorName + '\n' + boothNumber;
            String sharedContent = TextUtils.isEmpty(summary) ? mNoData : summary;
            ShareUtils.share(this, logoUrl, position, shareTitle, sharedContent,  shareUrl, 1, actorId + "");
        } else if (position == 3) {
            ShareLinkUtils.copyLink(this, shareUrl);
        }
    }

    /**
     * Appends seven fixed query parameters to url and returns the result. For example, url "u"
     * with the single pair a=1 would build "u?a=1&" and then return "u?a=1".
     */
    private String buildShareUrl(String url) {
        // HashMap iteration order is not defined, so the order of the parameters in the URL is not
        // fixed.
        Map<String, String> params = new HashMap<>();
        params.put("languageType", LanguageUtils.isChinese(this) ? "cn" : "en");
        params.put("type", "exhibitor");
        params.put("exhibitionId", UserHelper.getInstance().getExhibitionId());
        params.put("id", actorId);
        params.put("showType", "ACTOR_DETAILS");
        params.put("theme", "izt");
        params.put("bgcolor", ThemeUtils.getThemeColorString());
        StringBuilder stringBuffer = new StringBuilder();
        stringBuffer.append(url).append("?");
        for (Map.Entry<String, String> entry : params.entrySet()) {
            stringBuffer.append(entry.getKey()).append('=').append(entry.getValue()).append('&');
        }
        // Drops the trailing '&' left by the loop; since the map always holds entries, the '?' is
        // never cut.
        String uri = stringBuffer.substring(0, stringBuffer.length() - 1);
        return uri;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the ButterKnife bindings made in onCreate.
        unbinder.unbind();
        if (presenter != null) {
            presenter.detachView();
        }
    }

    @OnClick(2131297148)
    public void onCollection(View view) {
        // Rapid repeated taps are dropped before any request is sent.
        if (ClickUtils.isFastClick()) {
            return;
        }
        if (detailResponse == null) {
            return;
        }
        // This local actorId comes from the response and hides the field read from the Intent.
        String collectId = detailResponse.getCollectionId();
        String actorId = detailResponse.getId();
        // Passes the current collected flag, and the presenter replies through
        // onCallbackAddCollection or onCallbackCancleCollection.
        presenter.toggleCollection(collectId, actorId, detailResponse.isCollected());
        StatisticsHelper.statisticsCollect(actorId);

    }

    @OnClick(R.id.ll_exhibitor_item_to_VR)
    public void on_to_VR(View view) {
        if (ClickUtils.isFastClick()) {
            return;
        }
        if (detailResponse == null) {
            return;
        }
        // The VR entry is hidden when the URL is empty, so this normally opens a non-empty URL,
        // titled with the booth string.
        EFWebViewActivity.start(this, detailResponse.getVrUrl(), getString(R.string.exhibitor_item_booth));
    }

    @OnClick(R.id.tv_bottom_invite)
    public void onInvite(View view) {
        if (ClickUtils.isFastClick()) {
            return;
        }
        if (detailResponse == null) {
            return;
        }
        // When the context checker intercepts, the tap is dropped without a message.
        if (ContextStateChecker.shouldIntercept(this)) {
            return;
        }
        if (TextUtils.isEmpty(actorId)) {
            showToast(mInviteUnable);
            return;
        }
        // When an invite already exists, the tap does nothing; bindResponse has already painted
        // the button in the invalid colour.
        if (!detailResponse.isInvite()) {
            InvitationIntentExtra extra = new InvitationIntentExtra(actorId, exhibitorName, "", "", "");
            InvitationEditActivity.start(this, extra);
        }
    }

    /**
     * Checks in turn for a fast click, a loaded detail, IM being disabled, the context checker and
     * a messaging account; the first one that fails ends the handler.
     */
    @OnClick(2131297149)
    public void onIM(View view) {
        if (ClickUtils.isFastClick()) {
            return;
        }
        if (detailResponse == null) {
            return;
        }
        if (detailResponse.disableIm()) {
            return;
        }
        if (ContextStateChecker.shouldIntercept(this)) {
            return;
        }
        // Without a messaging account the user sees mHintMob and the employee list is not opened.
        if (TextUtils.isEmpty(MobUserHelper.getUserMobAccount())) {
            showToast(mHintMob);
            return;
        }
        // Opens the employee list for this exhibitor, passing its logo.
        EmployeeListActivity.Companion.getInstance(this, actorId, logoUrl, "");
    }

    @OnClick(2131297146)
    public void onExhibitorCircle(View view) {
        if (ClickUtils.isFastClick()) {
            return;
        }
        if (detailResponse == null) {
            return;
        }
        // Disabled circle access is ignored silently; bindResponse has already greyed the button.
        if (detailResponse.disableCircleGroup()) {
            return;
        }
        if (TextUtils.isEmpty(actorId)) {
            return;
        }
        if (ContextStateChecker.shouldIntercept(this)) {
            return;
        }
        StatisticsHelper.exhibitorDetailTradeCycleClick(this);
        Intent intent = new Intent(this, BusinessCircleActivity.class);
        // The "exhibitorId" extra carries the exhibition id, while the exhibitor itself goes under
        // "actorId".
        intent.putExtra("exhibitorId", UserHelper.getInstance().getExhibitionId());
        intent.putExtra("actorId", actorId);
        intent.putExtra("page_tag", "detail");
        startActivity(intent);


    }


    @Override
    public void onCallbackAddCollection(boolean success, String id, String msg) {
        //发送广播
        BroadcastHelper.getInstance().sendBroadcast(this, "com.collection.exhibitor.success");
        if (success) {
            // Updating the cached response makes the next onCollection tap request the opposite
            // operation.
            detailResponse.setCollected(true);
            detailResponse.setCollectionId(id);
            mTextIconCollection.setTextColor(ThemeUtils.getThemeColor());
            mTextIconCollection.setText(getString(R.string.icon_mine_collection));
            // Also announces the new state on the default EventBus, with the collection id.
            org.greenrobot.eventbus.EventBus.getDefault().post(new CollectEvent("TYPE_EXHIBITOR", true, id));
        } else {
            showToast(msg);
        }
    }

    @Override
    public void onCallbackCancleCollection(boolean success, String id, String msg) {
        //发送广播
        BroadcastHelper.getInstance().sendBroadcast(this, "com.collection.exhibitor.success");
        if (success) {
            // Mirrors the add callback: the cached state flips back, the icon returns to its
            // normal glyph and colour, and a CollectEvent with false is posted.
            detailResponse.setCollected(false);
            detailResponse.setCollectionId(id);
            mTextIconCollection.setText(getString(R.string.icon_mine_collection_normal));
            mTextIconCollection.setTextColor(ContextCompat.getColor(App.getInstance(), R.color.color0F1826));
            org.greenrobot.eventbus.EventBus.getDefault().post(new CollectEvent("TYPE_EXHIBITOR", false, id));
        } else {
            showToast(msg);
        }
    }

    @Override
    public void getExhibitorDetailSuccess(ExhibitorDetailResponse response) {
        // The root is shown in both branches, so the empty view appears over a visible layout.
        exhibitorDetailRoot.setVisibility(View.VISIBLE);
        if (response != null) {
            hiddenEmptyView();
            detailResponse = response;
            bindResponse(response);
        } else {
            // A null response leaves detailResponse unchanged, so any earlier detail stays in
            // effect for the click handlers.
            showNoneDataView();
        }
    }

    private void bindResponse(ExhibitorDetailResponse response) {
        // The icon glyph and colour follow the server's collected flag, exactly as the collection
        // callbacks set them.
        if (response.isCollected()) {
            mTextIconCollection.setTextColor(ThemeUtils.getThemeColor());
            mTextIconCollection.setText(getString(R.string.icon_mine_collection));
        } else {
            mTextIconCollection.setText(getString(R.string.icon_mine_collection_normal));
            mTextIconCollection.setTextColor(ContextCompat.getColor(App.getInstance(), R.color.color0F1826));
        }
        if (response.isInvite()) {
            // An existing invite gets the invalid-colour background, and onInvite then ignores
            // taps.
            mTextInvite.setBackground(ThemeUtils.getColorBackground(App.getInstance(), ContextCompat.getColor(App.getInstance(), R.color.colorInvaild)));
        } else {
            mTextInvite.setBackground(ThemeUtils.getThemeBackground(App.getInstance()));
        }
        // The VR entry is shown only when the response has a non-empty VR URL.
        mLayoutToVr.setVisibility(TextUtils.isEmpty(response.getVrUrl()) ? View.GONE : View.VISIBLE);
        if (response.disableIm()) {
            mTextIM.setTextColor(ContextCompat.getColor(App.getInstance(), R.color.colorInvaild));
            mTextIconIm.setTextColor(ContextCompat.getColor(App.getInstance(), R.color.colorInvaild));
        } else {
            mTextIM.setTextColor(ContextCompat.getColor(App.getInstance(), R.color.color_home_tool_bar_text));
            mTextIconIm.setTextColor(ContextCompat.getColor(App.getInstance(), R.color.color0F1826));
        }
        if (response.disableCircleGroup()) {
            mTextExhibitorCircle.setTextColor(ContextCompat.getColor(App.getInstance(), R.color.colorInvaild));
            mTextIconCircle.setTextColor(ContextCompat.getColor(App.getInstance(), R.color.colorInvaild));
        } else {
            mTextExhibitorCircle.setTextColor(ContextCompat.getColor(App.getInstance(), R.color.color_home_tool_bar_text));
            mTextIconCircle.setTextColor(ContextCompat.getColor(App.getInstance(), R.color.color0F1826));
        }
        // 直播未被关闭 && 当前展商直播状态为true 则显示此处直播
        if (AppFlags.liveDisabled || !response.getLiveState()) {
            mLiveRootView.setVisibility(View.GONE);

        } else {
            mLiveRootView.setVisibility(View.VISIBLE);
        }
        if (!TextUtils.isEmpty(response.getLiveId())) {
            // Integer.parseInt needs a decimal string; with an empty id, liveId keeps its previous
            // value.
            liveId = Integer.parseInt(response.getLiveId());
        }

        logoUrl = response.getLogoImage();
        // The language is checked on each bind, so a reload after a language change picks the
        // other name.
        if (LanguageUtils.isChinese(this)) {
            exhibitorName = response.getName();
        } else {
            exhibitorName = response.getEnName();
        }
        // Saved for the share title; the same value also drives the booth label below.
        boothNumber = response.getExhibitionBoothNumber();

        String boothText = response.getExhibitionBoothNumber();
        if (TextUtils.isEmpty(boothText)) {
            tvExhibitorBth.setVisibility(View.GONE);
        } else {
            tvExhibitorBth.setVisibility(View.VISIBLE);
            tvExhibitorBth.setText(boothText);
        }

        String hallText = response.getExhibitionFloor();
        if (TextUtils.isEmpty(hallText)) {
            mExhibitionHall.setVisibility(View.GONE);
        } else {
            mExhibitionHall.setVisibility(View.VISIBLE);
            mExhibitionHall.setText(hallText);
        }

        tvExhibitorName.setText(exhibitorName);
        // The visitor count is shown as a plain decimal number.
        mPopularityCount.setText(String.valueOf(response.getUniqueVisitor()));
        // The logo is cropped by circleTransform and uses the same placeholder while loading and
        // on error.
        Glide.with(App.getInstance()).load(logoUrl)
                .placeholder(R.drawable.icon_user_circle_placeholder)
                .error(R.drawable.icon_user_circle_placeholder)
                .crossFade()
                .transform(new Transformation[]{circleTransform})
                .into(ivExhibitorLogo);
        // The badge image has no placeholder, so the view stays empty until it loads or if it
        // fails.
        Glide.with(App.getInstance()).load(response.getEmberUrl())
                .crossFade()
                .into(ivExhibitorVipLogo);
        //设置tab 横滑fragment
        labels = response.getAllLables();
        // Runs before showDetails; updateImages hides the strip when the list is empty.
        updateImages(response.getTotalUrl());
        // These lists may be null here; getLabels and getDetails replace null with an empty list.
        details = response.getDetails();
        products = response.getProducts();
        showDetails(details, labels);
    }

    private void updateImages(List<ImageOrVideoModel> imageOrVideoList) {
        // The adapter is null only when setupImageRecycler returned early while finishing.
        if (imageAdapter == null) {
            return;
        }
        // On an empty list the strip is hidden, and the adapter keeps whatever data it held
        // before.
        if (CollectionUtils.isEmpty(imageOrVideoList)) {
            mRecyclerView.setVisibility(View.GONE);
            return;
        }
        mRecyclerView.setVisibility(View.VISIBLE);
        imageAdapter.setNewData(imageOrVideoList);
        // Only image items are collected; videos are skipped.
        for (int i = 0; i < imageOrVideoList.size(); i++) {
            ImageOrVideoModel imageOrVideoModel = imageOrVideoList.get(i);
            if (imageOrVideoModel != null && !imageOrVideoModel.isVideo()) {
                imageUrls.add(imageOrVideoModel.getAtrImageUrl());
            }
        }
    }

    /**
     * 获得标签
     */
    public List<String> getLabels() {
        // Replaces a null list with an empty one, so the result is never null.
        if (labels == null) {
            labels = new ArrayList<>();
        }
        return labels;
    }

    /**
     * 获得简介
     */
    public List<ExhibitorDetailInfo> getDetails() {
        // Same null-to-empty rule as getLabels.
        if (details == null) {
            details = new ArrayList<>();
        }
        return details;
    }

    public String getActorId() {
        return actorId;
    }

    private void showDetails(List<ExhibitorDetailInfo> details, List<String> labels) {
    }

    private void onRetry(View view) {
        // Retries with the same actorId read at start-up.
        loadDetail(actorId);
    }

    @Override
    public void getExhibitorDetailFailed(String code) {
        // The error view's retry button reloads the detail, and the code is also shown as a toast.
        showNetErrorView(code, view -> onRetry((View) view));
        showToast(code);
    }

    public NoScrollFixViewPager getViewPager() {
        return mViewPager;
    }

    @OnClick(R.id.ll_live)
    public void onViewClicked() {
        // Passes -1 when no response has supplied a live id.
        AppConfig.openLive(this, liveId, false);
    }
}
