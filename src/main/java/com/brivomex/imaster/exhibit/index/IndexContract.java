/*
 * Defines the two sides of the home page. IndexView receives a presenter through setPresenter and
 * gets results as success and failure callbacks. IndexPresenter exposes the loads the view can
 * start, plus cancelRequests.
 */
package com.brivomex.imaster.exhibit.index;

import android.content.Context;

import com.brivomex.imaster.baselib.base.BaseMvpContract;
import com.brivomex.imaster.exhibit.model.response.GetExhibitionBean;
import com.brivomex.imaster.exhibit.model.response.HomeConfigData;
import com.brivomex.imaster.exhibit.model.response.HomeLiveStateResponse;
import com.brivomex.imaster.exhibit.model.response.MeetingResponse;
import com.brivomex.imaster.exhibit.model.response.PavilionBean;

import java.util.ArrayList;

/**
 * The home page and its presenter: configuration (banners, functions, popups), meetings, the
 * pavilion map, the live button and the exhibition's title.
 */
public class IndexContract {

    public interface IndexView {

        void setPresenter(IndexPresenter presenter);

        void showGuideStatus(boolean isGuide);

        /**
         * isCache appears on both the success and the failure callback, so the view can tell which
         * source a home configuration result, or failure, came from.
         */
        void onResponseSuccess(boolean isCache, int totalCount, HomeConfigData data);

        void onResponseFailed(boolean isCache, String message);

        void onMeetingListResponse(MeetingResponse response);

        void onMeetingListFailed(String message);

        void onPavilionMapResponse(ArrayList<PavilionBean> pavilionMaps);

        void onPavilionMapResponseFailed(String message);

        void getHomeLiveStateSuccess(HomeLiveStateResponse response);

        void getHomeLiveStateFailed(String message);

        void onSuccessExhibition(GetExhibitionBean data);

        void onFailedExhibition(String message);
    }

    /**
     * Also carries the members of BaseMvpContract.
     */
    public interface IndexPresenter extends BaseMvpContract {

        void loadHomeConfig(boolean isRefresh);

        void checkGuideStatus(Context context);

        void cancelRequests();

        void loadMeetingList();

        void loadPavilionMap();

        /**
         * The live state is requested for the given user account id.
         */
        void loadHomeLiveState(String userAccountId);

        void loadExhibition();
    }
}
