package com.brivomex.imaster.exhibit.exhibitor;

import com.brivomex.imaster.exhibit.model.response.ExhibitorDetailResponse;

/**
 * The exhibitor detail screen: the detail loaded, and the exhibitor added to or removed from the
 * user's favourites.
 */
public interface ExhibitorDetailContract {

    interface DetailView {

        void getExhibitorDetailSuccess(ExhibitorDetailResponse response);

        void getExhibitorDetailFailed(String code);

        void onCallbackAddCollection(boolean success, String id, String msg);

        void onCallbackCancleCollection(boolean success, String id, String msg);
    }
}
