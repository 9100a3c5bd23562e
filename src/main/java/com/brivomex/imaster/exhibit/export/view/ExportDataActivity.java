/*
 * Lets the user send one list by email. onCreate reads the page type and tag ids from the intent,
 * sets the title and description for that type, and prefills the address. submit then checks the
 * address and posts the matching export request. A success closes the screen; a failure keeps it
 * open with the message shown, so the user can try again.
 */
package com.brivomex.imaster.exhibit.export.view;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Patterns;
import android.widget.EditText;
import android.widget.TextView;

import com.brivomex.imaster.baselib.utils.ClickUtils;
import com.brivomex.imaster.exhibit.R;
import com.brivomex.imaster.exhibit.base.EFBaseActivity;
import com.brivomex.imaster.exhibit.data.UserHelper;
import com.brivomex.imaster.exhibit.data.callback.EFCallback;
import com.brivomex.imaster.exhibit.entity.UserInfoNew;
import com.brivomex.imaster.exhibit.model.request.BaseNewRequest;
import com.brivomex.imaster.exhibit.model.request.ExportExhibitDataRequest;
import com.brivomex.imaster.exhibit.model.request.ExportExhibitorDataRequest;
import com.brivomex.imaster.exhibit.model.response.BaseResponse;

/**
 * Mails the exhibitor list ("pageType" 10, the tags in "actorId") or the exhibit list (11, the tags
 * in "productId") to the email address entered, which starts as the user's own.
 */
public class ExportDataActivity extends EFBaseActivity {

    /**
     * Any value other than PAGE_EXHIBIT, including a missing extra (which defaults to
     * PAGE_EXHIBITOR), takes the exhibitor branch throughout this class.
     */
    public static final String EXTRA_PAGE_TYPE = "pageType";
    public static final int PAGE_EXHIBITOR = 10;
    public static final int PAGE_EXHIBIT = 11;

    private EditText mEmailView;
    private int mPageType;
    private String mTagIds;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_export_data);
        mPageType = getIntent().getIntExtra(EXTRA_PAGE_TYPE, PAGE_EXHIBITOR);
        // The extra's key depends on the page type. If the caller put the ids under the other key,
        // mTagIds is null and is passed on as is.
        mTagIds = getIntent().getStringExtra(mPageType == PAGE_EXHIBIT ? "productId" : "actorId");
        initToolbar(R.drawable.back, getString(mPageType == PAGE_EXHIBIT ? R.string.export_title_exhibit : R.string.export_title_exhibitor), true)
                .setNavigationOnClickListener(v -> finish());
        mEmailView = findViewById(R.id.et_export_email);
        UserInfoNew user = UserHelper.getInstance().getUserInfo();
        // The address is prefilled only when there is a logged-in user with a non-empty email;
        // otherwise the field keeps its layout default.
        if (user != null && !TextUtils.isEmpty(user.getEmail())) {
            mEmailView.setText(user.getEmail());
        }
        ((TextView) findViewById(R.id.tv_export_desc)).setText(mPageType == PAGE_EXHIBIT ? R.string.export_desc_exhibit : R.string.export_desc_exhibitor);
        findViewById(R.id.tv_export_submit).setOnClickListener(v -> submit());
    }

    private void submit() {
        // Ignores a tap that ClickUtils treats as a fast repeat, so one request is posted per
        // deliberate tap.
        if (ClickUtils.isFastDoubleClick()) return;
        String email = mEmailView.getText().toString().trim();
        if (TextUtils.isEmpty(email)) {
            showToast(getString(R.string.export_email_empty));
            return;
        }
        // A non-empty address must still fully match Android's EMAIL_ADDRESS pattern, or nothing
        // is posted.
        if (!Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
            showToast(getString(R.string.export_email_invalid));
            return;
        }
        // Either builder gets the same tag ids and address; only the request class, and with it
        // the server call, differs by page type.
        Object request = mPageType == PAGE_EXHIBIT ? ExportExhibitDataRequest.createExportByTags(mTagIds, email)
                : ExportExhibitorDataRequest.createExportByTags(mTagIds, email);
        startProgressDialog(getString(R.string.export_sending));
        new BaseNewRequest<>(request).post(new EFCallback<Object>(Object.class) {
            @Override
            public void onSuccess(BaseResponse<Object> response) {
                stopProgressDialog();
                // The sent address is formatted into the confirmation before the screen closes.
                showToast(getString(R.string.export_sent, email));
                finish();
            }

            @Override
            public void onFailed(String message) {
                // The dialog is dismissed on both paths, so a failure leaves the form usable for
                // another attempt.
                stopProgressDialog();
                showToast(message);
            }
        });
    }
}
