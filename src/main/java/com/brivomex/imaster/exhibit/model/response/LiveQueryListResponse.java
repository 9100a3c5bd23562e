package com.brivomex.imaster.exhibit.model.response;

import java.util.List;

/**
 * One page of a live list, with the number of pages there are.
 */
public class LiveQueryListResponse {

    private int totalPage;

    private List<RecordsBean> records;

    public int getTotalPage() {
        return totalPage;
    }

    public List<RecordsBean> getRecords() {
        return records;
    }
}
