/*
 * Implements the company info presenter by turning each screen request into an asynchronous
 * network call and forwarding the result to the one view given at construction. Data requests go
 * through BaseNewRequest with an EFDataCallback. Picture uploads build a multipart form and
 * enqueue it on the upload client's Retrofit API. Location lookups choose a country, province or
 * city request from the field key and share one dispatch path. The view reference is never cleared
 * here, so callbacks that arrive late still reach it.
 */
package com.brivomex.imaster.exhibit.mine.info.presenter;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.brivomex.imaster.baselib.net.PartMapBuilder;
import com.brivomex.imaster.exhibit.base.ImageUploadClient;
import com.brivomex.imaster.exhibit.data.UserHelper;
import com.brivomex.imaster.exhibit.data.callback.EFDataCallback;
import com.brivomex.imaster.exhibit.entity.CompanyInfo;
import com.brivomex.imaster.exhibit.mine.info.CompanyInfoContract;
import com.brivomex.imaster.exhibit.model.ImageUploadEntity;
import com.brivomex.imaster.exhibit.model.request.BaseNewRequest;
import com.brivomex.imaster.exhibit.model.request.CityListRequest;
import com.brivomex.imaster.exhibit.model.request.CompanyInfoRequset;
import com.brivomex.imaster.exhibit.model.request.CompanyRequset;
import com.brivomex.imaster.exhibit.model.request.CountryListRequest;
import com.brivomex.imaster.exhibit.model.request.ProvinceListRequest;
import com.brivomex.imaster.exhibit.model.response.LocationData;
import com.brivomex.imaster.exhibit.widget.EFPublicEditText;

import java.io.File;
import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CompanyInfoPresenter implements CompanyInfoContract.Presenter {
    /**
     * Set once in the constructor and not reassigned in this class; every callback reports through
     * it.
     */
    private CompanyInfoContract.View2 view;

    public CompanyInfoPresenter(@NonNull CompanyInfoContract.View2 view) {
        this.view = view;
    }


    /**
     * Posts an empty CompanyRequset to the URL passed in rather than to a fixed endpoint. Success
     * goes to showCompanyInfo, and both kinds of failure go to showError.
     */
    @Override
    public void fetchCompanyInfo(String preUpload) {
        CompanyRequset requset = new CompanyRequset();
        new BaseNewRequest<>(requset, true).post(preUpload,
                new EFDataCallback<CompanyInfo>(CompanyInfo.class) {

                    @Override
                    public void onDataSuccess(CompanyInfo data) {
                        view.showCompanyInfo(data);
                    }

                    @Override
                    public void onFailed(String data) {
                        view.showError(data);
                    }

                    // Runs the base handling first, then also reports the message through
                    // showError.
                    @Override
                    public void onDevFailed(String msg) {
                        super.onDevFailed(msg);
                        view.showError(msg);
                    }
                });
    }

    /**
     * Uploads one picture as a multipart form tagged with the current exhibition ID and picture
     * type photo. pos is not sent; it is only handed back in showPhotoUploaded, so the view knows
     * which slot the picture belongs to.
     */
    @Override
    public void uploadPhoto(File file, int pos) {
        Map<String, RequestBody> fileParams = PartMapBuilder.create()
                .addText("ProjectType", "app")
                .addText("Project", "sial")
                .addText("ExhID", UserHelper.getInstance().getExhibitionId())
                .addText("PicType", "photo")
                .addFile("FileName", file).build();

        ImageUploadClient.getUploadApi().uploadImage(fileParams)
                .enqueue(new Callback<ImageUploadEntity>() {
                    @Override
                    public void onResponse(Call<ImageUploadEntity> call, Response<ImageUploadEntity> response) {
                        ImageUploadEntity body = response.body();
                        // A null body and a body whose isSuccess is false are both treated as
                        // failure, the same as a transport error in onFailure.
                        if (body != null && body.isSuccess()) {
                            view.showPhotoUploaded(response.body(), pos);
                        } else {
                            view.onUploadFailed();
                        }
                    }

                    @Override
                    public void onFailure(Call<ImageUploadEntity> call, Throwable t) {
                        view.onUploadFailed();
                    }
                });
    }

    /**
     * Sends the same form as uploadPhoto but with picture type vcard. The message field of a
     * successful response is passed to handleVcardMessage. Any failure reports through
     * showLoadError rather than onUploadFailed.
     */
    @Override
    public void uploadVcard(File file) {
        Map<String, RequestBody> fileParams = PartMapBuilder.create()
                .addText("ProjectType", "app")
                .addText("Project", "sial")
                .addText("ExhID", UserHelper.getInstance().getExhibitionId())
                .addText("PicType", "vcard")
                .addFile("FileName", file).build();

        ImageUploadClient.getUploadApi().uploadImage(fileParams)
                .enqueue(new Callback<ImageUploadEntity>() {
                    @Override
                    public void onResponse(Call<ImageUploadEntity> call, Response<ImageUploadEntity> response) {
                        ImageUploadEntity body = response.body();
                        if (body != null && body.isSuccess()) {
                            String msg = body.getMessage();
                            CompanyInfoPresenter.this.handleVcardMessage(msg);
                        } else {
                            CompanyInfoPresenter.this.view.showLoadError("");
                        }

                    }

                    @Override
                    public void onFailure(Call<ImageUploadEntity> call, Throwable t) {
                        CompanyInfoPresenter.this.view.showLoadError("");
                    }
                });
    }

    public void handleVcardMessage(String msg) {
    }


    @Override
    public void loadCompanyInfo() {

        CompanyInfoRequset request = new CompanyInfoRequset();
        // Requires UserHelper to hold user info: if getUserInfo returns null, this dereference
        // throws NullPointerException before any request is sent.
        request.id = UserHelper.getInstance().getUserInfo().getExhibitorId();
        // Unlike fetchCompanyInfo, this posts without an explicit URL and routes both kinds of
        // failure to showLoadError.
        new BaseNewRequest<CompanyInfoRequset>(request).post(
                new EFDataCallback<CompanyInfo>(CompanyInfo.class) {
                    @Override
                    public void onDataSuccess(CompanyInfo data) {
                        view.showLoadedCompanyInfo(data);
                    }

                    @Override
                    public void onFailed(String data) {
                        view.showLoadError(data);
                    }

                    @Override
                    public void onDevFailed(String msg) {
                        view.showLoadError(msg);
                    }
                });
    }

    /**
     * Chooses the request from key: countryName loads all countries and ignores code, while
     * provinceName and cityName pass code as the parent. Keys are compared with TextUtils.equals,
     * so a null or unknown key sends nothing and no view callback ever fires.
     */
    @Override
    public void loadLocations(EFPublicEditText editText, String key, String code) {
        if (TextUtils.equals(key, "countryName")) {
            CountryListRequest request = new CountryListRequest();
            dispatchLocationRequest(new BaseNewRequest<>(request), editText, key);
        } else if (TextUtils.equals(key, "provinceName")) {
            ProvinceListRequest request = new ProvinceListRequest(code);
            dispatchLocationRequest(new BaseNewRequest<>(request), editText, key);
        } else if (TextUtils.equals(key, "cityName")) {
            CityListRequest request = new CityListRequest(code);
            dispatchLocationRequest(new BaseNewRequest<>(request), editText, key);
        }
    }

    /**
     * Takes a raw BaseNewRequest so that country, province and city requests share one callback.
     * editText and key are captured and echoed back, so each reply lands on the field that asked.
     * Both callbacks check view for null before using it.
     */
    private void dispatchLocationRequest(BaseNewRequest request,
                                         EFPublicEditText editText, String key) {
        request.get(new EFDataCallback<List<LocationData>>(LocationData.class, true) {
            @Override
            public void onDataSuccess(List<LocationData> data) {
                if (view != null) {
                    view.showLocations(editText, key, data);
                }
            }


            @Override
            public void onFailed(String data) {
                if (view != null) {
                    view.onLocationsFailed(editText, key);
                }
            }
        });
    }


    @Override
    public void start() {
    }

}
