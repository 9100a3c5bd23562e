package com.brivomex.imaster.exhibit.model.response;

import java.util.List;

/**
 * One page of notifications of one category.
 */
public class NoticeListResponse {

    private List<NoticeListData> pageList;

    public List<NoticeListData> getPageList() {
        return pageList;
    }
}
