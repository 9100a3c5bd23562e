/*
 * Supplies the cells of a grid of picked images, capped at nine. Each image from images is loaded
 * from its file path and shows a delete button, while a trailing cell shows a plus icon with the
 * delete button hidden. getCount decides how many cells there are, and getView picks image or plus
 * by comparing the position with the list size. Tapping delete passes the cell position to the
 * listener, if one is set.
 */
package com.brivomex.imaster.exhibit.demand.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.brivomex.imaster.exhibit.R;
import com.lzy.imagepicker.bean.ImageItem;

import java.io.File;
import java.util.ArrayList;

public class GridViewAdapter extends BaseAdapter {

    //定义context
    private Context context;

    private LayoutInflater inflater;

    private ArrayList<ImageItem> images;

    private OnDeleteListener listener;

    private int maxCount = 9;

    public interface OnDeleteListener{
        void onDeleteClick(int position);
    }

    @Override
    public int getCount() {
        // One extra cell is counted for the plus icon, and with no list there is only that cell.
        // For example, null gives 1 and 3 images give 4. 8 images give 9, since count equals
        // maxCount and the size 8 plus 1 is returned. 9 images give 10, which is over the cap and
        // is cut to 9, leaving only image cells with no plus.
        int count = images == null ? 1 : images.size() + 1;
        if (count > maxCount) return 9;
        return count == maxCount ? (images != null ? images.size() : 0) + 1 : count;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        MyViewHolder myViewHolder;
        // Context and inflater are taken lazily from the parent on the first getView.
        if (context == null) {
            context = parent.getContext();
        }
        if (inflater == null) {
            inflater = LayoutInflater.from(context);
        }
        if (convertView==null){
            convertView = inflater.inflate(R.layout.add_image_item,parent,false);
            myViewHolder = new MyViewHolder(convertView);
            convertView.setTag(myViewHolder);
        }else {
            myViewHolder = (MyViewHolder) convertView.getTag();
        }
        //表明有选中图片，需要设置图片
        if(this.images != null && position < this.images.size()) {
            //设置图片
            File imageFile = new File(this.images.get(position).path);
            Glide.with(context).load(imageFile).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.ALL).into(myViewHolder.iv_add_image);
            //显示删除按钮
            myViewHolder.imgDelImage.setVisibility(View.VISIBLE);
        }else {
            //隐藏删除按钮
            myViewHolder.imgDelImage.setVisibility(View.INVISIBLE);
            //加载默认的加号布局
            Glide.with(context).load(R.drawable.fxq_tjtp_icon).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.ALL).into(myViewHolder.iv_add_image);
        }
        // The listener is set on every bind so that a reused view reports its current position,
        // not the one it was created for.
        myViewHolder.imgDelImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onDeleteClick(position);
                }
            }
        });
        return convertView;
    }

    class MyViewHolder{
        @BindView(R.id.iv_add_image)
        ImageView iv_add_image;

        @BindView(R.id.iv_del_image)
        ImageView imgDelImage;


        MyViewHolder(View view){
            ButterKnife.bind(this,view);
        }

    }

}
