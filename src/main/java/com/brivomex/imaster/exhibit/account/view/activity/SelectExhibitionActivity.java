/*
 * Lists the exhibitions the user may enter and moves the user into the one whose invite button
 * they tap. onCreate sets up an empty adapter and asks ExhibitionPresenter for the list, which
 * arrives in onExhibitionSelected. A tap starts a progress dialog and a search by exhibition id.
 * Success saves the login, reloads the app config and then routes the user, while onInvalid ends
 * the attempt with a toast.
 */
package com.brivomex.imaster.exhibit.account.view.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.brivomex.imaster.exhibit.R;
import com.brivomex.imaster.exhibit.account.SelectExhibitionContract;
import com.brivomex.imaster.exhibit.account.listener.AccountCallback;
import com.brivomex.imaster.exhibit.account.adapter.SelectExhibitionAdapter;
import com.brivomex.imaster.exhibit.account.presenter.ExhibitionPresenter;
import com.brivomex.imaster.exhibit.base.EFBaseActivity;
import com.brivomex.imaster.exhibit.config.AppConfig;
import com.brivomex.imaster.exhibit.data.UserOptHelper;
import com.brivomex.imaster.exhibit.model.request.ExhibitionVO;
import com.brivomex.imaster.exhibit.model.request.SelectExhibitionData;
import com.brivomex.imaster.exhibit.model.response.LoginResponse;
import com.brivomex.imaster.exhibit.utils.AppFlags;
import com.brivomex.imaster.exhibit.utils.EnterStateUtil;
import com.brivomex.imaster.exhibit.utils.RouterUtils;

import java.util.ArrayList;

/**
 * Lists the exhibitions the user may enter; entering one logs the user in to it, so every later
 * request carries that exhibition.
 */
public class SelectExhibitionActivity extends EFBaseActivity implements SelectExhibitionContract.SelectExhibitionView {

    private SelectExhibitionContract.SelectExhibitionPresenter presenter;
    private SelectExhibitionAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_exhibition);
        initToolbar(R.drawable.back, getString(R.string.select_exhibition_title), true)
                .setNavigationOnClickListener(v -> finish());
        RecyclerView recyclerView = findViewById(R.id.rv_select_exhibition);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new SelectExhibitionAdapter(new ArrayList<>(), this);
        // Only a tap on the invite button of a non-null row starts a request; taps elsewhere in
        // the row do nothing.
        adapter.setOnItemChildClickListener((a, view, position) -> {
            ExhibitionVO exhibition = adapter.getData().get(position);
            if (exhibition != null && view.getId() == R.id.tv_select_exhibition_invite) {
                // The dialog stays up until enter or onInvalid stops it.
                startProgressDialog(getString(R.string.dialog_loding));
                presenter.search(exhibition.getId());
            }
        });
        recyclerView.setAdapter(adapter);
        presenter = new ExhibitionPresenter(this);
        load();
    }

    private void load() {
        showLoadingView();
        presenter.init();
    }

    @Override
    public void onExhibitionSelected(SelectExhibitionData data) {
        // A null answer, a null list and an empty list all show the same no-data view.
        if (data == null || data.getList() == null || data.getList().isEmpty()) {
            showNoneDataView();
            return;
        }
        hiddenEmptyView();
        adapter.setNewData(data.getList());
    }

    /**
     * The server has moved the user to the exhibition: they are kept as in it, its config (and so
     * its registration form) is loaded, then the user either registers there or goes in.
     */
    @Override
    public void onLoginSuccess(LoginResponse data) {
        // The switch flag is set before the login is saved and the config reloaded, so code
        // reacting to them can tell a switch from a first login.
        AppFlags.isSwitchExhibition = true;
        EnterStateUtil.saveLoginResponse(data);
        UserOptHelper.getInstance().updateUserInfo(data);
        // The listener is added before refreshConfig is called, and both of its callbacks enter,
        // so a failed refresh still moves the user on with the old config.
        AppConfig.addConfigListener(new AccountCallback() {
            @Override
            public void onSuccess() {
                enter(data);
            }

            @Override
            public void onFailure() {
                enter(data);
            }
        });
        AppConfig.refreshConfig();
    }

    private void enter(LoginResponse data) {
        stopProgressDialog();
        RouterUtils.routeAfterLogin(data, this, "switchSubjectId");
    }

    @Override
    public void onError(String msg) {
        // A load error replaces the list with an error view whose retry shows the loading view and
        // asks for the list again.
        showNetErrorView(msg, v -> load());
    }

    @Override
    public void onInvalid(String msg) {
        // An invalid answer ends only the invite attempt; the list stays as it is.
        stopProgressDialog();
        showToast(msg);
    }
}
