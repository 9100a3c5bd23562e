/*
 * Defines the contract between the news screen, which shows a typed news list or a network error,
 * and a presenter that is asked for news by type and exhibition id.
 */
package com.brivomex.imaster.exhibit.news;

import com.brivomex.imaster.baselib.base.BaseMvpContract;
import com.brivomex.imaster.exhibit.model.response.NewsData;

import java.util.List;

public class NewsContract {

    public interface NewsView{

        void showNews(int newsType,List<NewsData> list);

        void showNetError(int newsType);

    }


    public interface  NewsPresenter extends BaseMvpContract {

        void requestNews(int newsType,String exhibitionId);
    }
}
