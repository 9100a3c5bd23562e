/*
 * Sends two kinds of network request for a card-scan screen and reports results to the view held
 * since construction. showError posts a card-analysis request for an image path and hands the
 * parsed CardUserInfo to view.showCardInfo. uploadAvatar sends a file as a multipart upload and
 * hands the returned message to view.showSaved. In both flows every failure path ends in the
 * view's showError.
 */
package com.brivomex.imaster.exhibit.account.presenter;

import com.brivomex.imaster.baselib.net.PartMapBuilder;
import com.brivomex.imaster.exhibit.account.CardAccountContract;
import com.brivomex.imaster.exhibit.base.ImageUploadClient;
import com.brivomex.imaster.exhibit.data.UserTemHelper;
import com.brivomex.imaster.exhibit.data.callback.EFDataCallback;
import com.brivomex.imaster.exhibit.entity.CardUserInfo;
import com.brivomex.imaster.exhibit.model.ImageUploadEntity;
import com.brivomex.imaster.exhibit.model.request.BaseNewRequest;
import com.brivomex.imaster.exhibit.model.request.CardAnalyzeRequest;

import java.io.File;
import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CardScanPresenterImpl implements CardAccountContract.CardPresenter {
    private CardAccountContract.CardView2 view;

    public CardScanPresenterImpl(CardAccountContract.CardView2 view) {
        this.view = view;
    }


    @Override
    public void start() {

    }

    /**
     * Despite its name, this starts a request: the path becomes the request's url field and is
     * posted, and both server-reported and dev failures forward their message to view.showError.
     */
    @Override
    public void showError(String path) {
        CardAnalyzeRequest cardAnalyzeRequest = new CardAnalyzeRequest();
        cardAnalyzeRequest.url = path;
        BaseNewRequest baseNewRequest = new BaseNewRequest(cardAnalyzeRequest);
        baseNewRequest.post(new EFDataCallback<CardUserInfo>(CardUserInfo.class) {
            @Override
            public void onDataSuccess(CardUserInfo data) {
                handleCardInfo(data);
            }

            public void handleCardInfo(CardUserInfo data) {
                view.showCardInfo(data);
            }

            @Override
            public void onFailed(String msg) {
                view.showError(msg);
            }

            @Override
            public void onDevFailed(String msg) {
                view.showError(msg);
            }
        });
    }

    @Override
    public void uploadAvatar(File file) {
        // Every part is a fixed string except ExhID, read from the temporary user info, and the
        // file itself; if getTemUserInfo returned null, the chained getExhibitionId call would
        // throw before any request is sent.
        Map<String, RequestBody> param = PartMapBuilder.create()
                .add("ProjectType", "app")
                .add("Project", "izhantong")
                .add("ExhID", UserTemHelper.getInstance().getTemUserInfo().getExhibitionId())
                .add("PicType", "vcard")
                .add("FileName", file)
                .build();
        ImageUploadClient.getUploadApi().uploadImage(param).enqueue(new Callback<ImageUploadEntity>() {
            @Override
            public void onResponse(Call<ImageUploadEntity> call, Response<ImageUploadEntity> response) {
                ImageUploadEntity imageUploadEntity = response.body();
                // A null body, which Retrofit gives for non-2xx responses, and a body whose
                // success flag is false both end in showError with an empty string, so the view
                // gets no server text in either case.
                if (imageUploadEntity != null && imageUploadEntity.isSuccess()) {
                    // On success the entity's message field is what the view receives as the saved
                    // value.
                    String code = imageUploadEntity.getMessage();
                    view.showSaved(code);
                } else {
                    view.showError("");
                }
            }

            @Override
            public void onFailure(Call<ImageUploadEntity> call, Throwable t) {
                // Transport failures and cancellations also pass an empty string rather than the
                // throwable's text.
                view.showError("");
            }
        });
    }
}
