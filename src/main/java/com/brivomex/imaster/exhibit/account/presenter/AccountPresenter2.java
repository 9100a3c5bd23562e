/*
 * Sends the requests of the visitor registration form and hands each answer to the
 * PersonalInfoView passed to the constructor, which is the only state kept. The SMS code, location
 * lists and form saving go through BaseNewRequest with an EFDataCallback, while pictures go as a
 * multipart upload through ImageUploadClient's Retrofit API. Location answers come back tagged
 * with the field and keyword they were asked for, and upload answers with their imageType, so the
 * view knows which control to fill. saveField builds a one-property JSON object and reuses
 * saveUserInfo, so single-field and whole-form saves share the same result handling.
 */
package com.brivomex.imaster.exhibit.account.presenter;

import android.text.TextUtils;

import com.brivomex.imaster.baselib.net.PartMapBuilder;
import com.brivomex.imaster.exhibit.account.PersonalInfoContract;
import com.brivomex.imaster.exhibit.base.ImageUploadClient;
import com.brivomex.imaster.exhibit.data.callback.EFDataCallback;
import com.brivomex.imaster.exhibit.model.ImageUploadEntity;
import com.brivomex.imaster.exhibit.model.request.BaseNewRequest;
import com.brivomex.imaster.exhibit.model.request.CityListRequest;
import com.brivomex.imaster.exhibit.model.request.CompleteUserInfoRequest;
import com.brivomex.imaster.exhibit.model.request.CountryListRequest;
import com.brivomex.imaster.exhibit.model.request.ProvinceListRequest;
import com.brivomex.imaster.exhibit.model.request.SmsCodeRequest;
import com.brivomex.imaster.exhibit.model.response.CompleteUserInfoResponse;
import com.brivomex.imaster.exhibit.model.response.LocationData;
import com.brivomex.imaster.exhibit.widget.EFPublicEditText;

import java.io.File;
import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The requests of the visitor registration form: the SMS code for a new mobile, the country /
 * province / city lists, the pictures, and saving the form.
 */
public class AccountPresenter2 implements PersonalInfoContract.PersonalInfoPresenter {

    /**
     * The only receiver of results; every callback below reports to it and nothing is cached here.
     */
    private final PersonalInfoContract.PersonalInfoView view;

    public AccountPresenter2(PersonalInfoContract.PersonalInfoView view) {
        this.view = view;
    }

    /**
     * Sends a code to mobile; on success the view starts its countdown (hideProgress). A refusal
     * of the number itself (already used) comes back as a state code.
     */
    public void sendSmsCode(String mobile, String countryCode) {
        SmsCodeRequest request = new SmsCodeRequest();
        request.mobile = mobile;
        // The server gets the country code as bare digits: "+852" becomes "852", and a null or
        // empty code defaults to "86".
        request.countryCode = TextUtils.isEmpty(countryCode) ? "86" : countryCode.replace("+", "");
        new BaseNewRequest<>(request).post(new EFDataCallback<Object>(Object.class) {
            @Override
            public void onDataSuccess(Object data) {
                view.hideProgress();
            }

            @Override
            public void onFailed(String msg) {
                // A transport or server failure reaches the view with an empty message, unlike a
                // state code, which carries the server's text.
                view.onFailed("");
            }

            @Override
            public void onStateCode(String msg) {
                // A state code is the server refusing the number itself, so its message is passed
                // through for the view to show.
                view.onFailed(msg);
            }
        });
    }

    /**
     * Countries for the country fields (parentId empty), provinces of the country parentId, cities
     * of the province parentId.
     */
    public void loadLocations(final EFPublicEditText editText, final String keyWord, String parentId) {
        BaseNewRequest<?> request;
        // The keyword picks the list: "provinceName" and "cityName" use parentId, and any other
        // keyword, null included, loads countries and ignores parentId.
        if (TextUtils.equals(keyWord, "provinceName")) {
            request = new BaseNewRequest<>(new ProvinceListRequest(parentId));
        } else if (TextUtils.equals(keyWord, "cityName")) {
            request = new BaseNewRequest<>(new CityListRequest(parentId));
        } else {
            request = new BaseNewRequest<>(new CountryListRequest());
        }
        request.get(new EFDataCallback<List<LocationData>>(LocationData.class, true) {
            @Override
            public void onDataSuccess(List<LocationData> data) {
                // An empty or null list is handled like a failure, so the view falls back to
                // showValue instead of opening an empty picker.
                if (data == null || data.isEmpty()) {
                    view.showValue(editText, keyWord);
                } else {
                    view.showLocationPicker(editText, keyWord, data);
                }
            }

            @Override
            public void onFailed(String msg) {
                view.showValue(editText, keyWord);
            }
        });
    }

    /**
     * imageType: 106 head image, 105 work pass, 107 registration certificate; it comes back with
     * the answer. A failed upload reaches the view as showProgress.
     */
    @Override
    public void uploadImage(File imageFile, final int imageType, String domain) {
        // Maps the type to the server's PicType: 106 gives "avatar", 105 gives "workPass", and 107
        // or any other value gives "registration".
        String picType = imageType == 106 ? "avatar" : imageType == 105 ? "workPass" : "registration";
        // The multipart body names the project, the exhibition (domain) and the picture kind, then
        // adds the file part.
        Map<String, RequestBody> params = PartMapBuilder.create()
                .addText("ProjectType", "app")
                .addText("ExhID", domain)
                .addText("PicType", picType)
                .addFile("FileName", imageFile).build();
        ImageUploadClient.getUploadApi().uploadImage(params).enqueue(new Callback<ImageUploadEntity>() {
            @Override
            public void onResponse(Call<ImageUploadEntity> call, Response<ImageUploadEntity> response) {
                ImageUploadEntity body = response.body();
                // A missing body and a body whose isSuccess is false both go to the failure path,
                // the same as a network error.
                if (body != null && body.isSuccess()) {
                    view.onUploadSuccess(body, imageType);
                } else {
                    view.showProgress();
                }
            }

            @Override
            public void onFailure(Call<ImageUploadEntity> call, Throwable t) {
                view.showProgress();
            }
        });
    }

    /**
     * params: the form as a JSON object (see CompleteUserInfoRequest).
     */
    public void saveUserInfo(String params) {
        new BaseNewRequest<>(CompleteUserInfoRequest.create(params))
                .post(new EFDataCallback<CompleteUserInfoResponse>(CompleteUserInfoResponse.class) {
                    @Override
                    public void onDataSuccess(CompleteUserInfoResponse data) {
                        view.onSaveSuccess(data);
                    }

                    @Override
                    public void onFailed(String msg) {
                        // Both a failure and a state code reach the view as onError with the
                        // server's message, so the view can't tell them apart.
                        view.onError(msg);
                    }

                    @Override
                    public void onStateCode(String msg) {
                        view.onError(msg);
                    }
                });
    }

    /**
     * Puts referenceValue into the field as its current value.
     */
    @Override
    public void showInput(EFPublicEditText valueView, String title, String referenceValue) {
        // Only the shown text changes; the field keeps its existing content id.
        valueView.setContentAndId(referenceValue, valueView.getContentId());
    }

    @Override
    public void onError(String msg) {
        view.onError(msg);
    }

    /**
     * Saves one field of the registration on its own.
     */
    @Override
    public void saveField(String fieldName, String value) {
        // For example saveField("post", "Manager") posts the form {"post":"Manager"}, with the
        // same success and error handling as a full save.
        com.google.gson.JsonObject field = new com.google.gson.JsonObject();
        field.addProperty(fieldName, value);
        saveUserInfo(field.toString());
    }
}
