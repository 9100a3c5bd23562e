/*
 * Feeds FourGridView one image view per picture URL, with the Glide load size chosen in the
 * constructor from the picture count. One picture loads at 75 by 75 dp, two at 37 by 75 dp, and
 * three or more at 37 by 37 dp, each converted to pixels. Views passed back by the grid are
 * reused. New views get a light grey background that shows until the picture arrives, and are
 * cropped to fill.
 */
package com.brivomex.imaster.exhibit.mine.managebusinesscircle.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.brivomex.imaster.baselib.utils.ClickUtils;
import com.brivomex.imaster.exhibit.mine.managebusinesscircle.weight.FourGridView;

import java.util.List;

public class FourGridImageAdapter implements FourGridView.FourGridAdapter {
    private Context context;
    private List<String> images;
    private int imageWidth;
    private int imageHeight;

    public FourGridImageAdapter(Context context, List<String> images) {
        this.context = context;
        this.images = images;
        // A null or empty list leaves width and height at zero.
        if (null != images && images.size() > 0) {
            if (images.size() <= 1) {
                this.imageWidth = ClickUtils.dp2px(context, 75.0F);
                this.imageHeight = ClickUtils.dp2px(context, 75.0F);
            } else if (images.size() <= 2) {
                this.imageWidth = ClickUtils.dp2px(context, 37.0F);
                this.imageHeight = ClickUtils.dp2px(context, 75.0F);
            } else {
                this.imageWidth = ClickUtils.dp2px(context, 37.0F);
                this.imageHeight = ClickUtils.dp2px(context, 37.0F);
            }
        }
    }

    @Override
    public int getCount() {
        return null == images ? 0 : images.size();
    }

    @Override
    public Object getItem(int position) {
        return getImage(position);
    }

    public String getImage(int position) {
        // Positions at or beyond the list size return null instead of throwing.
        return null != images && position < images.size() ? images.get(position) : null;
    }


    @Override
    public View getView(int position, View convertView) {
        ImageView img = null;
        if (convertView == null) {
            img = new ImageView(context);
            //设置图片背景色，在图片未加载出来前显示
            img.setBackgroundColor(Color.parseColor("#F2F2F2"));
            img.setLayoutParams(new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            img.setScaleType(ImageView.ScaleType.CENTER_CROP);
        } else {
            img = (ImageView) convertView;
        }
        // Indexes the list directly, so the grid must ask only for positions below getCount.
        String image = images.get(position);
        Glide.with(context).load(image).override(imageWidth, imageHeight).into(img);
        return img;
    }

}
