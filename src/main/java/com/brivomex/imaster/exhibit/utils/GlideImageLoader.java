/*
 * Adapts the picker's ImageLoader to Glide. Each thumbnail is loaded from the local file, resized
 * to the requested width and height, centre-cropped, and cached on disk both as source and as
 * result.
 */
package com.brivomex.imaster.exhibit.utils;

import android.app.Activity;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.lzy.imagepicker.loader.ImageLoader;

import java.io.File;

/** Lets the image picker show its thumbnails through Glide. */
public class GlideImageLoader implements ImageLoader {

    @Override
    public void displayImage(Activity activity, String path, ImageView imageView, int width, int height) {
        Glide.with(activity)
                .load(new File(path))
                .override(width, height)
                .centerCrop()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(imageView);
    }
}
