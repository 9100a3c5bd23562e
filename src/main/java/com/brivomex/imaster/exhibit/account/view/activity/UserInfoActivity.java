/*
 * Shows and edits the user's info: head image, name, post, company, email, the read-only mobile,
 * and country, province and city. onCreate fills the form from the cached user, then asks the
 * presenter for fresh data, which arrives in showUserInfo. Picked pictures go to the presenter,
 * the head image as a converted file and a business card as the raw file; results come back
 * through the View2 callbacks. The place fields load their lists in order, country before province
 * before city. save checks the name and email, builds one JSON object and posts it, then stores
 * the answer and broadcasts the update.
 */
package com.brivomex.imaster.exhibit.account.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.brivomex.imaster.baselib.utils.AccountValidator;
import com.brivomex.imaster.baselib.utils.ClickUtils;
import com.brivomex.imaster.baselib.utils.ThemeUtils;
import com.brivomex.imaster.exhibit.R;
import com.brivomex.imaster.exhibit.base.EFBaseActivity;
import com.brivomex.imaster.exhibit.data.API;
import com.brivomex.imaster.exhibit.data.UserHelper;
import com.brivomex.imaster.exhibit.data.callback.EFDataCallback;
import com.brivomex.imaster.exhibit.entity.UserInfoNew;
import com.brivomex.imaster.exhibit.mine.info.UserInfoContract;
import com.brivomex.imaster.exhibit.mine.info.presenter.UserInfoPresenter;
import com.brivomex.imaster.exhibit.mine.manageexhibit.view.EditExhibitActivity;
import com.brivomex.imaster.exhibit.model.ImageUploadEntity;
import com.brivomex.imaster.exhibit.model.request.BaseNewRequest;
import com.brivomex.imaster.exhibit.model.request.CompleteUserInfoRequest;
import com.brivomex.imaster.exhibit.model.response.CompleteUserInfoResponse;
import com.brivomex.imaster.exhibit.model.response.LocationData;
import com.brivomex.imaster.exhibit.utils.EnterStateUtil;
import com.brivomex.imaster.exhibit.utils.ImageFileUtils;
import com.brivomex.imaster.exhibit.utils.broadcast.BroadcastHelper;
import com.brivomex.imaster.exhibit.widget.info.SelectLineEditText;
import com.google.gson.JsonObject;
import com.lzy.imagepicker.bean.ImageItem;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * My info for an exhibitor's staff (and any user reaching it from the settings or the
 * complete-your-info hint): head image, the personal fields, the place, filled in by hand or read
 * from a photographed business card, then saved.
 */
public class UserInfoActivity extends EFBaseActivity implements UserInfoContract.View2 {

    /**
     * The two request codes tell onActivityResult whether the picture is the head image or a
     * business card.
     */
    public static final int REQUEST_AVATAR = 161;
    public static final int REQUEST_CARD = 162;

    private ImageView mAvatar;
    private EditText mName;
    private EditText mPost;
    private EditText mCompany;
    private EditText mEmail;
    private TextView mMobile;
    private SelectLineEditText mCountry;
    private SelectLineEditText mProvince;
    private SelectLineEditText mCity;

    private UserInfoContract.Presenter presenter;
    /**
     * Holds the head image URL: set from the user's info or from a finished upload, and sent on
     * save only when it isn't null.
     */
    private String headImage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_info);
        initToolbar(R.drawable.back, getString(R.string.user_info_title), true).setNavigationOnClickListener(v -> finish());
        mAvatar = findViewById(R.id.iv_user_info_avatar);
        mName = findViewById(R.id.et_user_info_name);
        mPost = findViewById(R.id.et_user_info_post);
        mCompany = findViewById(R.id.et_user_info_company);
        mEmail = findViewById(R.id.et_user_info_email);
        mMobile = findViewById(R.id.tv_user_info_mobile);
        mCountry = findViewById(R.id.sl_user_info_country);
        mProvince = findViewById(R.id.sl_user_info_province);
        mCity = findViewById(R.id.sl_user_info_city);
        // The keyword is also the JSON key on save, and its "Name" is swapped for "Id" to name the
        // id key: "countryName" gives "countryId".
        mCountry.setTitle("countryName", getString(R.string.user_info_country));
        mProvince.setTitle("provinceName", getString(R.string.user_info_province));
        mCity.setTitle("cityName", getString(R.string.user_info_city));
        TextView scanCard = findViewById(R.id.tv_user_info_scan_card);
        scanCard.setTextColor(ThemeUtils.getThemeColor());
        Button save = findViewById(R.id.btn_user_info_save);
        save.setBackground(ThemeUtils.getThemeDrawable(ThemeUtils.getThemeColor()));

        presenter = new UserInfoPresenter(this);
        // The head image is cropped to 400 by 400 before upload.
        mAvatar.setOnClickListener(v -> ImageFileUtils.selectPictureCrop(this, true, 1, 400, 400, REQUEST_AVATAR));
        scanCard.setOnClickListener(v -> ImageFileUtils.selectPictures(this, true, false, 1, REQUEST_CARD));
        // The key passed here, not the field's keyword, is what onLocationsFailed uses to choose
        // its message.
        mCountry.setOnClickListener(v -> presenter.loadLocations(mCountry, "psjCountry", ""));
        mProvince.setOnClickListener(v -> {
            // A province list needs a chosen country's id, so without one only a hint is shown;
            // the city field below does the same with the province.
            if (TextUtils.isEmpty(mCountry.getContentId())) {
                showToast(getString(R.string.my_info_tip_select_country));
            } else {
                presenter.loadLocations(mProvince, "psjProvince", mCountry.getContentId());
            }
        });
        mCity.setOnClickListener(v -> {
            if (TextUtils.isEmpty(mProvince.getContentId())) {
                showToast(getString(R.string.my_info_tip_select_province));
            } else {
                presenter.loadLocations(mCity, "psjCity", mProvince.getContentId());
            }
        });
        findViewById(R.id.tv_user_info_company_info).setOnClickListener(v ->
                startActivity(new Intent(this, EditExhibitActivity.class)));
        // The company info link is hidden for audience users.
        findViewById(R.id.tv_user_info_company_info).setVisibility(UserHelper.getInstance().isAudience()
                ? android.view.View.GONE : android.view.View.VISIBLE);
        save.setOnClickListener(v -> save());

        // Cached info fills the form at once; the fetch below replaces it when it arrives.
        showUserInfo(UserHelper.getInstance().getUserInfo());
        presenter.fetchUserInfo(API.MY_INFO);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results without data, or for other request codes, are ignored, as is an empty list of
        // picked images.
        if (data == null || (requestCode != REQUEST_AVATAR && requestCode != REQUEST_CARD)) {
            return;
        }
        ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
        if (images == null || images.isEmpty()) {
            return;
        }
        startProgressDialog(getString(R.string.dialog_loding));
        if (requestCode == REQUEST_AVATAR) {
            // The head image is converted to a file first; the upload starts in its callback.
            ImageFileUtils.toFile(this, images.get(0), file -> presenter.uploadAvatar(file));
        } else {
            // The card goes up as taken: the server reads it, and compressing it would blur it.
            presenter.uploadVcard(new File(images.get(0).path));
        }
    }

    private void save() {
        if (ClickUtils.isFastClick()) {
            return;
        }
        String name = mName.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            showToast(getString(R.string.user_info_name_required));
            return;
        }
        String email = mEmail.getText().toString().trim();
        // Email is optional, but a given one must pass the validator before anything is sent.
        if (!TextUtils.isEmpty(email) && !new AccountValidator().isEmail(email)) {
            showToast(getString(R.string.my_info_tip_email_error));
            return;
        }
        JsonObject info = new JsonObject();
        info.addProperty("name", name);
        info.addProperty("post", mPost.getText().toString().trim());
        info.addProperty("corporateName", mCompany.getText().toString().trim());
        info.addProperty("email", email);
        if (headImage != null) {
            info.addProperty("headImage", headImage);
        }
        // A place is sent only once it has an id, as both its name and its id: a picked country
        // "China" with id "1" adds countryName and countryId.
        for (SelectLineEditText line : new SelectLineEditText[]{mCountry, mProvince, mCity}) {
            if (!TextUtils.isEmpty(line.getContentId())) {
                info.addProperty(line.getkeyWord(), line.getContent());
                info.addProperty(line.getkeyWord().replace("Name", "Id"), line.getContentId());
            }
        }
        startProgressDialog(getString(R.string.dialog_loding));
        new BaseNewRequest<>(CompleteUserInfoRequest.create(info.toString()))
                .post(new EFDataCallback<CompleteUserInfoResponse>(CompleteUserInfoResponse.class) {
                    @Override
                    public void onDataSuccess(CompleteUserInfoResponse data) {
                        stopProgressDialog();
                        EnterStateUtil.saveUserInfo(data);
                        // The broadcast lets other screens showing the user's info refresh.
                        BroadcastHelper.getInstance().sendBroadcast(UserInfoActivity.this, "com.user.info.update");
                        showToast(getString(R.string.user_info_saved));
                        finish();
                    }

                    @Override
                    public void onFailed(String msg) {
                        stopProgressDialog();
                        // Code "1108" is shown as the email-taken message; any other message is
                        // shown as it comes.
                        showToast("1108".equals(msg) ? getString(R.string.mailbox_is_occupied) : msg);
                    }
                });
    }

    @Override
    public void showError(String msg) {
        showToast(msg);
    }

    @Override
    public void showUserInfo(UserInfoNew user) {
        if (user == null) {
            return;
        }
        mName.setText(user.getName());
        mPost.setText(user.getPost());
        mCompany.setText(user.getCorporateName());
        mEmail.setText(user.getEmail());
        mMobile.setText(user.getMobile());
        // The cached URL is kept so a save without a new upload doesn't send a null head image.
        headImage = user.getHeadImage();
        Glide.with(this).load(headImage).placeholder(R.drawable.mrtx_icon).error(R.drawable.mrtx_icon).into(mAvatar);
        setPlace(mCountry, user.getCountryName(), user.getCountryId());
        setPlace(mProvince, user.getProvinceName(), user.getProvinceId());
        setPlace(mCity, user.getCityName(), user.getCityId());
    }

    private static void setPlace(SelectLineEditText line, String name, int id) {
        // A place is shown only with a name and a positive id, so an id of 0 leaves the field
        // empty and keeps it out of the save.
        if (!TextUtils.isEmpty(name) && id > 0) {
            line.setContentAndId(name, String.valueOf(id));
        }
    }

    @Override
    public void showAvatarUploaded(ImageUploadEntity entity) {
        stopProgressDialog();
        // The upload answer carries the new image URL in its message, which the next save sends.
        headImage = entity.getMessage();
        Glide.with(this).load(headImage).placeholder(R.drawable.mrtx_icon).error(R.drawable.mrtx_icon).into(mAvatar);
    }

    /**
     * A read business card fills the fields it has; the rest stay as they were.
     */
    @Override
    public void showLoadedUserInfo(UserInfoNew info) {
        stopProgressDialog();
        // A null result counts as a failed read, with the default card-failed message.
        if (info == null) {
            showLoadError("");
            return;
        }
        fillIfGiven(mName, info.getName());
        fillIfGiven(mPost, info.getPost());
        fillIfGiven(mCompany, info.getCorporateName());
        fillIfGiven(mEmail, info.getEmail());
        showToast(getString(R.string.user_info_card_read));
    }

    private static void fillIfGiven(EditText field, String value) {
        if (!TextUtils.isEmpty(value)) {
            field.setText(value);
        }
    }

    @Override
    public void showLoadError(String msg) {
        stopProgressDialog();
        showToast(TextUtils.isEmpty(msg) ? getString(R.string.user_info_card_failed) : msg);
    }

    @Override
    public void onUploadFailed() {
        stopProgressDialog();
        showToast(getString(R.string.toast_upload_failed));
    }

    /**
     * Shows the list to pick from; a new country clears the province and city, a new province the
     * city.
     */
    @Override
    public void showLocations(SelectLineEditText editText, String key, List<LocationData> data) {
        // An empty list is handled like a failed load, with the same toast.
        if (data == null || data.isEmpty()) {
            onLocationsFailed(editText, key);
            return;
        }
        new AlertDialog.Builder(this).setItems(LocationData.names(data), (dialog, which) -> {
            LocationData picked = data.get(which);
            // Picking the value already set does nothing, so the lower fields keep their values.
            if (TextUtils.equals(picked.getId(), editText.getContentId())) {
                return;
            }
            editText.setContentAndId(picked.getName(), picked.getId());
            if (editText == mCountry) {
                mProvince.clear();
                mCity.clear();
            } else if (editText == mProvince) {
                mCity.clear();
            }
        }).show();
    }

    @Override
    public void onLocationsFailed(SelectLineEditText editText, String key) {
        // Only "psjCountry" and "psjProvince" have their own message; any other key gets the city
        // message.
        if (TextUtils.equals(key, "psjCountry")) {
            showToast(getString(R.string.my_info_tip_load_country_failed));
        } else if (TextUtils.equals(key, "psjProvince")) {
            showToast(getString(R.string.my_info_tip_load_province_failed));
        } else {
            showToast(getString(R.string.my_info_tip_load_city_failed));
        }
    }
}
