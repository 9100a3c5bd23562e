/*
 * Shows the signed-in user's profile card (company, name, post, round avatar and a visitor or
 * exhibitor label) and routes taps on its entries to other screens. onCreateView binds the views
 * with ButterKnife and creates the presenter, then onActivityCreated registers a receiver for
 * "com.user.info.update" and asks for user data. onResume, onHiddenChanged(false) and that
 * broadcast each call presenter.loadUserInfo again, and onShowUserInfo repaints the card from the
 * user held by UserOptHelper. The isAudience field, set during that repaint, is read by the click
 * handler to choose screens and access checks. While it is still null, clicks take the visitor
 * branch. The unbinder and receiver created during setup are both released in onDestroyView.
 */
package com.brivomex.imaster.exhibit.mine.mine.view;

import android.Manifest;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.brivomex.statistics.page.PageStatHelper;
import com.brivomex.imaster.baselib.utils.ClickUtils;
import com.brivomex.imaster.baselib.utils.JsonUtils;
import com.brivomex.imaster.baselib.utils.LogUtils;
import com.brivomex.imaster.baselib.utils.PermissionUtils;
import com.brivomex.imaster.exhibit.utils.AppFlags;
import com.brivomex.imaster.exhibit.R;
import com.brivomex.imaster.exhibit.account.view.activity.UserInfoActivity;
import com.brivomex.imaster.exhibit.account.view.activity.VisitorInfoActivity;
import com.brivomex.imaster.exhibit.base.App;
import com.brivomex.imaster.exhibit.base.EFBaseFragment;
import com.brivomex.imaster.exhibit.common.contract.CallCenterRequests;
import com.brivomex.imaster.exhibit.common.presenter.CustomerServiceLoader;
import com.brivomex.imaster.exhibit.config.AppConfig;
import com.brivomex.imaster.exhibit.config.model.MineFunctionModel;
import com.brivomex.imaster.exhibit.data.EFDBHelper;
import com.brivomex.imaster.exhibit.data.LocalHelper;
import com.brivomex.imaster.exhibit.data.UserHelper;
import com.brivomex.imaster.exhibit.data.UserOptHelper;
import com.brivomex.imaster.exhibit.entity.UserInfoNew;
import com.brivomex.imaster.exhibit.main.view.MainActivity;
import com.brivomex.imaster.exhibit.meeting.view.MeetingMineActivity;
import com.brivomex.imaster.exhibit.message.exhibitors.view.activity.ExhibitorsActivity;
import com.brivomex.imaster.exhibit.mine.VIP.view.MyVipInfoActivity;
import com.brivomex.imaster.exhibit.mine.VIP.view.PackageListVIPActivity;
import com.brivomex.imaster.exhibit.mine.buyviponline.view.OrderVipListActivity;
import com.brivomex.imaster.exhibit.mine.collection.view.CollectionAudienceActivity;
import com.brivomex.imaster.exhibit.mine.collection.view.CollectionExhibitorActivity;
import com.brivomex.imaster.exhibit.mine.company.activity.CompanyManagementActivity;
import com.brivomex.imaster.exhibit.mine.footprint.activity.FootPrintActivity;
import com.brivomex.imaster.exhibit.mine.friend.activity.FriendActivity;
import com.brivomex.imaster.exhibit.mine.mine.MineContract;
import com.brivomex.imaster.exhibit.mine.mine.adapter.MineFuncAdapter;
import com.brivomex.imaster.exhibit.mine.mine.presenter.MinePresenter;
import com.brivomex.imaster.exhibit.mine.setting.setting.SettingActivity;
import com.brivomex.imaster.exhibit.model.response.CustomerServiceResponse;
import com.brivomex.imaster.exhibit.model.response.MineCountResponse;
import com.brivomex.imaster.moblib.ChatClient;
import com.brivomex.imaster.exhibit.phone.TranslucentActivity;
import com.brivomex.imaster.exhibit.scan.view.ScanActivity;
import com.brivomex.imaster.exhibit.utils.DensityUtils;
import com.brivomex.imaster.exhibit.utils.EnterStateUtil;
import com.brivomex.imaster.exhibit.utils.ExhibitorNavigator;
import com.brivomex.imaster.exhibit.utils.GlideCircleTransform;
import com.brivomex.imaster.exhibit.utils.LoginCheckUtils;
import com.brivomex.imaster.exhibit.utils.StatusBarUtils;
import com.brivomex.imaster.exhibit.utils.ContextStateChecker;
import com.brivomex.imaster.exhibit.utils.broadcast.BroadcastHelper;
import com.brivomex.imaster.exhibit.utils.statistics.StatisticsHelper;
import com.brivomex.imaster.exhibit.widget.dialog.EFTipsDialog;
import com.brivomex.imaster.moblib.ui.ChatActivity;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;

/**
 * Fragment half of the mine contract: the presenter drives it through onShowUserInfo,
 * getMineCountSuccess and showGuideStatus, while the fragment itself owns view binding, access
 * checks and screen launches.
 */
public class MineFragment extends EFBaseFragment implements MineContract.View {

    @BindView(R.id.ll_mine_root)
    AutoLinearLayout llMineRoot;
    @BindView(R.id.iv_mine_avatar)
    ImageView ivMineAvatar;
    @BindView(R.id.arll_mine_card)
    AutoRelativeLayout arll_mine_card;
    @BindView(R.id.tv_mine_company)
    TextView tvMineCompany;
    @BindView(R.id.tv_mine_name)
    TextView tvMineName;
    @BindView(R.id.tv_mine_user_type)
    TextView tvMineUserType;
    @BindView(R.id.tv_mine_grade)
    TextView tvMineGrade;
    @BindView(R.id.tv_mine_collection)
    TextView tvMineCollection;
    @BindView(R.id.tv_mine_footprint)
    TextView tvMineFootprint;
    @BindView(R.id.tv_mine_friends)
    TextView tvMineFriends;
    @BindView(R.id.tv_mine_perfect)
    TextView tvMinePerfect;
    @BindView(R.id.rv_mine_manage)
    RecyclerView mRecyclerFunc;
    @BindView(R.id.ll_name_post)
    AutoLinearLayout ll_name_post;

    @BindView(R.id.arll_mine_card_content)
    AutoLinearLayout arll_mine_card_content;
    @BindView(R.id.layout_manager)
    AutoLinearLayout layoutManager;
    /**
     * Reassigned on every addFuncView call, so after several rows are added these two fields point
     * only at the views of the last row.
     */
    private ImageView iv_sub_manager;
    private TextView tv_name_sub_manager;
    @BindView(R.id.mine_business_circle)
    AutoRelativeLayout rl_mine_business_circle;
    @BindView(R.id.mine_business_circle_line)
    View tv_mine_business_circle_line;
    @BindView(R.id.mine_my_vip_item)
    AutoLinearLayout rl_mine_my_vip_item;
    @BindView(R.id.mine_my_vip_item_line)
    View v_mine_my_vip_item_line;
    @BindView(R.id.mine_my_vip_order)
    AutoRelativeLayout arll_mine_my_vip_order;


    private PageStatHelper mStatHelper;

    private Unbinder mUnbinder;
    private MineContract.Presenter mPresenter;

    /**
     * All start at 0 and are only written by getMineCountSuccess; footprintCount comes from the
     * response's trail value.
     */
    private int collectionCount, footprintCount, friendCount;
    @BindString(R.string.mine_user_type_exhibitor)
    String userTypeExhibitor;
    @BindString(R.string.mine_user_type_visitor)
    String userTypeVisitor;

    /**
     * Boxed so it can be null before the first repaint; click checks use
     * !Boolean.FALSE.equals(isAudience), which treats null the same as true (visitor).
     */
    public Boolean isAudience;
    private String mServiceMobile, mServiceName;

    @BindString(R.string.mine_item_collection)
    String mLabelFavorite;
    @BindString(R.string.mint_item_foot)
    String mLabelFootPrint;
    @BindString(R.string.mine_item_friend)
    String mLabelFriend;
    @BindString(R.string.mine_item_info_complete)
    String mInfoComplete;
    @BindString(R.string.mine_item_info_complete_end)
    String mInfoCompleteEnd;

    private MineFuncAdapter mManagedapter;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_main_mine, container, false);
        // Binding must come before initView and initConfig, which touch bound fields such as
        // layoutManager and the VIP rows.
        mUnbinder = ButterKnife.bind(this, view);
        initPresenter();
        initView();
        initConfig();
        return view;
    }

    private void initPresenter() {
        mPresenter = new MinePresenter(this);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initNewData();
        // Adds the status bar height to the existing top padding and zeroes the other three sides,
        // e.g. 20px top plus a 72px status bar gives 92px, pushing the card below the status bar.
        arll_mine_card_content.setPadding(0, arll_mine_card_content.getPaddingTop() + StatusBarUtils.getStatusBarHeight(mContext), 0, 0);
        // First data request; later requests come from onResume, onHiddenChanged and the broadcast
        // receiver.
        refresh();
    }

    private void showGuideHintView() {
        mPresenter.checkGuideStatus(mContext);
    }

    private void initNewData() {
        mPresenter.loadCustomerService();
        // The matching unregister is in onDestroyView, so each view lifecycle registers mReceiver
        // once.
        BroadcastHelper.getInstance().register(mContext, mReceiver, "com.user.info.update");
        // Created here, so onResume, onPause and onHiddenChanged rely on onActivityCreated having
        // run first.
        mStatHelper = new PageStatHelper("me");
    }

    @Override
    public void initData() {

    }

    @Override
    public void onShowUserInfo(UserInfoNew userInfoNew) {
        // The incoming argument is not used; both the log and the repaint read the user currently
        // held by UserOptHelper.
        LogUtils.log("UserOptHelper : MineFrament 数据库新查的用户信息: " + JsonUtils.toJson(UserOptHelper.getInstance().getUserInfo()));
        setCompletePercent(UserOptHelper.getInstance().getUserInfo());
    }

    private void setCompletePercent(UserInfoNew userInfoNew) {
        if (userInfoNew == null) {
            return;
        }
        // Set before the view check below so the click handler knows the role even when the views
        // have already been unbound.
        isAudience = UserHelper.getInstance().isAudience();
        // After onDestroyView unbinds ButterKnife, bound fields are null, so a late callback stops
        // here instead of touching views.
        if (tvMineName == null) {
            return;
        }
        // Caps the name at half the name/post row's measured width, e.g. a 600px row allows at
        // most 300px of name text.
        tvMineName.setMaxWidth(ll_name_post.getMeasuredWidth() / 2);
        tvMineCompany.setText(userInfoNew.getCorporateName());
        tvMineName.setText(userInfoNew.getName());
        tvMineGrade.setText(userInfoNew.getPost());
        // With an empty head image URL the avatar keeps whatever image it already showed.
        if (!TextUtils.isEmpty(userInfoNew.getHeadImage())) {

            Glide.with(getContext())
                    .load(userInfoNew.getHeadImage())
                    .transform(new GlideCircleTransform(mContext))
                    .into(ivMineAvatar);
        }
        tvMineUserType.setText(isAudience ? userTypeVisitor : userTypeExhibitor);
        setItemVisibility();
    }

    private void setItemVisibility() {
        // Exhibitors (isAudience false) see the business circle, VIP item and VIP order rows with
        // their divider lines; visitors get all of them set to GONE.
        int show = isAudience ? View.GONE : View.VISIBLE;
        rl_mine_business_circle.setVisibility(show);
        tv_mine_business_circle_line.setVisibility(show);
        rl_mine_my_vip_item.setVisibility(show);
        v_mine_my_vip_item_line.setVisibility(show);
        arll_mine_my_vip_order.setVisibility(show);
        // Either flag hides the VIP order and VIP item rows regardless of role, but leaves the
        // business circle row as chosen above.
        if (AppFlags.vipDisabled || AppFlags.vipHidden) {
            arll_mine_my_vip_order.setVisibility(View.GONE);
            rl_mine_my_vip_item.setVisibility(View.GONE);
        }
    }

    private void initConfig() {
        // Starts the function row container empty so addFuncView appends rows onto a clean layout.
        layoutManager.removeAllViews();
    }

    public void getMineCountSuccess(MineCountResponse response) {
        // Copies the three counts from the response, with the response's trail value stored as the
        // footprint count, then reruns initView.
        collectionCount = response.getCollection();
        friendCount = response.getFriend();
        footprintCount = response.getTrail();
        initView();
    }

    public void getMineCountFailed() {
    }

    /**
     * Inflates one function entry, shows its title and icon (placeholder while loading and on
     * error) and adds it to layoutManager; a null model adds nothing.
     */
    private void addFuncView(int i, MineFunctionModel model) {
        if (null == model) {
            return;
        }
        // Inflated with a null parent, so the row has no layout params until the explicit ones
        // below are set.
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.view_mine_manager_sub, null);
        iv_sub_manager = view.findViewById(R.id.iv_sub_manager);
        tv_name_sub_manager = view.findViewById(R.id.tv_name_sub_manager);
        tv_name_sub_manager.setText(model.getTitle());
        Glide.with(mContext).load(model.getIconUrl()).placeholder(R.drawable.icon_user_circle_placeholder).crossFade().error(R.drawable.icon_user_circle_placeholder).into(iv_sub_manager);
        AutoLinearLayout.LayoutParams layoutParams = null;
        // Index 3 and above fill the width with weight 1; indices 0 to 2 wrap their content with
        // 32dp margins on each side, e.g. i = 1 gets wrap_content plus 32dp left and right.
        if (i > 2) {
            layoutParams = new AutoLinearLayout.LayoutParams(AutoLinearLayout.LayoutParams.MATCH_PARENT, AutoLinearLayout.LayoutParams.WRAP_CONTENT);
            layoutParams.weight = 1;
        } else {
            layoutParams = new AutoLinearLayout.LayoutParams(AutoLinearLayout.LayoutParams.WRAP_CONTENT, AutoLinearLayout.LayoutParams.WRAP_CONTENT);
            layoutParams.leftMargin = DensityUtils.dp2px(getActivity(), 32);
            layoutParams.rightMargin = DensityUtils.dp2px(getActivity(), 32);
        }
        view.setLayoutParams(layoutParams);
        layoutManager.addView(view);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The model passed to this call is captured, so each row opens its own entry
                // through ExhibitorNavigator.
                ExhibitorNavigator.open(mContext, model);
            }
        });
    }

    /**
     * Runs from onCreateView and again from getMineCountSuccess; hides the toolbar and, when VIP
     * is disabled, both VIP rows.
     */
    private void initView() {
        hiddenToolBar();

        if (AppFlags.vipDisabled) {
            arll_mine_my_vip_order.setVisibility(View.GONE);
            rl_mine_my_vip_item.setVisibility(View.GONE);
        }
    }

    private void showNoDisplayQrDialog() {
        new EFTipsDialog().showTips(mContext, R.string.dialog_qr_no_display_content);
    }


    /**
     * Builds the text as the count followed by the label and colours only the digits, e.g. 12 and
     * "Favorites" give "12Favorites" with characters 0 to 2 coloured.
     */
    private void initCount(int count, TextView tvMineCollection, String text) {
        final int i = count;
        String content = i + text;
        final SpannableString spannableString = new SpannableString(content);
        spannableString.setSpan(new ForegroundColorSpan(
                        getResources().getColor(R.color.bg_tvColor)),
                0, String.valueOf(i).length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvMineCollection.setText(spannableString);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls the bound view fields, which is why setCompletePercent checks tvMineName
        // before painting.
        mUnbinder.unbind();
        BroadcastHelper.getInstance().unregister(mReceiver);
    }


    /**
     * One handler for every tappable entry; most cases first run access or login checks, which
     * return true to abort the tap.
     */
    @OnClick({R.id.arll_mine_card, R.id.mine_qr_code, R.id.mine_customerServiceOnline, R.id.mine_custmerServiceHotline, R.id.mine_meeting
            , R.id.rl_main_vip_info, R.id.rl_main_vip_buy, R.id.iv_mine_updatainfo, R.id.mine_business_circle, R.id.mine_commercialManage, R.id.mine_setting, R.id.mine_collection, R.id.tv_mine_footprint, R.id.tv_mine_friends, R.id.mine_scan,R.id.mine_my_vip_order})
    public void onViewClicked(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.arll_mine_card://完善用户信息
            case R.id.iv_mine_updatainfo:
                StatisticsHelper.improveInfoClick(mContext);
                // Visitors and an unknown role go to VisitorInfoActivity and are asked to log in
                // only when EnterStateUtil requires it; exhibitors always pass the login check
                // before UserInfoActivity.
                if (!Boolean.FALSE.equals(isAudience)) {
                    if (EnterStateUtil.shouldCheckLogin() && LoginCheckUtils.needLogin(mContext)) {
                        return;
                    } else {
                        intent = new Intent(mContext, VisitorInfoActivity.class);
                        intent.putExtra("pageId", "mineFragment");
                        startActivity(intent);
                    }
                    return;
                } else {
                    if (LoginCheckUtils.needLogin(mContext)) {
                        return;
                    } else {
                        intent = new Intent(mContext, UserInfoActivity.class);
                        intent.putExtra("pageId", "mineFragment");
                        startActivity(intent);
                    }
                }
                break;
            case R.id.mine_business_circle:
                // A true result means access was refused, so the screen is not opened.
                if (ContextStateChecker.checkExhibitorAccess(mContext)) {
                    return;
                }
                startActivity(new Intent(mContext, CompanyManagementActivity.class));
                break;
            case R.id.mine_commercialManage:
                // Exhibitors must pass both the exhibitor check and the general check; visitors
                // and an unknown role only the general one.
                if (Boolean.FALSE.equals(isAudience) && ContextStateChecker.checkExhibitorAccess(mContext)) {
                    return;
                }
                if (ContextStateChecker.checkAccess(mContext)) {
                    return;
                }
                StatisticsHelper.myHomeCommercialClick(mContext);
                startActivity(new Intent(getActivity(), ExhibitorsActivity.class));
                break;
            case R.id.mine_my_vip_order:
                startActivity(new Intent(mContext, OrderVipListActivity.class));
                break;
            case R.id.mine_qr_code:
                // Drops repeated taps in quick succession before any checks run.
                if (ClickUtils.isFastClick())
                    return;
                if (ContextStateChecker.checkAccess(mContext)) {
                    return;
                }
                if (ContextStateChecker.checkExhibitorAccess(mContext)) {
                    return;
                }
                TranslucentActivity.TranslucentActivityLauncher.start((Context) getActivity(), 7, (CharSequence) "");
                break;
            case R.id.mine_customerServiceOnline:
                if (ContextStateChecker.checkAccess(mContext)) {
                    return;
                }
                try {
                    // Uses the cached customer service data; if it is missing or has no chat
                    // account, a CustomerServiceLoader is started, but only when the host activity
                    // implements the call center listener.
                    CustomerServiceResponse customerServiceResponse = LocalHelper.getCustomerServiceData();
                    if (customerServiceResponse == null) {
                        if (mContext instanceof CallCenterRequests.CallCenterListener) {
                            CustomerServiceLoader customerServiceLoader = new CustomerServiceLoader((CallCenterRequests.CallCenterListener) mContext);
                            customerServiceLoader.load();
                        }
                    } else {
                        String customerServiceEasemobAccount = customerServiceResponse.getEasemobAccount();
                        String customerServiceName = customerServiceResponse.getName();
                        String customerHeadPortrait = customerServiceResponse.getHeadPortrait();
                        if (!TextUtils.isEmpty(customerServiceEasemobAccount)) {
                            // Records the conversation locally and registers the lower-cased
                            // account with ChatClient before the chat screen opens, so the chat
                            // has the service name and avatar.
                            EFDBHelper.updateOrInsertIMConversation(customerHeadPortrait, customerServiceName, customerServiceEasemobAccount);
                            ChatClient.getInstance().addUsers(new String[]{customerServiceEasemobAccount.toLowerCase()});
                            ChatActivity.start(mContext, customerServiceEasemobAccount, customerServiceName);
                        } else {
                            if (mContext instanceof CallCenterRequests.CallCenterListener) {
                                CustomerServiceLoader customerServiceLoader = new CustomerServiceLoader((CallCenterRequests.CallCenterListener) mContext);
                                customerServiceLoader.load();
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.mine_custmerServiceHotline:
                // The permission request below needs an Activity, so a non-Activity host ignores
                // the tap.
                if (!(mContext instanceof Activity)) {
                    return;
                }
                // A contact containing "@" is an e-mail address, anything else is dialled
                final String[] contacts = {AppConfig.getInstance().getCustomServiceTelephone()};
                if (!TextUtils.isEmpty(contacts[0]) && contacts[0].contains("@")) {
                    try {
                        Uri uri = Uri.parse("mailto:" + contacts[0]);
                        intent = new Intent(Intent.ACTION_SENDTO, uri);
                        startActivity(intent);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    // Request code 100 goes to PermissionUtils; the dialler opens only in the
                    // granted callback, and an empty number or a missing dialler app ends quietly.
                    PermissionUtils.requestPermissions((Activity) mContext, 100, new String[]{Manifest.permission.CALL_PHONE}, new PermissionUtils.PermissionCallback() {
                        @Override
                        public void onPermissionGranted() {
                            if (TextUtils.isEmpty(contacts[0])) {
                                return;
                            }

                            Intent intent = new Intent(Intent.ACTION_DIAL);
                            Uri data = Uri.parse("tel:" + contacts[0]);
                            intent.setData(data);
                            try {
                                MineFragment.this.mContext.startActivity(intent);
                            } catch (ActivityNotFoundException e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onPermissionDenied() {

                        }
                    });
                }
                break;
            case R.id.mine_scan:
                if (ClickUtils.isFastClick())
                    return;
                // Visitors and an unknown role open the scanner through MainActivity after the
                // general access check; exhibitors pass the exhibitor check and go through
                // handleScan's camera permission flow.
                if (!Boolean.FALSE.equals(isAudience)) {
                    if (ContextStateChecker.checkAccess(mContext)) {
                        return;
                    }
                    if (mContext instanceof MainActivity) {
                        ((MainActivity) mContext).openScan();
                    }
                } else {
                    if (ContextStateChecker.checkExhibitorAccess(mContext)) {
                        return;
                    }
                    handleScan();
                }
                break;
            case R.id.mine_meeting:
                MeetingMineActivity.start(mContext);
                break;
            case R.id.mine_setting:
                if (ClickUtils.isFastClick())
                    return;
                startActivity(new Intent(mContext, SettingActivity.class));
                break;
            case R.id.rl_main_vip_info:
                if (ContextStateChecker.checkExhibitorAccess(mContext)) {
                    return;
                }
                StatisticsHelper.openVipPage(App.getInstance());
                startActivity(new Intent(mContext, MyVipInfoActivity.class));
                break;
            case R.id.rl_main_vip_buy:
                if (ContextStateChecker.checkExhibitorAccess(mContext)) {
                    return;
                }
                startActivity(new Intent(mContext, PackageListVIPActivity.class));
                break;
            case R.id.mine_collection:
                StatisticsHelper.myHomeCollectClick(mContext);
                // Visitors and an unknown role open the exhibitor collection; exhibitors open the
                // audience collection.
                startActivity(new Intent(getActivity(), !Boolean.FALSE.equals(isAudience) ? CollectionExhibitorActivity.class : CollectionAudienceActivity.class));
                break;
            case R.id.tv_mine_footprint:
                StatisticsHelper.myHomeFooterClick(mContext);
                startActivity(new Intent(getActivity(), FootPrintActivity.class));
                break;
            case R.id.tv_mine_friends:
                StatisticsHelper.myHomeFriendClick(mContext);
                startActivity(new Intent(getActivity(), FriendActivity.class));
                break;
            default:
                break;
        }
    }

    /**
     * Logs the scan tap, requests the camera permission from this fragment, then opens
     * ScanActivity with pageId 10 on grant or shows the denial tip otherwise.
     */
    private void handleScan() {
        StatisticsHelper.scanClick(mContext, "我的");
        PermissionUtils.requestPermissions(this, 100, new String[]{Manifest.permission.CAMERA}, new PermissionUtils.PermissionCallback() {
            @Override
            public void onPermissionGranted() {
                startActivity(new Intent(getContext(), ScanActivity.class).putExtra("pageId", 10));
            }

            @Override
            public void onPermissionDenied() {
                PermissionUtils.showDeniedTip(getContext());
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Page statistics start here and stop in onPause; the user data is reloaded on every
        // resume.
        mStatHelper.onResume();
        StatisticsHelper.myHomeEnter(mContext);
        refresh();
        LogUtils.log("我的 onResume");
    }

    public void refresh() {
        // The presenter is created in onCreateView, so a call before that does nothing.
        if (mPresenter != null)
            mPresenter.loadUserInfo();
    }

    @Override
    public void onPause() {
        super.onPause();
        mStatHelper.onPause();
    }

    /**
     * Fragments switched with show and hide get no onResume, so becoming visible here repeats the
     * statistics entry and the reload.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        mStatHelper.onHiddenChanged(hidden);
        if (!hidden) {
            LogUtils.log("我的 onHiddenChanged show");
            StatisticsHelper.myHomeEnter(mContext);
            refresh();
        }
    }

    private BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Reloads only for the user-info update action, and only once a presenter exists.
            if (TextUtils.equals("com.user.info.update", intent.getAction()) && mPresenter != null) {
                mPresenter.loadUserInfo();
            }
        }
    };

    /**
     * The argument is ignored; the presenter always comes from initPresenter.
     */
    public void setPresenter(MineContract.Presenter presenter) {
    }

    @Override
    public void showGuideStatus(boolean showGuide) {

    }
}
