/*
 * Loads the company through the presenter and fills in its name, a detail block of non-empty
 * fields, the logo and a strip of photos. The add button picks one picture, which is turned into a
 * file and uploaded with photoCount as its position. After a successful upload the company is read
 * again, so the strip shows the new photo. Load errors show a retryable error view; upload
 * failures show a toast.
 */
package com.brivomex.imaster.exhibit.mine.manageexhibit.view;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.brivomex.imaster.baselib.utils.ThemeUtils;
import com.brivomex.imaster.exhibit.R;
import com.brivomex.imaster.exhibit.base.EFBaseActivity;
import com.brivomex.imaster.exhibit.entity.CompanyInfo;
import com.brivomex.imaster.exhibit.mine.info.CompanyInfoContract;
import com.brivomex.imaster.exhibit.mine.info.presenter.CompanyInfoPresenter;
import com.brivomex.imaster.exhibit.model.ImageUploadEntity;
import com.brivomex.imaster.exhibit.model.response.LocationData;
import com.brivomex.imaster.exhibit.utils.ImageFileUtils;
import com.brivomex.imaster.exhibit.widget.EFPublicEditText;
import com.lzy.imagepicker.bean.ImageItem;

import java.util.ArrayList;
import java.util.List;

/**
 * The exhibitor's company as visitors see it, where its staff add the photos of their exhibits.
 */
public class EditExhibitActivity extends EFBaseActivity implements CompanyInfoContract.View2 {

    /**
     * Request code of the picture picker; any other result is ignored.
     */
    public static final int REQUEST_PHOTO = 163;

    private CompanyInfoContract.Presenter presenter;
    private LinearLayout mPhotos;
    /**
     * Photos in the last loaded company, passed as the position of the next upload.
     */
    private int photoCount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_exhibit);
        initToolbar(R.drawable.back, getString(R.string.company_info_title), true).setNavigationOnClickListener(v -> finish());
        mPhotos = findViewById(R.id.ll_edit_exhibit_photos);
        TextView addPhoto = findViewById(R.id.tv_edit_exhibit_add_photo);
        addPhoto.setBackground(ThemeUtils.getThemeDrawable(ThemeUtils.getThemeColor()));
        addPhoto.setOnClickListener(v -> ImageFileUtils.selectPictures(this, true, false, 1, REQUEST_PHOTO));
        presenter = new CompanyInfoPresenter(this);
        load();
    }

    private void load() {
        showLoadingView();
        presenter.loadCompanyInfo();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick arrives with no data and is ignored.
        if (requestCode != REQUEST_PHOTO || data == null) {
            return;
        }
        // The picker's result list; only its first image is uploaded.
        ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
        if (images != null && !images.isEmpty()) {
            startProgressDialog(getString(R.string.dialog_loding));
            // The dialog stays up until showPhotoUploaded, showLoadError or onUploadFailed stops
            // it.
            ImageFileUtils.toFile(this, images.get(0), file -> presenter.uploadPhoto(file, photoCount));
        }
    }

    @Override
    public void showError(String msg) {
        showNetErrorView(msg, v -> load());
    }

    @Override
    public void showCompanyInfo(CompanyInfo companyInfo) {
        showLoadedCompanyInfo(companyInfo);
    }

    @Override
    public void showLoadedCompanyInfo(CompanyInfo info) {
        // The loading or error view is hidden first; a null company then shows the empty view
        // instead.
        hiddenEmptyView();
        if (info == null) {
            showNoneDataView();
            return;
        }
        ((TextView) findViewById(R.id.tv_edit_exhibit_name)).setText(info.getName());
        StringBuilder detail = new StringBuilder();
        // The place joins city, province and country with ", ", and each non-empty field gets its
        // own line; city "A", empty province and country "B" give "A, B".
        for (String part : new String[]{join(info.getCityName(), info.getProvinceName(), info.getCountryName()),
                info.getAddress(), info.getTelephone(), info.getEmail(), info.getWebsite(), info.getIntroduction()}) {
            if (!TextUtils.isEmpty(part)) {
                detail.append(detail.length() == 0 ? "" : "\n").append(part);
            }
        }
        ((TextView) findViewById(R.id.tv_edit_exhibit_detail)).setText(detail);
        Glide.with(this).load(info.getLogo()).placeholder(R.drawable.none_data).error(R.drawable.none_data)
                .into((ImageView) findViewById(R.id.iv_edit_exhibit_logo));
        // The strip is rebuilt on each load, so reading again after an upload does not duplicate
        // photos.
        mPhotos.removeAllViews();
        List<String> images = info.getImages() == null ? new ArrayList<>() : info.getImages();
        photoCount = images.size();
        // 80 dp in pixels, truncated; the right margin of size / 8 is 10 dp.
        int size = (int) (80 * getResources().getDisplayMetrics().density);
        for (String url : images) {
            ImageView photo = new ImageView(this);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
            params.rightMargin = size / 8;
            photo.setScaleType(ImageView.ScaleType.CENTER_CROP);
            Glide.with(this).load(url).placeholder(R.drawable.icon_placeholder_bg).into(photo);
            mPhotos.addView(photo, params);
        }
    }

    private static String join(String... parts) {
        StringBuilder builder = new StringBuilder();
        for (String part : parts) {
            if (!TextUtils.isEmpty(part)) {
                builder.append(builder.length() == 0 ? "" : ", ").append(part);
            }
        }
        return builder.toString();
    }

    /**
     * The photo is the company's from now on: the company is read again with it.
     */
    @Override
    public void showPhotoUploaded(ImageUploadEntity entity, int position) {
        stopProgressDialog();
        presenter.loadCompanyInfo();
    }

    @Override
    public void showLoadError(String msg) {
        stopProgressDialog();
        // An empty message means a failed upload and gives a toast; any other message gets the
        // retryable error view.
        if (TextUtils.isEmpty(msg)) {
            showToast(getString(R.string.toast_upload_failed));
        } else {
            showError(msg);
        }
    }

    @Override
    public void onUploadFailed() {
        stopProgressDialog();
        showToast(getString(R.string.toast_upload_failed));
    }

    @Override
    public void showLocations(EFPublicEditText editText, String key, List<LocationData> data) {
        // An empty or missing list is handled as a failure.
        if (data == null || data.isEmpty()) {
            onLocationsFailed(editText, key);
            return;
        }
        String[] names = LocationData.names(data);
        // The chosen name and the id at the same index go into the field together.
        new android.support.v7.app.AlertDialog.Builder(this).setItems(names, (dialog, which) ->
                editText.setContentAndId(names[which], data.get(which).getId())).show();
    }

    @Override
    public void onLocationsFailed(EFPublicEditText editText, String key) {
        showToast(getString(R.string.my_info_tip_load_country_failed));
    }
}
