package com.brivomex.imaster.exhibit.main;

import com.brivomex.imaster.exhibit.model.response.FilterExhibitorData;

import java.util.List;

/**
 * A list page that the filter screen's result is handed to. tag names the list the result is for
 * ("TAG_INDEX_EXHIBITOR", "TAG_INDEX_PRODUCT", "TAG_INDEX_VISTOR"), viewId the control that asked
 * for it; each page acts only on its own tag. The result comes as its text and as its list.
 */
public interface FilterActionListener {

    void onAction(String tag, int viewId, String value);

    void onAction(String tag, int viewId, List<FilterExhibitorData> value);
}
