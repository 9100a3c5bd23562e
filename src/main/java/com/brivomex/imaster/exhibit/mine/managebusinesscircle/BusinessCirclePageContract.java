/*
 * Pairs a list page view bound to its presenter type with an abstract base presenter, which
 * subclasses complete by loading one page from a page number, page state and type.
 */
package com.brivomex.imaster.exhibit.mine.managebusinesscircle;

import com.brivomex.imaster.baselib.base.BasePresenter;
import com.brivomex.imaster.baselib.base.BaseView;

public class BusinessCirclePageContract {

    public interface BusinessCirclePageView extends BaseView<BusinessCircleBasePresenter>{

    }

    public static abstract class BusinessCircleBasePresenter extends BasePresenter{

        public BusinessCircleBasePresenter(BaseView view) {
            super(view);
        }
        public abstract void loadList(int pageNo,int pageState,String type);
    }
}
