package com.brivomex.imaster.exhibit.exhibitor;

import android.content.Context;

import com.brivomex.imaster.baselib.base.BaseView;
import com.brivomex.imaster.exhibit.exhibitor.presenter.CollectListPresenter;
import com.brivomex.imaster.exhibit.model.response.FilterExhibitorData;

import java.util.List;

/**
 * The exhibitor list with its collect button: pages of exhibitors (plain, sorted, filtered, by
 * brand tag), their total, and adding or removing one from the user's favourites.
 */
public interface ExhibitorCollectContract {

    /**
     * A page of exhibitors without the collect button (search results).
     */
    interface ListView extends BaseView {

        /**
         * The number of exhibitors the whole list holds.
         */
        void onExhibitorCount(int count);
    }

    interface CollectCallback extends ListView, CollectListPresenter.CollectListView {
    }

    interface ExhibitorPresenterContract {

        void loadExhibitorList(int page, String sort, String tagId);

        void loadFilteredExhibitorList(int page, List<FilterExhibitorData> filterData, String tagId, String sort);

        /**
         * Tells the view whether the list's first-use guide is still to be shown.
         */
        void loadGuideStatus(Context context);

        /**
         * add: collect the exhibitor id of subjectType, else remove the favourite collectionId.
         */
        void changeCollection(boolean add, String collectionId, String subjectType, String id);

        void detach();
    }
}
