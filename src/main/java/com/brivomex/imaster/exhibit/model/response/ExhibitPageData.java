package com.brivomex.imaster.exhibit.model.response;

import java.util.List;

/**
 * One page of the exhibit list, with the number of exhibits that match the whole query.
 */
public class ExhibitPageData {

    private int total;

    private boolean hasNextPage;

    private List<HomeRecommendExhibit> list;

    public int getTotal() {
        return total;
    }

    public boolean isHasNextPage() {
        return hasNextPage;
    }

    public List<HomeRecommendExhibit> getList() {
        return list;
    }
}
