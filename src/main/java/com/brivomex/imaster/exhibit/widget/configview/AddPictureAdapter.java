/*
 * RecyclerView adapter that shows one thumbnail per image path, each with a delete button,
 * followed by an add tile while fewer than maxSize images are present. It never edits the list
 * itself. Clicks go out through the add and remove listeners, and the owning view edits the shared
 * list and calls notifyDataSetChanged.
 */
package com.brivomex.imaster.exhibit.widget.configview;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.brivomex.imaster.exhibit.R;

import java.util.List;

public class AddPictureAdapter extends RecyclerView.Adapter {

    /**
     * View types: VIEW for an image cell, ADD_VIEW for the trailing add tile.
     */
    private static final int VIEW = 1;
    private static final int ADD_VIEW = 2;
    private IOnAddPictureClickListener addListener;
    private IOnRemovePictureClickListener removeListener;

    private Context mContext;
    private List<String> mImgList;//图片集合

    /**
     * Cap on the number of images; once the list reaches it, the add tile disappears.
     */
    private int maxSize = 10;//最多图片数量

    public AddPictureAdapter(Context context, List<String> imgList) {
        this.mContext = context;
        // Keeps the caller's list reference, so edits the owner makes show up on the next refresh.
        this.mImgList = imgList;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        
        // Any type other than VIEW gets the add layout.
        if(viewType == VIEW){
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_replylist_image, parent, false);
            return new ReplyViewHolder(view);
        }else {
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_footer_view, parent, false);
            return new AddViewHolder(view);
        }

    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if(holder instanceof ReplyViewHolder){
            ReplyViewHolder replyViewHolder = (ReplyViewHolder) holder;
            replyViewHolder.setData(position);
        }else if(holder instanceof AddViewHolder){
            //添加View
            AddViewHolder addViewHolder = (AddViewHolder) holder;
            addViewHolder.setData(position);
        }

    }

    @Override
    public int getItemCount() {
        // With maxSize 10, three images give 4 items: three cells plus the add tile. Ten images
        // give 10 items and no add tile.
        if(mImgList.size() < maxSize){
            return mImgList.size() + 1;
        }else {
            return mImgList.size();
        }
    }

    @Override
    public int getItemViewType(int position) {
        if(isShowAdd(position)){
            return ADD_VIEW;
        }else {
            return VIEW;
        }
    }

    /**
     * 最后一张时显示添加View
     * @param position
     * @return
     */
    private boolean isShowAdd(int position) {
        // The add tile sits at index size, one past the last image; with 3 images, position 3 is
        // the add tile. When the list is full, getItemCount never reaches that index.
        int size = mImgList.size() == 0 ? 0 : mImgList.size();
        return position == size;
    }

    /**
     * 设置最大添加图片数量
     * @param maxSize
     */
    public void setMaxSize(int maxSize){
        // getItemCount reads this on every call, so a new cap shows once the list is next
        // refreshed.
        this.maxSize = maxSize;
    }

    /**
     * 更新本地照片地址列表
     * @param mImgList
     */
    public void updateImageList(List<String> mImgList){
        // Replaces the reference only; the caller must notify the adapter for the change to
        // appear.
        this.mImgList = mImgList;
    }

    public void setAddListener(IOnAddPictureClickListener addListener) {
        this.addListener = addListener;
    }

    public void setRemoveListener(IOnRemovePictureClickListener removeListener) {
        this.removeListener = removeListener;
    }

    public interface IOnAddPictureClickListener{
        void addImage();
    }

    public interface IOnRemovePictureClickListener{
        void removeImage(int index);
    }

    /**
     * 添加图片的ViewHolder
     */
    private class AddViewHolder extends RecyclerView.ViewHolder {
        private ImageView iv_add;

        public AddViewHolder(View itemView) {
            super(itemView);
            iv_add = itemView.findViewById(R.id.iv_add);
        }

        public void setData(int position){
            // The listener is set on every bind because holders are reused.
            iv_add.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (addListener != null) {
                        addListener.addImage();
                    }
                }
            });
        }
    }

  private class ReplyViewHolder extends RecyclerView.ViewHolder {
        private ImageView iv_reply;
        private ImageView iv_del;

        public ReplyViewHolder(View itemView) {
            super(itemView);
            iv_reply = itemView.findViewById(R.id.iv_reply);
            iv_del = itemView.findViewById(R.id.iv_del);
        }

        public void setData(int position){
            // An empty path returns before the image is loaded or the delete listener is wired.
            String path = mImgList.get(position);
            if (TextUtils.isEmpty(path)) {
                return;
            }
            Glide.with(mContext).load(path).crossFade().into(iv_reply);
            iv_del.setOnClickListener(v -> {
                if (removeListener != null) {
                    // position is captured at bind time. After a removal the owner refreshes the
                    // whole list, so every cell rebinds with its new index.
                    removeListener.removeImage(position);
                }
            });
        }
    }
}
