// Stand-in for BaseRecyclerViewAdapterHelper 2.x's BaseQuickAdapter: only the members this app calls.
package com.chad.library.adapter.base;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.lang.reflect.Constructor;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Locale;

/**
 * A RecyclerView adapter over a list of items. Each item is inflated from the layout given to the
 * constructor and bound by {@link #convert}. After the items come the footer views (all in one
 * row), then, once a load-more listener is set, a load-more row that asks for the next page when it
 * is bound.
 *
 * <p>Holders are created as the K that the subclass declares (found through its generic
 * superclass; a non-static inner class is built with this adapter as its outer instance). When K
 * cannot be found or built, a plain BaseViewHolder is used.
 */
public abstract class BaseQuickAdapter<T, K extends BaseViewHolder> extends RecyclerView.Adapter<K> {

    private static final int LOADING_VIEW = 0x00000222;
    private static final int FOOTER_VIEW = 0x00000333;

    private static final int STATUS_DEFAULT = 1;
    private static final int STATUS_LOADING = 2;
    private static final int STATUS_FAIL = 3;
    private static final int STATUS_END = 4;

    protected Context mContext;
    protected List<T> mData;

    private final int layoutResId;
    private Class<?> holderClass;
    private boolean holderClassResolved;
    private RecyclerView recyclerView;
    private LinearLayout footerLayout;

    private OnItemClickListener onItemClickListener;
    private OnItemChildClickListener onItemChildClickListener;

    private RequestLoadMoreListener loadMoreListener;
    private boolean loadMoreEnabled;
    private boolean loading;
    private int loadMoreStatus = STATUS_DEFAULT;
    private boolean loadMoreEndGone;
    private boolean loadMoreEndClickEnabled;

    public BaseQuickAdapter(@LayoutRes int layoutResId, List<T> data) {
        this.layoutResId = layoutResId;
        this.mData = data == null ? new ArrayList<T>() : data;
    }

    public BaseQuickAdapter(List<T> data) {
        this(0, data);
    }

    public BaseQuickAdapter(@LayoutRes int layoutResId) {
        this(layoutResId, null);
    }

    /** Fills the item's views from the item. */
    protected abstract void convert(K helper, T item);

    // ---- data ----

    /** Replaces the items. A new list starts paging afresh: load-more is on again. */
    public void setNewData(List<T> data) {
        mData = data == null ? new ArrayList<T>() : data;
        if (loadMoreListener != null) {
            loadMoreEnabled = true;
            loading = false;
            loadMoreStatus = STATUS_DEFAULT;
            loadMoreEndGone = false;
        }
        notifyDataSetChanged();
    }

    /** Appends the items after the current ones. */
    public void addData(Collection<? extends T> newData) {
        int before = getLoadMoreRowCount();
        int start = mData.size();
        mData.addAll(newData);
        notifyItemRangeInserted(start, newData.size());
        notifyLoadMoreRowAddedOrRemoved(before);
    }

    @NonNull
    public List<T> getData() {
        return mData;
    }

    /** Replaces the item at index and redraws its row. */
    public void setData(int index, T data) {
        mData.set(index, data);
        notifyItemChanged(index);
    }

    /** Removes the item at position; the rows after it move up. */
    public void remove(int position) {
        int before = getLoadMoreRowCount();
        mData.remove(position);
        notifyItemRemoved(position);
        notifyItemRangeChanged(position, mData.size() - position);
        notifyLoadMoreRowAddedOrRemoved(before);
    }

    // ---- footers ----

    /** Adds a view below the items (and above the load-more row). */
    public void addFooterView(View footer) {
        boolean hadFooter = getFooterRowCount() > 0;
        if (footerLayout == null) {
            footerLayout = new LinearLayout(footer.getContext());
            footerLayout.setOrientation(LinearLayout.VERTICAL);
            footerLayout.setLayoutParams(new RecyclerView.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        if (footer.getParent() instanceof ViewGroup) {
            ((ViewGroup) footer.getParent()).removeView(footer);
        }
        footerLayout.addView(footer);
        if (!hadFooter) {
            notifyItemInserted(mData.size());
        }
    }

    public void removeAllFooterView() {
        if (getFooterRowCount() == 0) {
            return;
        }
        footerLayout.removeAllViews();
        notifyItemRemoved(mData.size());
    }

    // ---- item clicks ----

    public void setOnItemClickListener(OnItemClickListener listener) {
        onItemClickListener = listener;
    }

    public void setOnItemChildClickListener(OnItemChildClickListener listener) {
        onItemChildClickListener = listener;
    }

    void dispatchItemChildClick(View view, int position) {
        if (onItemChildClickListener != null && position < mData.size()) {
            onItemChildClickListener.onItemChildClick(this, view, position);
        }
    }

    // ---- load more ----

    /**
     * Turns load-more on: when the load-more row (the last row) is bound and no page is loading,
     * listener.onLoadMoreRequested() is called. Finish each request with loadMoreComplete,
     * loadMoreEnd or loadMoreFail.
     */
    public void setOnLoadMoreListener(RequestLoadMoreListener listener, RecyclerView recyclerView) {
        loadMoreListener = listener;
        loadMoreEnabled = true;
        loading = false;
        loadMoreStatus = STATUS_DEFAULT;
        loadMoreEndGone = false;
        if (this.recyclerView == null) {
            this.recyclerView = recyclerView;
        }
    }

    /** Shows or removes the load-more row. */
    public void setEnableLoadMore(boolean enable) {
        int before = getLoadMoreRowCount();
        loadMoreEnabled = enable;
        notifyLoadMoreRow(before);
    }

    public boolean isLoadMoreEnable() {
        return loadMoreEnabled;
    }

    /** True from the load-more request until it is finished. */
    public boolean isLoading() {
        return loading;
    }

    /** The page arrived and more may follow: the next bind of the load-more row asks again. */
    public void loadMoreComplete() {
        int before = getLoadMoreRowCount();
        loading = false;
        loadMoreStatus = STATUS_DEFAULT;
        loadMoreEndGone = false;
        notifyLoadMoreRow(before);
    }

    /** No more pages: the load-more row says so. */
    public void loadMoreEnd() {
        loadMoreEnd(false);
    }

    /** No more pages: with gone true the load-more row is removed, otherwise it says so. */
    public void loadMoreEnd(boolean gone) {
        int before = getLoadMoreRowCount();
        loading = false;
        loadMoreStatus = STATUS_END;
        loadMoreEndGone = gone;
        notifyLoadMoreRow(before);
    }

    /** The page failed: the load-more row offers a retry on tap. */
    public void loadMoreFail() {
        int before = getLoadMoreRowCount();
        loading = false;
        loadMoreStatus = STATUS_FAIL;
        notifyLoadMoreRow(before);
    }

    /** With true, tapping the "no more data" row asks for a page again. */
    public void enableLoadMoreEndClick(boolean enable) {
        loadMoreEndClickEnabled = enable;
    }

    /**
     * Turns load-more off, and on again after the next layout if the items overflow the visible
     * area, so a first page that fits on screen does not ask for the next one by itself.
     */
    public void disableLoadMoreIfNotFullPage(RecyclerView recyclerView) {
        setEnableLoadMore(false);
        if (recyclerView == null || !(recyclerView.getLayoutManager() instanceof LinearLayoutManager)) {
            return;
        }
        final LinearLayoutManager manager = (LinearLayoutManager) recyclerView.getLayoutManager();
        recyclerView.post(() -> {
            boolean allVisible = manager.findFirstCompletelyVisibleItemPosition() == 0
                    && manager.findLastCompletelyVisibleItemPosition() + 1 == getItemCount();
            if (!allVisible) {
                setEnableLoadMore(true);
            }
        });
    }

    /** Items appear without an animation in this stand-in. */
    public void openLoadAnimation() {
    }

    // ---- RecyclerView.Adapter ----

    @Override
    public int getItemCount() {
        return mData.size() + getFooterRowCount() + getLoadMoreRowCount();
    }

    @Override
    public int getItemViewType(int position) {
        if (position < mData.size()) {
            return getDefItemViewType(position);
        }
        if (position - mData.size() < getFooterRowCount()) {
            return FOOTER_VIEW;
        }
        return LOADING_VIEW;
    }

    @NonNull
    @Override
    public K onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        mContext = parent.getContext();
        K holder;
        if (viewType == LOADING_VIEW) {
            holder = plainHolder(new LoadMoreRow(mContext));
            holder.itemView.setOnClickListener(v -> onLoadMoreRowClick());
        } else if (viewType == FOOTER_VIEW) {
            if (footerLayout.getParent() instanceof ViewGroup) {
                ((ViewGroup) footerLayout.getParent()).removeView(footerLayout);
            }
            holder = plainHolder(footerLayout);
        } else {
            View view = LayoutInflater.from(mContext).inflate(getLayoutId(viewType), parent, false);
            holder = createHolder(view);
            final K itemHolder = holder;
            view.setOnClickListener(v -> {
                int position = itemHolder.getLayoutPosition();
                if (onItemClickListener != null && position != RecyclerView.NO_POSITION && position < mData.size()) {
                    onItemClickListener.onItemClick(this, v, position);
                }
            });
        }
        holder.setAdapter(this);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull K holder, int position) {
        int viewType = holder.getItemViewType();
        if (viewType == LOADING_VIEW) {
            if (loadMoreStatus == STATUS_DEFAULT && !loading) {
                requestLoadMore();
            }
            ((LoadMoreRow) holder.itemView).show(loadMoreStatus);
        } else if (viewType != FOOTER_VIEW) {
            convert(holder, mData.get(position));
        }
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        if (manager instanceof GridLayoutManager) {
            // Footer and load-more rows take the whole width of a grid.
            final GridLayoutManager grid = (GridLayoutManager) manager;
            final GridLayoutManager.SpanSizeLookup itemLookup = grid.getSpanSizeLookup();
            grid.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    int type = getItemViewType(position);
                    if (type == FOOTER_VIEW || type == LOADING_VIEW) {
                        return grid.getSpanCount();
                    }
                    return itemLookup.getSpanSize(position);
                }
            });
        }
    }

    // ---- hooks for BaseMultiItemQuickAdapter ----

    int getDefItemViewType(int position) {
        return 0;
    }

    int getLayoutId(int viewType) {
        return layoutResId;
    }

    // ---- internals ----

    private int getFooterRowCount() {
        return footerLayout != null && footerLayout.getChildCount() > 0 ? 1 : 0;
    }

    private int getLoadMoreRowCount() {
        if (loadMoreListener == null || !loadMoreEnabled || mData.isEmpty()) {
            return 0;
        }
        if (loadMoreStatus == STATUS_END && loadMoreEndGone) {
            return 0;
        }
        return 1;
    }

    /** Tells the RecyclerView how the load-more row changed, given how many there were before. */
    private void notifyLoadMoreRow(int before) {
        if (!notifyLoadMoreRowAddedOrRemoved(before) && getLoadMoreRowCount() == 1) {
            notifyItemChanged(mData.size() + getFooterRowCount());
        }
    }

    /** Tells the RecyclerView if the load-more row came or went; returns whether it did. */
    private boolean notifyLoadMoreRowAddedOrRemoved(int before) {
        int after = getLoadMoreRowCount();
        int position = mData.size() + getFooterRowCount();
        if (before == 1 && after == 0) {
            notifyItemRemoved(position);
            return true;
        }
        if (before == 0 && after == 1) {
            notifyItemInserted(position);
            return true;
        }
        return false;
    }

    private void requestLoadMore() {
        loading = true;
        loadMoreStatus = STATUS_LOADING;
        final RequestLoadMoreListener listener = loadMoreListener;
        Runnable request = listener::onLoadMoreRequested;
        if (recyclerView != null) {
            // Posted so that the listener never changes the data in the middle of a layout pass.
            recyclerView.post(request);
        } else {
            request.run();
        }
    }

    private void onLoadMoreRowClick() {
        if (loading || loadMoreListener == null) {
            return;
        }
        if (loadMoreStatus == STATUS_FAIL || (loadMoreStatus == STATUS_END && loadMoreEndClickEnabled)) {
            requestLoadMore();
            notifyItemChanged(mData.size() + getFooterRowCount());
        }
    }

    @SuppressWarnings("unchecked")
    private K plainHolder(View view) {
        return (K) new BaseViewHolder(view);
    }

    @SuppressWarnings("unchecked")
    private K createHolder(View view) {
        Class<?> type = resolveHolderClass();
        if (type != null && type != BaseViewHolder.class) {
            try {
                Constructor<?> constructor;
                if (type.isMemberClass() && !Modifier.isStatic(type.getModifiers())) {
                    if (type.getEnclosingClass().isInstance(this)) {
                        constructor = type.getDeclaredConstructor(type.getEnclosingClass(), View.class);
                        constructor.setAccessible(true);
                        return (K) constructor.newInstance(this, view);
                    }
                } else {
                    constructor = type.getDeclaredConstructor(View.class);
                    constructor.setAccessible(true);
                    return (K) constructor.newInstance(view);
                }
            } catch (ReflectiveOperationException | IllegalArgumentException e) {
                // Falls back to the plain holder below.
            }
        }
        return plainHolder(view);
    }

    /** The BaseViewHolder subclass named as K by the nearest parameterized superclass, or null. */
    private Class<?> resolveHolderClass() {
        if (holderClassResolved) {
            return holderClass;
        }
        holderClassResolved = true;
        for (Class<?> c = getClass(); c != null && c != BaseQuickAdapter.class; c = c.getSuperclass()) {
            Type superType = c.getGenericSuperclass();
            if (!(superType instanceof ParameterizedType)) {
                continue;
            }
            for (Type argument : ((ParameterizedType) superType).getActualTypeArguments()) {
                Type raw = argument instanceof ParameterizedType ? ((ParameterizedType) argument).getRawType() : argument;
                if (raw instanceof Class && BaseViewHolder.class.isAssignableFrom((Class<?>) raw)) {
                    holderClass = (Class<?>) raw;
                    return holderClass;
                }
            }
        }
        return null;
    }

    /** The load-more row, built in code: a spinner while loading, a line of text otherwise. */
    private static final class LoadMoreRow extends LinearLayout {

        private final ProgressBar progress;
        private final TextView text;

        LoadMoreRow(Context context) {
            super(context);
            setOrientation(HORIZONTAL);
            setGravity(Gravity.CENTER);
            int padding = (int) (12 * context.getResources().getDisplayMetrics().density);
            setPadding(padding, padding, padding, padding);
            setLayoutParams(new RecyclerView.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            progress = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
            addView(progress);
            text = new TextView(context);
            text.setPadding(padding, 0, 0, 0);
            addView(text);
        }

        void show(int status) {
            boolean chinese = Locale.CHINESE.getLanguage().equals(
                    getResources().getConfiguration().locale.getLanguage());
            progress.setVisibility(status == STATUS_LOADING || status == STATUS_DEFAULT ? VISIBLE : GONE);
            switch (status) {
                case STATUS_FAIL:
                    text.setText(chinese ? "加载失败，点击重试" : "Loading failed, tap to retry");
                    break;
                case STATUS_END:
                    text.setText(chinese ? "没有更多数据" : "No more data");
                    break;
                default:
                    text.setText(chinese ? "正在加载…" : "Loading…");
                    break;
            }
        }
    }

    public interface RequestLoadMoreListener {
        void onLoadMoreRequested();
    }

    public interface OnItemClickListener {
        @SuppressWarnings("rawtypes")
        void onItemClick(BaseQuickAdapter adapter, View view, int position);
    }

    public interface OnItemChildClickListener {
        @SuppressWarnings("rawtypes")
        void onItemChildClick(BaseQuickAdapter adapter, View view, int position);
    }
}
