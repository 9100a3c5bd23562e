/*
 * Declares the contract between the suggestion presenter and its view: the view hands over its
 * presenter, the presenter submits text, and the view is told of success, or of failure with a
 * message.
 */
package com.brivomex.imaster.exhibit.mine.setting;

import com.brivomex.imaster.baselib.base.BaseMvpContract;

/**
 * 设置契约类
 */
public class SettingContract {
    
    public interface Presenter extends BaseMvpContract {
        
        /**
         * 提交建议
         *
         * @param content 内容
         */
        void submitSuggestion(String content);
        
    }
    
    
    public interface View2 {
        void setPresenter(Presenter presenter);

        /**
         * 添加建议成功回调
         */
        void addSuggestSuccess();
        
        /**
         * 添加建议失败回调
         */
        void addSuggestFailed(String msg);
        
    }
}
