/*
 * Binds the live list presenter to its views. The presenter fetches a page of lives filtered by
 * sponsor, recommendation, order and activity types, fetches the activity types for a filter menu,
 * and marks a live as wanted. Views get the type list and the want result through success or error
 * callbacks.
 */
package com.brivomex.imaster.exhibit.tlive.qcloud.xiaozhibo.main.videolist;

import com.brivomex.imaster.baselib.base.BasePresenter;
import com.brivomex.imaster.baselib.base.BaseView;
import com.brivomex.imaster.exhibit.model.response.LiveActivityTypeResponse;

import java.util.List;
import java.util.Set;

/**
 * 直播列表（直播、回放、感兴趣、看过）：分页列表、活动类型筛选、想看
 */
public interface TCVideoListContract {

    abstract class Presenter extends BasePresenter {

        public Presenter(BaseView view) {
            super(view);
        }

        /**
         * liveType: 1 live, 2 replay, 3 interested, 4 watched.
         */
        public abstract void getLiveQueryList(int pageNum, int sponsorParty, int sponsorRecommendation, int orderDesc, Set<Integer> activityTypeIds, int liveType);

        public abstract void getActivityTypeList(int liveType);

        /**
         * Takes the live id as text together with the room name.
         */
        public abstract void wantLive(String liveId, String roomName);
    }

    interface LiveListView extends BaseView {

        void getActivityTypeListSuccess(List<LiveActivityTypeResponse> list);

        void getActivityTypeListError(String msg);

        void wantLiveSuccess(Boolean data);

        void wantLiveError(String msg);
    }

    /**
     * The four list kinds share LiveListView's callbacks; these empty subinterfaces add nothing
     * but give each kind its own type.
     */
    interface CollectionTCVideoListView extends LiveListView {
    }

    interface CollectionTCReVideoListView extends LiveListView {
    }

    interface CollectionTCInterestedListView extends LiveListView {
    }

    interface CollectionTCWatchedVideoListView extends LiveListView {
    }
}
