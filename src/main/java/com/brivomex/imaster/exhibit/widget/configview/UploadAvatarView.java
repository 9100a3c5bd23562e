/*
 * Shows one picture field of a form: a title, a star for required fields and the current picture
 * loaded from an address. A tap asks ImageFileUtils for a picked and cropped image, which reaches
 * the hosting activity under REQUEST_CODE. The activity then passes the stored address back
 * through setData. The form reads the address, key and required flag through the
 * IDynamicEditListener methods.
 */
package com.brivomex.imaster.exhibit.widget.configview;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.brivomex.imaster.exhibit.R;
import com.brivomex.imaster.exhibit.base.App;
import com.brivomex.imaster.exhibit.model.response.VisitorInfoListData;
import com.brivomex.imaster.exhibit.utils.ImageFileUtils;
import com.brivomex.imaster.exhibit.widget.info.IDynamicEditListener;

/**
 * The head-image field of the registration form: a tap picks and crops a square picture (result
 * code 160 to the hosting activity), which the activity uploads and hands back through setData.
 */
public class UploadAvatarView extends RelativeLayout implements IDynamicEditListener {

    public static final int REQUEST_CODE = 160;

    private final ImageView mAvatarView;
    private final TextView mTitleView;
    private final TextView mStarView;
    private VisitorInfoListData infoModel;
    private String imageUrl;

    public UploadAvatarView(Context context) {
        super(context);
        View view = LayoutInflater.from(context).inflate(R.layout.layout_upload_avatar_view, this);
        mAvatarView = view.findViewById(R.id.iv_avatar);
        mTitleView = view.findViewById(R.id.tv_title);
        mStarView = view.findViewById(R.id.tv_star);
        // The picker's result can only reach an activity, so a tap in any other context starts
        // nothing.
        setOnClickListener(v -> {
            if (context instanceof Activity) {
                ImageFileUtils.selectPictureCrop((Activity) context, true, 1, 400, 400, REQUEST_CODE);
            }
        });
    }

    public void setData(VisitorInfoListData data, String url) {
        infoModel = data;
        mTitleView.setText(data.name);
        // INVISIBLE rather than GONE keeps the star's space in the layout whether or not the field
        // is required.
        mStarView.setVisibility(data.required ? View.VISIBLE : View.INVISIBLE);
        setData(url);
    }

    public void setData(String url) {
        imageUrl = url;
        // The default picture shows while the address loads and again if loading fails.
        Glide.with(getContext()).load(url).placeholder(R.drawable.mrtx_icon).error(R.drawable.mrtx_icon)
                .into(mAvatarView);
    }

    @Override
    public String getContent() {
        // Stays empty until an address arrives, so a required check sees the field as blank.
        return imageUrl == null ? "" : imageUrl;
    }

    @Override
    public String getContentId() {
        return "";
    }

    @Override
    public boolean isRequire() {
        // Stays false until setData supplies the field description; before that, getkeyWord
        // reports headImage.
        return infoModel != null && infoModel.required;
    }

    @Override
    public String getErrorTips() {
        return App.getInstance().getResources().getString(R.string.toast_upload) + (infoModel == null ? "" : infoModel.name);
    }

    @Override
    public String getkeyWord() {
        return infoModel == null ? "headImage" : infoModel.keyword;
    }
}
