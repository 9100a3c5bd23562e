package com.brivomex.imaster.exhibit.model.response;

import java.util.List;

/**
 * One exhibit with its exhibitor and the user's favourite record for it (as listed), its
 * description, and other exhibits of the same exhibitor the user may like.
 */
public class ExhibitDetailResponse extends HomeRecommendExhibit {

    private String description;
    private List<ProductDetailResponse> mayLike;

    public String getDescription() {
        return description;
    }

    public boolean isCollected() {
        return getCollected();
    }

    public List<ProductDetailResponse> getMayLike() {
        return mayLike;
    }
}
