/*
 * Implements the detail-screen presenter. Each method fills a request with the live id, posts it
 * through BaseNewRequest, and hands the parsed result or the failure message to the matching view
 * callback. The three calls share no state besides the view, so they can be made in any order or
 * repeated.
 */
package com.brivomex.imaster.exhibit.tlive.qcloud.xiaozhibo.main.videolist.presenter;

import com.brivomex.imaster.exhibit.data.callback.EFDataCallback;
import com.brivomex.imaster.exhibit.model.request.BaseNewRequest;
import com.brivomex.imaster.exhibit.model.request.CheckWantLiveRequest;
import com.brivomex.imaster.exhibit.model.request.LiveDetailRequest;
import com.brivomex.imaster.exhibit.model.request.LiveStateRequest;
import com.brivomex.imaster.exhibit.model.response.LiveDetailResponse;
import com.brivomex.imaster.exhibit.tlive.qcloud.xiaozhibo.main.videolist.TCLiveTransitionContract;

/**
 * 直播详情页：详情、开播状态（轮询）、想看
 */
public class TCLiveTransitionPresenter implements TCLiveTransitionContract.Presenter {

    /**
     * Set once in the constructor; every result and failure is delivered to it.
     */
    private final TCLiveTransitionContract.TCLiveTransitionView mView;

    public TCLiveTransitionPresenter(TCLiveTransitionContract.TCLiveTransitionView view) {
        mView = view;
    }

    @Override
    public void getLiveDetail(int liveId) {
        LiveDetailRequest request = new LiveDetailRequest();
        request.liveId = liveId;
        // The class passed to EFDataCallback is the type the response data is delivered as in
        // onDataSuccess.
        new BaseNewRequest<>(request).post(new EFDataCallback<LiveDetailResponse>(LiveDetailResponse.class) {
            @Override
            public void onDataSuccess(LiveDetailResponse response) {
                mView.getLiveDetailSuccess(response);
            }

            @Override
            public void onFailed(String msg) {
                mView.getLiveDetailFailed(msg);
            }
        });
    }

    @Override
    public void getCanLiveState(int liveId) {
        LiveStateRequest request = new LiveStateRequest();
        request.liveId = liveId;
        // The Boolean tells the view whether the live can go on air; a failed request goes to
        // getCanLiveStateFailed and is not reported as false.
        new BaseNewRequest<>(request).post(new EFDataCallback<Boolean>(Boolean.class) {
            @Override
            public void onDataSuccess(Boolean onAir) {
                mView.getCanLiveStateSuccess(onAir);
            }

            @Override
            public void onFailed(String msg) {
                mView.getCanLiveStateFailed(msg);
            }
        });
    }

    @Override
    public void updateUserWantSee(int liveId) {
        CheckWantLiveRequest request = new CheckWantLiveRequest();
        // This request carries the live id as text, while the other two requests take it as an
        // int, so 42 is sent as "42".
        request.liveId = String.valueOf(liveId);
        new BaseNewRequest<>(request).post(new EFDataCallback<Boolean>(Boolean.class) {
            @Override
            public void onDataSuccess(Boolean recorded) {
                mView.updateUserWantSeeSuccess(recorded);
            }

            @Override
            public void onFailed(String msg) {
                mView.updateUserWantSeeFailed(msg);
            }
        });
    }
}
