/*
 * Asks for one news list by type and exhibition and hands the result, or a failure, to the view.
 * Each reply is tagged with the requested newsType, so one view can serve several lists. Each call
 * sends its own request; nothing is cached or cancelled.
 */
package com.brivomex.imaster.exhibit.news.presenter;

import com.brivomex.imaster.exhibit.data.callback.EFDataCallback;
import com.brivomex.imaster.exhibit.model.request.BaseNewRequest;
import com.brivomex.imaster.exhibit.model.request.NewsListRequest;
import com.brivomex.imaster.exhibit.model.response.NewsData;
import com.brivomex.imaster.exhibit.news.NewsContract;

import java.util.ArrayList;

/**
 * Loads the exhibition's news list; any failure shows the retry view.
 */
public class NewsPresenterImpl implements NewsContract.NewsPresenter {

    private final NewsContract.NewsView view;

    public NewsPresenterImpl(NewsContract.NewsView view) {
        this.view = view;
    }

    @Override
    public void start() {
    }

    /**
     * newsType is final so the callbacks can pass it back; the view tells the replies apart only
     * by this type.
     */
    @Override
    public void requestNews(final int newsType, String exhibitionId) {
        NewsListRequest request = new NewsListRequest();
        request.newsType = newsType;
        request.exhId = exhibitionId;
        new BaseNewRequest<>(request).post(new EFDataCallback<ArrayList<NewsData>>(NewsData.class, true) {
            @Override
            public void onDataSuccess(ArrayList<NewsData> data) {
                view.showNews(newsType, data);
            }

            // Both failure kinds drop the error text and show the same retry state.
            @Override
            public void onFailed(String error) {
                view.showNetError(newsType);
            }

            @Override
            public void onDevFailed(String error) {
                view.showNetError(newsType);
            }
        });
    }
}
