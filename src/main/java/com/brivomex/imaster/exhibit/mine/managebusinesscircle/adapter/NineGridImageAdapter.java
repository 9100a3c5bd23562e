/*
 * Feeds NineGridView one image view per picture URL, loading each through Glide at a size picked
 * from the picture count. One or two pictures use 101 by 180 dp, and three or more use 79 by 79
 * dp, converted to pixels. Views passed back by the grid are reused, and new ones get a grey
 * placeholder background. Cropping is applied both on the view and in the Glide request.
 */
package com.brivomex.imaster.exhibit.mine.managebusinesscircle.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.brivomex.imaster.baselib.utils.ClickUtils;
import com.brivomex.imaster.exhibit.message.exhibitors.view.widget.NineGridView;

import java.util.List;

public class NineGridImageAdapter implements NineGridView.NineGridAdapter {
    private Context context;
    private List<String> images;
    private int imageWidth;
    private int imageHeight;

    public NineGridImageAdapter(Context context, List<String> images) {
        this.context = context;
        this.images = images;
        // A null or empty list leaves both sizes at zero.
        if (null != images && images.size() > 0) {
            if (images.size() <= 2) {
                this.imageWidth = ClickUtils.dp2px(context, 101.0F);
                this.imageHeight = ClickUtils.dp2px(context, 180.0F);
            } else {
                this.imageWidth = ClickUtils.dp2px(context, 79.0F);
                this.imageHeight = ClickUtils.dp2px(context, 79.0F);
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
        // Out of range positions at or past the list end return null instead of throwing.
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
        // Reads the list without a bounds check, so positions must stay below getCount.
        String image = images.get(position);
        Glide.with(context).load(image).override(imageWidth, imageHeight).centerCrop().into(img);
        return img;
    }

}
