/*
 * Sends a suggestion as a FeedBackRequest wrapped in BaseNewRequest and reports the result to
 * SettingContract.View2. Success leads to addSuggestSuccess, and both failure callbacks lead to
 * addSuggestFailed with their message.
 */
package com.brivomex.imaster.exhibit.mine.setting.suggest;

import com.brivomex.imaster.exhibit.data.callback.EFDataCallback;
import com.brivomex.imaster.exhibit.mine.setting.SettingContract;
import com.brivomex.imaster.exhibit.model.request.BaseNewRequest;
import com.brivomex.imaster.exhibit.model.request.FeedBackRequest;

public class SuggestPresenter implements SettingContract.Presenter {
    
    private SettingContract.View2 view;
    
    public SuggestPresenter(SettingContract.View2 view) {
        this.view = view;
    }
    
    @Override
    public void start() {
    
    }
    
    @Override
    public void submitSuggestion(String content) {
        FeedBackRequest request = new FeedBackRequest();
        request.content = content;
        BaseNewRequest baseNewRequest = new BaseNewRequest<>(request);
        // The callback is built with Object.class and never reads the data, so any success body is
        // accepted and only its arrival matters.
        baseNewRequest.post(new EFDataCallback(Object.class) {
            @Override
            public void onDataSuccess(Object data) {
                // Every callback checks view for null before forwarding.
                if (view != null) {
                    view.addSuggestSuccess();
                }
            }
            
            @Override
            public void onFailed(String results) {
                if (view != null) {
                    view.addSuggestFailed(results);
                }
            }
            
            @Override
            public void onDevFailed(String results) {
                if (view != null) {
                    view.addSuggestFailed(results);
                }
            }
        });
    }
}
