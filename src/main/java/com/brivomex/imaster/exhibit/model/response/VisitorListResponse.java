package com.brivomex.imaster.exhibit.model.response;

import java.util.List;

/**
 * One page of the visitor list: the rows, whether a next page exists and how many visitors match
 * in all.
 */
public class VisitorListResponse {

    private List<VisitorListData> list;

    private boolean hasNextPage;

    private int total;

    public List<VisitorListData> getList() {
        return list;
    }

    public boolean isHasNextPage() {
        return hasNextPage;
    }

    public int getTotal() {
        return total;
    }
}
