// Stand-in for ImagePicker (jeasonlzy)'s ImageLoader: only the members this stand-in's picker calls.
package com.lzy.imagepicker.loader;

import android.app.Activity;
import android.widget.ImageView;

/** Loads the image file at path into the view; the picker uses it for its thumbnails. */
public interface ImageLoader {

    void displayImage(Activity activity, String path, ImageView imageView, int width, int height);
}
