/*
 * Binds business circle posts to three row layouts (text only, images with text, and video),
 * picked by each item's view type. Every row shows the post content and its formatted creation
 * time. Image rows add a grid of pictures with a total count, and video rows add a preview image.
 * Unless the detail type is "detail", a status badge appears when the global switch data has
 * commercial district audit on. Offline posts show a failed label with a clickable reason link,
 * pending posts an under approval label, and online posts a passed label.
 */
package com.brivomex.imaster.exhibit.mine.managebusinesscircle.adapter;

import android.app.Activity;
import android.support.annotation.Nullable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brivomex.imaster.exhibit.R;
import com.brivomex.imaster.exhibit.base.App;
import com.brivomex.imaster.exhibit.config.AppConfig;
import com.brivomex.imaster.exhibit.mine.managebusinesscircle.weight.FourGridView;
import com.brivomex.imaster.exhibit.model.response.BusinessCircleData;
import com.brivomex.imaster.exhibit.model.response.SwitchData;
import com.brivomex.imaster.exhibit.utils.DateUtils;

import java.util.ArrayList;
import java.util.List;

public class BusinessCircleAdapter extends BaseMultiItemQuickAdapter<BusinessCircleData, BaseViewHolder> {

    /**
     * Supplies the resources for labels and colours, and is the context for each image grid
     * adapter.
     */
    private Activity activity;

    /**
     * Format string filled with the picture count in image rows; a post with three picture URLs
     * formats with 3.
     */
    private String totalCountFormat;
    /**
     * When this equals "detail", every row type hides its status badge; null or any other value
     * lets the audit switch decide.
     */
    private String detailType;
    private String passedText;
    private String failedText;
    private String underApproveText;

    private List<BusinessCircleData> dataList;

    /**
     * Registers view types 0, 1 and 2 with their layouts; each data item must report one of these
     * types, because convert binds nothing for any other.
     */
    public BusinessCircleAdapter(Activity activity, @Nullable List<BusinessCircleData> data) {
        super(data);
        this.activity = activity;
        this.dataList = data;
        totalCountFormat = this.activity.getResources().getString(R.string.business_movement_total);
        addItemType(0, R.layout.item_text_business_circle);
        addItemType(1, R.layout.item_images_text_business_circle);
        addItemType(2, R.layout.item_video_business_circle);
        failedText = this.activity.getResources().getString(R.string.failed);
        underApproveText = this.activity.getResources().getString(R.string.under_approve);
        passedText = this.activity.getResources().getString(R.string.passed);

    }

    @Override
    protected void convert(BaseViewHolder holder, BusinessCircleData data) {
        // Read on every bind; a null result hides the badge the same way as audit being switched
        // off.
        SwitchData sd = AppConfig.getSwitchData();

        // The view type comes from the item itself, so each case touches only view ids that exist
        // in its own layout.
        switch (holder.getItemViewType()) {
            case 0:

                holder.setText(R.id.tv_business_circle_text_content, data.getContent());
                TextView tvTime = holder.getView(R.id.tv_business_circle_manage_time);
                String createTime = data.getCreateTime();
                // A null or empty creation time skips setText, so the time view keeps whatever
                // text it already held.
                if (!TextUtils.isEmpty(createTime)) {
                    tvTime.setText(formatTime(createTime));
                }
                // INVISIBLE keeps the badge's space in the row, so the layout does not shift
                // between states.
                if (TextUtils.equals(detailType, "detail")) {
                    holder.getView(R.id.check_text_root_view).setVisibility(View.INVISIBLE);
                } else {
                    if (sd != null) {
                        if (sd.isCommercialDistrictAudit()) {
                            holder.getView(R.id.check_text_root_view).setVisibility(View.VISIBLE);
                            // States are tested in the order offline, pending, online, and the
                            // first true one wins, so a post flagged both offline and pending
                            // shows as failed.
                            if (data.isOffline()) {
                                holder.getView(R.id.look_text_reason).setVisibility(View.VISIBLE);
                                holder.setText(R.id.check_text_state, failedText);
                                holder.setTextColor(R.id.check_text_state, activity.getResources().getColor(R.color.colorFF7874));
                                // Registers the reason link as a child click target so taps reach
                                // the adapter's item child click listener; only offline rows
                                // register it.
                                holder.addOnClickListener(R.id.look_text_reason);
                            } else if (data.isPending()) {
                                // Pending and online rows hide the reason link; only offline rows
                                // show it.
                                holder.getView(R.id.look_text_reason).setVisibility(View.GONE);
                                holder.setText(R.id.check_text_state, underApproveText);
                                holder.setTextColor(R.id.check_text_state, activity.getResources().getColor(R.color.colorF7B500));
                            } else if (data.isOnline()) {
                                holder.getView(R.id.look_text_reason).setVisibility(View.GONE);
                                holder.setText(R.id.check_text_state, passedText);
                                holder.setTextColor(R.id.check_text_state, activity.getResources().getColor(R.color.color95DE64));
                            } else {
                                // Audit is on but the post matches none of the three states, so
                                // the whole badge is hidden.
                                holder.getView(R.id.check_text_root_view).setVisibility(View.INVISIBLE);
                            }
                        } else {
                            holder.getView(R.id.check_text_root_view).setVisibility(View.INVISIBLE);

                        }
                    } else {
                        holder.getView(R.id.check_text_root_view).setVisibility(View.INVISIBLE);
                    }

                }
                break;
            case 1:
                // May be null; the grid adapter then reports zero images.
                ArrayList<String> images = data.getSenderPicUrls();
                FourGridView fourGridViewImageView = holder.getView(R.id.tv_images_four_grid_view);
                // A new grid adapter is built on each bind, so its image size follows this post's
                // picture count.
                FourGridImageAdapter imageAdapter = new FourGridImageAdapter(activity, images);
                fourGridViewImageView.setAdapter(imageAdapter);
                // Example: two picture URLs fill the total format with 2, and a null list gives 0.
                holder
                        .setText(R.id.tv_business_circle_images_content, data.getContent())
                        .setText(R.id.tv_pic_count, String.format(totalCountFormat, getPicCount(data)));
                TextView tvImagesTime = holder.getView(R.id.tv_business_circle_images_time);
                String createTime2 = data.getCreateTime();
                if (!TextUtils.isEmpty(createTime2)) {
                    tvImagesTime.setText(formatTime(createTime2));
                }
                // Same badge rules as the text row, applied to the image row's own view ids.
                if (TextUtils.equals(detailType, "detail")) {
                    holder.getView(R.id.check_image_text_root_view).setVisibility(View.INVISIBLE);
                } else {
                    if (sd != null) {
                        if (sd.isCommercialDistrictAudit()) {
                            holder.getView(R.id.check_image_text_root_view).setVisibility(View.VISIBLE);
                            if (data.isOffline()) {
                                holder.getView(R.id.look_image_text_reason).setVisibility(View.VISIBLE);
                                holder.setText(R.id.check_image_text_state, failedText);
                                holder.setTextColor(R.id.check_image_text_state, activity.getResources().getColor(R.color.colorFF7874));
                                holder.addOnClickListener(R.id.look_image_text_reason);
                            } else if (data.isPending()) {
                                holder.getView(R.id.look_image_text_reason).setVisibility(View.GONE);
                                holder.setText(R.id.check_image_text_state, underApproveText);
                                holder.setTextColor(R.id.check_image_text_state, activity.getResources().getColor(R.color.colorF7B500));
                            } else if (data.isOnline()) {
                                holder.getView(R.id.look_image_text_reason).setVisibility(View.GONE);
                                holder.setText(R.id.check_image_text_state, passedText);
                                holder.setTextColor(R.id.check_image_text_state, activity.getResources().getColor(R.color.color95DE64));
                            } else {
                                holder.getView(R.id.check_image_text_root_view).setVisibility(View.INVISIBLE);
                            }
                        } else {
                            holder.getView(R.id.check_image_text_root_view).setVisibility(View.INVISIBLE);
                        }
                    } else {
                        holder.getView(R.id.check_image_text_root_view).setVisibility(View.INVISIBLE);
                    }
                }

                break;
            case 2:
                ImageView previewImageView = holder.getView(R.id.iv_video_preview_image);
                // Loads through the application context rather than the activity, shows the
                // default icon if loading fails, and applies no animation.
                Glide.with(App.getInstance().getApplicationContext()).load(data.getPreviewImageUrl()).error(R.drawable.mrtx_icon).dontAnimate().into(previewImageView);
                holder.setText(R.id.tv_business_circle_video_content, data.getContent());
                TextView tvVideoTime = holder.getView(R.id.tv_business_circle_video_time);
                String createTime3 = data.getCreateTime();
                if (!TextUtils.isEmpty(createTime3)) {
                    tvVideoTime.setText(formatTime(createTime3));
                }
                // Same badge rules as the text row, applied to the video row's view ids.
                if (TextUtils.equals(detailType, "detail")) {
                    holder.getView(R.id.check_video_root_view).setVisibility(View.INVISIBLE);
                } else {
                    if (sd != null) {
                        if (sd.isCommercialDistrictAudit()) {
                            holder.getView(R.id.check_video_root_view).setVisibility(View.VISIBLE);
                            if (data.isOffline()) {
                                holder.getView(R.id.look_video_reason).setVisibility(View.VISIBLE);
                                holder.setText(R.id.check_video_state, failedText);
                                holder.setTextColor(R.id.check_video_state, activity.getResources().getColor(R.color.colorFF7874));
                                holder.addOnClickListener(R.id.look_video_reason);
                            } else if (data.isPending()) {
                                holder.getView(R.id.look_video_reason).setVisibility(View.GONE);
                                holder.setText(R.id.check_video_state, underApproveText);
                                holder.setTextColor(R.id.check_video_state, activity.getResources().getColor(R.color.colorF7B500));
                            } else if (data.isOnline()) {
                                holder.getView(R.id.look_video_reason).setVisibility(View.GONE);
                                holder.setText(R.id.check_video_state, passedText);
                                holder.setTextColor(R.id.check_video_state, activity.getResources().getColor(R.color.color95DE64));
                            } else {
                                holder.getView(R.id.check_video_root_view).setVisibility(View.INVISIBLE);
                            }
                        } else {
                            holder.getView(R.id.check_video_root_view).setVisibility(View.INVISIBLE);

                        }

                    } else {
                        holder.getView(R.id.check_video_root_view).setVisibility(View.INVISIBLE);

                    }
                }
                break;
        }
    }

    /**
     * 获取图片数量
     */
    private int getPicCount(BusinessCircleData data) {
        // A null picture list counts as zero, so the count format always receives a number.
        return data.getSenderPicUrls() == null ? 0 : data.getSenderPicUrls().size();
    }

    //    格式化时间
    private SpannableString formatTime(String date) {
        // Delegates to DateUtils, which returns spannable text for the time view.
        return DateUtils.formatTime(date);
    }

    /**
     * Takes effect on rows bound afterwards; rows already on screen keep their badge until they
     * are bound again.
     */
    public void setDetailType(String detailType) {
        this.detailType = detailType;
    }
}
