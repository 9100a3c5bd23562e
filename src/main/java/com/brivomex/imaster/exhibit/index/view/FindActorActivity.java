/*
 * Runs in one of two modes, chosen by whether EXTRA_SEARCH_TYPE is present. In list mode it adds
 * the list page for mPosition into fl_find_content. It forwards the filter screen's results, and
 * any filter passed in at start, to the listener registered through setFilterActionListener. In
 * search mode, a visitor search replaces the content with a VistorFragment built for the keyword.
 * An exhibitor search pages results from ExhibitorPresenter into its own RecyclerView. The
 * presenter reports back through the ExhibitorCollectContract.ListView callbacks below, and
 * mSearchPage counts the next page to ask for.
 */
package com.brivomex.imaster.exhibit.index.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brivomex.imaster.baselib.utils.ClickUtils;
import com.brivomex.imaster.baselib.utils.CollectionUtils;
import com.brivomex.imaster.baselib.utils.NetworkUtils2;
import com.brivomex.imaster.baselib.widget.EFEmptyView;
import com.brivomex.imaster.exhibit.R;
import com.brivomex.imaster.exhibit.base.EFBaseActivity;
import com.brivomex.imaster.exhibit.data.callback.EFDataCallback;
import com.brivomex.imaster.exhibit.exhibit.view.fragment.ExhibitFragment;
import com.brivomex.imaster.exhibit.exhibitor.ExhibitorCollectContract;
import com.brivomex.imaster.exhibit.exhibitor.adapter.ExhibitorV2Adapter;
import com.brivomex.imaster.exhibit.exhibitor.presenter.ExhibitorPresenter;
import com.brivomex.imaster.exhibit.exhibitor.view.fragment.ExhibitorFragment;
import com.brivomex.imaster.exhibit.filter.view.FilterV2Activity;
import com.brivomex.imaster.exhibit.main.FilterActionListener;
import com.brivomex.imaster.exhibit.model.request.BaseNewRequest;
import com.brivomex.imaster.exhibit.model.request.SearchKeywordByExhibitorRequest;
import com.brivomex.imaster.exhibit.model.response.ExhibitorListData;
import com.brivomex.imaster.exhibit.model.response.FilterExhibitorData;
import com.brivomex.imaster.exhibit.staff.visitor.view.fragment.VistorFragment;
import com.brivomex.imaster.exhibit.utils.ExhibitorNavigator;
import com.brivomex.imaster.exhibit.widget.EFFooterLayout;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * A list page on its own screen. With TAG_POSITION it hosts one of the list pages (0 exhibitors,
 * 1 exhibits, 2 visitors; the exhibitor page hides its tool bar for 3) with their filter screen,
 * starting from the filter given in EXTRA_FILTER when there is one; EXTRA_LABEL_ID narrows the
 * exhibitors to those with that label. With EXTRA_SEARCH_TYPE
 * it is the search screen: the exhibitors (with the keywords exhibitors suggest) or the visitors
 * whose details hold the keyword typed.
 */
public class FindActorActivity extends EFBaseActivity implements ExhibitorCollectContract.ListView {

    /**
     * Intent key for the list page's position; a missing value falls back to a default in
     * onCreate.
     */
    public static final String TAG_POSITION = "TAG_POSITION";
    /**
     * Intent key for a Parcelable list of FilterExhibitorData applied once the list page is shown.
     */
    public static final String EXTRA_FILTER = "filterData";
    /**
     * A label (brand tag) id: the exhibitors with it (ExhibitorNavigator's TAG_EXHIBITOR entries).
     */
    public static final String EXTRA_LABEL_ID = "labelId";
    /**
     * Intent key whose presence switches the screen to search mode; its value is SEARCH_EXHIBITOR
     * or SEARCH_VISITOR.
     */
    public static final String EXTRA_SEARCH_TYPE = "searchType";

    public static final int POSITION_EXHIBITOR = 0;
    public static final int POSITION_EXHIBIT = 1;
    public static final int POSITION_VISITOR = 2;

    public static final String SEARCH_EXHIBITOR = "EXHIBITOR";
    public static final String SEARCH_VISITOR = "VISITOR";

    /**
     * The request code that onActivityResult checks to recognise the filter screen's answer.
     */
    public static final int REQUEST_FILTER = 17;
    /**
     * The number of suggested keywords asked for in one request.
     */
    private static final int HOT_KEYWORD_ROWS = 10;

    /**
     * Stays null until the hosted page sets it; until then dispatchFilter drops results.
     */
    private FilterActionListener mFilterActionListener;
    private int mPosition;
    /**
     * Null in list mode; this null check is how onCreate tells the two modes apart.
     */
    private String mSearchType;

    private EditText mKeywordView;
    private LinearLayout mHotKeywordLayout;
    private RecyclerView mResultView;
    private EFEmptyView mEmptyView;
    private ExhibitorV2Adapter mResultAdapter;
    private ExhibitorPresenter mSearchPresenter;
    /**
     * The last trimmed keyword searched, reused by load-more and by the retry action on the error
     * view.
     */
    private String mKeyword = "";
    /**
     * The next page number to request. It is reset to PAGE_START by each new search and moves
     * forward only after a page arrives.
     */
    private int mSearchPage = ExhibitorPresenter.PAGE_START;

    /**
     * The list page at position (TAG_POSITION), filtered by filter when it is not empty.
     */
    public static void start(Context context, int position, ArrayList<FilterExhibitorData> filter) {
        Intent intent = new Intent(context, FindActorActivity.class);
        intent.putExtra(TAG_POSITION, position);
        intent.putParcelableArrayListExtra(EXTRA_FILTER, filter);
        context.startActivity(intent);
    }

    /**
     * The search screen for SEARCH_EXHIBITOR or SEARCH_VISITOR.
     */
    public static void startSearch(Context context, String searchType) {
        Intent intent = new Intent(context, FindActorActivity.class);
        intent.putExtra(EXTRA_SEARCH_TYPE, searchType);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_find_actor);
        mSearchType = getIntent().getStringExtra(EXTRA_SEARCH_TYPE);
        // Without TAG_POSITION the position follows the search type. For example, startSearch with
        // SEARCH_VISITOR gives position 2, so the filter screen and its dispatch use the visitor
        // page and its tag.
        mPosition = getIntent().getIntExtra(TAG_POSITION, SEARCH_VISITOR.equals(mSearchType) ? POSITION_VISITOR : POSITION_EXHIBITOR);
        mKeywordView = findViewById(R.id.et_find_keyword);
        mHotKeywordLayout = findViewById(R.id.ll_find_hot_keywords);
        mResultView = findViewById(R.id.rv_find_result);
        mEmptyView = findViewById(R.id.ev_find_state);
        // The state view stays hidden until a search starts loading.
        mEmptyView.hide();
        initToolbar(R.drawable.back, getString(mSearchType != null ? R.string.find_title_search : titleOf(mPosition)), true)
                .setNavigationOnClickListener(v -> finish());
        if (mSearchType == null) {
            // List mode has no search row.
            findViewById(R.id.ll_find_search).setVisibility(View.GONE);
            // On re-creation the fragment manager restores the page, so it is added only once.
            if (savedInstanceState == null) {
                showListPage();
            }
        } else {
            initSearch();
        }
    }

    /**
     * Position 0 and any unknown value share the exhibitor title.
     */
    private static int titleOf(int position) {
        switch (position) {
            case POSITION_EXHIBIT:
                return R.string.search_type_exhibits;
            case POSITION_VISITOR:
                return R.string.find_title_visitors;
            default:
                return R.string.search_type_exhibitors;
        }
    }

    private void showListPage() {
        Fragment fragment;
        if (mPosition == POSITION_EXHIBIT) {
            fragment = new ExhibitFragment();
        } else if (mPosition == POSITION_VISITOR) {
            fragment = new VistorFragment();
        } else {
            ExhibitorFragment exhibitorFragment = new ExhibitorFragment();
            // A non-empty label id is handed to the exhibitor page before it is added, so it
            // applies from the first request.
            String labelId = getIntent().getStringExtra(EXTRA_LABEL_ID);
            if (!TextUtils.isEmpty(labelId)) {
                exhibitorFragment.setBrandTagId(labelId);
            }
            fragment = exhibitorFragment;
        }
        // commitNow attaches the page at once, so it exists before the posted filter below runs.
        // dispatchFilter still does nothing if no listener has been set by then.
        getSupportFragmentManager().beginTransaction().add(R.id.fl_find_content, fragment).commitNow();
        final ArrayList<FilterExhibitorData> filter = getIntent().getParcelableArrayListExtra(EXTRA_FILTER);
        if (!CollectionUtils.isEmpty(filter)) {
            // After the page has sent its first request, so the filtered one answers last.
            new Handler(Looper.getMainLooper()).post(() -> dispatchFilter("", filter));
        }
    }

    /**
     * The list page hosted here; it gets the filter screen's results.
     */
    public void setFilterActionListener(FilterActionListener listener) {
        mFilterActionListener = listener;
    }

    /**
     * Opens the filter screen for the hosted list (request 17).
     */
    public void openFilter() {
        // A quick repeated tap is ignored, and so is a tap while there is no network.
        if (ClickUtils.isFastDoubleClick()) return;
        if (!NetworkUtils2.isNetworkAvailable(this)) return;
        Intent intent = new Intent(this, FilterV2Activity.class);
        // Picks the filter screen's page id to match the hosted list, with exhibitors as the
        // fallback.
        intent.putExtra(FilterV2Activity.EXTRA_PAGE_ID, mPosition == POSITION_EXHIBIT ? FilterV2Activity.PAGE_EXHIBIT
                : mPosition == POSITION_VISITOR ? FilterV2Activity.PAGE_VISITOR : FilterV2Activity.PAGE_EXHIBITOR);
        startActivityForResult(intent, REQUEST_FILTER);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK answer with data to the filter request is handled.
        if (requestCode != REQUEST_FILTER || resultCode != RESULT_OK || data == null) return;
        ArrayList<FilterExhibitorData> filter = data.getParcelableArrayListExtra(FilterV2Activity.EXTRA_DATA_FILTER);
        // A missing list is replaced by an empty one; a missing text is handled in dispatchFilter.
        dispatchFilter(data.getStringExtra(FilterV2Activity.EXTRA_TEXT), filter == null ? new ArrayList<>() : filter);
    }

    private void dispatchFilter(String text, List<FilterExhibitorData> filter) {
        if (mFilterActionListener == null) return;
        // Chooses the tag by position: exhibits, visitors, and exhibitors for anything else.
        String tag = mPosition == POSITION_EXHIBIT ? "TAG_INDEX_PRODUCT"
                : mPosition == POSITION_VISITOR ? "TAG_INDEX_VISTOR" : "TAG_INDEX_EXHIBITOR";
        // Two calls are made, the text first and then the list. A null text is sent as an empty
        // string.
        mFilterActionListener.onAction(tag, R.id.iv_main_tool_filter, text == null ? "" : text);
        mFilterActionListener.onAction(tag, R.id.iv_main_tool_filter, filter);
    }

    /************************ search ************************/

    private void initSearch() {
        mKeywordView.setHint(SEARCH_VISITOR.equals(mSearchType) ? R.string.find_search_hint_visitor : R.string.find_search_hint_exhibitor);
        // The keyboard's search action runs the search. Other actions return false and are left to
        // the system.
        mKeywordView.setOnEditorActionListener((TextView v, int actionId, KeyEvent event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                search(mKeywordView.getText().toString());
                return true;
            }
            return false;
        });
        findViewById(R.id.tv_find_search).setOnClickListener(v -> search(mKeywordView.getText().toString()));
        // Only an exhibitor search gets a presenter and a result list. In visitor search
        // mSearchPresenter stays null and results come from a fragment.
        if (SEARCH_EXHIBITOR.equals(mSearchType)) {
            mSearchPresenter = new ExhibitorPresenter(this);
            mResultView.setLayoutManager(new LinearLayoutManager(this));
            mResultAdapter = new ExhibitorV2Adapter(this, new ArrayList<>());
            mResultAdapter.setShowActions(false);
            // Load-more asks for the current next page with the last keyword searched.
            mResultAdapter.setOnLoadMoreListener(() -> mSearchPresenter.searchExhibitorList(mSearchPage, mKeyword), mResultView);
            mResultAdapter.setOnItemClickListener((adapter, view, position) -> {
                // The detail screen is not opened unless the network check passes.
                if (!ClickUtils.isNetworkReady(this)) return;
                ExhibitorNavigator.openDetail(this, mResultAdapter.getData().get(position));
            });
            mResultAdapter.setOnItemChildClickListener((adapter, view, position) -> {
                // Only the tag switch child is handled; it expands or collapses that row's tags.
                if (view.getId() == R.id.tv_item_tag_switch) {
                    mResultAdapter.toggleTags(position);
                }
            });
            mResultView.setAdapter(mResultAdapter);
            loadHotKeywords();
        }
    }

    /**
     * The keywords exhibitors suggest, shown under the search box; a tap searches for one.
     */
    private void loadHotKeywords() {
        // The suggestion request asks for page 1 with HOT_KEYWORD_ROWS rows.
        SearchKeywordByExhibitorRequest request = new SearchKeywordByExhibitorRequest(1);
        request.setPageRows(HOT_KEYWORD_ROWS);
        new BaseNewRequest<>(request).post(new EFDataCallback<List<String>>(String.class, true) {
            @Override
            public void onDataSuccess(List<String> keywords) {
                // A finishing activity or an empty answer leaves the suggestion panel as it was.
                if (isFinishing() || CollectionUtils.isEmpty(keywords)) return;
                // Old chips are removed first, so loading again does not duplicate them.
                mHotKeywordLayout.removeAllViews();
                for (final String keyword : keywords) {
                    TextView chip = (TextView) LayoutInflater.from(FindActorActivity.this)
                            .inflate(R.layout.item_find_hot_keyword, mHotKeywordLayout, false);
                    chip.setText(keyword);
                    chip.setOnClickListener(v -> {
                        // The chip's text is put into the box so the keyword shown matches the
                        // search that runs.
                        mKeywordView.setText(keyword);
                        search(keyword);
                    });
                    mHotKeywordLayout.addView(chip);
                }
                findViewById(R.id.ll_find_hot).setVisibility(View.VISIBLE);
            }

            @Override
            public void onFailed(String message) {
                // On failure the whole suggestion panel is hidden.
                findViewById(R.id.ll_find_hot).setVisibility(View.GONE);
            }
        });
    }

    private void search(String keyword) {
        // A blank or whitespace-only keyword shows a toast and starts no search.
        if (TextUtils.isEmpty(keyword.trim())) {
            showToast(getString(R.string.find_search_empty));
            return;
        }
        mKeyword = keyword.trim();
        if (SEARCH_VISITOR.equals(mSearchType)) {
            // Each visitor search builds a new fragment with the keyword set before it is
            // committed. It replaces the previous result page.
            VistorFragment fragment = new VistorFragment();
            fragment.setFromSearch(true);
            fragment.setFilterKeyword(mKeyword);
            getSupportFragmentManager().beginTransaction().replace(R.id.fl_find_content, fragment).commitNow();
        } else {
            // A new exhibitor search starts again from the first page and shows the loading state
            // until the presenter answers.
            mSearchPage = ExhibitorPresenter.PAGE_START;
            mResultView.setVisibility(View.VISIBLE);
            mEmptyView.showLoading();
            mSearchPresenter.searchExhibitorList(mSearchPage, mKeyword);
        }
    }

    @Override
    public void onExhibitorCount(int count) {
        ((TextView) findViewById(R.id.tv_find_count)).setText(getString(R.string.exhibitor_count_statistics, String.valueOf(count)));
    }

    @Override
    public void onLoadFirstDataEmpty(boolean isCache) {
        // Results from an earlier search are cleared before the empty state is shown.
        mResultAdapter.setNewData(new ArrayList<>());
        mEmptyView.showEmpty();
    }

    @Override
    public void onLoadFirstDataSuccess(boolean isCache, boolean hasMore, Collection data) {
        mEmptyView.hide();
        // The footer added by endPage for the previous search is removed before the new first page
        // is set.
        mResultAdapter.removeAllFooterView();
        mResultAdapter.setNewData(new ArrayList<>((Collection<ExhibitorListData>) data));
        // The page counter moves forward only after a page has arrived; an empty load-more page
        // leaves it unchanged.
        mSearchPage++;
        endPage(hasMore);
    }

    @Override
    public void onLoadMoreDataSuccess(int page, boolean hasMore, Collection data) {
        if (!CollectionUtils.isEmpty(data)) {
            mResultAdapter.addData((Collection<ExhibitorListData>) data);
            mSearchPage++;
        }
        endPage(hasMore);
    }

    /**
     * Without a next page the list ends with the footer.
     */
    private void endPage(boolean hasMore) {
        // With more pages, load-more is re-armed. Otherwise paging is ended and a footer is
        // appended, which the next first page removes.
        if (hasMore) {
            mResultAdapter.loadMoreComplete();
        } else {
            mResultAdapter.loadMoreEnd(true);
            mResultAdapter.addFooterView(new EFFooterLayout(this).setFooterMarginBottom(4));
        }
    }

    @Override
    public void onLoadDataFailed(boolean isCache, int page, boolean firstPage, String msg) {
        // A failed first page shows an error with a retry that runs the same keyword again. A
        // failed later page marks load-more as failed in the adapter.
        if (firstPage) {
            mEmptyView.showError(msg, v -> search(mKeyword));
        } else {
            mResultAdapter.loadMoreFail();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The presenter exists only for exhibitor search, so it is null in the other modes.
        if (mSearchPresenter != null) {
            mSearchPresenter.detach();
        }
    }
}
