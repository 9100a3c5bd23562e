package com.brivomex.imaster.exhibit.index.widget;

import android.content.Context;
import android.widget.ImageView;

import com.brivomex.imaster.exhibit.R;
import com.bumptech.glide.Glide;
import com.youth.banner.loader.ImageLoader;

/**
 * Loads a home banner page with Glide: a placeholder's drawable id (Integer) before the
 * configuration arrives, the banner's image url after.
 */
public class BannerGlideImageLoader extends ImageLoader {

    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        if (path instanceof Integer) {
            Glide.with(context).load((Integer) path).centerCrop().into(imageView);
        } else {
            Glide.with(context).load(String.valueOf(path)).placeholder(R.drawable.place_holder_banner_bg)
                    .error(R.drawable.place_holder_banner_bg).centerCrop().into(imageView);
        }
    }
}
