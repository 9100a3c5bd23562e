/*
 * Lets the user pick a phone area code from a list the server returns in the app's language, and
 * returns the choice to the caller. onCreate sets up an empty adapter and starts the load; the
 * callback fills the list or switches to an empty or error view with a retry. A tap on an item
 * sets RESULT_OK with the name and prefix extras and closes the screen.
 */
package com.brivomex.imaster.exhibit.account.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.brivomex.imaster.exhibit.R;
import com.brivomex.imaster.exhibit.account.adapter.AreaCodeAdapter;
import com.brivomex.imaster.exhibit.base.EFBaseActivity;
import com.brivomex.imaster.exhibit.data.callback.EFDataCallback;
import com.brivomex.imaster.exhibit.model.request.AreaCodeBean;
import com.brivomex.imaster.exhibit.model.request.AreaCodeRequest;
import com.brivomex.imaster.exhibit.model.request.BaseNewRequest;
import com.liu.languagelib.LanguageUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择手机区号：the server's list of areas; the picked one comes back as the result extras
 * selectAreaName and selectAreaCode (the prefix without "+").
 */
public class AreaCodeActivity extends EFBaseActivity implements AreaCodeAdapter.OnItemClickListener {

    private AreaCodeAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_area_code);
        initToolbar(R.drawable.back, getString(R.string.title_area_code), true)
                .setNavigationOnClickListener(view -> finish());
        RecyclerView recyclerView = findViewById(R.id.rv_area_code);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter starts empty; rows appear only after the request below succeeds.
        mAdapter = new AreaCodeAdapter(this, new ArrayList<AreaCodeBean>());
        mAdapter.setOnItemClickListener(this);
        recyclerView.setAdapter(mAdapter);
        loadAreaCodes();
    }

    private void loadAreaCodes() {
        showLoadingView();
        // Language type 1 asks for Chinese names ("cn"), and every other value asks for English
        // ("en").
        String languageType = LanguageUtils.getLanguageType(this) == 1 ? "cn" : "en";
        new BaseNewRequest<>(new AreaCodeRequest(languageType)).post(new EFDataCallback<List<AreaCodeBean>>(AreaCodeBean.class, true) {
            @Override
            public void onDataSuccess(List<AreaCodeBean> data) {
                // An empty answer shows the no-data view and leaves the adapter as it was.
                if (data == null || data.isEmpty()) {
                    showNoneDataView();
                    return;
                }
                hiddenEmptyView();
                mAdapter.setAreaCodes(data).notifyDataSetChanged();
            }

            @Override
            public void onFailed(String msg) {
                // The error view shows the server's message, and its retry runs the whole load
                // again, loading view included.
                showNetErrorView(msg, view -> loadAreaCodes());
            }

            @Override
            public void onDevFailed(String msg) {
                super.onDevFailed(msg);
                // A dev failure keeps the base handling, then offers the same retry without a
                // message.
                showNetErrorView(view -> loadAreaCodes());
            }
        });
    }

    @Override
    public void onItemClick(View view, AreaCodeBean areaCodeBean) {
        Intent data = new Intent();
        data.putExtra("selectAreaName", areaCodeBean.getAreaName());
        // The prefix is returned as the server gives it; the caller reads it as selectAreaCode.
        data.putExtra("selectAreaCode", areaCodeBean.getPrefix());
        setResult(RESULT_OK, data);
        finish();
    }
}
