/*
 * loadData posts the staff request; on success the view gets the logo and name, and showStaffList
 * copies the staff into both mStaff and the adapter. loadStaffDetail searches only that copy, so
 * it finds staff from the last successful load. removeStaff reports success to the view but leaves
 * mStaff and the adapter unchanged. mCall keeps the request started most recently so cancel can
 * stop it.
 */
package com.brivomex.imaster.exhibit.mine.company.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.brivomex.imaster.exhibit.data.callback.FailureCallback;
import com.brivomex.imaster.exhibit.mine.company.CompanyContract;
import com.brivomex.imaster.exhibit.mine.company.activity.ReceptionistEditActivity;
import com.brivomex.imaster.exhibit.mine.company.adapter.ReceptionistAdapter;
import com.brivomex.imaster.exhibit.model.request.BaseNewRequest;
import com.brivomex.imaster.exhibit.model.request.CompanyStaffRequest;
import com.brivomex.imaster.exhibit.model.response.CompanyStaffResponse;
import com.brivomex.imaster.exhibit.model.response.EmployeeDetailData;

import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;
import retrofit2.Call;

/**
 * Loads the company and its staff into the adapter, opens a staff member for editing, removes
 * one. Failures reach the view as onLoadFailed.
 */
public class CompanyPresenterImpl implements CompanyContract.CompanyPresenter {

    /**
     * Both the load and the remove request report their failure messages here.
     */
    public interface FailureListener {
        void onLoadFailed(String message);
    }

    private final Context mContext;
    private final CompanyContract.CompanyView mView;
    private final FailureListener mFailureListener;
    private final ReceptionistAdapter mAdapter;
    /**
     * Copy of the list last shown, searched by id when a staff member is opened.
     */
    private final List<EmployeeDetailData> mStaff = new ArrayList<>();
    private Call<ResponseBody> mCall;

    public CompanyPresenterImpl(Context context, CompanyContract.CompanyView view, FailureListener failureListener, ReceptionistAdapter adapter) {
        mContext = context;
        mView = view;
        mFailureListener = failureListener;
        mAdapter = adapter;
    }

    @Override
    public void loadData() {
        mCall = new BaseNewRequest<>(CompanyStaffRequest.list()).post(new FailureCallback<CompanyStaffResponse>(CompanyStaffResponse.class, mFailureListener::onLoadFailed) {
            @Override
            public void onDataSuccess(CompanyStaffResponse data) {
                mView.showCompanyInfo(data.getLogo(), data.getCompanyName());
                // A missing staff list counts as empty, so the adapter and mStaff are cleared.
                showStaffList(data.getStaffList() == null ? new ArrayList<EmployeeDetailData>() : data.getStaffList());
            }
        });
    }

    @Override
    public void loadStaffDetail(String staffId) {
        // Linear search by id; TextUtils.equals also matches two null ids. With no match, nothing
        // is opened.
        for (EmployeeDetailData staff : mStaff) {
            if (TextUtils.equals(staff.getId(), staffId)) {
                ReceptionistEditActivity.start(mContext, staff);
                return;
            }
        }
    }

    @Override
    public void removeStaff(String uId) {
        mCall = new BaseNewRequest<>(CompanyStaffRequest.remove(uId)).post(new FailureCallback<Object>(Object.class, mFailureListener::onLoadFailed) {
            @Override
            public void onDataSuccess(Object data) {
                mView.onOperationSuccess();
            }
        });
    }

    @Override
    public void showStaffList(List<EmployeeDetailData> list) {
        // The copy is cleared first, so it never holds staff from two loads.
        mStaff.clear();
        mStaff.addAll(list);
        mAdapter.replaceData(list);
    }

    /**
     * Does nothing before any request; only the call stored last is cancelled.
     */
    public void cancel() {
        if (mCall != null) {
            mCall.cancel();
        }
    }
}
