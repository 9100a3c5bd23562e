/*
 * Defines the feedback list view and an abstract paged presenter that keeps the page it starts
 * from; subclasses supply page loading and the release of their resources.
 */
package com.brivomex.imaster.exhibit.mine.setting.feedback;

import com.brivomex.imaster.baselib.base.BasePresenter;
import com.brivomex.imaster.baselib.base.BaseView;

/**
 * 反馈契约类
 */
public class FeedbackContract {
    
    public interface FeedbackListView extends BaseView<FeedbackContract.FeedbackListPresenter> {
    
    }
    
    public static abstract class FeedbackListPresenter extends BasePresenter {
        /**
         * Starting page handed in by the view; FeedbackListFragment passes 1 here.
         */
        protected int startPage;
        
        public FeedbackListPresenter(BaseView baseView, int startPage) {
            super(baseView);
            this.startPage = startPage;
        }
        
        /**
         * 加载分页数据
         *
         * @param pageNum 页码
         */
        public abstract void loadPage(int pageNum);
    
        public abstract void release();
    
    }
}
