// Stand-in for ImagePicker (jeasonlzy)'s ImageItem: only the members this app calls.
package com.lzy.imagepicker.bean;

import java.io.Serializable;

/** A picked image: its file path and its size in bytes. */
public class ImageItem implements Serializable {

    private static final long serialVersionUID = 1L;

    public String path;
    public long size;
}
