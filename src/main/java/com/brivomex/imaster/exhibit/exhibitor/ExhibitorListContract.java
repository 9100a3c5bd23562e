package com.brivomex.imaster.exhibit.exhibitor;

import android.content.Context;

import com.brivomex.imaster.exhibit.model.response.FilterExhibitorData;

import java.util.List;

/**
 * The exhibitors of one hall (floor): the hall is the default filter, replaced by the user's own.
 */
public interface ExhibitorListContract {

    interface ExhibitorListPresenter {

        void loadExhibitorList(String floor, int page, List<FilterExhibitorData> filterData);

        /**
         * The hall's exhibitors in the given sort.
         */
        void loadExhibitorListBySort(String floor, int page, String sort);

        void showGuideHint(Context context);

        void updateCollection(boolean add, String collectionId, String subjectType, String id);

        void detachView();
    }
}
