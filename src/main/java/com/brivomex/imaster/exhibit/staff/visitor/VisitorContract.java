package com.brivomex.imaster.exhibit.staff.visitor;

import android.content.Context;

import com.brivomex.imaster.baselib.base.BaseView;
import com.brivomex.imaster.exhibit.exhibitor.presenter.CollectListPresenter;
import com.brivomex.imaster.exhibit.model.response.FilterExhibitorData;

import java.util.List;

/**
 * 观众列表 for exhibitor staff: the plain, filtered and searched list, its count, the first-use
 * guide and collecting a visitor.
 */
public class VisitorContract {

    public interface View extends BaseView, CollectListPresenter.CollectListView {

        void setPresenter(Object presenter);

        /**
         * How many visitors the shown list has in all.
         */
        void onVisitorCount(int count);
    }

    public interface Presenter {

        /**
         * Page pageNum (from 1) of all visitors. isCache is passed on as the first page's first flag.
         */
        void loadVisitors(int pageNum, boolean isCache);

        /**
         * Page pageNum of the visitors with the picked tags.
         */
        void filterVisitors(int pageNum, List<FilterExhibitorData> filterTags);

        /**
         * The visitors matching keyword (and the tags), all in one answer.
         */
        void searchVisitors(int pageNum, String keyword, List<FilterExhibitorData> filterTags);

        /**
         * Tells the view whether the list's first-use guide is still to be shown.
         */
        void loadGuideStatus(Context context);

        /**
         * add true collects subjectId of subjectType; false removes the collection collectionId.
         */
        void changeCollection(boolean add, String collectionId, String subjectType, String subjectId);

        /**
         * The view is gone: pending requests are cancelled and no callback reaches it.
         */
        void detach();
    }
}
