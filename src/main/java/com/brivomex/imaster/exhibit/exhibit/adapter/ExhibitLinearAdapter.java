package com.brivomex.imaster.exhibit.exhibit.adapter;

import com.brivomex.imaster.exhibit.model.response.HomeRecommendExhibit;

import java.util.List;

/**
 * The exhibit rows of an exhibitor's detail page, bound like the exhibit list's rows.
 */
public class ExhibitLinearAdapter extends ExhibitLinearV2Adapter {

    public ExhibitLinearAdapter(List<HomeRecommendExhibit> data) {
        super(data);
    }
}
