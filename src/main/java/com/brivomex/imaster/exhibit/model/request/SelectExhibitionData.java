package com.brivomex.imaster.exhibit.model.request;

import java.util.List;

/**
 * The exhibitions a user may choose from.
 */
public class SelectExhibitionData {

    private List<ExhibitionVO> list;

    public List<ExhibitionVO> getList() {
        return list;
    }
}
