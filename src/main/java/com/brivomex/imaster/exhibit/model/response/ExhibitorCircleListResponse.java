/*
 * A page of the business-circle feed: the posts in pageList, and hasNextPage, which tells whether
 * more pages follow. Both are read-only.
 */
package com.brivomex.imaster.exhibit.model.response;

import java.util.List;

/**
 * One page of the business-circle feed.
 */
public class ExhibitorCircleListResponse {

    private List<ExhibitorCircleData> pageList;
    private boolean hasNextPage;

    public List<ExhibitorCircleData> getPageList() {
        return pageList;
    }

    public boolean isHasNextPage() {
        return hasNextPage;
    }
}
