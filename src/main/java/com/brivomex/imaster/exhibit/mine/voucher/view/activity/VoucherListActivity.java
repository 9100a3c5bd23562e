/*
 * Voucher management screen that lists the user's vouchers and lets the user use, share, transfer
 * or inspect each one. onCreate builds a custom title bar whose buttons depend on whether the user
 * is an audience member. It also creates a VoucherListPresenter, registers for the
 * "com.voucher.list.update" broadcast, sets up the adapter and requests the list. Audience users
 * also trigger a request for unclaimed vouchers. Results come back through the View2 callbacks,
 * which close the progress dialog opened before each list load or share request. Item child clicks
 * branch on the clicked view's id.
 */
package com.brivomex.imaster.exhibit.mine.voucher.view.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.brivomex.imaster.baselib.utils.ClickUtils;
import com.brivomex.imaster.baselib.utils.LogUtils;
import com.brivomex.imaster.baselib.utils.UrlUtils;
import com.brivomex.imaster.baselib.widget.SharePopWindow;
import com.brivomex.imaster.exhibit.R;
import com.brivomex.imaster.exhibit.base.EFBaseActivity;
import com.brivomex.imaster.exhibit.data.API;
import com.brivomex.imaster.exhibit.data.UserHelper;
import com.brivomex.imaster.exhibit.entity.UserInfoNew;
import com.brivomex.imaster.exhibit.mine.voucher.VoucherContract2;
import com.brivomex.imaster.exhibit.mine.voucher.adapter.VoucherAdapter;
import com.brivomex.imaster.exhibit.mine.voucher.presenter.VoucherListPresenter;
import com.brivomex.imaster.exhibit.model.response.CardListData;
import com.brivomex.imaster.exhibit.model.response.CardListResponse;
import com.brivomex.imaster.baselib.utils.CollectionUtils;
import com.brivomex.imaster.exhibit.utils.ShareUtils;
import com.brivomex.imaster.exhibit.utils.broadcast.BroadcastHelper;
import com.brivomex.imaster.exhibit.widget.popwindow.CardWritePop;
import com.brivomex.imaster.exhibit.widget.popwindow.ToReceivePop;
import com.zhy.autolayout.AutoLinearLayout;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 卡券管理，卡券列表
 */
public class VoucherListActivity extends EFBaseActivity implements VoucherContract2.View2 {
    //卡券列表
    @BindView(R.id.card_recyc)
    RecyclerView cardRecyc;
    /**
     * viewMain is the anchor for every popup shown from this screen: the share popup, the
     * card-write popup and the unclaimed popup.
     */
    @BindView(R.id.view_main)
    AutoLinearLayout viewMain;

    private VoucherContract2.Presenter presenter;
    private VoucherAdapter adapter;

    private Unbinder unbinder;

    @BindString(R.string.card_management)
    String cardmanagement;
    @BindString(R.string.instructions)
    String instructions;
    @BindString(R.string.add_card_ticket)
    String addcardticket;
    @BindString(R.string.transfer_record)
    String mTransferRecordText;
    @BindString(R.string.en_card_write_title)
    String encardwritetitle;
    @BindString(R.string.dialog_loding)
    String mLoadingText;

    /**
     * exhibitorName is set on each given_transfer click from the current user info.
     * onShareTypeSelected reads it later, so a share request uses the name captured by the most
     * recent such click.
     */
    private String exhibitorName;
    /**
     * 展商展位号
     */
    private String boothPart;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_card_write);
        // The steps below depend on this order. setupTitleBar reads the bound strings.
        // loadVouchers and initAudienceActions call the presenter. showVouchers writes into the
        // adapter that initRecycler creates before the load is requested.
        unbinder = ButterKnife.bind(this);

        // 初始化 view
        setupTitleBar();

        // 初始化 presenter
        initPresenter();

        // 注册接受广播
        registerUpdateReceiver();

        // 初始化列表 adapter
        initRecycler();

        // 加载卡券列表
        loadVouchers();

        // 初始化观众独有部分
        initAudienceActions();
    }

    /**
     * 初始化观众独有部分
     */
    private void initAudienceActions() {
        // 如果是观众则查询待领取卡券
        if (UserHelper.getInstance().isAudience()) {
            // The answer arrives through showUnclaimed or showUnclaimedError. Neither of these
            // touches the progress dialog, because this request does not open one.
            presenter.loadUnclaimedVouchers();
        }
    }

    // 广播
    //region BroadcastReceiver

    /**
     * 注册方法
     */
    private void registerUpdateReceiver() {
        //注册Broadcast Receiver
        BroadcastHelper.getInstance().register(this, updateReceiver, "com.voucher.list.update");
    }

    /**
     * 广播接受者
     */
    private BroadcastReceiver updateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // An intent without an action is ignored. Only the list-update action reloads the
            // list, which also reopens the progress dialog.
            String action = intent.getAction();
            if (TextUtils.isEmpty(action)) return;

            LogUtils.log("onReceive action: " + action);
            // 收到更新广播，刷新卡券列表
            if (action.equals("com.voucher.list.update")) {
                loadVouchers();
            }
        }
    };
    //endregion

    //region 初始化
    /**
     * 初始化 presenter
     */
    private void initPresenter() {
        presenter = new VoucherListPresenter(this);
    }

    /**
     * 初始化标题
     */
    private void setupTitleBar() {
        // The title layout is inflated without a parent and passed to initToolbar as the toolbar's
        // custom view. Its children are then looked up inside that view.
        View view = LayoutInflater.from(this).inflate(R.layout.activity_title_card_management, null);
        initToolbar(R.drawable.back, view, true).setNavigationOnClickListener(clicked -> onBackClicked(clicked));

        TextView titleTv = view.findViewById(R.id.card_tv_toolbar_title);
        TextView instructionsTv = view.findViewById(R.id.card_tv_instructions);
        TextView addCardTicketTv = view.findViewById(R.id.card_tv_add_card_ticket);
        TextView transferRecordTv = view.findViewById(R.id.card_tv_transfer_record);

        titleTv.setText(cardmanagement);
        instructionsTv.setText(instructions);

        // Audience users see only "add card ticket", and all other users see only "transfer
        // record". Listeners are still attached to all three buttons whatever their visibility.
        if (UserHelper.getInstance().isAudience()) {
            addCardTicketTv.setVisibility(View.VISIBLE);
            transferRecordTv.setVisibility(View.GONE);
            addCardTicketTv.setText(addcardticket);
        } else {
            transferRecordTv.setVisibility(View.VISIBLE);
            addCardTicketTv.setVisibility(View.GONE);
            transferRecordTv.setText(mTransferRecordText);
        }

        instructionsTv.setOnClickListener(clicked -> onInstructionsClicked(clicked));
        addCardTicketTv.setOnClickListener(clicked -> onAddCardClicked(clicked));
        transferRecordTv.setOnClickListener(clicked -> onTransferRecordClicked(clicked));
    }
    //endregion

    //region 点击事件
    //返回按钮单击事件
    private void onBackClicked(View view) {
        finish();
    }

    //使用说明单击事件
    private void onInstructionsClicked(View view) {
        Intent intent = new Intent(VoucherListActivity.this, InstructionsActivity.class);
        startActivity(intent);

    }

    //添加卡券
    private void onAddCardClicked(View view) {
        Intent addCard = new Intent(this, AddCardTicketActivity.class);
        startActivity(addCard);

    }

    //转让记录单击事件
    private void onTransferRecordClicked(View view) {
        Intent transfer = new Intent(this, TransferRecordActivity.class);
        startActivity(transfer);
    }
    //endregion

    /**
     * 加载卡券列表
     */
    private void loadVouchers() {
        // Each load opens the progress dialog. showVouchers or showError closes it.
        startProgressDialog(mLoadingText);
        presenter.loadVouchers();
    }


    /**
     * 初始化 recycler
     */
    private void initRecycler() {
        adapter = new VoucherAdapter();

        cardRecyc.setLayoutManager(new LinearLayoutManager(VoucherListActivity.this));
        cardRecyc.setAdapter(adapter);

        // 绑定卡卷列表点击监听事件
        bindItemClickListener();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering here means later update broadcasts no longer call loadVouchers on a
        // destroyed activity.
        if (unbinder != null) unbinder.unbind();

        // 取消广播注册
        BroadcastHelper.getInstance().unregister(updateReceiver);
    }

    @Override
    public void showVouchers(CardListResponse response) {
        // The dialog is closed before the null check, so a null response does not leave it open. A
        // null response then returns without changing the list or the empty view, unlike an empty
        // list, which shows the empty-data view.
        stopProgressDialog();

        if (response == null) return;

        List<CardListData> cardList = response.getCardList();
        if (CollectionUtils.isEmpty(cardList)) {
            showNoneDataView();
            return;
        }

        // 隐藏空白页
        hiddenEmptyView();

        // 加载列表
        showCardList(cardList);
    }

    /**
     * 加载列表到 adapter
     */
    private void showCardList(List<CardListData> cardList) {
       // Same cycling as in the transfer list. For example, five cards get the item types 0, 1, 2,
       // 0, 1. The list is modified in place.
       for(int i= 0;i<cardList.size();i++){
            if((i % 3)==0){
                cardList.get(i).setItemtype(0);
            }else if((i % 3)==1){
                cardList.get(i).setItemtype(1);
            }else if((i % 3)==2){
                cardList.get(i).setItemtype(2);
            }
       }
        adapter.setNewData(cardList);
    }

    /**
     * 绑定卡卷列表点击监听事件
     */
    private void bindItemClickListener() {
        // The lambda's adapter parameter shadows the field. onItemChildClick reads its data from
        // the field, this.adapter.
        adapter.setOnItemChildClickListener((adapter, view, i) -> onItemChildClick(adapter, view, i));
    }

    /**
     * 点击事件
     */
    private void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        List<CardListData> cardList = this.adapter.getData();
        // An empty adapter list ends the click handling. A non-empty list is indexed directly by
        // the clicked position.
        if (CollectionUtils.isEmpty(cardList)) return;
        CardListData selectedCard = cardList.get(position);

        switch (view.getId()) {
            case R.id.given_transfer:
                // Repeated taps that ClickUtils reports as fast are dropped, so the share popup
                // does not open twice.
                if (ClickUtils.isFastClick()) {
                    return;
                }
                //创建分享popupWindow
                final UserInfoNew userInfo = UserHelper.getInstance().getUserInfo();

               // Without user info there is no exhibitor name or booth to put into the share link,
               // so the click does nothing.
               if(userInfo == null){
                   return;
               }
                // 展商名称
                exhibitorName = userInfo.getExhibitorName();
                // 展位号
                boothPart = userInfo.getExhibitionBoothPart();
                //分享卡券ID
                final String cardId = selectedCard.getId();
                //分享标题
                final Bitmap thumb = BitmapFactory.decodeResource(getResources(), R.drawable.app_icon);
                final String title = encardwritetitle;
                final String desc = getString(R.string.voucher_use_toast);
                //url跳转
                Map<String, String> params = new HashMap<>();
                params.put("AtrName", exhibitorName);
                params.put("BthCode", boothPart);
                params.put("CarId", cardId);
                params.put("ExhibitorId", selectedCard.getExhibitorId());
                params.put("ExhibitionId", selectedCard.getExhibitionId());
                final String url = UrlUtils.buildUrl(API.SHARE_VOUVHER_URL, params);
                LogUtils.log("卡券转赠url----" + url);
                SharePopWindow sharePopWindow = new SharePopWindow(VoucherListActivity.this,2);
                sharePopWindow.show(viewMain);
                // The listener captures this click's cardId, card and url. A later choice of share
                // type acts on this card even if the list changes meanwhile.
                sharePopWindow.setOnItemClickListener((view1, shareType) -> onShareTypeSelected(cardId,selectedCard, url, view1, shareType));

                break;
            case R.id.use_recorded:
                Intent intent = new Intent(this, VoucherUsedRecordActivity.class);
                // The "useTime" key matches what VoucherUsedRecordActivity reads with
                // getStringExtra and then parses as a long.
                intent.putExtra("useTime",selectedCard.getUseTime());
                startActivity(intent);
                break;
            case R.id.tv_immediate_use:
                // The popup receives the title string, the card id and the card's QR code URL.
                CardWritePop cardPop = new CardWritePop(VoucherListActivity.this, encardwritetitle,selectedCard.getId(),selectedCard.getQrCodeUrl());
                cardPop.showHintPop(viewMain);
                break;
        }
    }

    /**
     * 选择平台分享
     */
    private void onShareTypeSelected(String cardId,CardListData selectedCard, String url, View view, int shareType) {

        // Share type 2 opens GivenTransferActivity with the card and exhibitor ids and does not
        // contact the presenter. Every other type opens the progress dialog and asks the presenter
        // to share, and the result returns through showShareSuccess or showShareError.
        if (shareType == 2) {
            // 卡券转赠
            Intent intent = new Intent(this, GivenTransferActivity.class);
            intent.putExtra("cardId",cardId);
            intent.putExtra("exhibitorId",selectedCard.getExhibitorId());
            startActivity(intent);
        } else {
            startProgressDialog(mLoadingText);
            // 分享卡券
            presenter.shareVoucher(cardId, selectedCard.getExhibitorId(), exhibitorName, "", 2, shareType, url);
        }
    }


    @Override
    public void showError(String info) {
        stopProgressDialog();
        showToast(info);
    }

    @Override
    public void showShareSuccess(String cardId, int shareType, String title, String url) {
        stopProgressDialog();

        final Bitmap thumb = BitmapFactory.decodeResource(getResources(), R.drawable.app_icon);
        final String titleEdt = encardwritetitle;
        final String desc = getString(R.string.voucher_use_toast);
        LogUtils.log("卡券转赠url----" + url);

        ShareUtils.share(this, thumb, shareType, titleEdt, desc, url, 0, "");
    }

    @Override
    public void showShareError(String info) {
        stopProgressDialog();
        showToast(info);
    }

    @Override
    public void showUnclaimed(List<String> unclaimeds) {
        // 显示待领取卡券
        new ToReceivePop(VoucherListActivity.this, unclaimeds).showHintPop(viewMain);
    }

    @Override
    public void showUnclaimedError(String info) {
        showToast(info);
    }
}
