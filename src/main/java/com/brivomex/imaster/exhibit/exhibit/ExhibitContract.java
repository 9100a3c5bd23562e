/*
 * Declares the two sides of the exhibit list screen. The view also takes the collect-list
 * callbacks and the total count, and the presenter loads pages plainly or with filter answers,
 * keywords and a sort key, checks the guide and adds or removes a favourite.
 */
package com.brivomex.imaster.exhibit.exhibit;

import android.content.Context;

import com.brivomex.imaster.baselib.base.BaseMvpContract;
import com.brivomex.imaster.baselib.base.BaseView;
import com.brivomex.imaster.exhibit.exhibitor.presenter.CollectListPresenter;
import com.brivomex.imaster.exhibit.model.response.FilterExhibitorData;

import java.util.List;

/**
 * The exhibit (product) list: pages of exhibits, sorted and filtered, their count, and collecting.
 */
public interface ExhibitContract {

    interface ExhibitView extends BaseView, CollectListPresenter.CollectListView {

        void onExhibitCount(int count);
    }

    interface ExhibitPresenter extends BaseMvpContract {

        void loadExhibits(int pageNum, String sort);

        void loadFilteredExhibits(int pageNum, List<FilterExhibitorData> questionList, String keywords, String sort);

        void loadGuideStatus(Context context);

        void changeCollection(boolean add, String collectionId, String subjectType, String subjectId);
    }
}
