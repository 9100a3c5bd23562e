/*
 * Implements the user info presenter: it loads profile data, uploads avatar and business-card
 * pictures, recognises a card and looks up locations. Each is an asynchronous call whose result
 * goes to the view given at construction. A business-card upload is chained into analyzeCard,
 * which uses the message of the upload response as the card URL. User info can arrive either from
 * fetchUserInfo or from onComplete, and both go through deliverUserInfo. Location lookups map a
 * field key to a country, province or city request and share one dispatch path.
 */
package com.brivomex.imaster.exhibit.mine.info.presenter;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.brivomex.imaster.baselib.net.PartMapBuilder;
import com.brivomex.imaster.baselib.utils.ThreadPoolManager;
import com.brivomex.imaster.baselib.utils.callback.OnCompleteListener;
import com.brivomex.imaster.exhibit.base.ImageUploadClient;
import com.brivomex.imaster.exhibit.data.UserHelper;
import com.brivomex.imaster.exhibit.data.callback.EFDataCallback;
import com.brivomex.imaster.exhibit.entity.UserInfoNew;
import com.brivomex.imaster.exhibit.mine.info.UserInfoContract;
import com.brivomex.imaster.exhibit.model.ImageUploadEntity;
import com.brivomex.imaster.exhibit.model.request.BaseNewRequest;
import com.brivomex.imaster.exhibit.model.request.CardAnalyzeRequest;
import com.brivomex.imaster.exhibit.model.request.CityListRequest;
import com.brivomex.imaster.exhibit.model.request.CountryListRequest;
import com.brivomex.imaster.exhibit.model.request.MyInfoRequest;
import com.brivomex.imaster.exhibit.model.request.ProvinceListRequest;
import com.brivomex.imaster.exhibit.model.response.LocationData;
import com.brivomex.imaster.exhibit.widget.info.SelectLineEditText;

import java.io.File;
import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class UserInfoPresenter implements OnCompleteListener, UserInfoContract.Presenter {
    /**
     * Set once in the constructor and not reassigned in this class.
     */
    private UserInfoContract.View2 view;

    @Override
    public void onComplete(Object result) {
        deliverUserInfo((UserInfoNew) result);
    }


    public UserInfoPresenter(@NonNull UserInfoContract.View2 view) {
        this.view = view;
    }

    /**
     * Posts an empty MyInfoRequest to the URL in preRequest. The interface names this parameter
     * busCode, but here it is used as the post target. Success goes through deliverUserInfo, and
     * failures go to showError.
     */
    @Override
    public void fetchUserInfo(String preRequest) {
        MyInfoRequest request = new MyInfoRequest();
        new BaseNewRequest<>(request, true).post(preRequest,
                new EFDataCallback<UserInfoNew>(UserInfoNew.class) {

                    @Override
                    public void onDataSuccess(UserInfoNew data) {
                        deliverUserInfo(data);
                    }

                    @Override
                    public void onFailed(String data) {
                        view.showError(data);
                    }

                    // Runs the base handling before reporting the message through showError.
                    @Override
                    public void onDevFailed(String msg) {
                        super.onDevFailed(msg);
                        view.showError(msg);
                    }
                });
    }

    /**
     * Sends a multipart form with the current exhibition ID and picture type avatar.
     */
    @Override
    public void uploadAvatar(File file) {
        Map<String, RequestBody> fileParams = PartMapBuilder.create()
                .addText("ProjectType", "app")
                .addText("Project", "sial")
                .addText("ExhID", UserHelper.getInstance().getExhibitionId())
                .addText("PicType", "avatar")
                .addFile("FileName", file).build();

        ImageUploadClient.getUploadApi().uploadImage(fileParams)
                .enqueue(new Callback<ImageUploadEntity>() {
                    @Override
                    public void onResponse(Call<ImageUploadEntity> call, Response<ImageUploadEntity> response) {
                        ImageUploadEntity body = response.body();
                        // A null body or isSuccess false counts as failure, like a transport
                        // error, and calls onUploadFailed.
                        if (body != null && body.isSuccess()) {
                            view.showAvatarUploaded(response.body());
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
     * Makes the same choice as the company screen, but with the keys psjCountry, psjProvince and
     * psjCity. The country request ignores code, while province and city use it as the parent
     * code. A null or unmatched key sends no request and triggers no callback.
     */
    @Override
    public void loadLocations(SelectLineEditText editText, String key, String code) {
        if (TextUtils.equals(key, "psjCountry")) {
            CountryListRequest request = new CountryListRequest();
            dispatchLocationRequest(new BaseNewRequest<>(request), editText, key);
        } else if (TextUtils.equals(key, "psjProvince")) {
            ProvinceListRequest request = new ProvinceListRequest(code);
            dispatchLocationRequest(new BaseNewRequest<>(request), editText, key);
        } else if (TextUtils.equals(key, "psjCity")) {
            CityListRequest request = new CityListRequest(code);
            dispatchLocationRequest(new BaseNewRequest<>(request), editText, key);
        }
    }

    /**
     * Echoes editText and key back to the view so that a reply reaches the field that asked; both
     * callbacks check view for null first.
     */
    private void dispatchLocationRequest(BaseNewRequest request,
                                         SelectLineEditText editText, String key) {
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

    /**
     * Posts fileStr as the card URL for recognition. Recognised fields come back as a UserInfoNew
     * through showLoadedUserInfo, and both kinds of failure go to showLoadError.
     */
    public void analyzeCard(String fileStr) {
        CardAnalyzeRequest request = new CardAnalyzeRequest();
        request.url = fileStr;
        new BaseNewRequest<CardAnalyzeRequest>(request).
                post(new EFDataCallback<UserInfoNew>(UserInfoNew.class) {

                    @Override
                    public void onDataSuccess(UserInfoNew data) {
                        view.showLoadedUserInfo(data);
                    }

                    @Override
                    public void onFailed(String msg) {
                        view.showLoadError(msg);
                    }

                    @Override
                    public void onDevFailed(String msg) {
                        view.showLoadError(msg);
                    }
                });
    }

    /**
     * First step of card recognition: uploads the picture with type vcard, then on success hands
     * the response message to analyzeCard as the file URL. Upload failures also use showLoadError,
     * so the view sees upload and recognition failures through the same callback.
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
                            analyzeCard(msg);
                        } else {
                            view.showLoadError("");
                        }
                    }

                    @Override
                    public void onFailure(Call<ImageUploadEntity> call, Throwable t) {
                        view.showLoadError("");
                    }
                });
    }


    @Override
    public void start() {
    }

    @Override
    public void prefetchData() {
        ThreadPoolManager.getInstance().getExecutor().execute(new Runnable() {
            @Override
            public void run() {
            }
        });
    }

    /**
     * Shared sink for user info from fetchUserInfo and onComplete. The result itself is not
     * checked, so a null result reaches showUserInfo.
     */
    public void deliverUserInfo(UserInfoNew result) {
        if (null != view) {
            view.showUserInfo(result);
        }
    }
}
