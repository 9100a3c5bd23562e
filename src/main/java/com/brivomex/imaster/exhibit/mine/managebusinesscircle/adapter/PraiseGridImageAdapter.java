/*
 * Supplies PraiseGridView with round avatar views, one per URL, each fixed at 30 dp square in both
 * its layout params and its Glide request size. Views returned by the grid are reused. A failed
 * load shows the user placeholder icon, and successful loads cross-fade in.
 */
package com.brivomex.imaster.exhibit.mine.managebusinesscircle.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.brivomex.imaster.baselib.utils.ClickUtils;
import com.brivomex.imaster.exhibit.R;
import com.brivomex.imaster.exhibit.mine.managebusinesscircle.weight.PraiseGridView;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class PraiseGridImageAdapter implements PraiseGridView.PraiseGridAdapter {
    private Context context;
    private List<String> images;
    private int imageSize;

    public PraiseGridImageAdapter(Context context, List<String> images) {
        this.context = context;
        this.images = images;
        // Computed once here because the avatar size does not depend on the list length.
        this.imageSize = ClickUtils.dp2px(context, 30.0F);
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
        // Returns null for positions at or past the list end.
        return null != images && position < images.size() ? images.get(position) : null;
    }


    @Override
    public View getView(int position, View convertView) {
        CircleImageView img = null;
        if (convertView == null) {
            img = new CircleImageView(context);
            img.setLayoutParams(new ViewGroup.LayoutParams(this.imageSize, this.imageSize));
            img.setScaleType(ImageView.ScaleType.CENTER_CROP);
        } else {
            img = (CircleImageView) convertView;
        }
        // Expects a non-null list and a position below getCount.
        String image = images.get(position);
        Glide.with(context).load(image).override(this.imageSize, this.imageSize).error(R.drawable.icon_user_circle_placeholder).crossFade().into(img);
        return img;
    }

}
