/*
 * Defines the contract between the two footprint list screens and their presenter: one view
 * interface for exhibitors and one for exhibits, both typed to a single abstract presenter that
 * offers a paged load for each list.
 */
package com.brivomex.imaster.exhibit.mine.footprint;

import com.brivomex.imaster.baselib.base.BasePresenter;
import com.brivomex.imaster.baselib.base.BaseView;

public class FootPrintContract {
    public interface FootPrintExhibitorView extends BaseView<FootPrintPresenter> {
    }

    public interface FootPrintExhibitView extends BaseView<FootPrintPresenter> {
    }
    /**
     * Subclasses must implement both loads. Each fragment calls only the load for its own list,
     * passing its page counter and page size.
     */
    public abstract static class FootPrintPresenter extends BasePresenter {
        public FootPrintPresenter(BaseView footPrintView) {
            super(footPrintView);
        }

        //request by fragment
        public abstract void loadExhibits(int page, int pageSize);
        //request by fragment
        public abstract void loadExhibitors(int page, int pageSize);
    }
}
