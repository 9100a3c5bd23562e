/*
 * Presenter for live-stream list screens. It fills request objects, posts them through
 * BaseNewRequest and routes each callback result to the view this instance was built with. Each
 * constructor stores its view in one typed field and sets the presenter tag string.
 * getActivityTypeList and wantLive switch on that tag to find the view to call. getLiveQueryList
 * instead reports through the inherited onLoadDataSuccess and onLoadDataFailed, and start does
 * nothing, so construction is the only setup before requests are made.
 */
package com.brivomex.imaster.exhibit.tlive.qcloud.xiaozhibo.main.videolist.presenter;

import com.brivomex.imaster.exhibit.data.callback.EFDataCallback;
import com.brivomex.imaster.exhibit.model.request.BaseNewRequest;
import com.brivomex.imaster.exhibit.model.request.CheckWantLiveRequest;
import com.brivomex.imaster.exhibit.model.request.LiveActivityTypeRequest;
import com.brivomex.imaster.exhibit.model.request.LiveQueryListRequest;
import com.brivomex.imaster.exhibit.model.response.LiveActivityTypeResponse;
import com.brivomex.imaster.exhibit.model.response.LiveQueryListResponse;
import com.brivomex.imaster.exhibit.tlive.qcloud.xiaozhibo.main.videolist.TCVideoListContract;

import java.util.List;
import java.util.Set;

public class TCVideolistPresenter extends TCVideoListContract.Presenter {
    /**
     * Only the field matching the constructor that was called gets a view; the other three stay
     * null, which is why every dispatch checks the field for null as well as matching the tag.
     */
    private TCVideoListContract.CollectionTCVideoListView mVideoView;
    private TCVideoListContract.CollectionTCReVideoListView mReVideoView;
    private TCVideoListContract.CollectionTCInterestedListView mInterestedVideoView;
    private TCVideoListContract.CollectionTCWatchedVideoListView mWatchedVideoView;
    /**
     * Set only in the constructors, to one of four values that must match the case labels in the
     * callbacks exactly; a value with no matching label falls to default and the result is dropped
     * silently.
     */
    private String presenter;

    public TCVideolistPresenter(TCVideoListContract.CollectionTCVideoListView view) {
        // The base presenter gets the same view; the typed field is kept so the callbacks can call
        // the methods particular to this kind of list view.
        super(view);
        this.mVideoView = view;
        presenter = "TCVideoList";
    }

    public TCVideolistPresenter(TCVideoListContract.CollectionTCReVideoListView view) {
        super(view);
        this.mReVideoView = view;
        presenter = "TCReVideoList";
    }

    public TCVideolistPresenter(TCVideoListContract.CollectionTCInterestedListView view) {
        super(view);
        this.mInterestedVideoView = view;
        presenter = "TCInterestedVideoList";
    }

    public TCVideolistPresenter(TCVideoListContract.CollectionTCWatchedVideoListView view) {
        super(view);
        this.mWatchedVideoView = view;
        presenter = "TCWatchedVideoList";
    }

    /**
     * Left empty, so starting the screen loads nothing; data comes only when the caller invokes
     * one of the request methods below.
     */
    @Override
    public void start() {

    }

    /**
     * 直播列表
     * @param sponsorParty
     * @param sponsorRecommendation
     * @param orderDesc
     * @param activityTypeIds
     * @param liveType
     */
    @Override
    public void getLiveQueryList(int pageNum, int sponsorParty, int sponsorRecommendation, int orderDesc, Set<Integer> activityTypeIds, int liveType) {
        // Page size is fixed at 20 rows here, so callers choose only which page to fetch, never
        // how many rows a page holds.
        LiveQueryListRequest request = new LiveQueryListRequest();
        request.pageNum = pageNum;
        request.pageRows = 20;
        // The sponsorParty argument is sent in the request's liveParty field.
        request.liveParty = sponsorParty;
        request.sponsorRecommendation = sponsorRecommendation;
        request.orderDesc = orderDesc;
        // The caller's set is stored by reference, not copied, so the request holds the same Set
        // object the caller passed.
        request.activityType = activityTypeIds;
        request.liveType = liveType;
        BaseNewRequest<LiveQueryListRequest> baseRequest = new BaseNewRequest<>(request);
        // The response class passed to the callback is the type its data is parsed into before
        // onDataSuccess receives it.
        baseRequest.post(new EFDataCallback<LiveQueryListResponse>(LiveQueryListResponse.class) {
            @Override
            public void onFailed(String s) {
                // The same false and 1 arguments appear on success and on both failure paths, so
                // the base handler gets identical leading arguments for this list whatever the
                // outcome, plus the page that was asked for.
                TCVideolistPresenter.this.onLoadDataFailed(false, pageNum, 1, s);
            }

            @Override
            public void onDataSuccess(LiveQueryListResponse liveQueryListResponse) {
                // The requested pageNum is passed back next to the server's total page count and
                // this page's records, so the base handler gets both values in one call.
                TCVideolistPresenter.this.onLoadDataSuccess(false, pageNum, 1, liveQueryListResponse.getTotalPage(),
                        liveQueryListResponse.getRecords());
            }

            @Override
            public void onDevFailed(String s) {
                // The parent's handling runs first, then the failure is reported exactly as in
                // onFailed, so the base handler receives both kinds of failure through one method.
                super.onDevFailed(s);
                TCVideolistPresenter.this.onLoadDataFailed(false, pageNum, 1, s);
            }
        });
    }

    /**
     * 活动类型
     */
    @Override
    public void getActivityTypeList(int liveType){
        // The liveType argument is sent in the request's useType field.
        LiveActivityTypeRequest request = new LiveActivityTypeRequest();
        request.useType = liveType;
        BaseNewRequest<LiveActivityTypeRequest> baseRequest = new BaseNewRequest<>( request);
        // The callback gets the element class and a true flag, while its type parameter is a List,
        // so onDataSuccess receives a list of activity types.
        baseRequest.post(new EFDataCallback<List<LiveActivityTypeResponse>>(LiveActivityTypeResponse.class, true) {
            @Override
            public void onFailed(String s) {
                // Picks the view by the tag set in the constructor; a matching tag whose view
                // field is null sends nothing.
                switch (presenter){
                    case "TCVideoList":
                        if(mVideoView != null){
                            mVideoView.getActivityTypeListError(s);
                        }
                        break;
                    case "TCReVideoList":
                        if(mReVideoView != null){
                            mReVideoView.getActivityTypeListError(s);
                        }
                        break;
                    case "TCInterestedVideoList":
                        if(mInterestedVideoView != null){
                            mInterestedVideoView.getActivityTypeListError(s);
                        }
                        break;
                    case "TCWatchedVideoList":
                        if(mWatchedVideoView != null){
                            mWatchedVideoView.getActivityTypeListError(s);
                        }
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void onDataSuccess(List<LiveActivityTypeResponse> s) {
                // The list is handed to the chosen view unchanged; nothing here filters or copies
                // it.
                switch (presenter){
                    case "TCVideoList":
                        if(mVideoView != null){
                            mVideoView.getActivityTypeListSuccess(s);
                        }
                        break;
                    case "TCReVideoList":
                        if(mReVideoView != null){
                            mReVideoView.getActivityTypeListSuccess(s);
                        }
                        break;
                    case "TCInterestedVideoList":
                        if(mInterestedVideoView != null){
                            mInterestedVideoView.getActivityTypeListSuccess(s);
                        }
                        break;
                    case "TCWatchedVideoList":
                        if(mWatchedVideoView != null){
                            mWatchedVideoView.getActivityTypeListSuccess(s);
                        }
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void onDevFailed(String s) {
                // Runs the parent's handling first, then repeats the onFailed dispatch, so the
                // view gets getActivityTypeListError for both kinds of failure.
                super.onDevFailed(s);
                switch (presenter){
                    case "TCVideoList":
                        if(mVideoView != null){
                            mVideoView.getActivityTypeListError(s);
                        }
                        break;
                    case "TCReVideoList":
                        if(mReVideoView != null){
                            mReVideoView.getActivityTypeListError(s);
                        }
                        break;
                    case "TCInterestedVideoList":
                        if(mInterestedVideoView != null){
                            mInterestedVideoView.getActivityTypeListError(s);
                        }
                        break;
                    case "TCWatchedVideoList":
                        if(mWatchedVideoView != null){
                            mWatchedVideoView.getActivityTypeListError(s);
                        }
                        break;
                    default:
                        break;
                }
            }
        });
    }

    /**
     * 校验用户是否可以进行直播
     * @param liveId
     * @param roomName
     */
    @Override
    public void wantLive(String liveId, String roomName){
        // Only liveId is put into the request; roomName does not appear in anything sent.
        CheckWantLiveRequest request = new CheckWantLiveRequest();
        request.liveId = liveId;
        BaseNewRequest<CheckWantLiveRequest> baseRequest = new BaseNewRequest<>( request);
        // Unlike the other two requests, this callback does not override onDevFailed, so this
        // class forwards only onFailed errors to the view here.
        baseRequest.post(new EFDataCallback<Boolean>(Boolean.class) {
            @Override
            public void onFailed(String s) {
                switch (presenter){
                    case "TCVideoList":
                        if(mVideoView != null){
                            mVideoView.wantLiveError(s);
                        }
                        break;
                    case "TCReVideoList":
                        if(mReVideoView != null){
                            mReVideoView.wantLiveError(s);
                        }
                        break;
                    case "TCInterestedVideoList":
                        if(mInterestedVideoView != null){
                            mInterestedVideoView.wantLiveError(s);
                        }
                        break;
                    case "TCWatchedVideoList":
                        if(mWatchedVideoView != null){
                            mWatchedVideoView.wantLiveError(s);
                        }
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void onDataSuccess(Boolean s) {
                // The Boolean from the server goes to the chosen view's wantLiveSuccess as
                // received, with the same tag-and-null routing as the error path above.
                switch (presenter){
                    case "TCVideoList":
                        if(mVideoView != null){
                            mVideoView.wantLiveSuccess(s);
                        }
                        break;
                    case "TCReVideoList":
                        if(mReVideoView != null){
                            mReVideoView.wantLiveSuccess(s);
                        }
                        break;
                    case "TCInterestedVideoList":
                        if(mInterestedVideoView != null){
                            mInterestedVideoView.wantLiveSuccess(s);
                        }
                        break;
                    case "TCWatchedVideoList":
                        if(mWatchedVideoView != null){
                            mWatchedVideoView.wantLiveSuccess(s);
                        }
                        break;
                    default:
                        break;
                }
            }

        });
    }
}
