/*
 * Turns each load call into a CollectionListRequest for one subject type and posts it with a
 * PageCallback that receives this presenter, the page number and the page size. The constructor
 * fixes the view's own type once, from the view's class; start uses that type, while the other
 * loaders name their type outright. itemClass maps each type to the class handed to PageCallback
 * for the rows.
 */
package com.brivomex.imaster.exhibit.mine.collection.presenter;

import com.brivomex.imaster.baselib.base.BaseView;
import com.brivomex.imaster.exhibit.data.callback.PageCallback;
import com.brivomex.imaster.exhibit.mine.collection.CollectionContract;
import com.brivomex.imaster.exhibit.mine.collection.view.CollectionAudienceFragment;
import com.brivomex.imaster.exhibit.mine.collection.view.CollectionMeetingFragment;
import com.brivomex.imaster.exhibit.model.request.BaseNewRequest;
import com.brivomex.imaster.exhibit.model.request.CollectionListRequest;
import com.brivomex.imaster.exhibit.model.response.AudienceListData;
import com.brivomex.imaster.exhibit.model.response.ExhibitorListData;
import com.brivomex.imaster.exhibit.model.response.FilterExhibitorData;
import com.brivomex.imaster.exhibit.model.response.HomeRecommendExhibit;
import com.brivomex.imaster.exhibit.model.response.MeetingResponse;

import java.util.List;

/**
 * Loads the user's favourites page by page. The "audiences" of an audience user are the
 * exhibitors they collected (ACTOR); loadMoreAudiences lists collected visitors (VISITOR), the
 * exhibitor's side. loadExhibits lists products, or meetings when the view is the meeting tab;
 * start loads the first page of the view's own kind.
 */
public class CollectionPresenterImpl extends CollectionContract.CollectionPresenter {

    /**
     * Pages are numbered from 1.
     */
    private static final int START_PAGE = 1;
    private static final int PAGE_ROWS = 20;

    /**
     * Set only for the meeting tab; it switches loadExhibits from products to meetings.
     */
    private final boolean meetings;
    private final String ownType;

    public CollectionPresenterImpl(BaseView view) {
        super(view);
        // The checks run in this order, so a view matching more than one gets the first type:
        // meeting fragment, then any ExhibitCollectionView, then the audience fragment, and any
        // other view falls back to ACTOR.
        meetings = view instanceof CollectionMeetingFragment;
        if (meetings) {
            ownType = "MEETING";
        } else if (view instanceof CollectionContract.ExhibitCollectionView) {
            ownType = "PRODUCT";
        } else if (view instanceof CollectionAudienceFragment) {
            ownType = "VISITOR";
        } else {
            ownType = "ACTOR";
        }
    }

    @Override
    public void start() {
        load(ownType, START_PAGE, null);
    }

    @Override
    public void loadAudiences(int pageStart) {
        load("ACTOR", pageStart, null);
    }

    @Override
    public void loadFilteredAudiences(int pageStart, List<FilterExhibitorData> filters) {
        load("ACTOR", pageStart, filters);
    }

    @Override
    public void loadExhibits(int pageStart) {
        // Follows the view: MEETING on the meeting tab and PRODUCT everywhere else.
        load(meetings ? "MEETING" : "PRODUCT", pageStart, null);
    }

    @Override
    public void loadFilteredExhibits(int pageStart, List<FilterExhibitorData> filters) {
        // Unlike loadExhibits, the filtered load always asks for PRODUCT, even on the meeting tab.
        load("PRODUCT", pageStart, filters);
    }

    @Override
    public void loadMoreAudiences(int pageStart) {
        load("VISITOR", pageStart, null);
    }

    private void load(String subjectType, int pageNum, List<FilterExhibitorData> filters) {
        // filters is null for every unfiltered load.
        CollectionListRequest request = CollectionListRequest.create(subjectType, pageNum, PAGE_ROWS, filters);
        new BaseNewRequest<>(request).post(new PageCallback(itemClass(subjectType), this, pageNum, PAGE_ROWS));
    }

    private static Class<?> itemClass(String subjectType) {
        switch (subjectType) {
            case "MEETING":
                return MeetingResponse.DataListBean.ListDayBean.ListBean.class;
            case "PRODUCT":
                return HomeRecommendExhibit.class;
            case "VISITOR":
                return AudienceListData.class;
            // Also covers ACTOR and any unknown type, so those rows are read as ExhibitorListData.
            default:
                return ExhibitorListData.class;
        }
    }
}
