package com.brivomex.imaster.exhibit.model.response;

import java.util.List;

/**
 * One page of invitations: the rows, whether a next page exists and how many there are in all.
 */
public class InviteListResponse {

    private List<InviteListData> list;

    private boolean hasNextPage;

    private int total;

    public List<InviteListData> getList() {
        return list;
    }

    public boolean isHasNextPage() {
        return hasNextPage;
    }

    public int getTotal() {
        return total;
    }
}
