/*
 * Each of the three list calls builds a request and hands it to send, which numbers it and keeps
 * the call in the inherited mCalls. Answers are checked against the latest number and the attached
 * view, then passed to the inherited onLoadDataSuccess. Only page 1 updates the count. Collecting
 * and the guide flag come from CollectListPresenter.
 */
package com.brivomex.imaster.exhibit.staff.visitor.presenter;

import com.brivomex.imaster.baselib.utils.CollectionUtils;
import com.brivomex.imaster.exhibit.data.callback.EFDataCallback;
import com.brivomex.imaster.exhibit.exhibitor.presenter.CollectListPresenter;
import com.brivomex.imaster.exhibit.model.request.BaseNewRequest;
import com.brivomex.imaster.exhibit.model.request.SearchVisitorListRequest;
import com.brivomex.imaster.exhibit.model.request.VisitorListV2Request;
import com.brivomex.imaster.exhibit.model.response.FilterExhibitorData;
import com.brivomex.imaster.exhibit.model.response.VisitorListData;
import com.brivomex.imaster.exhibit.model.response.VisitorListResponse;
import com.brivomex.imaster.exhibit.staff.visitor.VisitorContract;

import java.util.List;

/**
 * Loads the visitor pages for VisitorContract.View. A search answer holds every match, so it is
 * reported as complete (the first flag true) unless it is empty, which the view shows as such; a
 * failed page reports whether it was a later one.
 */
public class VisitorPresenter extends CollectListPresenter implements VisitorContract.Presenter {

    private VisitorContract.View mVisitorView;

    /**
     * The latest list request: an answer to an earlier one (e.g. the unfiltered first page a
     * filter replaced) is dropped.
     */
    private int mLatestRequest;

    public VisitorPresenter(VisitorContract.View view) {
        super(view, "visitor_list_guide", "shown");
        mVisitorView = view;
    }

    /**
     * Nothing loads on start; the view asks for pages itself.
     */
    @Override
    public void start() {
    }

    @Override
    public void loadVisitors(int pageNum, boolean isCache) {
        // For plain loads, the caller's isCache takes the place of the complete flag passed to
        // send.
        send(new BaseNewRequest<>(VisitorListV2Request.createRequest(null, pageNum)), isCache, pageNum);
    }

    @Override
    public void filterVisitors(int pageNum, List<FilterExhibitorData> filterTags) {
        send(new BaseNewRequest<>(VisitorListV2Request.createRequest(filterTags, pageNum)), false, pageNum);
    }

    @Override
    public void searchVisitors(int pageNum, String keyword, List<FilterExhibitorData> filterTags) {
        SearchVisitorListRequest request = SearchVisitorListRequest.createRequest(filterTags, pageNum);
        request.setSearchKeywords(keyword);
        send(new BaseNewRequest<>(request), true, pageNum);
    }

    private void send(BaseNewRequest<?> request, final boolean complete, final int pageNum) {
        // Every send bumps the counter, whatever its kind, so a search answer is dropped too once
        // a later load starts. For example, with loads 1 and 2 sent, an answer to load 1 arriving
        // next finds 1 != 2 and is ignored.
        final int requestNo = ++mLatestRequest;
        mCalls.add(request.post(new EFDataCallback<VisitorListResponse>(VisitorListResponse.class) {
            @Override
            public void onDataSuccess(VisitorListResponse data) {
                if (mVisitorView == null || requestNo != mLatestRequest) {
                    return;
                }
                // Only the first page sets the total the view shows. A null answer there shows 0.
                if (pageNum == 1) {
                    mVisitorView.onVisitorCount(data == null ? 0 : data.getTotal());
                }
                List<VisitorListData> list = data == null ? null : data.getList();
                // For example, a search with 5 matches passes true, while a search with none, or a
                // filtered page, passes false. A null answer gives a null list and no next page.
                onLoadDataSuccess(complete && !CollectionUtils.isEmpty(list), pageNum, 1, data != null && data.isHasNextPage(), list);
            }

            @Override
            public void onFailed(String message) {
                if (mVisitorView != null && requestNo == mLatestRequest) {
                    // The third argument tells the view whether a later page failed: a failure on
                    // page 3 gives true and one on page 1 gives false.
                    mVisitorView.onLoadDataFailed(false, 0, pageNum > 1, message);
                }
            }

            @Override
            public void onDevFailed(String message) {
                // Developer-side failures are reported the same way and pass the same staleness
                // check.
                onFailed(message);
            }
        }));
    }

    @Override
    public void detach() {
        // Cleared before the base detach, so any answer arriving afterwards hits the null check
        // and is dropped.
        mVisitorView = null;
        super.detach();
    }
}
