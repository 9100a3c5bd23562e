package com.brivomex.imaster.exhibit.model.response;

import android.util.Pair;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * One visitor among the user's favourites or friends. labels maps each label group's name to the
 * labels picked in it, in the server's order.
 */
public class AudienceListData {

    private String id;

    private String headPortrait;

    private String psjName;

    private String psjComName;

    private String psjRank;

    private Map<String, List<String>> labels;

    public String getId() {
        return id;
    }

    public String getHeadPortrait() {
        return headPortrait;
    }

    public String getPsjName() {
        return psjName;
    }

    public String getPsjComName() {
        return psjComName;
    }

    public String getPsjRank() {
        return psjRank;
    }

    /**
     * The label groups as (group name, labels) pairs; empty when the visitor has none.
     */
    public List<Pair<String, List<String>>> getAllLabels() {
        List<Pair<String, List<String>>> groups = new ArrayList<>();
        if (labels != null) {
            for (Map.Entry<String, List<String>> entry : labels.entrySet()) {
                groups.add(new Pair<>(entry.getKey(), entry.getValue()));
            }
        }
        return groups;
    }
}
