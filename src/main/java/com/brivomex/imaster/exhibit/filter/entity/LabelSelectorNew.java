package com.brivomex.imaster.exhibit.filter.entity;

import com.brivomex.imaster.exhibit.model.response.FilterExhibitorData;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The filter choices the user has made, kept per filter type (e.g. ACTOR_LIST, PRODUCT_LIST,
 * PERSON_LIST) for the whole app session.
 */
public class LabelSelectorNew {

    private static final LabelSelectorNew INSTANCE = new LabelSelectorNew();

    private final Map<String, List<FilterExhibitorData>> selections = new HashMap<>();

    private LabelSelectorNew() {
    }

    public static LabelSelectorNew getInstance() {
        return INSTANCE;
    }

    public List<FilterExhibitorData> get(String type) {
        return selections.get(type);
    }

    public void put(String type, List<FilterExhibitorData> selection) {
        selections.put(type, selection);
    }

    public void clearAll() {
        selections.clear();
    }
}
