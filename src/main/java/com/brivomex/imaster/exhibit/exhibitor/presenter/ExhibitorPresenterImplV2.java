package com.brivomex.imaster.exhibit.exhibitor.presenter;

import android.content.Context;

import com.brivomex.imaster.exhibit.exhibitor.ExhibitorCollectContract;
import com.brivomex.imaster.exhibit.exhibitor.ExhibitorListContract;
import com.brivomex.imaster.exhibit.model.request.ExhibitorListV3Request;
import com.brivomex.imaster.exhibit.model.response.FilterExhibitorData;

import java.util.ArrayList;
import java.util.List;

/**
 * The exhibitors of one hall: the list request with the hall as a filter answer (or the user's
 * filter in its place). Loading, collecting and the guide work as in ExhibitorPresenter.
 */
public class ExhibitorPresenterImplV2 extends ExhibitorPresenter implements ExhibitorListContract.ExhibitorListPresenter {

    public ExhibitorPresenterImplV2(ExhibitorCollectContract.CollectCallback view) {
        super(view);
    }

    @Override
    public void loadExhibitorList(String floor, int page, List<FilterExhibitorData> filterData) {
        load(ExhibitorListV3Request.createRequestListByTags(page, filterData), page);
    }

    @Override
    public void loadExhibitorListBySort(String floor, int page, String sort) {
        load(ExhibitorListV3Request.createRequestListByTagsAndAtrName(page, floorFilter(floor), sort), page);
    }

    @Override
    public void showGuideHint(Context context) {
        loadGuideStatus(context);
    }

    @Override
    public void updateCollection(boolean add, String collectionId, String subjectType, String id) {
        changeCollection(add, collectionId, subjectType, id);
    }

    @Override
    public void detachView() {
        detach();
    }

    /**
     * The hall as the one answer of a question-less filter.
     */
    private static List<FilterExhibitorData> floorFilter(String floor) {
        List<FilterExhibitorData> filter = new ArrayList<>();
        FilterExhibitorData data = new FilterExhibitorData();
        List<String> ids = new ArrayList<>();
        ids.add(floor);
        data.setAnswerIds(ids);
        filter.add(data);
        return filter;
    }
}
