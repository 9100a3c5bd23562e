/*
 * A page of exhibits: the rows in list, and hasNextPage, which tells whether another page follows.
 * Both are read-only.
 */
package com.brivomex.imaster.exhibit.model.response;

import java.util.List;

/**
 * One page of an exhibitor's exhibits.
 */
public class ExhibitListResponse {

    private boolean hasNextPage;

    private List<HomeRecommendExhibit> list;

    public boolean isHasNextPage() {
        return hasNextPage;
    }

    public List<HomeRecommendExhibit> getList() {
        return list;
    }
}
