/*
 * Builds the staff list and hands loading and unbinding to CompanyPresenterImpl, which reports
 * back through showCompanyInfo, onLoadFailed and onOperationSuccess. The adapter is built on
 * mStaff and also given to the presenter, while this class only reads mStaff: to check an unbind
 * position and to choose between the error view and a toast. An unbind is confirmed in a dialog
 * before removeStaff is called, and a success reloads everything.
 */
package com.brivomex.imaster.exhibit.mine.company.activity;

import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.TextView;

import com.brivomex.imaster.exhibit.R;
import com.brivomex.imaster.exhibit.base.EFBaseActivity;
import com.brivomex.imaster.exhibit.mine.company.CompanyContract;
import com.brivomex.imaster.exhibit.mine.company.adapter.ReceptionistAdapter;
import com.brivomex.imaster.exhibit.mine.company.adapter.RowSwipeHelper;
import com.brivomex.imaster.exhibit.mine.company.presenter.CompanyPresenterImpl;
import com.brivomex.imaster.exhibit.model.response.EmployeeDetailData;
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

/**
 * 公司管理: the company with its reception staff, the account itself first. A staff row swiped
 * open shows edit and unbind; staff are added from the bottom button.
 */
public class CompanyManagementActivity extends EFBaseActivity implements CompanyContract.CompanyView,
        CompanyPresenterImpl.FailureListener, ReceptionistAdapter.OnUnbindListener {

    /**
     * Read here only for the unbind bounds check and to decide how a load failure is shown.
     */
    private final List<EmployeeDetailData> mStaff = new ArrayList<>();
    private CompanyPresenterImpl mPresenter;
    /**
     * Set once onStart has called loadData, so onDestroy cancels requests only after one could
     * have been started.
     */
    private boolean mStarted;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_company_management);
        initToolbar(R.drawable.back, getString(R.string.company_management_title), true)
                .setNavigationOnClickListener(view -> finish());
        RecyclerView recyclerView = findViewById(R.id.rv_company_staff);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        ReceptionistAdapter adapter = new ReceptionistAdapter(this, mStaff);
        adapter.setListener(this);
        recyclerView.setAdapter(adapter);
        RowSwipeHelper.attach(recyclerView);
        findViewById(R.id.tv_company_add_staff).setOnClickListener(v -> ReceptionistEditActivity.start(this, null));
        mPresenter = new CompanyPresenterImpl(this, this, this, adapter);
        // Shown once here; the load itself starts in onStart.
        showLoadingView();
    }

    /**
     * Loaded again whenever the screen comes back, after a staff member was added or edited.
     */
    @Override
    protected void onStart() {
        super.onStart();
        mPresenter.loadData();
        mStarted = true;
    }

    @Override
    public void showCompanyInfo(String logo, String companyName) {
        hiddenEmptyView();
        ((TextView) findViewById(R.id.tv_company_name)).setText(companyName);
        Glide.with(this).load(logo).placeholder(R.drawable.mrzstx_img).error(R.drawable.mrzstx_img)
                .into((ImageView) findViewById(R.id.iv_company_logo));
    }

    @Override
    public void onLoadFailed(String message) {
        // With no staff rows the whole screen becomes an error view with a retry; with rows, a
        // toast keeps them visible.
        if (mStaff.isEmpty()) {
            showNetErrorView(message, view -> mPresenter.loadData());
        } else {
            showToast(message);
        }
    }

    @Override
    public void onUnbind(final int pos) {
        // Ignores positions outside the list, e.g. a stale swipe on a row that no longer exists
        // after a reload.
        if (pos < 0 || pos >= mStaff.size()) {
            return;
        }
        // Captured before the dialog, so the confirmed removal uses this member's id even if the
        // list changes while the dialog is open.
        final EmployeeDetailData staff = mStaff.get(pos);
        new AlertDialog.Builder(this)
                .setMessage(getString(R.string.company_unbind_confirm, staff.getName()))
                .setNegativeButton(R.string.company_cancel, null)
                .setPositiveButton(R.string.company_unbind, (dialog, which) -> mPresenter.removeStaff(staff.getId()))
                .show();
    }

    @Override
    public void onOperationSuccess() {
        showToast(getString(R.string.company_unbind_done));
        // Reloads so that the unbound member disappears from the list.
        mPresenter.loadData();
    }

    @Override
    public void cancelRequest() {
        mPresenter.cancel();
    }

    @Override
    protected void onDestroy() {
        // Cancels only after onStart has run, so an activity destroyed before starting makes no
        // cancel call.
        if (mStarted) {
            cancelRequest();
        }
        super.onDestroy();
    }
}
