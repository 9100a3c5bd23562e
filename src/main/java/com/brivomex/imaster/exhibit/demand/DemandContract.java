/*
 * Defines the pair of interfaces that link demand publishing to its caller. View2 lists the two
 * publish operations, which differ only in whether a receiver list is sent. Callback2 carries the
 * outcome of a publish back as success or as a failure message. PublishDemandPresenter implements
 * View2 and reports through a Callback2 given to its constructor.
 */
package com.brivomex.imaster.exhibit.demand;

import com.brivomex.imaster.baselib.base.BaseMvpContract;
import com.brivomex.imaster.exhibit.model.request.PublishDemandV2Actor;
import com.brivomex.imaster.exhibit.model.response.FilterExhibitorData;

import java.util.List;

public class DemandContract {

    public interface View2 extends BaseMvpContract {

        /**
         * 发布需求
         *
         * @param videoUrl        视频地址
         * @param previewImageUrl 预览图地址
         */
        void publish(String id, String title, String businessType, String content, String operateSubjectType,
                     String imgUrl, List<FilterExhibitorData> questionList, String videoUrl,
                     String previewImageUrl, String publishType);

        /**
         * 发布需求，并附带接收者名单
         *
         * @param data            接收者名单
         * @param videoUrl        视频地址
         * @param previewImageUrl 预览图地址
         */
        void publishWithActors(String id, String title, String businessType, String content, String operateSubjectType,
                               String imgUrl, List<PublishDemandV2Actor> data, String videoUrl, String previewImageUrl,
                               String publishType, List<FilterExhibitorData> questionList);
    }

    public interface Callback2 {
        void onSuccess();

        /**
         * Receives the failure text from either the normal or the developer failure path of the
         * request.
         */
        void onFailure2(String message);
    }
}
