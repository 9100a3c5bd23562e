package com.brivomex.imaster.exhibit.kotlin.fragment.contract.product;

import com.brivomex.imaster.exhibit.kotlin.fragment.contract.CollectionContract;

import java.util.Collection;

/**
 * The collection view of an exhibitor's product page: CollectionContract.CollectionView with the
 * page callbacks taking the rows as a plain collection, and any presenter object.
 */
public interface ProductView extends CollectionContract.CollectionView {

    void setPresenter(Object presenter);

    @Override
    void onLoadFirstDataSuccess(boolean isCache, boolean hasMorePage, Collection datas);

    @Override
    void onLoadMoreDataSuccess(int pageIndex, boolean hasMorePage, Collection datas);
}
