package com.brivomex.imaster.exhibit.demand.model;

import com.brivomex.imaster.exhibit.model.response.FilterExhibitorData;
import com.lzy.imagepicker.bean.ImageItem;

import java.io.File;
import java.io.Serializable;
import java.util.List;

/**
 * Draft of a demand message, kept across the publish screen's restarts and handed back to it in
 * an Intent. mediaType is 0 for pictures, 1 for a video and -1 for none.
 */
public class DemandModel implements Serializable {

    public String typeId;

    public String typeName;

    public String content;

    public StringBuilder imageNames;

    public List<ImageItem> imageItems;

    public List<String> picturePaths;

    public List<File> imageFiles;

    public String videoPath;

    public String videoUrl;

    public int mediaType = -1;

    public List<String> actorIds;

    public List<String> actorNames;

    public List<FilterExhibitorData> exhibitors;
}
