/*
 * Shows the current exhibition's news as a vertical list and opens a detail page for a tapped
 * item. onCreate binds the views and builds the toolbar, presenter and adapter. It then attaches
 * the item listener, shows a loading view and asks the presenter for news, using the exhibition id
 * from UserHelper. The presenter answers through showNews, which swaps in the data or shows an
 * empty view, or through showNetError, whose retry click shows loading again and repeats the same
 * request. The views are unbound in onDestroy.
 */
package com.brivomex.imaster.exhibit.news.view;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.brivomex.imaster.exhibit.R;
import com.brivomex.imaster.exhibit.base.EFBaseActivity;
import com.brivomex.imaster.exhibit.common.APIWebDetailActivity;
import com.brivomex.imaster.exhibit.data.UserHelper;
import com.brivomex.imaster.exhibit.index.adapter.IndexNewsAdapter;
import com.brivomex.imaster.exhibit.model.response.NewsData;
import com.brivomex.imaster.exhibit.news.NewsContract;
import com.brivomex.imaster.exhibit.news.presenter.NewsPresenterImpl;
import com.brivomex.imaster.baselib.utils.CollectionUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 展会资讯
 */

public class ExhibitionNewsActivity extends EFBaseActivity implements NewsContract.NewsView{


    @BindView(R.id.rv_news_list_content)
    RecyclerView mRecyclerNews;

    private NewsContract.NewsPresenter presenter;
    private List<NewsData> newsList;
    private IndexNewsAdapter adapter;
    private int newsType;
    private String exhibitionId;
    Unbinder unbinder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exhibiion_news);
        unbinder = ButterKnife.bind(this);
        // initViews must run before setListeners and the request, because it creates the adapter
        // and the presenter. With the order swapped, setListeners would skip the still-null
        // adapter and requestNews would hit a null presenter.
        initViews();
        setListeners();
        showLoadingView();
        presenter.requestNews(newsType,exhibitionId);
    }

    private void setListeners(){
        if(adapter != null){
            adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int i) {
                    // Reads from the activity's adapter field, not the listener's adapter
                    // parameter that shadows it, so position i indexes the list last passed to
                    // setNewData. Items that are null or have an empty id open nothing.
                    NewsData news = (NewsData) ExhibitionNewsActivity.this.adapter.getData().get(i);
                    if(news == null) return;
                    String id = news.getId();
                    if(TextUtils.isEmpty(id)) return;
                    String img = news.getCoverIcon();
                    String title = news.getTitle();
                    APIWebDetailActivity.start(ExhibitionNewsActivity.this,id,img,title);
                }
            });
        }
    }

    private void initViews(){
        initToolbar(R.drawable.back, getString(R.string.index_function_news_title), true)
                .setNavigationOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        finish();
                    }
                });
        exhibitionId = UserHelper.getInstance().getExhibitionId();
        presenter = new NewsPresenterImpl(this);
        // newsList only seeds the adapter with an empty list; later results replace it through
        // setNewData rather than being appended to it.
        newsList = new ArrayList<>();
        mRecyclerNews.setLayoutManager(new LinearLayoutManager(this));
        adapter = new IndexNewsAdapter(newsList);
        adapter.openLoadAnimation();
        mRecyclerNews.setAdapter(adapter);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unbinder.unbind();
    }

    @Override
    public void showNews(int newsType,List<NewsData> list) {
        // A null or empty result shows the empty view and leaves any earlier items in the adapter.
        if(CollectionUtils.isEmpty(list)){
            showNoneDataView();
        }else{
            hiddenEmptyView();
            adapter.setNewData(list);
        }
    }

    @Override
    public void showNetError(int newsType) {
        showNetErrorView(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showLoadingView();
                presenter.requestNews(ExhibitionNewsActivity.this.newsType,exhibitionId);
            }
        });
    }
}
