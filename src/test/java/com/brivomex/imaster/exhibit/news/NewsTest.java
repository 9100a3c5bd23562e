/*
 * Walks a logged-in visitor from the home screen's more-news entry to the news list, then to one
 * item's detail page. Each step captures the intent the previous screen started and builds that
 * activity under Robolectric, because Robolectric does not launch started activities on its own. A
 * second test opens the detail page directly with a news id the list never offers and expects a
 * refusal.
 */
package com.brivomex.imaster.exhibit.news;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.webkit.WebView;

import com.brivomex.imaster.exhibit.R;
import com.brivomex.imaster.exhibit.Screens;
import com.brivomex.imaster.exhibit.base.App;
import com.brivomex.imaster.exhibit.common.APIWebDetailActivity;
import com.brivomex.imaster.exhibit.index.HomeScreens;
import com.brivomex.imaster.exhibit.main.view.MainActivity;
import com.brivomex.imaster.exhibit.model.response.NewsData;
import com.brivomex.imaster.exhibit.news.view.ExhibitionNewsActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * From the home page's "more news" to the news list and a news item's page.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
public class NewsTest {

    @After
    public void tearDown() {
        // JUnit runs this after every test, including failed ones, so no server is left running
        // into the next test.
        Screens.stopServer();
    }

    @Test
    public void newsListOpensTheNewsPage() throws Exception {
        Screens.login(Screens.VISITOR);
        MainActivity main = HomeScreens.openHome();
        Screens.tap(main, R.id.ll_more_news);
        // setup() drives the activity through create, start and resume, so its first server
        // request for the list is already under way.
        ExhibitionNewsActivity news = Robolectric.buildActivity(ExhibitionNewsActivity.class, Screens.awaitStartedActivity(main)).setup().get();

        RecyclerView list = news.findViewById(R.id.rv_news_list_content);
        // The rows arrive asynchronously from the server. Waiting for exactly 3 rows also checks
        // that only this exhibition's items came back.
        Screens.waitFor(() -> list.getAdapter().getItemCount() == 3);
        // newest first, only this exhibition's news
        NewsData first = (NewsData) Screens.rows(list).get(0);
        assertEquals("The fair opens with 600 exhibitors", first.getTitle());

        Screens.row(list, 0).performClick();
        APIWebDetailActivity page = Screens.started(news, APIWebDetailActivity.class);
        WebView web = page.findViewById(R.id.wv_api_detail);
        // The shadow records the last loadDataWithBaseURL call. A non-null value means the item's
        // body has been fetched and handed to the WebView.
        Screens.waitFor(() -> shadowOf(web).getLastLoadDataWithBaseURL() != null);
        assertTrue(shadowOf(web).getLastLoadDataWithBaseURL().data.contains("Six hundred exhibitors from 30 countries"));
    }

    @Test
    public void anotherExhibitionsNewsIsRefused() throws Exception {
        Screens.login(Screens.VISITOR);
        // The intent carries only an id and the news type, and no list screen comes before it, so
        // any refusal must come from the detail page's own check.
        Robolectric.buildActivity(APIWebDetailActivity.class, new Intent(App.getInstance(), APIWebDetailActivity.class)
                .putExtra(APIWebDetailActivity.EXTRA_ID, "news-4").putExtra(APIWebDetailActivity.EXTRA_TYPE, APIWebDetailActivity.TYPE_NEWS)).setup();
        assertEquals("This news item no longer exists", Screens.awaitToast());
    }
}
