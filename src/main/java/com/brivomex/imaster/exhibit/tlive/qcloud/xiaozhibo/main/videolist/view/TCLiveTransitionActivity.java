/*
 * Shows the information page for one live session before it starts and sends the user into
 * streaming or watching it. onCreate reads the live id from the intent and asks
 * TCLiveTransitionPresenter for the session detail. The presenter answers through the
 * TCLiveTransitionView callbacks; getLiveDetailSuccess stores the response in mLiveDate and fills
 * the views through updateUI. While the session state is 1, an RxJava interval polls
 * getCanLiveState every ten seconds until the state changes, the anchor may enter, or the activity
 * is destroyed. Taps on the entry area start TCCameraAnchorActivity for the anchor or
 * TCAudienceActivity for everyone else, and the want-see and share handlers read the last stored
 * mLiveDate.
 */
package com.brivomex.imaster.exhibit.tlive.qcloud.xiaozhibo.main.videolist.view;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.Transformation;
import com.brivomex.imaster.baselib.utils.ClickUtils;
import com.brivomex.imaster.baselib.widget.SharePopWindow;
import com.brivomex.imaster.exhibit.R;
import com.brivomex.imaster.exhibit.base.EFBaseActivity;
import com.brivomex.imaster.exhibit.config.AppConfig;
import com.brivomex.imaster.exhibit.config.model.MessageEvent;
import com.brivomex.imaster.exhibit.data.UserHelper;
import com.brivomex.imaster.exhibit.exhibit.view.activity.ExhibitDetailActivity;
import com.brivomex.imaster.exhibit.exhibitor.view.activity.ExhibitorDetailActivity;
import com.brivomex.imaster.exhibit.model.response.LiveDetailResponse;
import com.brivomex.imaster.exhibit.model.response.LiveProductListData;
import com.brivomex.imaster.exhibit.model.response.LiveWantSeeListData;
import com.brivomex.imaster.exhibit.push.PushTagManager;
import com.brivomex.imaster.exhibit.tlive.qcloud.xiaozhibo.anchor.TCCameraAnchorActivity;
import com.brivomex.imaster.exhibit.tlive.qcloud.xiaozhibo.audience.TCAudienceActivity;
import com.brivomex.imaster.exhibit.tlive.qcloud.xiaozhibo.common.widget.wanttosee.TCWSLayout;
import com.brivomex.imaster.exhibit.tlive.qcloud.xiaozhibo.login.TCUserMgr;
import com.brivomex.imaster.exhibit.tlive.qcloud.xiaozhibo.main.videolist.TCLiveTransitionContract;
import com.brivomex.imaster.exhibit.tlive.qcloud.xiaozhibo.main.videolist.adapter.LiveExhibitImageAdapter;
import com.brivomex.imaster.exhibit.tlive.qcloud.xiaozhibo.main.videolist.adapter.WantSeeUserAdapter;
import com.brivomex.imaster.exhibit.tlive.qcloud.xiaozhibo.main.videolist.presenter.TCLiveTransitionPresenter;
import com.brivomex.imaster.exhibit.tlive.qcloud.xiaozhibo.main.videolist.utils.TCLiveShareUtils;
import com.brivomex.imaster.exhibit.tlive.qcloud.xiaozhibo.main.videolist.widget.SpacesItemDecoration;
import com.brivomex.imaster.exhibit.utils.AppFlags;
import com.brivomex.imaster.baselib.utils.CollectionUtils;
import com.brivomex.imaster.exhibit.utils.GlideCircleTransform;
import com.brivomex.imaster.exhibit.utils.ShareLinkUtils;
import com.brivomex.imaster.exhibit.utils.ShareUtils;
import com.brivomex.imaster.exhibit.widget.LinearLayoutManager;
import com.brivomex.imaster.exhibit.widget.LiveStateButton;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * View side of the transition contract: every network result comes back through the overridden
 * getX/updateX Success and Failed methods, which are the only places mLiveDate, the want-see count
 * and the polling subscription change after onCreate.
 */
public class TCLiveTransitionActivity extends EFBaseActivity implements TCLiveTransitionContract.TCLiveTransitionView {

    private TCLiveTransitionPresenter mPresenter;
    /**
     * Intent extra key for the live id; obtainIntentData reads it as an int, so the caller must
     * put an int, and 0 is used when the extra is missing.
     */
    public static final String INTENT_PUT_LIVEID_DATA_KEY = "liveId";
    @BindView(R.id.iv_live_button)
    LiveStateButton ivLiveButton;
    @BindView(R.id.tchl_heart_layout)
    TCWSLayout mTCHeartLayout;
    @BindView(R.id.ll_live_want)
    AutoLinearLayout mWantLayout;
    @BindView(R.id.tv_live_want_count_image)
    TextView mWantCountImageView;
    @BindView(R.id.tv_live_want_count)
    TextView mWantCountView;
    @BindView(R.id.rv_live_want_see_user_list)
    RecyclerView mWantSeeUserListRecyclerView;
    @BindView(R.id.iv_live_user_icon)
    ImageView mUserIconView;//主播头像
    @BindView(R.id.tv_live_user_name)
    TextView mUserNameView;//主播名称
    @BindView(R.id.tv_live_user_rank)
    TextView mUserRankView;//主播职位
    @BindView(R.id.tv_sponsor_live_title)
    TextView mTitleView;
    @BindView(R.id.tv_live_start_date)
    TextView mStartDateView;
    @BindView(R.id.tv_live_start_time)
    TextView mStartTimeView;
    @BindView(R.id.live_exhibitor_name)
    TextView mLiveExhibitorName;
    @BindView(R.id.recycler_live_exhibit_image)
    RecyclerView mExhibitImageRecyclerView;
    @BindView(R.id.tv_live_introduction)
    TextView mIntroductionView;
    @BindView(R.id.iv_live_image)
    ImageView ivLiveImage;
    @BindView(R.id.layout_enter_live_root)
    AutoRelativeLayout mEnterLiveRootView;//主播进入直播间root
    @BindView(R.id.rl_live_exhibitor_info)
    AutoRelativeLayout mExhibitorInfoLayout;//展商信息内容layout
    @BindView(R.id.rl_tclive_video_layout)
    AutoLinearLayout rl_live_video_layout;
    private boolean mWantLive;//是否想看
    private int mLiveId;
    /**
     * Last detail response, replaced on every successful fetch even when updateUI skips redrawing;
     * the click handlers and the startPublish and toSeeLive methods read their values from it.
     */
    private LiveDetailResponse mLiveDate;
    /**
     * Starts from the server's want count in updateUI and is raised by one locally after a
     * successful want-see request, because the follow-up detail fetch usually does not redraw the
     * counters.
     */
    private int mWantSeeCount;//想看人数计数
    private List<LiveWantSeeListData> mWantSeeListData = new ArrayList<>();
    private WantSeeUserAdapter mWantSeeUserAdapter;
    private LiveExhibitImageAdapter mImageAdapter;
    private List<LiveProductListData> mExhibitImageList = new ArrayList<>();
    /**
     * Polling subscription created by initTiming; it is disposed when the state leaves 1, when the
     * anchor is allowed to go live, and in onDestroy.
     */
    private io.reactivex.disposables.Disposable mDisposable;
    /**
     * Set only in updateUI; until a detail has been shown it is null and the exhibitor detail
     * button does nothing.
     */
    private String liveSponsorId; //展商ID或展览ID
    /**
     * -1 makes the first updateUI call always draw, since it returns early whenever the new state
     * equals this value.
     */
    private int mCurrentLiveState = -1;//当前直播状态


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tclive_transition);
        ButterKnife.bind(this);
        initToolbar();
        initPresenter();
        obtainIntentData();
        initWantSeeView();
        initProductImageView();
        // The loading view stays until getLiveDetailSuccess or getLiveDetailFailed replaces it.
        showLoadingView();
        mPresenter.getLiveDetail(mLiveId);

    }


    /**
     * Returns whenever a subscription has ever been assigned, so at most one polling subscription
     * is created for each activity instance, even if a later detail brings state 1 again.
     */
    private void initTiming() {
        if (mDisposable != null) {
            return;
        }
        // The first tick fires immediately and then every 10 seconds; with no scheduler given,
        // interval emits on RxJava's computation scheduler, so getCanLiveState is called from that
        // thread.
        mDisposable = Observable.interval(0, 10, TimeUnit.SECONDS)
                .doOnNext(aLong -> netWorkingObtainData())
                .subscribe();

    }


    private void initProductImageView() {
        mImageAdapter = new LiveExhibitImageAdapter(mExhibitImageList);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this,
                LinearLayoutManager.HORIZONTAL, false);
        mExhibitImageRecyclerView.setLayoutManager(layoutManager);
        mExhibitImageRecyclerView.addItemDecoration(new SpacesItemDecoration());
        mExhibitImageRecyclerView.setAdapter(mImageAdapter);
        // Fast repeated taps and taps before any detail has arrived are ignored.
        mImageAdapter.setOnClickListener((view, position) -> {
            if (ClickUtils.isFastClick()) {
                return;
            }
            if (mLiveDate == null) {
                return;
            }

            List<LiveProductListData> dataList = mExhibitImageList;
            if (CollectionUtils.isEmpty(dataList)) {
                return;
            }
            // The position indexes the product list the adapter last received in updateUI, so
            // positions line up with what is shown.
            LiveProductListData data = dataList.get(position);
            if (data == null) {
                return;
            }
            // The product id is passed as both arguments to ExhibitDetailActivity.start.
            ExhibitDetailActivity.start(this, data.getId(), data.getId());
        });
    }

    /**
     * 初始化想看列表
     */
    private void initWantSeeView() {
        mWantSeeUserAdapter = new WantSeeUserAdapter(mWantSeeListData);
        // The subclass turns off horizontal scrolling, so want-see avatars that do not fit in the
        // row are not reachable by swiping.
        LinearLayoutManager layoutManager = new LinearLayoutManager(this,
                LinearLayoutManager.HORIZONTAL, false) {
            @Override
            public boolean canScrollHorizontally() {
                return false;
            }
        };
        mWantSeeUserListRecyclerView.setLayoutManager(layoutManager);
        mWantSeeUserListRecyclerView.addItemDecoration(new SpacesItemDecoration());
        mWantSeeUserListRecyclerView.setAdapter(mWantSeeUserAdapter);
    }


    private void initPresenter() {
        mPresenter = new TCLiveTransitionPresenter(this);
    }

    /**
     * Called on each polling tick; the answer arrives in getCanLiveStateSuccess or
     * getCanLiveStateFailed.
     */
    private void netWorkingObtainData() {
        mPresenter.getCanLiveState(mLiveId);
    }


    /**
     * 接收跳转传递数据
     */
    private void obtainIntentData() {
        mLiveId = getIntent().getIntExtra(INTENT_PUT_LIVEID_DATA_KEY, 0);
    }


    /**
     * 加载toolbar
     */
    private void initToolbar() {
        initToolbar(R.drawable.back, getString(R.string.Live_Information), true)
                .setNavigationOnClickListener(v -> this.finish());
    }


    /**
     * One handler for the five clickable views; each branch returns early instead of breaking when
     * a guard fails.
     */
    @OnClick({R.id.rl_to_go_live_layout, R.id.ll_live_want, R.id.tv_live_exhibitor_detail, R.id.tl_live_share_bg, R.id.live_back_button})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_to_go_live_layout:
                // The entry area only responds after updateUI or getCanLiveStateSuccess has made
                // it visible, which happens for state 2 or for the anchor once polling allows it.
                if (mEnterLiveRootView.getVisibility() != View.VISIBLE) {
                    return;
                }
                // When checkLiveEntry returns true the click ends here without opening either
                // screen.
                if (AppConfig.checkLiveEntry(this, mLiveDate)) return;
                // Comparing the logged-in account id with the session's anchor id decides between
                // streaming and watching; an anchor account flagged as audience gets neither.
                if (UserHelper.getInstance().getUserInfo().getUserAccountId().equals(mLiveDate.getAnchorId())) {
                    //如果用户是主播
                    if (UserHelper.getInstance().isAudience()) {
                        //如果是游客
                        return;
                    }
                    startPublish();
                } else {
                    //如果是受邀嘉宾或者普通用户
                    toSeeLive();
                }
                break;
            case R.id.ll_live_want:
                if (ClickUtils.isFastClick()) {
                    return;
                }
                // A value of 1 means the user already wants to see this session, so only the toast
                // is shown and no request is sent.
                if (mLiveDate.getWantLive() == 1) {
                    showToast(getString(R.string.item_live_Already_Clicked));
                    return;
                }
                // Marked as wanted before the request is sent, so a second tap shows the toast
                // instead of sending again. Failure re-enables clicks and clears this
                // flag.
                mLiveDate.setWantLive(1);
                // Broadcasts on EventBus a MessageEvent carrying the live id as a string, so other
                // subscribers learn of the want-see tap.
                org.greenrobot.eventbus.EventBus.getDefault().post(new MessageEvent(14, 0, mLiveId + ""));
                // Together with the next line this adds eight floating favor animations to the
                // heart layout.
                for (int i = 0; i < 7; i++) {
                    mTCHeartLayout.addFavor();
                }
                mTCHeartLayout.addFavor();
                // The result arrives in updateUserWantSeeSuccess or updateUserWantSeeFailed.
                mPresenter.updateUserWantSee(mLiveId);
                break;
            case R.id.tv_live_exhibitor_detail:
                if (ClickUtils.isFastClick()) {
                    return;
                }
                // liveSponsorId is only set after a detail has been drawn, so the button does
                // nothing before that.
                if (TextUtils.isEmpty(liveSponsorId)) {
                    return;
                }
                ExhibitorDetailActivity.start(this, liveSponsorId);
                break;
            case R.id.tl_live_share_bg:
                if (ClickUtils.isFastClick()) {
                    return;
                }
                // The link is built once when the popup opens and reused by every share choice.
                String shareUrl = TCLiveShareUtils.createShareUrl(this, String.valueOf(mLiveDate.getId()));
                SharePopWindow popWindow = new SharePopWindow(this, 1);
                popWindow.show(rl_live_video_layout);
                popWindow.setOnItemClickListener((view1, shareType) -> {
                    // Share types 0 and 1 share the session image, name, description and link
                    // through ShareUtils with content type 3 and the live id; type 3 copies the
                    // link; any other type does nothing.
                    switch (shareType) {
                        case 0:
                        case 1:
                            ShareUtils.share(this, mLiveDate.getShareImgUrl(),
                                    shareType, mLiveDate.getLiveName(), mLiveDate.getLiveDesc(),
                                    shareUrl, 3, String.valueOf(mLiveId));
                            break;
                        case 3:
                            ShareLinkUtils.copyLink(this, shareUrl);
                            break;
                        default:
                            break;
                    }
                });
                break;
        }
    }


    /**
     * 开始直播推流
     */
    private void startPublish() {
        // All extras are taken from the stored detail, except user_id from TCUserMgr and an empty
        // location.
        Intent intentPusher = new Intent(this, TCCameraAnchorActivity.class);
        // The push address travels through the static AppFlags.StreamInfo field instead of the
        // intent, so it must be set before the anchor activity starts.
        AppFlags.StreamInfo.pushUrl = mLiveDate.getPushUrl();
        intentPusher.putExtra("room_title", mLiveDate.getLiveName());
        intentPusher.putExtra("user_id", TCUserMgr.getInstance().getUserId());
        intentPusher.putExtra("user_nick", mLiveDate.getAnchorName());
        intentPusher.putExtra("user_headpic", mLiveDate.getAnchorImgUrl());
        intentPusher.putExtra("cover_pic", mLiveDate.getLiveImgUrl());
        intentPusher.putExtra("user_group_id", mLiveDate.getStreamName());
        intentPusher.putExtra("user_location", "");
        intentPusher.putExtra("ShareImgUrl", mLiveDate.getShareImgUrl());
        intentPusher.putExtra("LiveDesc", mLiveDate.getLiveDesc());
        intentPusher.putExtra("LIVE_ID", String.valueOf(mLiveDate.getId()));
        startActivity(intentPusher);
        // This screen is finished, so leaving the stream does not return here.
        finish();
    }


    /**
     * 跳转进入直播
     */
    private void toSeeLive() {
        // The pull address and anchor id are also written to static AppFlags.StreamInfo fields,
        // which the audience side can read besides the intent extras.
        AppFlags.StreamInfo.pullUrl = mLiveDate.getPullUrl();
        AppFlags.StreamInfo.anchorId = mLiveDate.getAnchorId();
        Intent intent = new Intent(TCLiveTransitionActivity.this, TCAudienceActivity.class);
        intent.putExtra("LIVE_ID", String.valueOf(mLiveDate.getId()));
        intent.putExtra("play_url", mLiveDate.getPullUrl());
        intent.putExtra("pusher_id", mLiveDate.getAnchorId());
        intent.putExtra("pusher_name", mLiveDate.getAnchorName());
        intent.putExtra("pusher_avatar", mLiveDate.getAnchorImgUrl());
        // Counts and group id are sent as strings, built by concatenating with an empty string.
        intent.putExtra("heart_count", "" + mLiveDate.getLiveLikeCount());
        intent.putExtra("member_count", "" + mLiveDate.getLiveWatchCount());
        intent.putExtra("group_id", "" + mLiveDate.getStreamName());
        intent.putExtra("play_type", "null");
        intent.putExtra("file_id", "");
        intent.putExtra("cover_pic", mLiveDate.getLiveImgUrl());
        intent.putExtra("timestamp", "null");
        intent.putExtra("room_title", mLiveDate.getLiveName());
        intent.getExtras();
        // Unlike startPublish this screen stays open, so the viewer comes back to it after leaving
        // the stream.
        startActivity(intent);
    }


    @Override
    public void getLiveDetailSuccess(LiveDetailResponse response) {
        // A null response shows the empty view and leaves the previous mLiveDate and polling
        // untouched.
        if (response == null) {
            showNoneDataView();
            return;
        }
        hiddenEmptyView();
        mLiveDate = response;
        updateUI(response);
        // State 1 starts polling; any other state stops it, so once the server reports state 2 the
        // next detail fetch ends the timer.
        if (mLiveDate.getLiveState() == 1) {
            initTiming();
        } else {
            if (mDisposable != null && !mDisposable.isDisposed()) {
                mDisposable.dispose();
            }
        }
    }


    private void updateUI(LiveDetailResponse response) {
        // A response with the same state as the one last drawn changes nothing on screen, so
        // counts, texts and images refresh only when the state changes; after a want-see success
        // the counter therefore comes from the local increment.
        if (mCurrentLiveState == response.getLiveState()) {
            return;
        }
        liveSponsorId = response.getLiveSponsorId();
        mWantLive = (response.getWantLive() == 1);
        // A live party of 2 shows the exhibitor info block; every other value hides it.
        if (response.getLiveParty() == 2) {
            //如果是展商布置直播
            mExhibitorInfoLayout.setVisibility(View.VISIBLE);
        } else {
            mExhibitorInfoLayout.setVisibility(View.GONE);
        }
        mIntroductionView.setText(response.getLiveDesc());
        List<LiveWantSeeListData> responseWantList = response.getWantSeeList();
        // The avatar row is sized from the server's want count. With a count of 20 or more, a list
        // of 20 or more is cut to its first 19 entries, and a shorter list is padded to the count,
        // so a count of 25 with 10 users gives 25 entries. Below 20, a count of 5 with 8 users
        // keeps 5, and with 3 users adds 2 empty entries.
        mWantSeeCount = response.getLiveWantCount();
        //处理头像显示个数
        if (mWantSeeCount >= 20) {
            //总数大于20或等于20
            if (responseWantList.size() >= 20) {
                //返回集合大于20或等于20
                responseWantList = responseWantList.subList(0, 19);
            } else {
                //返回集合小于20
                int count = mWantSeeCount - responseWantList.size();
                for (int i = 0; i < count; i++) {
                    // Padding entries have empty strings for both fields and are added to the list
                    // returned by the response.
                    responseWantList.add(new LiveWantSeeListData("", ""));
                }
            }
        } else {
            if (responseWantList.size() >= mWantSeeCount) {
                responseWantList = responseWantList.subList(0, mWantSeeCount);
            } else {
                int count = mWantSeeCount - responseWantList.size();
                for (int i = 0; i < count; i++) {
                    responseWantList.add(new LiveWantSeeListData("", ""));
                }
            }
        }

        // Both counter views show the same number.
        mWantCountImageView.setText(String.valueOf(mWantSeeCount));
        mWantCountView.setText(String.valueOf(mWantSeeCount));
        mWantSeeUserAdapter.setNewData(responseWantList);

        mUserNameView.setText(response.getAnchorName());
        mUserRankView.setText(response.getAnchorPost());
        Glide.with(this).
                load(response.getAnchorImgUrl()).placeholder(R.drawable.icon_user_circle_placeholder).
                error(R.drawable.icon_user_circle_placeholder).crossFade().
                transform(new Transformation[]{new GlideCircleTransform(this)}).into(mUserIconView);

        mTitleView.setText(response.getLiveName());
        mStartDateView.setText(response.getMonthDay());
        mStartTimeView.setText(response.getDayTime());
        mLiveExhibitorName.setText(response.getLiveSponsorName());
        Glide.with(this).load(response.getLiveImgUrl())
                .placeholder(R.drawable.none_data)
                .error(R.drawable.none_data)
                .crossFade()
                .into(ivLiveImage);
        // Stored before the branches so the next response with the same state skips this whole
        // method.
        mCurrentLiveState = response.getLiveState();
        // State 1 shows the not-started label and hides the entry; state 2 shows the live label
        // and the entry; state 3 hides the entry and keeps the current label; other values change
        // neither.
        if (response.getLiveState() == 1) {
            ivLiveButton.setContent(getString(R.string.live_unplay_));
            mEnterLiveRootView.setVisibility(View.GONE);
        } else if (response.getLiveState() == 2) {
            ivLiveButton.setContent(getString(R.string.live_living_));
            mEnterLiveRootView.setVisibility(View.VISIBLE);
        } else if (response.getLiveState() == 3) {
            mEnterLiveRootView.setVisibility(View.GONE);
        }
        // The click listener reads this field, so it is replaced together with the adapter data to
        // keep positions aligned.
        mExhibitImageList = response.getProductList();
        mImageAdapter.setNewData(mExhibitImageList);
    }


    @Override
    public void getLiveDetailFailed(String message) {
        // The error view's retry action runs getLiveDetail again with the same id.
        showToast(message);
        // Retry fetches the detail again through getLiveDetail.
        showNetErrorView(message, view -> mPresenter.getLiveDetail(mLiveId));

    }


    @Override
    public void updateUserWantSeeSuccess(Boolean response) {
        // On true the user is subscribed to push tags for this session and its activity, the count
        // is raised locally and the area is made unclickable; on false the area is made clickable
        // again.
        if (response) {
            PushTagManager.addTag(this, "live" + mLiveDate.getId() + "");
            PushTagManager.addTag(this, mLiveDate.getActivityId() + "");
            mWantSeeCount++;
            mWantCountImageView.setText(String.valueOf(mWantSeeCount));
            mWantCountView.setText(String.valueOf(mWantSeeCount));
            mWantLayout.setClickable(false);
            // Refetches the detail, which redraws only if the session state has changed in the
            // meantime.
            mPresenter.getLiveDetail(mLiveId);
        } else {
            mWantLayout.setClickable(true);
        }
    }


    @Override
    public void updateUserWantSeeFailed(String message) {
        showToast(message);
        // Undoes the flag set before the request so the next tap sends a new request instead of
        // showing the toast.
        mLiveDate.setWantLive(0);
        mWantLayout.setClickable(true);
        // Removes the same two push tags that a successful request adds.
        PushTagManager.removeTag(this, "live" + mLiveDate.getId() + "");
        PushTagManager.removeTag(this, mLiveDate.getActivityId() + "");
    }

    @Override
    public void getCanLiveStateSuccess(Boolean response) {
        if (response) {
            // For anyone but the anchor a true answer triggers a detail refetch; if that detail
            // reports a state other than 1, getLiveDetailSuccess stops the polling.
            if (!UserHelper.getInstance().getUserInfo().getUserAccountId().equals(mLiveDate.getAnchorId())) {
                //如果不是主播
                mPresenter.getLiveDetail(mLiveId);
                return;
            }

            // An anchor account flagged as audience gets no change here, and polling continues.
            if (UserHelper.getInstance().isAudience()) {
                //如果时游客，退出
                return;
            }

            // The anchor gets the entry shown directly without waiting for a new detail, and
            // polling stops; a false answer leaves polling running.
            ivLiveButton.setContent(getString(R.string.live_living_));
            mEnterLiveRootView.setVisibility(View.VISIBLE);
            if (mDisposable != null && !mDisposable.isDisposed()) {
                mDisposable.dispose();
            }
        }
    }

    /**
     * A failed poll is ignored; the next interval tick asks again.
     */
    @Override
    public void getCanLiveStateFailed(String message) {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the polling so no more presenter calls are made after the activity is gone.
        if (mDisposable != null && !mDisposable.isDisposed()) {
            mDisposable.dispose();
        }
    }
}
