/*
 * Turns the publish arguments into a PublishDemandV2Request, posts it with BaseNewRequest and
 * forwards the result to the Callback2 passed in at construction. The two publish methods build
 * the same request, except that publishWithActors also sets the receiver list through setData.
 * Success ignores the response body and calls onSuccess. Both the normal and the developer failure
 * paths end in onFailure2 with the message.
 */
package com.brivomex.imaster.exhibit.demand.publish;

import com.brivomex.imaster.exhibit.data.callback.EFDataCallback;
import com.brivomex.imaster.exhibit.demand.DemandContract;
import com.brivomex.imaster.exhibit.model.request.BaseNewRequest;
import com.brivomex.imaster.exhibit.model.request.PublishDemandV2Actor;
import com.brivomex.imaster.exhibit.model.request.PublishDemandV2Request;
import com.brivomex.imaster.exhibit.model.response.FilterExhibitorData;

import java.util.List;

import retrofit2.Call;

public class PublishDemandPresenter implements DemandContract.View2 {

    private DemandContract.Callback2 callback;
    /**
     * Holds the Call of the latest post. Each publish overwrites it, so only the most recent
     * request stays reachable here.
     */
    Call call;

    /**
     * The callback may be null; every result handler checks it before reporting.
     */
    public PublishDemandPresenter(DemandContract.Callback2 callback) {
        this.callback = callback;
    }

    @Override
    public void publishWithActors(String id, String title, String businessType, String content, String operateSubjectType,
                                  String imgUrl, List<PublishDemandV2Actor> data, String videoUrl, String previewImageUrl,
                                  String publishType, List<FilterExhibitorData> questionList) {

        PublishDemandV2Request request = new PublishDemandV2Request();
        request.setTitle(title);
        request.setBusinessType(businessType);
        request.setContent(content);
        request.setOperateSubjectType(operateSubjectType);
        request.setImgUrl(imgUrl);
        request.setData(data);
        request.setVideoUrl(videoUrl);
        request.setPreviewImageUrl(previewImageUrl);
        request.setPublishType(publishType);
        request.setQuestionList(questionList);

        // The body is read as a plain Object and never inspected; only whether the request
        // succeeded is passed on.
        call = new BaseNewRequest<>(request).post(new EFDataCallback(Object.class) {
            @Override
            public void onDataSuccess(Object deviceDataList) {
                if (callback != null) callback.onSuccess();
            }

            @Override
            public void onFailed(String msg) {
                if (callback != null) callback.onFailure2(msg);
            }

            @Override
            public void onDevFailed(String msg) {
                // The base handling runs first, then the message goes to the callback like an
                // ordinary failure.
                super.onDevFailed(msg);
                if (callback != null) callback.onFailure2(msg);
            }
        });
    }

    @Override
    public void publish(String id, String title, String businessType, String content, String operateSubjectType,
                        String imgUrl, List<FilterExhibitorData> questionList, String videoUrl,
                        String previewImageUrl, String publishType) {
        PublishDemandV2Request request = new PublishDemandV2Request();
        request.setTitle(title);
        request.setBusinessType(businessType);
        request.setContent(content);
        request.setOperateSubjectType(operateSubjectType);
        request.setImgUrl(imgUrl);
        // No receiver list is set here, which is the only difference from publishWithActors.
        request.setQuestionList(questionList);
        request.setVideoUrl(videoUrl);
        request.setPreviewImageUrl(previewImageUrl);
        request.setPublishType(publishType);

        call = new BaseNewRequest<>(request).post(new EFDataCallback(Object.class) {
            @Override
            public void onDataSuccess(Object deviceDataList) {
                if (callback != null) callback.onSuccess();
            }

            @Override
            public void onFailed(String msg) {
                if (callback != null) callback.onFailure2(msg);
            }

            @Override
            public void onDevFailed(String msg) {
                super.onDevFailed(msg);
                if (callback != null) callback.onFailure2(msg);
            }
        });
    }

    /**
     * Nothing needs starting; requests are only sent by the publish methods.
     */
    @Override
    public void start() {

    }
}
