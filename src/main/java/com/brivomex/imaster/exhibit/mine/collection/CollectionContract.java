/*
 * Defines the collection screens' contract: two view interfaces typed to one presenter class, and
 * an abstract presenter whose load methods take a page number, with filtered variants that also
 * take a list of filter entries.
 */
package com.brivomex.imaster.exhibit.mine.collection;

import com.brivomex.imaster.baselib.base.BasePresenter;
import com.brivomex.imaster.baselib.base.BaseView;
import com.brivomex.imaster.exhibit.model.response.FilterExhibitorData;

import java.util.List;

public class CollectionContract {

    public interface AudienceCollectionView extends BaseView<CollectionPresenter> {
    }

    public interface ExhibitCollectionView extends BaseView<CollectionPresenter> {
    }

    public static abstract class CollectionPresenter extends BasePresenter {

        public CollectionPresenter(BaseView mView) {
            super(mView);
        }

        public abstract void start();

        public abstract void loadAudiences(int pageStart);

        public abstract void loadFilteredAudiences(int pageStart, List<FilterExhibitorData> filters);

        public abstract void loadExhibits(int pageStart);

        public abstract void loadFilteredExhibits(int pageStart, List<FilterExhibitorData> filters);

        /**
         * The audience fragment calls this for page 1 as well as for later pages, passing its
         * current page counter.
         */
        public abstract void loadMoreAudiences(int pageStart);
    }
}
