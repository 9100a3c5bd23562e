package com.brivomex.imaster.exhibit.model.response;

import java.util.List;

/**
 * One page of an exhibitor list: its rows, whether a next page exists and how many exhibitors the
 * whole list holds.
 */
public class ExhibitorListResponse {

    private int total;

    private boolean hasNextPage;

    private List<ExhibitorListData> list;

    public int getTotal() {
        return total;
    }

    public boolean isHasNextPage() {
        return hasNextPage;
    }

    public List<ExhibitorListData> getList() {
        return list;
    }
}
