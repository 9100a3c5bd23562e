/*
 * Loads the user's feedback one page at a time with FeedbackListRequest, PAGE_ROWS rows per page.
 * Each result goes to the base presenter's onLoadDataSuccess or onLoadDataFailed, together with
 * the page number and startPage. Only one request runs at a time: a new loadPage cancels the
 * previous call. release cancels the call and makes later callbacks do nothing.
 */
package com.brivomex.imaster.exhibit.mine.setting.feedback.presenter;

import com.brivomex.imaster.exhibit.data.callback.EFDataCallback;
import com.brivomex.imaster.exhibit.mine.setting.feedback.FeedbackContract;
import com.brivomex.imaster.exhibit.model.request.BaseNewRequest;
import com.brivomex.imaster.exhibit.model.request.FeedbackListRequest;
import com.brivomex.imaster.exhibit.model.response.FeedbackResponse;

import java.util.List;

import retrofit2.Call;

/**
 * Loads the user's feedback page by page; a page shorter than PAGE_ROWS is the last one.
 */
public class FeedbackListPresenterImpl extends FeedbackContract.FeedbackListPresenter {

    /**
     * Used both as the page size sent to the server and as the test for whether more pages exist.
     */
    public static final int PAGE_ROWS = 20;

    private Call call;
    private boolean released;

    public FeedbackListPresenterImpl(FeedbackContract.FeedbackListView view, int startPage) {
        super(view, startPage);
    }

    @Override
    public void start() {
        loadPage(startPage);
    }

    @Override
    public void loadPage(final int pageNum) {
        // The earlier request is cancelled so a slow older page cannot arrive after a newer one.
        if (call != null) {
            call.cancel();
        }
        call = new BaseNewRequest<>(FeedbackListRequest.create(pageNum, PAGE_ROWS))
                .post(new EFDataCallback<List<FeedbackResponse>>(FeedbackResponse.class, true) {
                    @Override
                    public void onDataSuccess(List<FeedbackResponse> data) {
                        if (released) {
                            return;
                        }
                        // A full page means more may follow: 20 items gives hasMore true, while 19
                        // items or null gives false. A last page of exactly 20 therefore allows
                        // one more request, which comes back short.
                        boolean hasMore = data != null && data.size() >= PAGE_ROWS;
                        onLoadDataSuccess(false, pageNum, startPage, hasMore, data);
                    }

                    @Override
                    public void onFailed(String msg) {
                        if (!released) {
                            onLoadDataFailed(false, pageNum, startPage, msg);
                        }
                    }

                    @Override
                    public void onDevFailed(String msg) {
                        // Failures of this kind take the same path, including the released check.
                        onFailed(msg);
                    }
                });
    }

    @Override
    public void release() {
        // The flag is set before cancelling, so a reply that is already being delivered is
        // ignored.
        released = true;
        if (call != null) {
            call.cancel();
        }
    }
}
