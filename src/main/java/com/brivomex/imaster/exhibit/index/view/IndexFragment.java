/*
 * Drives the home screen of the exhibition app. It binds the layout, creates an IndexPresenter and
 * a NoticePresenter, and in a deferred post from onActivityCreated asks them for the home config,
 * meeting list, exhibition info, notice and, for audience users, the pavilion map. The presenters
 * answer through the IndexView and NoticeView callbacks, which fill the banner, ad image, function
 * grids, meeting list, pavilion grid, live button and notice bar, and stop the refresh spinner.
 * Pull-to-refresh, an EventBus MessageEvent and a local broadcast re-enter the same load paths.
 * Bound views are null after onDestroyView, so several late callbacks check them first.
 */
package com.brivomex.imaster.exhibit.index.view;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Outline;
import android.graphics.drawable.GradientDrawable;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.NestedScrollView;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.CardView;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewOutlineProvider;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.VideoView;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.brivomex.statistics.page.PageStatHelper;
import com.brivomex.imaster.baselib.utils.ClickUtils;
import com.brivomex.imaster.baselib.utils.CollectionUtils;
import com.brivomex.imaster.baselib.utils.LogUtils;
import com.brivomex.imaster.baselib.utils.StringUtils2;
import com.brivomex.imaster.baselib.utils.ThemeUtils;
import com.brivomex.imaster.baselib.utils.ToastUtils;
import com.brivomex.imaster.baselib.utils.UrlUtils;
import com.brivomex.imaster.exhibit.utils.AppFlags;
import com.brivomex.imaster.exhibit.R;
import com.brivomex.imaster.exhibit.base.App;
import com.brivomex.imaster.exhibit.base.EFBaseUserInfoFragment;
import com.brivomex.imaster.exhibit.common.APIWebDetailActivity;
import com.brivomex.imaster.exhibit.config.AppConfig;
import com.brivomex.imaster.exhibit.config.model.HomeBannerModel;
import com.brivomex.imaster.exhibit.config.model.MessageEvent;
import com.brivomex.imaster.exhibit.data.API;
import com.brivomex.imaster.exhibit.data.SharePreferHelper;
import com.brivomex.imaster.exhibit.data.UserHelper;
import com.brivomex.imaster.exhibit.data.UserOptHelper;
import com.brivomex.imaster.exhibit.entity.MainIndexFunc;
import com.brivomex.imaster.exhibit.entity.UserInfoNew;
import com.brivomex.imaster.exhibit.filter.entity.LabelSelectorNew;
import com.brivomex.imaster.exhibit.index.IndexContract;
import com.brivomex.imaster.exhibit.index.NoticeContract;
import com.brivomex.imaster.exhibit.index.adapter.IndexFunAdapter;
import com.brivomex.imaster.exhibit.index.adapter.IndexNewsAdapter;
import com.brivomex.imaster.exhibit.index.expandable.callback.ExpandableClickListeners;
import com.brivomex.imaster.exhibit.index.expandable.model.GroupItemWrapper;
import com.brivomex.imaster.exhibit.index.func.FuncAllShownActivity;
import com.brivomex.imaster.exhibit.index.meeting.MeetingAdapter;
import com.brivomex.imaster.exhibit.index.presenter.IndexPresenter;
import com.brivomex.imaster.exhibit.index.presenter.NoticePresenter;
import com.brivomex.imaster.exhibit.index.widget.BannerGlideImageLoader;
import com.brivomex.imaster.exhibit.main.view.MainActivity;
import com.brivomex.imaster.exhibit.main.widget.NoScrollFixViewPager;
import com.brivomex.imaster.exhibit.meeting.MeetingDataProvider;
import com.brivomex.imaster.exhibit.meeting.view.MeetingDetailActivity;
import com.brivomex.imaster.exhibit.message.notification.view.activity.NotifyPageActivity;
import com.brivomex.imaster.exhibit.model.response.GetExhibitionBean;
import com.brivomex.imaster.exhibit.model.response.HomeBrandExhibitor;
import com.brivomex.imaster.exhibit.model.response.HomeConfigData;
import com.brivomex.imaster.exhibit.model.response.HomeLiveStateResponse;
import com.brivomex.imaster.exhibit.model.response.HomeRecommendExhibit;
import com.brivomex.imaster.exhibit.model.response.IndexNoticeResponse;
import com.brivomex.imaster.exhibit.model.response.MeetingResponse;
import com.brivomex.imaster.exhibit.model.response.NewsData;
import com.brivomex.imaster.exhibit.model.response.PavilionBean;
import com.brivomex.imaster.exhibit.news.view.ExhibitionNewsActivity;
import com.brivomex.imaster.exhibit.utils.ContextStateChecker;
import com.brivomex.imaster.exhibit.utils.DateUtils;
import com.brivomex.imaster.exhibit.utils.ExhibitorNavigator;
import com.brivomex.imaster.exhibit.utils.StatusBarUtils;
import com.brivomex.imaster.exhibit.utils.broadcast.BroadcastHelper;
import com.brivomex.imaster.exhibit.utils.statistics.StatisticsHelper;
import com.brivomex.imaster.exhibit.widget.HomeLiveButton;
import com.brivomex.imaster.exhibit.widget.LooperTextView;
import com.brivomex.imaster.exhibit.widget.ViewPagerSwipeRefreshLayout;
import com.brivomex.imaster.exhibit.widget.banner.EFBanner;
import com.brivomex.imaster.exhibit.widget.nestedscroll.AppBarLayoutObserved;
import com.brivomex.imaster.exhibit.widget.popwindow.CustomerServicePop;
import com.brivomex.imaster.exhibit.widget.popwindow.ToReceivePop;
import com.youth.banner.listener.OnBannerListener;
import com.zhy.autolayout.AutoFrameLayout;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The fragment is the view for both presenters and also the click listener for the meeting adapter
 * and the banner. The presenters are given this instance in onActivityCreated and report back
 * through the on... and get... callbacks below.
 */
public class IndexFragment extends EFBaseUserInfoFragment implements IndexContract.IndexView, ExpandableClickListeners.ClickListener, NoticeContract.NoticeView,
        AppBarLayoutObserved, OnBannerListener{
    @BindView(R.id.srl_main_index_refresh)
    ViewPagerSwipeRefreshLayout mRefreshLayout;
    @BindView(R.id.fl_main_index_root)
    AutoFrameLayout flMainIndexRoot;
    @BindView(R.id.rv_main_func)
    RecyclerView mRecyclerFunc;
    @BindView(R.id.sv_main_index_root)
    NestedScrollView mScrollView;
    @BindView(R.id.rv_output_buttons)
    RecyclerView mRvOutputButtons;
    @BindView(R.id.tv_exhibition_name)
    AppCompatTextView mExhibitionName;
    @BindView(R.id.iv_exhibition_name)
    AppCompatImageView mImageViewTitle;
    @BindView(R.id.ll_meeting_root)
    ViewGroup mMeetingContainer;
    @BindView(R.id.rv_meeting)
    RecyclerView mRvMeeting;
    @BindView(R.id.bn_main_header)
    EFBanner mBanner;

    /**
     * Created in onActivityCreated with this fragment as its view. Every load request and the live
     * state query go through it, so any caller must run after that point, including the broadcast
     * receiver.
     */
    private IndexContract.IndexPresenter mPresenter;

    private NoticeContract.NoticePresenter mNoticePresenter;

    @BindString(R.string.index_func_all)
    String mLabelFuncAll;

    @BindView(R.id.rv_main_tool_search)
    AutoRelativeLayout mSearchLayout;
    @BindView(R.id.rl_root_search)
    AutoRelativeLayout mSearchRootView;

    @BindView(R.id.rv_main_news)
    RecyclerView mRecyclerNews;

    @BindView(R.id.ll_main_demand_content)
    AutoLinearLayout mLinearNewsContent;

    @BindView(R.id.ll_main_index_news_simple)
    AutoLinearLayout mLinearSimpleNewsRoot;

    @BindView(R.id.tv_main_index_news_content)
    TextView mTextNewsContent;

    @BindView(R.id.ll_main_full_content)
    AutoLinearLayout mLinearFullContent;
    @BindView(R.id.rl_toolbar)
    RelativeLayout mToolbar;
    @BindView(R.id.ll_index_root)
    AutoLinearLayout mRootView;
    @BindView(R.id.iv_ads)
    AppCompatImageView mIvAds;
    @BindView(R.id.iv_space2)
    AppCompatImageView mIvSpace;


    @BindView(R.id.tv_main_news_list_title)
    TextView mTextNewsListTitle;

    @BindView(R.id.tv_single_news_title)
    TextView mTextSingleNewsTitle;

    @BindView(R.id.tv_single_news_content)
    LooperTextView mTextSingleNews;

    /**
     * Returned by ButterKnife.bind in onCreateView and released in onDestroyView. After unbind,
     * the bound view fields are null.
     */
    private Unbinder mUnbinder;
    /**
     * Entries of the 5-column main grid. updateFunc may replace it with a view over the first nine
     * entries plus an All entry.
     */
    private List<MainIndexFunc> mFunSource = new ArrayList<>();

    /**
     * Entries of the 4-column output grid, rebuilt by updateOutFunc from the OUTBUTTONS list.
     */
    private List<MainIndexFunc> mOutSource = new ArrayList<>();
    private IndexFunAdapter mFunAdapter;
    private IndexFunAdapter mOutputAdapter;

    /**
     * Written in onSaveInstanceState and read back in onActivityCreated under the same key,
     * defaulting to true when nothing was saved.
     */
    private boolean mNewsShown = true;
    /**
     * 首页banner数据
     */
    private List<HomeBannerModel> mBannerSources = new ArrayList<>();

    /**
     * Filled only through resetExhibitContent, which treats a null input as empty.
     */
    private List<HomeRecommendExhibit> mExhibitSources;

    private List<HomeBrandExhibitor> mExhibitorSources;
    private List<NewsData> mNewsSource;
    /**
     * newsAdapter
     */
    private IndexNewsAdapter mNewsAdapter;

    /**
     * Cached in initLogic; mUserId comes from it and stays null when no user info is stored.
     */
    private UserInfoNew mUserInfo;
    private String mUserId;

    /**
     * Set from UserHelper in initWidget before any load runs. Audience users get the pavilion map,
     * skip the live state query and always see the search bar.
     */
    private boolean mIsAudience = true;

    /**
     * Group wrappers shared with MeetingAdapter. onMeetingListResponse and createMeetingData clear
     * and refill this same list, and the click handlers index into it by group position.
     */
    private List<GroupItemWrapper> mDatas = new ArrayList<>();
    /**
     * Last meeting answer. onClickGo2MeetingDetail hands it to MeetingDetailActivity.
     */
    private MeetingResponse mMeetingResponse;
    private MeetingAdapter mMeetingAdapter;
    private String mTitleNews;

    @BindView(R.id.ll_pavilion_map)
    ViewGroup mRootPavilionContainer;

    @BindView(R.id.pavilion_rootview)
    ConstraintLayout mLayoutPavilionContainer;

    @BindView(R.id.live_btn)
    HomeLiveButton mLiveButton;

    @BindView(R.id.tv_to_meetingdetail)
    TextView mToMeetingDetail;

    /**
     * Tap counter and the start time of the current tap burst, both used only by
     * onToolbarTitleClick.
     */
    int mCount;
    long mLastTime;
    /**
     * Created in initWidget and driven from onResume, onPause and onHiddenChanged.
     */
    private PageStatHelper mStatHelper;

    /**
     * Read in getUserLoginState before the first load and passed to every loadHomeConfig call,
     * including those from pull-to-refresh.
     */
    private boolean userFirstLoggedIn;

    @BindView(R.id.rl_ast)
    AutoRelativeLayout mRLNotice;
    @BindView(R.id.tv_notice)
    TextView mTvNotice;

    @BindString(R.string.toast_nouse)
    String mNoneNetWorkStr;

    @BindString(R.string.toast_none_netword_has_cache)
    String mNetWorkUnused;

    /**
     * Live id from the last live state answer. It stays 0 until such an answer arrives, and
     * onViewClicked opens the live page with it.
     */
    private int mLiveId;
    private int mLiveState; // 直播状态 0-无直播

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_main_index, container, false);
        // Binds the view fields and the @OnClick handlers to the inflated view. The fields stay
        // valid until onDestroyView unbinds them.
        mUnbinder = ButterKnife.bind(this, view);
        hiddenToolBar();
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The presenter must exist before initReceiver, because a broadcast can call
        // initHomeLiveState, which uses it.
        mPresenter = new IndexPresenter(this);
        initReceiver();
        mNoticePresenter = new NoticePresenter(this);
        if (savedInstanceState != null) {
            mNewsShown = savedInstanceState.getBoolean("mNewsShown", true);
        }
        initRegisterBus();
        initTitleBarBg();
        // initWidget sets mIsAudience and creates both function adapters. So it must run before
        // initListener attaches their listeners and before the deferred loads check mIsAudience.
        initWidget();
        // Puts a placeholder banner in place until the home config arrives.
        initConfig();
        initMeeting();
        // Creates mNewsAdapter. initListener only attaches the news item listener when it is
        // non-null, so this call comes first.
        initLogic();
        // Must run before the deferred loadHomeConfig reads userFirstLoggedIn.
        getUserLoginState();
        initListener();
        if (getActivity() != null) {
            IndexFragment fragment = this;
            // The post defers the loads until the main thread has finished its current work. The
            // spinner is switched on through a second post on the refresh layout itself, guarded
            // in case the view was unbound in between.
            getActivity().getWindow().getDecorView().post(() -> {
                if (mRefreshLayout != null) {
                    mRefreshLayout.post(new Runnable() {
                        @Override
                        public void run() {
                            if (fragment.mRefreshLayout != null) {
                                fragment.mRefreshLayout.setRefreshing(true);
                            }
                        }
                    });
                }
                // Only the home config callbacks and a MessageEvent stop the spinner set above.
                // The meeting, exhibition, notice, pavilion and live state answers never touch it.
                fragment.mPresenter.loadHomeConfig(userFirstLoggedIn);
                fragment.mPresenter.loadMeetingList();
                // The exhibition logo is loaded only here; pull-to-refresh does not request it
                // again.
                fragment.mPresenter.loadExhibition();
                fragment.mNoticePresenter.loadNotice();
                // 观众用户才 需要加载
                if (fragment.mIsAudience) {
                    fragment.mPresenter.loadPavilionMap();
                }
                // 如果是观众 不需要调用 获取直播状态
                fragment.initHomeLiveState();
            });
        }
    }

    /**
     * Asks the presenter for the live state of the current account; the answer comes through
     * getHomeLiveStateSuccess or getHomeLiveStateFailed. It does nothing for audience users or
     * when no user info is stored. It is called on the first load, on pull-to-refresh and by the
     * live icon broadcast.
     */
    private void initHomeLiveState() {
        // 观众不需要判断 直播状态
        if (mIsAudience) {
            return;
        }
        UserInfoNew userInfo = UserHelper.getInstance().getUserInfo();
        if (userInfo != null) {
            String userAccountId = userInfo.getUserAccountId();
            mPresenter.loadHomeLiveState(userAccountId);
        }
    }

    /**
     * Reacts only to the live icon visibility action. A missing or different action is ignored.
     */
    private BroadcastReceiver mReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (TextUtils.isEmpty(action)) {
                return;
            }
            if (action.equals("com.liveicon.visibility.update")) {
                initHomeLiveState();
            }
        }
    };

    /**
     * Registers mReceiver for that single action through BroadcastHelper. onDestroyView
     * unregisters it with the same receiver instance.
     */
    private void initReceiver() {
        BroadcastHelper.getInstance().register(mContext, mReceiver, "com.liveicon.visibility.update");
    }

    private void initRegisterBus() {
        EventBus.getDefault().register(this);
    }

    /**
     * Runs on the main thread. A MessageEvent whose from value is 1, 2 or 3 stops the refresh
     * spinner; any other value is only logged.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void callbackRefresh(MessageEvent messageEvent) {
        LogUtils.d("messageEvent : " + messageEvent);
        if (messageEvent.getmFrom() == 1) {
            mRefreshLayout.setRefreshing(false);
        } else if (messageEvent.getmFrom() == 2) {
            mRefreshLayout.setRefreshing(false);
        } else if (messageEvent.getmFrom() == 3) {
            mRefreshLayout.setRefreshing(false);
        }
    }


    /**
     * Keeps mNewsShown across recreation under the key onActivityCreated reads.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        outState.putBoolean("mNewsShown", mNewsShown);
        super.onSaveInstanceState(outState);
    }

    /**
     * Caches the first-login flag from UserHelper for the home config requests.
     */
    private void getUserLoginState() {
        userFirstLoggedIn = UserHelper.getInstance().isUserFirstLoggedIn();
        LogUtils.d("是否是第一次:  " + userFirstLoggedIn);
    }

    private void showGuideHintView() {
        SharePreferHelper.getIndexUserInfoGuide(mUserId);
        TextUtils.isEmpty("0");
        mPresenter.checkGuideStatus(mContext);
    }

    /**
     * Reads the role and exhibition name from UserHelper, resets the data lists, and sets up the
     * banner shape, scroll tracking, both function grids and the search bar. The name falls back
     * to empty text when there is no user or no name.
     */
    private void initWidget() {
        mIsAudience = UserHelper.getInstance().isAudience();
        UserInfoNew userInfo = UserHelper.getInstance().getUserInfo();
        if (userInfo != null) {
            String exhibitionName = userInfo.getExhibitionName();
            if (!TextUtils.isEmpty(exhibitionName)) {
                mExhibitionName.setText(exhibitionName);
            } else {
                mExhibitionName.setText("");
            }
        } else {
            mExhibitionName.setText("");
        }
        // The adapters built below keep these new list instances, so the lists must be replaced
        // before the adapters are created.
        mFunSource = new ArrayList<>();
        mOutSource = new ArrayList<>();
        mBannerSources = new ArrayList<>();

        mExhibitSources = new ArrayList<>();

        mExhibitorSources = new ArrayList<>();

        mNewsSource = new ArrayList<>();

        mStatHelper = new PageStatHelper("homepage");
        //圆角矩形
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Clips the banner to a rounded rectangle with a 5 px corner radius. Below Lollipop
            // the banner keeps square corners.
            mBanner.setOutlineProvider(new ViewOutlineProvider() {

                @Override
                public void getOutline(View view, Outline outline) {
                    outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), 5.0F);
                }
            });
            mBanner.setClipToOutline(true);
        }

        mBanner.setBannerStyle(1);

        // Records the latest vertical offset so the meeting click handlers can scroll 100 px past
        // it.
        mScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                mLastScrollPosition = scrollY;
            }
        });

        mFunAdapter = new IndexFunAdapter(mContext, mFunSource);
        // Starts in resource-id mode for the local icons. updateFunc switches this off once server
        // icons arrive.
        mFunAdapter.setUseResIds(true);
        mRecyclerFunc.setLayoutManager(new GridLayoutManager(mContext, 5));
        mRecyclerFunc.setAdapter(mFunAdapter);

        mOutputAdapter = new IndexFunAdapter(mContext, mOutSource);
        mOutputAdapter.setUseResIds(true);
        // Output buttons use four columns, against five for the main grid.
        mRvOutputButtons.setLayoutManager(new GridLayoutManager(mContext, 4));
        mRvOutputButtons.setAdapter(mOutputAdapter);

        // The search bar is hidden only when the hideExhibitorSearch flag is on and the user is
        // not an audience user.
        if (AppFlags.hideExhibitorSearch && !mIsAudience) {
            mSearchLayout.setVisibility(View.GONE);
        } else {
            mSearchLayout.setVisibility(View.VISIBLE);
        }

    }

    /**
     * A Chinese locale shows zh, with null turned into an empty string. Any other locale sets en
     * as given.
     */
    public void setText(TextView view, String zh, String en) {
        // 根据locale设置文本
        if (com.liu.languagelib.LanguageUtils.isChinese(App.getInstance())) {
            // 中文
            view.setText(StringUtils2.nullToEmpty(zh));
        } else {
            // 英文
            view.setText(en);
        }
    }


    /**
     * Vertical meeting list with a drawable divider. The adapter holds mDatas and reports group
     * and child taps back to this fragment.
     */
    private void initMeeting() {
        // 配置recycler view
        LinearLayoutManager llm = new LinearLayoutManager(getActivity());
        llm.setOrientation(LinearLayoutManager.VERTICAL);
        mRvMeeting.setLayoutManager(llm);
        //设置分隔线
        DividerItemDecoration divider = new DividerItemDecoration(mContext, DividerItemDecoration.VERTICAL);
        divider.setDrawable(ContextCompat.getDrawable(App.getInstance(), R.drawable.rv_divider));
        mRvMeeting.addItemDecoration(divider);

        mMeetingAdapter = new MeetingAdapter(getActivity(), mDatas);
        mMeetingAdapter.setClickListener(this);
        mRvMeeting.setAdapter(mMeetingAdapter);
    }


    /**
     * Rebuilds mDatas from the response MeetingDataProvider creates. Only the first group is
     * wrapped with its flag set to true.
     */
    public void createMeetingData() {
        mDatas.clear();
        mMeetingResponse = MeetingDataProvider.createMeetingResponse();
        for (int i = 0; i < mMeetingResponse.getDataList().size(); i++) {
            GroupItemWrapper wrapper = new GroupItemWrapper(mMeetingResponse.getDataList().get(i),
                    ((MeetingResponse.DataListBean) mMeetingResponse.getDataList().get(i)).getListDay(), i == 0);
            mDatas.add(wrapper);
        }
    }


    /**
     * Updated by the scroll listener from initWidget and used as the base for the delayed scroll
     * after meeting taps.
     */
    private int mLastScrollPosition;
    /**
     * Only assigned here, so getAppBarLayoutStatus always reports STATUS_EXPANDED.
     */
    private int mStatus = STATUS_EXPANDED;
    public static final int PRODUCT_EXHIBITOR = 0;
    public static final int PRODUCT_EXHIBIT = 1;
    public static final int PRODUCT_VISTOR = 2;
    public static final int STATUS_EXPANDED = 1;
    public static final int STATUS_COLLAPSED = 2;

    public int getCurrentSubTag() {
        return mCurrentSubTag;
    }

    public int mCurrentSubTag = -1;

    /**
     * If the tapped group reports not expanded at the time of the tap, the page scrolls to 100 px
     * below the last recorded offset after a 10 ms delay. A group that reports expanded causes no
     * scroll. For example, at offset 400 the page moves to 500.
     */
    @Override
    public void onGroupItemClick(int flatPosition, int groupIndex, View view) {
        MeetingResponse.DataListBean dataListBean = (MeetingResponse.DataListBean) mDatas.get(groupIndex).getItem();
        if (!((GroupItemWrapper) mMeetingAdapter.getGroups().get(groupIndex)).getGroup().isExpanded()) {
            mScrollView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mScrollView.scrollTo(0, mLastScrollPosition + 100);
                }
            }, 10);
        }
    }


    /**
     * Toggles the tapped day through reverseExpend. If the day is now open, the page scrolls 100
     * px past the last offset after 10 ms. The adapter is refreshed in both cases so the new state
     * is drawn.
     */
    @Override
    public void onChildItemClick(int flatPosition, int groupIndex, int childIndex, View v) {
        MeetingResponse.DataListBean.ListDayBean bean = (MeetingResponse.DataListBean.ListDayBean) ((GroupItemWrapper) mMeetingAdapter.getGroups()
                .get(groupIndex)).getChild(childIndex);
        bean.reverseExpend();
        if (bean.isExpend()) {
            mScrollView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mScrollView.scrollTo(0, mLastScrollPosition + 100);
                }
            }, 10);
        }
        mMeetingAdapter.refresh();
    }


    /**
     * Shows one local placeholder drawable until updateBanner replaces it. That model has no url,
     * so OnBannerClick only tracks taps on it.
     */
    private void initConfig() {
        List<HomeBannerModel> oldModels = new ArrayList<>();
        HomeBannerModel bannerModel = new HomeBannerModel();
        bannerModel.setResId(R.drawable.place_holder_banner_bg);
        oldModels.add(bannerModel);
        resetBannerContent(oldModels);
    }

    /**
     * 初始化标题栏背景
     */
    private void initTitleBarBg() {
        // Toolbar, root and search area share the theme background. The root's top padding then
        // grows by the status bar height, so this must run only once per created view or the
        // padding stacks.
        mRootView.setBackground(ThemeUtils.getThemeBackground());
        mToolbar.setBackground(ThemeUtils.getThemeBackground());
        mSearchRootView.setBackground(ThemeUtils.getThemeBackground());
        //顶部加上状态栏高度
        mRootView.setPadding(0, mRootView.getPaddingTop() + StatusBarUtils.getStatusBarHeight(App.getInstance()), 0, 0);
        // 设置轮播颜色
        GradientDrawable drawableSelect = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, new int[]{ThemeUtils.getThemeColor(),
                ThemeUtils.getThemeColor()});
        // The selected indicator is a flat gradient with the theme color at both ends.
        mBanner.setIndicatorSelectedDrawable(drawableSelect);
        // 设置toMeetingDetail颜色
        mToMeetingDetail.setTextColor(ThemeUtils.getThemeColor());
    }


    /**
     * Caches the user info and id, copies mTitleNews into both news titles when it has text, and
     * builds the news list with its adapter.
     */
    private void initLogic() {
        mUserInfo = UserHelper.getInstance().getUserInfo();
        if (mUserInfo != null) {
            mUserId = mUserInfo.getId();
        }
        if (!TextUtils.isEmpty(mTitleNews)) {
            mTextNewsListTitle.setText(mTitleNews);
            mTextSingleNewsTitle.setText(mTitleNews);
        }
        // 下拉刷新颜色
        mRefreshLayout.setColorSchemeColors(ThemeUtils.getThemeColor(), mContext.getResources().getColor(R.color.colorPrimaryDark));
        // Vertical scrolling is turned off so the news list never scrolls on its own and the outer
        // NestedScrollView moves the whole page.
        LinearLayoutManager manager = new LinearLayoutManager(this.mContext) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };

        mRecyclerNews.setLayoutManager(manager);
        mNewsAdapter = new IndexNewsAdapter(mNewsSource);
        mNewsAdapter.openLoadAnimation();
        mRecyclerNews.setAdapter(mNewsAdapter);
    }

    /**
     * 设置监听
     */
    private void initListener() {
        // Both function adapters are created in initWidget, so this check also covers the output
        // adapter listener set inside it.
        if (mFunAdapter != null) {
            mFunAdapter.setOnFunClickListener(new IndexFunAdapter.OnFunClickListener() {
                @Override
                public void onFunClick(int position, IndexFunAdapter.FunViewHolder holder) {
                    // Ignores positions outside the current function list, such as a stale
                    // position after setFunctions shrank it.
                    if (position < 0 || position > mFunAdapter.getFunctions().size() - 1) {
                        return;
                    }
                    MainIndexFunc fun = (MainIndexFunc) mFunAdapter.getFunctions().get(position);
                    if (fun == null) {
                        return;
                    }
                    // Tracked before any routing checks, so taps on entries that lead nowhere are
                    // still counted.
                    StatisticsHelper.trackFuncClick(mContext, "", getUserId(), fun.getId(), StringUtils2.nullToEmpty(fun.getTitle()), StatisticsHelper.getTime());

                    String inClass = fun.getInClass();

                    // An entry with neither inClass nor url type has no destination and ends here.
                    if (inClass == null && fun.getUrlType() == null) {
                        return;
                    }

                    // Ticket purchase falls back to API.PAGE_TAG_BUY_TICKET when the entry has no
                    // url. It then appends exhibitionId, visitorId and the stored token as
                    // parameters and writes the result into the entry for navigating, then
                    // restores the original url.
                    String originalUrl = fun.getUrl();
                    if (TextUtils.equals(fun.getInClass(), "ticketBuy")) {
                        UserInfoNew userInfo = UserOptHelper.getInstance().getUserInfo();
                        String buyTicketUrl = fun.getUrl();
                        if (TextUtils.isEmpty(buyTicketUrl)) {
                            buyTicketUrl = API.PAGE_TAG_BUY_TICKET;
                        }
                        Map<String, String> params = new HashMap<>();
                        params.put("exhibitionId", userInfo.getExhibitionId());
                        params.put("visitorId", userInfo.getVisitorId());
                        params.put("token", SharePreferHelper.getToken());
                        String finalUrl = UrlUtils.appendParams(buyTicketUrl, params);
                        LogUtils.d("url: " + finalUrl);
                        fun.setUrl(finalUrl);
                    }

                    // The All entry from createAllFunEntity matches this inClass. It opens
                    // mFunSourceAll, which includes the entries cut from the grid.
                    if (inClass != null && inClass.equals("FunShowActivity")) {
                        FuncAllShownActivity.start(mContext, mFunSourceAll);
                    } else {
                        ExhibitorNavigator.openFunc(mContext, fun);
                    }
                    // Puts the saved url back so the ticket parameters are not appended again on
                    // the next tap of the same entry.
                    fun.setUrl(originalUrl);
                }
            });

            // Opens the output entry at the tapped position directly, with no tracking or
            // filtering.
            mOutputAdapter.setOnFunClickListener(new IndexFunAdapter.OnFunClickListener() {
                @Override
                public void onFunClick(int position, IndexFunAdapter.FunViewHolder holder) {
                    MainIndexFunc fun = (MainIndexFunc) mOutputAdapter.getFunctions().get(position);
                    ExhibitorNavigator.openFunc(getActivity(), fun);
                }
            });
        }

        // With a network, clears the label filter and reloads the home config, meeting list,
        // notice, live state and, for audience users, the pavilion map. Without a network it stops
        // the spinner and shows a toast. loadExhibition is not repeated here.
        mRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (com.shuyu.gsyvideoplayer.utils.NetworkUtils.isAvailable(getActivity())) {
                    // 清空筛选
                    LabelSelectorNew.getInstance().clearAll();
                    mPresenter.loadHomeConfig(userFirstLoggedIn);
                    //拉日程列表
                    mPresenter.loadMeetingList();

                    // 观众端需要获取 展馆图
                    if (mIsAudience) {
                        mPresenter.loadPavilionMap();
                    }
                    mNoticePresenter.loadNotice();
                    initHomeLiveState();
                } else {
                    mRefreshLayout.setRefreshing(false);
                    ToastUtils.show(getActivity(), getString(R.string.toast_nouse));
                }
            }
        });
        if (mNewsAdapter != null) {
            mNewsAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    // A false from ClickUtils.isClickAllowed drops the tap. A null item ends the
                    // click before tracking; a null id ends it after tracking.
                    if (!ClickUtils.isClickAllowed(mContext)) {
                        return;
                    }
                    NewsData bean = (NewsData) mNewsAdapter.getData().get(position);
                    if (bean == null) {
                        return;
                    }
                    StatisticsHelper.trackNewsClick(mContext, "", StringUtils2.nullToEmpty(bean.getId()), StringUtils2.nullToEmpty(bean.getTitle()), StatisticsHelper.getTime());
                    String itemId = bean.getId();
                    if (itemId == null) {
                        return;
                    }
                    APIWebDetailActivity.startWithId(mContext, itemId);
                }
            });
        }

        if (mTextSingleNews != null) {
            // The looper reports only a title, so the news item is the first entry in mNewsSource
            // with an equal title. Duplicate titles always open the first match, and no match or
            // an empty id does nothing.
            mTextSingleNews.setOnLooperItemClickListener(new LooperTextView.OnLooperItemClickListener() {
                @Override
                public void onItemClick(String str) {
                    if (!ClickUtils.isClickAllowed(mContext)) {
                        return;
                    }
                    if (TextUtils.isEmpty(str)) {
                        return;
                    }
                    NewsData ret = null;
                    if (!CollectionUtils.isEmpty(mNewsSource)) {
                        for (NewsData data : mNewsSource) {
                            if (TextUtils.equals(data.getTitle(), str)) {
                                ret = data;
                                break;
                            }
                        }
                    }
                    if (ret == null) {
                        return;
                    }
                    StatisticsHelper.trackNewsClick(mContext, "", StringUtils2.nullToEmpty(ret.getId()), StringUtils2.nullToEmpty(ret.getTitle()), StatisticsHelper.getTime());
                    String itemId = ret.getId();
                    if (TextUtils.isEmpty(itemId)) {
                        return;
                    }
                    APIWebDetailActivity.startWithId(mContext, itemId);
                }
            });
        }
    }

    /**
     * Full function list from the last updateFunc. The grid may show only its first nine entries.
     */
    private List<MainIndexFunc> mFunSourceAll = new ArrayList<>();


    /**
     * Shows a toast and returns true when the language stored at login differs from the app's
     * current language. Returns false when they match.
     */
    private boolean verifyLanguage() {
        int userInfoLanguage = SharePreferHelper.getUserLoginLangugae();
        int currentLanguage = com.liu.languagelib.LanguageUtils.getLanguage(getActivity());
        if (userInfoLanguage != currentLanguage) {
            showToast(getString(R.string.toast_setting_language_dont_match));
            return true;
        }
        return false;
    }

    /**
     * Resumes banner autoplay when the fragment becomes visible; onInvisible stops it again.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            if (mBanner != null) {
                mBanner.startAutoPlay();
            }
        }
    }

    @Override
    protected void onInvisible() {
        if (mBanner != null) {
            mBanner.stopAutoPlay();
        }
    }

    /**
     * The position indexes mBannerSources, which holds the models in the same order as the banner
     * images. An empty list or out-of-range position returns at once. A non-null model is tracked
     * even without a url, but only a model with a url is opened.
     */
    @Override
    public void OnBannerClick(int position) {
        if (CollectionUtils.isEmpty(mBannerSources) || mBannerSources.size() <= position) {
            return;
        }
        HomeBannerModel bannerModel = mBannerSources.get(position);
        if (bannerModel != null) {

            StatisticsHelper.trackBannerClick(mContext, "", getUserId(), bannerModel.getId(),
                    StringUtils2.nullToEmpty(bannerModel.getTitle()), StatisticsHelper.getTime());

        }

        if (bannerModel == null || TextUtils.isEmpty(bannerModel.getUrl())) {
            return;
        }

        ExhibitorNavigator.openBanner(mContext, bannerModel);
    }

    /**
     * Shows the customer service popup anchored to the tapped view.
     */
    @OnClick(R.id.rv_main_tool_publish)
    public void onPublishRequire(View view) {
        new CustomerServicePop(getActivity()).showHintPop(view);
    }


    /**
     * Tracks the tap with the user id, then opens the full news list.
     */
    @OnClick(R.id.ll_more_news)
    public void onShowAllNews(View view) {
        StatisticsHelper.trackMoreNewsClick(mContext,"",getUserId());
        Intent i = new Intent(mContext, ExhibitionNewsActivity.class);
        startActivity(i);
    }

    /**
     * A null payload changes nothing and leaves the spinner running. Otherwise it stores a
     * positive refresh time, schedules the popup, and refreshes the banner, ad, main grid and
     * output grid before stopping the spinner. The banner and main grid keep their previous
     * content when their lists are empty, while the ad and the output grid are hidden.
     */
    @Override
    public void onResponseSuccess(boolean isCache, int totalCount, HomeConfigData data) {

        if (data == null) {
            return;
        }
        LogUtils.d("onResponseSuccess  data: " + data+" isCache:"+isCache);
        //首页展示后 定时刷新的时间
        if (data.getRefreshTime() > 0) {
            SharePreferHelper.putRecommendRefreshTime(data.getRefreshTime());
        }

        //显示提示框
        if (data.getPopUpList() != null && data.getPopUpList().size() > 0) {
            // Only the first popup of the list is considered, 500 ms later on the main thread, and
            // showAdsDialog still applies the once-per-day rule.
            Observable.timer(500, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Long>() {
                @Override
                public void accept(Long aLong) throws Exception {
                    showAdsDialog((HomeConfigData.PopUpListBean) data.getPopUpList().get(0));
                }
            });
        }


        if (data.getBannerMap() != null && data.getBannerMap().getHOME() != null && data.getBannerMap().getHOME().size() > 0) {
            updateBanner(data.getBannerMap().getHOME());
        }
        if (data.getBannerMap() != null && data.getBannerMap().getADV() != null && data.getBannerMap().getADV().size() > 0) {
            updateAds(data.getBannerMap().getADV());
        } else {
            mIvAds.setVisibility(View.GONE);
            mIvSpace.setVisibility(View.VISIBLE);
        }
        if (data.getExhibitionMenuMap() != null && data.getExhibitionMenuMap().getINBUTTONS() != null && data.getExhibitionMenuMap().getINBUTTONS().size() > 0) {
            updateFunc(data.getExhibitionMenuMap().getINBUTTONS());
        }
        if (data.getExhibitionMenuMap() != null && data.getExhibitionMenuMap().getOUTBUTTONS() != null && data.getExhibitionMenuMap().getOUTBUTTONS().size() > 0) {
            mRvOutputButtons.setVisibility(View.VISIBLE);
            updateOutFunc(data.getExhibitionMenuMap().getOUTBUTTONS());
        } else {
            mRvOutputButtons.setVisibility(View.GONE);
        }

        if (mRefreshLayout != null) {
            mRefreshLayout.setRefreshing(false);
        }
    }

    /**
     * Model built from the first ADV entry. onClickAds opens it, and it stays null until an ad
     * with an icon arrives.
     */
    private HomeBannerModel mAdsFunc;

    /**
     * Uses only the first ad; onResponseSuccess makes sure the list is non-empty. An empty icon
     * url hides the ad image and shows the spacer. Otherwise the entry is copied into mAdsFunc,
     * the spacer is hidden and the icon is loaded center-cropped with a placeholder.
     */
    private void updateAds(List<HomeConfigData.BannerMapBean.HOMEBean> ads) {
        String iconUrl = ads.get(0).getCoverIcon();
        if (TextUtils.isEmpty(iconUrl)) {
            mIvAds.setVisibility(View.GONE);
            mIvSpace.setVisibility(View.VISIBLE);
        } else {
            mAdsFunc = new HomeBannerModel();
            mAdsFunc.setIcon(ads.get(0).getCoverIcon());
            mAdsFunc.setTitle(ads.get(0).getTitle());
            mAdsFunc.setId(ads.get(0).getId());
            mAdsFunc.setSequence(ads.get(0).getSequence());
            mAdsFunc.setUrl(ads.get(0).getUrl());
            mAdsFunc.setUrlType(ads.get(0).getUrlType());
            mIvSpace.setVisibility(View.GONE);
            mIvAds.setVisibility(View.VISIBLE);
            Glide.with(getActivity()).load(iconUrl).asBitmap().placeholder(R.drawable.icon_placeholder_rectangle_bg).centerCrop().error(R.drawable.icon_placeholder_rectangle_bg).into(mIvAds);
        }
    }


    /**
     * Converts each INBUTTONS bean into a MainIndexFunc. For the PRODUCT_DETAILS, ACTOR_DETAILS
     * and TAG_EXHIBITOR types, the url field takes the bean's inClass instead of its url.
     */
    private void updateFunc(List<HomeConfigData.ExhibitionMenuMapBean.INBUTTONSBean> funcs) {
        mFunSource.clear();
        mFunSourceAll.clear();
        for (HomeConfigData.ExhibitionMenuMapBean.INBUTTONSBean bean : funcs) {
            MainIndexFunc fun = new MainIndexFunc();
            if ("PRODUCT_DETAILS".equals(bean.getType()) || "ACTOR_DETAILS".equals(bean.getType()) || "TAG_EXHIBITOR".equals(bean.getType())) {
                fun.setUrl(bean.getInClass());
            } else {
                fun.setUrl(bean.getUrl());
            }
            fun.setIconUrl(bean.getIconUrl());
            fun.setUrlType(bean.getType());
            fun.setTitle(bean.getSnName());
            fun.setSequence(bean.getSequence());
            fun.setExhID(bean.getExhibitionId());
            fun.setId(bean.getId());
            fun.setInClass(bean.getInClass());
            mFunSource.add(fun);
        }

        // Example: 12 entries keep all 12 in mFunSourceAll, while the grid gets entries 0 to 8
        // plus the All entry, 10 cells or two rows of five. Exactly 10 entries are shown as they
        // are, with no All entry.
        mFunSourceAll.addAll(mFunSource);
        if(mFunSource.size()>10){
            //超过10个时只显示前9个 同时添加全部按钮
            mFunSource = mFunSource.subList(0,9);
            mFunSource.add(createAllFunEntity());
        }

        // Server entries carry icon urls, so resource-id mode is switched off before the list is
        // handed over.
        mFunAdapter.setUseResIds(false);
        mFunAdapter.setFunctions(mFunSource);
    }


    /**
     * Same bean conversion as updateFunc, applied to the output buttons with no size limit. The
     * adapter is then set for server icons shown above the titles.
     */
    private void updateOutFunc(List<HomeConfigData.ExhibitionMenuMapBean.OUTBUTTONSBean> funcs) {
        mOutSource.clear();
        for (HomeConfigData.ExhibitionMenuMapBean.OUTBUTTONSBean bean : funcs) {
            MainIndexFunc fun = new MainIndexFunc();
            if ("PRODUCT_DETAILS".equals(bean.getType()) || "ACTOR_DETAILS".equals(bean.getType()) || "TAG_EXHIBITOR".equals(bean.getType())) {
                fun.setUrl(bean.getInClass());
            } else {
                fun.setUrl(bean.getUrl());
            }
            fun.setIconUrl(bean.getIconUrl());
            fun.setUrlType(bean.getType());
            fun.setTitle(bean.getSnName());
            fun.setSequence(bean.getSequence());
            fun.setExhID(bean.getExhibitionId());
            fun.setId(bean.getId());
            fun.setInClass(bean.getInClass());
            mOutSource.add(fun);
        }

        mOutputAdapter.setUseResIds(false);
        mOutputAdapter.setResIdSelected(false);
        mOutputAdapter.setShowTopIcon(true);
        mOutputAdapter.setFunctions(mOutSource);
    }


    /**
     * Builds the models and cover-icon urls in one loop, so each banner position maps to the same
     * index in mBannerSources that OnBannerClick reads.
     */
    public void updateBanner(List<HomeConfigData.BannerMapBean.HOMEBean> banners) {

        List<HomeBannerModel> models = new ArrayList<>();
        List<Object> urls = new ArrayList<>();

        for (HomeConfigData.BannerMapBean.HOMEBean bean : banners) {
            HomeBannerModel model = new HomeBannerModel();
            model.setIcon(bean.getCoverIcon());
            model.setTitle(bean.getTitle());
            model.setId(bean.getId());
            model.setSequence(bean.getSequence());
            model.setUrl(bean.getUrl());
            model.setUrlType(bean.getUrlType());
            models.add(model);
            urls.add(bean.getCoverIcon());
        }

        mBannerSources.clear();
        mBannerSources.addAll(models);
        mBanner.update(urls);
        LogUtils.log("lyl"," updateBanner urlSize : "+urls.size());
    }


    /**
     * When mNewsSource has items, shows the list title and pushes the list into the adapter. When
     * it is empty or null, only the title is hidden.
     */
    private void showNewsAdapter() {
        if (!CollectionUtils.isEmpty(mNewsSource)) {
            mTextNewsListTitle.setVisibility(View.VISIBLE);
            mNewsAdapter.setNewData(mNewsSource);
            mNewsAdapter.notifyDataSetChanged();
        } else {
            mTextNewsListTitle.setVisibility(View.GONE);
        }
    }

    /**
     * Always stops the spinner. A toast appears only for a non-cache failure, using mNetWorkUnused
     * when the message is empty.
     */
    @Override
    public void onResponseFailed(boolean isCache, String message) {
        if (mRefreshLayout != null) {
            mRefreshLayout.setRefreshing(false);
        }

        if (!isCache) {
            showToast(TextUtils.isEmpty(message) ? mNetWorkUnused : message);
        }
    }


    /**
     * Shows ToReceivePop with the given lines, anchored to the root view.
     */
    public void showCardWrite(List<String> txts) {
        new ToReceivePop(mContext, txts).showHintPop(mRootView);
    }

    /**
     * Clears mDatas first, so a null or empty answer leaves the list empty and hides the section.
     * For a non-empty answer, each group is wrapped with its days and only the first gets its flag
     * set. The first day of that group has its expend flag toggled through reverseExpend before
     * the groups go to the adapter.
     */
    @Override
    public void onMeetingListResponse(MeetingResponse response) {
        mDatas.clear();
        mMeetingResponse = response;
        if (mMeetingResponse != null && mMeetingResponse.getDataList() != null && mMeetingResponse.getDataList().size() > 0) {
            if (mMeetingContainer != null) {
                mMeetingContainer.setVisibility(View.VISIBLE);
            }
            for (int i = 0; i < response.getDataList().size(); i++) {
                MeetingResponse.DataListBean dataListBean = (MeetingResponse.DataListBean) response.getDataList().get(i);
                if (i == 0) {
                    if (dataListBean.getListDay() != null && !dataListBean.getListDay().isEmpty()) {
                        MeetingResponse.DataListBean.ListDayBean listDayBean = (MeetingResponse.DataListBean.ListDayBean) dataListBean.getListDay().get(0);
                        if (listDayBean != null) {
                            listDayBean.reverseExpend();
                        }
                    }
                }
                GroupItemWrapper wrapper = new GroupItemWrapper(dataListBean, dataListBean.getListDay(), i == 0);
                mDatas.add(wrapper);
            }
            mMeetingAdapter.setGroups(mDatas);
        } else {
            if (mMeetingContainer != null) {
                mMeetingContainer.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Hides the meeting section, and does nothing once the views are unbound.
     */
    @Override
    public void onMeetingListFailed(String message) {
        if (mRvMeeting == null) {
            return;
        }
        if (mMeetingContainer != null) {
            mMeetingContainer.setVisibility(View.GONE);
        }
    }

    /**
     * A non-empty list shows the section and rebuilds the hall grid. A null or empty list hides
     * the section.
     */
    @Override
    public void onPavilionMapResponse(ArrayList<PavilionBean> pavilionMaps) {
        if (pavilionMaps != null && pavilionMaps.size() > 0) {
            mRootPavilionContainer.setVisibility(View.VISIBLE);
            LogUtils.d("lyl onPavilionMapResponse size " + pavilionMaps.size());
            // A refresh builds the map again: the halls of the last answer go first.
            mLayoutPavilionContainer.removeAllViews();
            buildPavilionView(mLayoutPavilionContainer, pavilionMaps);
        } else {
            // 没有展馆
            mRootPavilionContainer.setVisibility(View.GONE);
        }
    }

    /**
     * Shows the message and hides the pavilion section when it is still bound.
     */
    @Override
    public void onPavilionMapResponseFailed(String message) {
        showToast(message);
        if (mRootPavilionContainer != null) {
            mRootPavilionContainer.setVisibility(View.GONE);
        }
    }

    /**
     * A live state of 0 hides the button; any other value shows it with a background chosen by
     * that state. The id is kept for onViewClicked.
     */
    @Override
    public void getHomeLiveStateSuccess(HomeLiveStateResponse response) {
        mLiveState = response.getLiveState();
        mLiveId = response.getLiveId();
        if (mLiveState == 0) {
            // 不显示
            mLiveButton.setVisibility(View.GONE);
        } else {
            // 显示
            mLiveButton.setVisibility(View.VISIBLE);
            mLiveButton.resetBackground(mLiveState);
        }
    }

    /**
     * Shows the message, then hides the live button.
     */
    @Override
    public void getHomeLiveStateFailed(String message) {
        showToast(message);
        if (mLiveButton == null) {
            // view没了
            return;
        }
        mLiveButton.setVisibility(View.GONE);
    }

    /**
     * A non-empty logo replaces the text name. The logo view is shown, the name goes INVISIBLE so
     * it keeps its layout space, and the logo is loaded at 274 by 64. Without a logo the text name
     * is shown. A null answer changes nothing.
     */
    @Override
    public void onSuccessExhibition(GetExhibitionBean data) {
        if (data != null) {
            if (!TextUtils.isEmpty(data.getExhibitionLogo())) {
                if (mImageViewTitle != null) {
                    mImageViewTitle.setVisibility(View.VISIBLE);
                }
                if (mExhibitionName != null) {
                    mExhibitionName.setVisibility(View.INVISIBLE);
                }
                Glide.with(getActivity()).load(data.getExhibitionLogo()).override(274, 64).into(mImageViewTitle);
            } else {
                if (mImageViewTitle != null) {
                    mImageViewTitle.setVisibility(View.INVISIBLE);
                }
                if (mExhibitionName != null) {
                    mExhibitionName.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    @Override
    public void onFailedExhibition(String message) {

    }

    /**
     * 设置banner内容
     */
    private void resetBannerContent(List<HomeBannerModel> banners) {
        //设置banner高度
        AutoRelativeLayout.LayoutParams params = (AutoRelativeLayout.LayoutParams) mBanner.getLayoutParams();
        // Height is 0.34 of the screen width. For example, a 1080 px screen gives 367 px, since
        // 367.2 is truncated by the int cast.
        params.height = (int) (ClickUtils.getScreenWidth(mContext) * 0.34F);
        mBanner.setLayoutParams(params);

        // Clears and refills mBannerSources so OnBannerClick reads the same list the images come
        // from.
        if (mBannerSources != null && !mBannerSources.isEmpty()) {
            mBannerSources.clear();
        }
        if (mBannerSources == null) {
            mBannerSources = new ArrayList<>();
        }
        mBannerSources.addAll(banners);

        List<Object> urls = new ArrayList<>();
        for (HomeBannerModel bannerModel : banners) {
            // The images here are drawable resource ids taken from each model's resId, loaded
            // through BannerGlideImageLoader. Banner taps are reported to OnBannerClick.
            urls.add(bannerModel.getResId());
        }
        mBanner.disableIndicatorAnimate();
        mBanner.setImages(urls).setImageLoader(new BannerGlideImageLoader()).setOnBannerListener(this)
                .start();
    }


    /**
     * 设置展商内容
     */
    private void resetExhibitorContent(int type, List<HomeBrandExhibitor> data) {
        // Copies data into the existing list, or a new one, with null treated as empty. The type
        // argument is not read.
        if (mExhibitorSources != null) {
            mExhibitorSources.clear();
        } else {
            mExhibitorSources = new ArrayList<>();
        }

        data = data == null ? new ArrayList<>() : data;
        mExhibitorSources.addAll(data);
    }

    /**
     * Null or empty data hides the single-news row. Otherwise the list becomes mNewsSource, the
     * first title is shown, and every title goes to the looper text, whose taps are matched back
     * by title in initListener.
     */
    private void showSingleNewsContent(int type, List<NewsData> data) {
        if (CollectionUtils.isEmpty(data)) {
            mLinearSimpleNewsRoot.setVisibility(View.GONE);
        } else {
            mLinearSimpleNewsRoot.setVisibility(View.VISIBLE);
            resetNewsContent(type, data);
            mTextNewsContent.setText(data.get(0).getTitle());
            List<String> txts = new ArrayList<>();
            for (NewsData d : data) {
                txts.add(d.getTitle());
            }
            mTextSingleNews.setTipList(txts);
        }
    }

    /**
     * 设置新闻内容
     */
    private void resetNewsContent(int type, List<NewsData> data) {
        // After this, mNewsSource is the caller's list itself, not a copy, so later changes to
        // that list are seen by the title lookup and showNewsAdapter.
        if (mNewsSource != null) {
            mNewsSource.clear();
        } else {
            mNewsSource = new ArrayList<>();
        }
        mNewsSource = data;
    }


    /**
     * 设置展品内容
     */
    private void resetExhibitContent(int type, List<HomeRecommendExhibit> data) {
        // Copies data into mExhibitSources with null treated as empty. The type argument is not
        // read.
        if (mExhibitSources != null) {
            mExhibitSources.clear();
        } else {
            mExhibitSources = new ArrayList<>();
        }
        data = data == null ? new ArrayList<>() : data;
        mExhibitSources.addAll(data);
    }


    /**
     * Builds the extra grid entry labeled mLabelFuncAll with the current exhibition id. Its
     * FunShowActivity string is what onFunClick compares inClass with to open
     * FuncAllShownActivity.
     */
    private MainIndexFunc createAllFunEntity() {
        return new MainIndexFunc("-1", UserHelper.getInstance().getExhibitionId(), "", "FunShowActivity", mLabelFuncAll, 100, "", "", 0);
    }

    /**
     * Drops fast repeated taps and taps with a missing or invalid context. Only a MainActivity
     * host starts the scan.
     */
    @OnClick(R.id.iv_main_scan)
    public void onScanClick(View view) {
        if (ClickUtils.isFastClick()) {
            return;
        }
        if (mContext == null) {
            return;
        }
        if (ContextStateChecker.isInvalid(mContext)) {
            return;
        }
        if (mContext instanceof MainActivity) {
            ((MainActivity) mContext).startScan();
        }
    }

    /**
     * Starts the search through the host when it is a MainActivity. Any other host ignores the
     * tap.
     */
    @OnClick(R.id.rv_main_tool_search)
    public void onSearchClick(View view) {
        if (mContext == null) {
            return;
        }
        if (mContext instanceof MainActivity) {
            ((MainActivity) mContext).startSearch();
        }
    }


    /**
     * Page statistics resume here and pause in onPause, and a home page view is tracked on every
     * resume.
     */
    @Override
    public void onResume() {
        super.onResume();
        mStatHelper.onPageResume();
        //手动统计的埋点
        StatisticsHelper.trackHomePage(mContext);
    }

    @Override
    public void onPause() {
        super.onPause();
        mStatHelper.onPagePause();
    }


    /**
     * Forwards the hidden state to the page statistics and tracks a home page view each time the
     * fragment is shown again.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        mStatHelper.onPageHiddenChanged(hidden);
        if (!hidden) {
            StatisticsHelper.trackHomePage(mContext);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbind sets the bound view fields to null, which is why callbacks that can arrive later
        // check views for null.
        mUnbinder.unbind();
        mPresenter.cancelRequests();
        if (mBanner != null) {
            mBanner.releaseBanner();
        }
        // Pairs with the register calls in onActivityCreated.
        EventBus.getDefault().unregister(this);
        BroadcastHelper.getInstance().unregister(mReceiver);

        LogUtils.i("lyl iiiiiiiiiiiii onDestroyView");
    }

    @Override
    public void onDetach() {
        super.onDetach();

        LogUtils.i("lyl iiiiiiiiiiiii onDetach");
    }

    @Override
    public void initData() {

    }

    public NoScrollFixViewPager obtainViewPager() {
        return null;
    }

    @Override
    public void setPresenter(IndexContract.IndexPresenter presenter) {

    }

    @Override
    public void showGuideStatus(boolean isGuide) {

    }

    @Override
    public int getAppBarLayoutStatus() {
        return mStatus;
    }

    /**
     * Debug toggle. Taps count only within 1500 ms of the first tap of a burst, because mLastTime
     * is reset only when a tap falls outside that window. Example: tap 1 starts the burst with
     * count 0, and taps 2 to 10 raise it to 9. That toggles debug mode, starts the debug tools if
     * it is now on, and resets both fields. A gap of 1.5 s or more from the first tap starts a new
     * burst.
     */
    @OnClick({R.id.ll_toolbar_container, R.id.rl_toolbar})
    public void onToolbarTitleClick(View view) {
        long cur = System.currentTimeMillis();
        long interval = cur - mLastTime;
        if (interval < 1500) {
            LogUtils.d("lyl onToolbarTitleClick mCount: " + mCount);
            mCount++;
            if (mCount >= 9) {
                mLastTime = 0;
                mCount = 0;
                ClickUtils.toggleDebug();
                if (ClickUtils.isDebug()) {
                    App.getInstance().initDebugTools();
                }
                LogUtils.d("lyl isDebug: " + ClickUtils.isDebug());
            }
        } else {
            mLastTime = cur;
            mCount = 0;
        }
    }

    /**
     * Opens the ad model built by updateAds. Does nothing until an ad with an icon has arrived.
     */
    @OnClick(R.id.iv_ads)
    public void onClickAds(View view) {
        if (mAdsFunc != null) {
            ExhibitorNavigator.openBanner(mContext, mAdsFunc);
        }
    }

    /**
     * Drops fast repeated taps, then opens the meeting detail with the last stored meeting
     * response.
     */
    @OnClick(R.id.tv_to_meetingdetail)
    public void onClickGo2MeetingDetail(View view) {
        if (ClickUtils.isFastClick()) {
            return;
        }
        MeetingDetailActivity.start(getActivity(), mMeetingResponse, 0);
    }

    @OnClick(R.id.ll_index_title)
    public void onClickNotice(View view) {
        // 去通知列表
        NotifyPageActivity.start(getContext());
    }

    /**
     * Does nothing once the views are unbound. Otherwise it shows the notice bar, using content
     * for a Chinese locale and the English content for any other. Either one falls back to the
     * no-new-data string when empty.
     */
    @Override
    public void onNoticeInfoSuccess(IndexNoticeResponse response) {
        if (mRLNotice == null) {
            return;
        }
        mRLNotice.setVisibility(View.VISIBLE);
        if (com.liu.languagelib.LanguageUtils.isChinese(App.getInstance())) {
            // 中文
            if (!TextUtils.isEmpty(response.getContent())) {
                mTvNotice.setText(response.getContent());
            } else {
                mTvNotice.setText(App.getInstance().getText(R.string.notice_no_new_data));
            }
        } else {
            // 英文
            if (!TextUtils.isEmpty(response.getEnContent())) {
                mTvNotice.setText(response.getEnContent());
            } else {
                mTvNotice.setText(App.getInstance().getText(R.string.notice_no_new_data));
            }

        }
    }

    @Override
    public void onNoticeInfoFailed(String msg) {

    }

    public void onNoticeResponseSuccess(int code) {

    }

    /**
     * Resets the notice text to the no-new-data string.
     */
    public void onNoticeResponseFailed() {
        mTvNotice.setText(App.getInstance().getText(R.string.notice_no_new_data));
    }

    /**
     * Opens the live page for the id from the last live state answer.
     */
    @OnClick(R.id.live_btn)
    public void onViewClicked() {
        AppConfig.openLive(mContext, mLiveId, true);
    }


    /**
     * Does nothing without an activity or when allowPop refuses. Type 0 shows the video view and
     * any other type the image view. The media behind the url is loaded only once the dialog is on
     * screen. The dialog closes on an outside touch, on the close button or at the end of the
     * video.
     */
    public void showAdsDialog(HomeConfigData.PopUpListBean popUpListBean) {

        if (getActivity() == null) {
            return;
        }

        if (!allowPop()) {
            LogUtils.d("lyl allowPop false");
            return;
        }
        LogUtils.d("lyl allowPop true");
        View popView = LayoutInflater.from(App.getInstance()).inflate(R.layout.layout_dialog, null);
        ImageView iv = (ImageView) popView.findViewById(R.id.iv_image);
        VideoView vv = (VideoView) popView.findViewById(R.id.video_view);
        ImageView ivClose = (ImageView) popView.findViewById(R.id.iv_close);
        if (popUpListBean.getType() == 0) {
            vv.setVisibility(View.VISIBLE);
            iv.setVisibility(View.GONE);
        } else {
            vv.setVisibility(View.GONE);
            iv.setVisibility(View.VISIBLE);
        }
        Dialog dialog = new Dialog(getActivity(), R.style.dialog_style);
        dialog.setContentView(popView);
        dialog.setCanceledOnTouchOutside(true);
        // The same url field serves as the video path or the image url, depending on the type.
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                if (popUpListBean.getType() == 0) {
                    vv.setVideoPath(popUpListBean.getUrl());
                    vv.start();
                } else {
                    Glide.with(mContext).load(popUpListBean.getUrl()).placeholder(R.drawable.icon_placeholder_bg).error(R.drawable.icon_placeholder_bg).into(iv);
                }
            }
        });
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (vv.getVisibility() == View.VISIBLE) {
                    vv.stopPlayback();
                }
            }
        });
        // The end of the video dismisses the dialog, and the dismiss listener then stops playback.
        vv.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                dialog.dismiss();
            }
        });

        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (vv.getVisibility() == View.VISIBLE) {
                    vv.stopPlayback();
                }
                dialog.dismiss();
            }
        });

        dialog.show();
    }

    /**
     * Allows the popup once per day per account and exhibition. Example with today T: an empty
     * store and user A at exhibition E stores A#E#T, and returns true. The next call finds that
     * key and returns false. The same account at exhibition F stores A#F#T,A#E#T, and returns
     * true. Without user info it returns true and stores nothing.
     */
    private boolean allowPop() {
        UserInfoNew userInfo = UserHelper.getInstance().getUserInfo();
        String oldPopUpInfo = SharePreferHelper.getPopUpInfo();
        LogUtils.d("lyl old popInfo: " + oldPopUpInfo);
        String popInfo = "";
        // The test is on the date alone. A stored string that mentions today anywhere is kept
        // whole, including entries for other accounts; otherwise it is cleared.
        if (!oldPopUpInfo.contains(DateUtils.getToday())) {
            //一天第一次  不需要比较
            SharePreferHelper.putPopUpInfo("");
        } else {
            popInfo = oldPopUpInfo;
        }
        LogUtils.d("lyl new popInfo: " + popInfo);
        if (TextUtils.isEmpty(popInfo)) {
            if (userInfo != null) {
                // 格式: 账号id#展会id#日期,
                SharePreferHelper.putPopUpInfo(userInfo.getUserAccountId()
                        + "#"
                        + userInfo.getExhibitionId()
                        + "#"
                        + DateUtils.getToday()
                        + ",");
                LogUtils.d("lyl 1111 popInfo: " + popInfo);
                return true;
            }
        } else {
            if (userInfo != null) {
                // 格式: 账号id#展会id#日期,
                String checkPop = userInfo.getUserAccountId()
                        + "#"
                        + userInfo.getExhibitionId()
                        + "#"
                        + DateUtils.getToday()
                        + ",";
                if (popInfo.contains(checkPop)) {
                    LogUtils.d("lyl 2222 popInfo: " + popInfo);
                    return false;
                } else {
                    SharePreferHelper.putPopUpInfo(checkPop + popInfo);
                    LogUtils.d("lyl 3333 popInfo: " + popInfo);
                    return true;
                }
            }
        }
        LogUtils.d("lyl 4444 popInfo: " + popInfo);
        return true;
    }


    /**
     * Lays the halls out in rows six width units wide inside the ConstraintLayout, each hall
     * taking weight/6 of the width. When the running total passes 6, the hall starts a new row
     * below the first view of the previous row. Example widths 2, 3, 2: totals 2 and 5 fill row
     * one; the third makes 7, so it opens row two with total 2. Every hall in a row takes the
     * height of the row's first hall.
     */
    public void buildPavilionView(ConstraintLayout rootContainer, List<PavilionBean> maps) {
        int parentId = rootContainer.getId();
        int total = 0;
        boolean isFirstNode = true;
        int topPreviousId = 0;
        boolean isFirstRow = true;
        int maxSubItemHeight = 0;
        int rowFirstId = 0;
        for (int i = 0; i < maps.size(); i++) {
            total += maps.get(i).getWidth();
            // Only the first hall reaches this with isFirstNode set. Later rows take their height
            // in the wrap branch below.
            if (isFirstNode) {
                maxSubItemHeight = maps.get(i).getHeight();
            }
            // 一行最多占6个宽度单位，超出则换行
            if (total > 6) {
                total = maps.get(i).getWidth();
                maxSubItemHeight = maps.get(i).getHeight();
                topPreviousId = rowFirstId;
                isFirstRow = false;
                isFirstNode = true;
            }
            // 创建一个view
            View item = createChilcView(isFirstRow, isFirstNode, i, topPreviousId, parentId, maps.get(i).getWidth(), maxSubItemHeight, maps.get(i));
            if (isFirstNode) {
                rowFirstId = item.getId();
                isFirstNode = false;
            }
            // A tap opens ExhibitorActivity with the hall id stored as the view's tag.
            item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    LogUtils.d("lyl  floorId : " + v.getTag());
                    String floorId = (String) v.getTag();
                    ExhibitorActivity.start(getActivity(), floorId);
                }
            });
            rootContainer.addView(item);
        }
    }

    /**
     * Inflates one hall card with its background color, localized name and subtitle, and icon. Its
     * height is 80 dp per height unit of the row, so 2 units give 160 dp. First-row cards attach
     * to the parent top, later rows to the bottom of topPreviousId.
     */
    public View createChilcView(boolean isFirstRow, boolean isFirstNode, int id, int topPreviousId, int parentId, int weight, int maxSubItemHeight, PavilionBean pavilionBean) {
        View convertView = LayoutInflater.from(App.getInstance()).inflate(R.layout.layout_pavilion_item, mLayoutPavilionContainer, false);
        TextView tv = convertView.findViewById(R.id.tv_title);
        TextView stv = convertView.findViewById(R.id.tv_subtitle);
        ImageView commentUserIcon = convertView.findViewById(R.id.iv_pavilion_icon);
        CardView cv = convertView.findViewById(R.id.cv_pavilion);
        // The hall color may use a full-width number sign, which is swapped for an ASCII '#'
        // before Color.parseColor.
        cv.setCardBackgroundColor(Color.parseColor(pavilionBean.getColor().replace("＃", "#")));
        if (com.liu.languagelib.LanguageUtils.isChinese(App.getInstance())) {
            tv.setText(pavilionBean.getName());
            stv.setText(pavilionBean.getSubName());
        } else {
            tv.setText(pavilionBean.getEnName());
            stv.setText(pavilionBean.getSubEnName());
        }
        Glide.with(App.getInstance()).load(pavilionBean.getIcon())
                .placeholder(R.drawable.icon_user_circle_placeholder)
                .error(R.drawable.icon_user_circle_placeholder)
                .into(commentUserIcon);
        // Inflating with mLayoutPavilionContainer as parent but without attaching gives
        // ConstraintLayout.LayoutParams, which this cast needs.
        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) convertView.getLayoutParams();
        params.height = ClickUtils.dp2px(App.getInstance(), 80 * maxSubItemHeight);
        if (isFirstRow) {
            params.topToTop = parentId;
        } else {
            params.topToBottom = topPreviousId;
        }
        if (isFirstNode) {
            params.leftToLeft = parentId;
        } else {
            params.leftToRight = id;
        }
        // Example: a width of 3 takes half of the row.
        params.matchConstraintPercentWidth = weight / 6f;
        convertView.setLayoutParams(params);
        // The id is index + 1, so the hall at index 2 gets id 3, and its leftToRight of 2 targets
        // the hall created just before it.
        convertView.setId(id + 1);
        // The hall id string set as the tag is what the click handler passes on.
        convertView.setTag(pavilionBean.getId());
        return convertView;
    }
}
