/*
 * Opened through start with or without a staff member: with one, onCreate fills the four fields
 * and uses the edit title; without one, the fields start blank under the add title. save trims
 * every field and sends them with the member's id, or null for a new member, in one
 * CompanyStaffRequest. A success toasts and closes the screen, and CompanyManagementActivity
 * reloads in onStart when it comes back; a failure keeps the form open with the message.
 */
package com.brivomex.imaster.exhibit.mine.company.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;

import com.brivomex.imaster.exhibit.R;
import com.brivomex.imaster.exhibit.base.EFBaseActivity;
import com.brivomex.imaster.exhibit.data.callback.EFDataCallback;
import com.brivomex.imaster.exhibit.model.request.BaseNewRequest;
import com.brivomex.imaster.exhibit.model.request.CompanyStaffRequest;
import com.brivomex.imaster.exhibit.model.response.EmployeeDetailData;

/**
 * 编辑接待人员: name, post, mobile and email of a staff member (extra "staff"), or of a new one
 * without it. The name is required.
 */
public class ReceptionistEditActivity extends EFBaseActivity {

    /**
     * Written by start and read in onCreate under the same key.
     */
    private static final String EXTRA_STAFF = "staff";

    private EditText mNameEdit;
    private EditText mPostEdit;
    private EditText mMobileEdit;
    private EditText mEmailEdit;
    /**
     * Null for a new member; it decides the title, the prefill and whether an id is sent.
     */
    private EmployeeDetailData mStaff;

    public static void start(Context context, EmployeeDetailData staff) {
        Intent intent = new Intent(context, ReceptionistEditActivity.class);
        intent.putExtra(EXTRA_STAFF, staff);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_receptionist_edit);
        mStaff = (EmployeeDetailData) getIntent().getSerializableExtra(EXTRA_STAFF);
        initToolbar(R.drawable.back, getString(mStaff == null ? R.string.receptionist_add_title : R.string.receptionist_edit_title), true)
                .setNavigationOnClickListener(view -> finish());
        mNameEdit = findViewById(R.id.et_receptionist_name);
        mPostEdit = findViewById(R.id.et_receptionist_post);
        mMobileEdit = findViewById(R.id.et_receptionist_mobile);
        mEmailEdit = findViewById(R.id.et_receptionist_email);
        if (mStaff != null) {
            mNameEdit.setText(mStaff.getName());
            mPostEdit.setText(mStaff.getPost());
            mMobileEdit.setText(mStaff.getMobile());
            mEmailEdit.setText(mStaff.getEmail());
        }
        findViewById(R.id.tv_receptionist_save).setOnClickListener(v -> save());
    }

    private void save() {
        // Trimmed first, so a name made only of spaces counts as empty, e.g. "  " becomes "" and
        // shows the toast.
        String name = mNameEdit.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            showToast(getString(R.string.receptionist_name_empty));
            return;
        }
        // A null id is sent when adding; otherwise the existing member's id goes with the new
        // values.
        CompanyStaffRequest request = CompanyStaffRequest.save(mStaff == null ? null : mStaff.getId(), name,
                mPostEdit.getText().toString().trim(), mMobileEdit.getText().toString().trim(),
                mEmailEdit.getText().toString().trim());
        // Closed again in both the success and the failure callbacks.
        startProgressDialog(null);
        // Typed as Object because the success path never reads the response data.
        new BaseNewRequest<>(request).post(new EFDataCallback<Object>(Object.class) {
            @Override
            public void onDataSuccess(Object data) {
                stopProgressDialog();
                showToast(getString(R.string.receptionist_saved));
                finish();
            }

            @Override
            public void onFailed(String message) {
                stopProgressDialog();
                showToast(message);
            }

            @Override
            public void onDevFailed(String message) {
                // After the parent's handling, the same message goes through onFailed, so the
                // dialog also closes and the user sees the message.
                super.onDevFailed(message);
                onFailed(message);
            }
        });
    }
}
