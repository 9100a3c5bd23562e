/*
 * Feeds a RecyclerView with picked-image cells plus a trailing add cell, limited to nine, and has
 * a single-cell mode for video. Every cell uses one layout and one holder. bindImageViewHolder
 * shows the image at the position or, past the end of the list, the plus icon. Both the image and
 * delete views report taps through ActionListener with the view id and position. The owner swaps
 * the list with setImages and the layout with setMode, and getItemCount decides how many cells are
 * bound.
 */
package com.brivomex.imaster.exhibit.demand.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.brivomex.imaster.exhibit.R;
import com.lzy.imagepicker.bean.ImageItem;

import java.io.File;
import java.util.ArrayList;

public class PublishImageAdapter extends RecyclerView.Adapter {

    private LayoutInflater inflater;

    /** 图片或视频总数，默认9个 **/
    private int maxCount = 9;

    private ArrayList<ImageItem> images;
    private final Context context;
    private ActionListener actionListener;
    /**
     * When this is 1 the grid shows a single cell with the video marker; any other value gives the
     * image grid.
     */
    private int mode;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever creates ImageViewHolder; viewType is
        // not used.
        bindImageViewHolder((ImageViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return createImageViewHolder(viewGroup, viewType);
    }

    public PublishImageAdapter(Context context, ArrayList<ImageItem> images) {
        // Unlike setImages, the constructor keeps a null list as given; getItemCount and binding
        // both treat null as empty.
        this.images = images;
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    public ImageViewHolder createImageViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.add_image_item, viewGroup, false);
        return new ImageViewHolder(view);
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public void setImages(ArrayList<ImageItem> images) {
        // A null list is replaced by an empty one, so the grid falls back to just the add cell.
        this.images = images == null ? new ArrayList<>() : images;
        notifyDataSetChanged();
    }

    public void bindImageViewHolder(ImageViewHolder holder, final int position) {

        //表明有选中图片，需要设置图片
        if (images != null && position < images.size()) {
            //设置图片
            File imageFile = new File(images.get(position).path);
            Glide.with(context).load(imageFile).skipMemoryCache(false).diskCacheStrategy(DiskCacheStrategy.ALL).crossFade().into(holder.ivAddImage);
            //显示删除按钮
            holder.ivDelImage.setVisibility(View.VISIBLE);
        } else {
            //隐藏删除按钮
            holder.ivDelImage.setVisibility(View.INVISIBLE);
            //加载默认的加号布局
            Glide.with(context).load(R.drawable.fxq_tjtp_icon).skipMemoryCache(false).diskCacheStrategy(DiskCacheStrategy.ALL).crossFade().into(holder.ivAddImage);
        }

        // 模式1时显示视频标记
        if (mode == 1) {
            holder.ivAddVideo.setVisibility(View.VISIBLE);
        } else {
            holder.ivAddVideo.setVisibility(View.GONE);
        }
        // Both listeners capture the position at bind time. Pressing the add cell reports
        // iv_add_image with a position at or past the list size.
        holder.ivDelImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (actionListener != null) {
                    actionListener.onAction(R.id.iv_del_image, position);
                }
            }
        });
        holder.ivAddImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (actionListener != null) {
                    actionListener.onAction(R.id.iv_add_image, position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // In video mode there is only one cell, whatever the list holds. Otherwise one add cell is
        // appended until nine items exist. 0 images give 1 and 8 give 9. 9 or more give 9, which
        // shows just the first nine images and no add cell.
        if (mode == 1) return 1;
        int count = images == null ? 0 : images.size();
        if (count >= maxCount) return 9;
        return count + 1;
    }

    public void setActionListener(ActionListener actionListener) {
        this.actionListener = actionListener;
    }

    public interface ActionListener {
        /**
         * 事件处理
         *
         * @param action 触发事件的具体元素
         * @param position 触发事件的位置
         */
        void onAction(int action, int position);
    }

    public static class ImageViewHolder extends RecyclerView.ViewHolder {

        ImageView ivAddImage;
        ImageView ivDelImage;
        ImageView ivAddVideo;

        public ImageViewHolder(View itemView) {
            super(itemView);
            ivAddImage = itemView.findViewById(R.id.iv_add_image);
            ivDelImage = itemView.findViewById(R.id.iv_del_image);
            ivAddVideo = itemView.findViewById(R.id.iv_add_video);
        }
    }
}
