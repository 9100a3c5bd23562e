package com.brivomex.imaster.baselib.base;

import java.util.Collection;

/**
 * A paged list screen. Its presenter (a BasePresenter) reports each loaded page through these
 * callbacks: the first page, later pages, or a failure. The two data callbacks are generic so that
 * a view may implement them with a raw Collection or with Collection&lt;T&gt;.
 */
public interface BaseView<P extends BasePresenter> {

    /**
     * BasePresenter hands itself over here when it is created. Views that build and keep their
     * presenter themselves need not take it; several write a setPresenter(Object) of their own,
     * which the bound on P keeps from clashing with this one.
     */
    default void setPresenter(P presenter) {
    }

    /**
     * The first page came back with no rows.
     */
    void onLoadFirstDataEmpty(boolean isCache);

    /**
     * The first page came back with rows; hasMore tells whether a next page exists.
     */
    <T> void onLoadFirstDataSuccess(boolean isCache, boolean hasMore, Collection<T> data);

    /**
     * A later page came back (possibly empty); page is its page number.
     */
    <T> void onLoadMoreDataSuccess(int page, boolean hasMore, Collection<T> data);

    /**
     * A page failed; firstPage tells whether it was the first page (nothing listed from it yet) or
     * a later one.
     */
    void onLoadDataFailed(boolean isCache, int page, boolean firstPage, String msg);
}
