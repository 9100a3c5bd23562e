/*
 * Lists transfer records. onCreate binds the views and creates a TransferRecordPresenter with this
 * activity as its view. It then sets up the toolbar, which also asks the presenter to load
 * records, and attaches a TransferRecordAdapter to the RecyclerView. The presenter answers through
 * showRecords or showError. A null response or an empty card list shows the empty-data view.
 * Otherwise each card is tagged with a rotating item type and given to the adapter.
 */
package com.brivomex.imaster.exhibit.mine.voucher.view.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.brivomex.imaster.exhibit.R;
import com.brivomex.imaster.exhibit.base.EFBaseActivity;
import com.brivomex.imaster.exhibit.mine.voucher.adapter.TransferRecordAdapter;
import com.brivomex.imaster.exhibit.mine.voucher.TransferRecordContract;
import com.brivomex.imaster.exhibit.mine.voucher.presenter.TransferRecordPresenter;
import com.brivomex.imaster.exhibit.model.response.CardListData;
import com.brivomex.imaster.exhibit.model.response.CardListResponse;
import com.brivomex.imaster.baselib.utils.CollectionUtils;

import java.util.List;

public class TransferRecordActivity extends EFBaseActivity implements TransferRecordContract.View2 {


    @BindView(R.id.trans_recyc)
    RecyclerView transRecyc;

    private Unbinder unbinder;
    private TransferRecordContract.Presenter presenter;
    private TransferRecordAdapter adapter;

    @BindString(R.string.transfer_record)
    String transferrecord;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_transfer_record);
        unbinder = ButterKnife.bind(this);
        // initPresenter must run before setupToolbar, because setupToolbar calls
        // presenter.loadRecords(). In the reverse order, presenter would still be null.
        initPresenter();
        setupToolbar();
        initRecyclerView();
    }

    private void setupToolbar() {
        initToolbar(R.drawable.back, transferrecord, false).setNavigationOnClickListener(view -> {onBackClicked(view);});

        presenter.loadRecords();
    }

    //返回按钮单击事件
    private void onBackClicked(View view) {
        finish();
    }


    private void initRecyclerView() {
        adapter = new TransferRecordAdapter();
        transRecyc.setLayoutManager(new LinearLayoutManager(TransferRecordActivity.this));
        transRecyc.setAdapter(adapter);
    }

    private void initPresenter() {
        presenter = new TransferRecordPresenter(this);
    }


    /**
     * Item types cycle by position. For example, indexes 0 to 4 get types 0, 1, 2, 0, 1. The list
     * passed in is changed in place before the adapter receives it.
     */
    private void showCardList(List<CardListData> cardList) {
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


    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (unbinder != null) unbinder.unbind();
    }

    @Override
    public void showRecords(CardListResponse response) {
        // A null response and an empty list are handled the same way, both showing the empty-data
        // view.
        if(response == null){
            showNoneDataView();
            return;
        }
        List<CardListData> cardList = response.getCardList();
        if(CollectionUtils.isEmpty(cardList)){
            showNoneDataView();
            return;
        }
        showCardList(cardList);
    }

    @Override
    public void showError(String info) {
        showToast(info);
    }
}
