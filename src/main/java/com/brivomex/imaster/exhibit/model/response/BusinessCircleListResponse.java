/*
 * Holds one page of posts and whether another page follows. Only getters exist, so the object is
 * filled by deserialization, and a list the answer leaves out stays null.
 */
package com.brivomex.imaster.exhibit.model.response;

import java.util.List;

/**
 * One page of an exhibitor's business-circle posts.
 */
public class BusinessCircleListResponse {

    private List<BusinessCircleData> pageList;
    private boolean hasNextPage;

    public List<BusinessCircleData> getPageList() {
        return pageList;
    }

    public boolean isHasNextPage() {
        return hasNextPage;
    }
}
