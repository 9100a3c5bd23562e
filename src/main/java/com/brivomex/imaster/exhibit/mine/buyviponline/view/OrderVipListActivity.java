/*
 * Pages through the user's VIP orders from the server, 20 rows per request, into mOrders, which
 * the adapter displays. Page 1 replaces the list and chooses between the empty view and the
 * content; later pages are appended when the adapter's load-more callback fires. mPage changes
 * only after a successful load, so the next load-more after a failure asks for the same page
 * again.
 */
package com.brivomex.imaster.exhibit.mine.buyviponline.view;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.brivomex.imaster.exhibit.R;
import com.brivomex.imaster.exhibit.base.EFBaseActivity;
import com.brivomex.imaster.exhibit.data.callback.EFDataCallback;
import com.brivomex.imaster.exhibit.mine.buyviponline.adapter.OrderVipListAdapter;
import com.brivomex.imaster.exhibit.model.request.BaseNewRequest;
import com.brivomex.imaster.exhibit.model.request.VipOrderListRequest;
import com.brivomex.imaster.exhibit.model.response.IncrementOrMembersListBean;
import com.brivomex.imaster.exhibit.utils.broadcast.BroadcastHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * The user's VIP orders, newest first, page by page. The list is read again when the screen
 * comes back and when an order is paid.
 */
public class OrderVipListActivity extends EFBaseActivity {

    /**
     * Page size; a page that comes back shorter than this marks the end of the list.
     */
    private static final int PAGE_ROWS = 20;

    /**
     * Handed to the adapter when it is built and changed in place afterwards, each change followed
     * by notifyDataSetChanged.
     */
    private final List<IncrementOrMembersListBean> mOrders = new ArrayList<>();
    private OrderVipListAdapter mAdapter;
    private int mPage = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_vip_list);
        initToolbar(R.drawable.back, getString(R.string.vip_order_list_title), true).setNavigationOnClickListener(v -> finish());
        RecyclerView recyclerView = findViewById(R.id.rv_order_vip_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new OrderVipListAdapter(this, mOrders);
        // Asks for the page after the last one loaded, e.g. page 3 once pages 1 and 2 are in.
        mAdapter.setOnLoadMoreListener(() -> load(mPage + 1), recyclerView);
        recyclerView.setAdapter(mAdapter);
        // Reloading on the finish broadcast makes a paid order's new state show while this list
        // waits behind the payment screens.
        BroadcastHelper.getInstance().register(this, mOrderFinishReceiver, "com.buy.order.finish");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // In onResume rather than onCreate, so the first open and every return reload from page 1,
        // which also resets pagination.
        load(1);
    }

    private void load(final int page) {
        new BaseNewRequest<>(VipOrderListRequest.create(page, PAGE_ROWS)).post(new EFDataCallback<List<IncrementOrMembersListBean>>(IncrementOrMembersListBean.class, true) {
            @Override
            public void onDataSuccess(List<IncrementOrMembersListBean> data) {
                mPage = page;
                // The list is cleared only when the new first page arrives, so the old rows stay
                // visible while the request runs.
                if (page == 1) {
                    mOrders.clear();
                    if (data == null || data.isEmpty()) {
                        showNoneDataView();
                    } else {
                        hiddenEmptyView();
                    }
                }
                if (data != null) {
                    mOrders.addAll(data);
                }
                mAdapter.notifyDataSetChanged();
                // For example, 20 rows call loadMoreComplete, while 7 rows or null call
                // loadMoreEnd; a full last page ends only after the next request returns fewer
                // rows.
                if (data == null || data.size() < PAGE_ROWS) {
                    mAdapter.loadMoreEnd(true);
                } else {
                    mAdapter.loadMoreComplete();
                }
            }

            @Override
            public void onFailed(String message) {
                // A failed first page swaps the screen for an error view whose retry reloads page
                // 1; a failed later page only tells the adapter that loading more failed.
                if (page == 1) {
                    showNetErrorView(message, v -> load(1));
                } else {
                    mAdapter.loadMoreFail();
                }
            }
        });
    }

    private BroadcastReceiver mOrderFinishReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            load(1);
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        BroadcastHelper.getInstance().unregister(mOrderFinishReceiver);
    }
}
