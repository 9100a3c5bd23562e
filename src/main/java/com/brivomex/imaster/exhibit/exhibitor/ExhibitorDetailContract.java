package com.brivomex.imaster.exhibit.exhibitor;

import com.brivomex.imaster.exhibit.exhibitor.presenter.CollectListPresenter;
import com.brivomex.imaster.exhibit.model.response.ExhibitorDetailResponse;

/**
 * The exhibitor detail screen: the detail loaded, and the exhibitor added to or removed from the
 * user's favourites.
 */
public interface ExhibitorDetailContract {

    interface DetailView extends CollectListPresenter.CollectView {

        void getExhibitorDetailSuccess(ExhibitorDetailResponse response);

        void getExhibitorDetailFailed(String code);
    }
}
