/*
 * Pairs the presenter's three requests for one live id with one success and one failure callback
 * each on the view. The requests are the detail, whether the live can go on air, and recording a
 * want-to-see.
 */
package com.brivomex.imaster.exhibit.tlive.qcloud.xiaozhibo.main.videolist;

import com.brivomex.imaster.exhibit.model.response.LiveDetailResponse;

/**
 * 直播详情（进入直播间前）：详情、是否已开播、想看
 */
public interface TCLiveTransitionContract {

    interface TCLiveTransitionView {

        void getLiveDetailSuccess(LiveDetailResponse response);

        void getLiveDetailFailed(String message);

        void updateUserWantSeeSuccess(Boolean response);

        void updateUserWantSeeFailed(String message);

        void getCanLiveStateSuccess(Boolean response);

        void getCanLiveStateFailed(String message);
    }

    interface Presenter {

        void getLiveDetail(int liveId);

        void getCanLiveState(int liveId);

        void updateUserWantSee(int liveId);
    }
}
