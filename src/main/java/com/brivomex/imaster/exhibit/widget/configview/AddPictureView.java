/*
 * Form field for picking and cropping pictures, which shows them as a horizontal strip of
 * thumbnails with a trailing add tile and returns them as one comma-separated string. The view
 * owns the image list and shares it with AddPictureAdapter. The add tile launches a square crop
 * picker tagged with requestCode, while paths enter the list only through updateImage or
 * updateImageList. initModel must run before getErrorTips, because the error text appends the
 * template name. setRequestCode should come before the first add tap, or the picker starts with 0.
 */
package com.brivomex.imaster.exhibit.widget.configview;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brivomex.imaster.exhibit.R;
import com.brivomex.imaster.exhibit.base.App;
import com.brivomex.imaster.exhibit.model.response.VisitorInfoListData;
import com.brivomex.imaster.baselib.utils.CollectionUtils;
import com.brivomex.imaster.exhibit.utils.ImageFileUtils;
import com.brivomex.imaster.exhibit.widget.info.IDynamicEditListener;
import com.zhy.autolayout.utils.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

public class AddPictureView extends RelativeLayout implements IDynamicEditListener {
    private RecyclerView mRecycler;
    private TextView mTipView;//底部左提示文案
    private TextView mTitleView;//顶部标题
    private TextView mStarView;//顶部标题前必填星号

    private AddPictureAdapter mAdapter;

    /**
     * Shared with the adapter; edit it, then call updateUI.
     */
    private List<String> mImageList = new ArrayList<>();
    private boolean isRequired;
    /**
     * Stays 0 until setRequestCode is called; it is forwarded unchanged to the crop picker.
     */
    private int requestCode;
    private VisitorInfoListData infoModel;

    public AddPictureView(@NonNull Context context) {
        this(context, null);
    }

    public AddPictureView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AddPictureView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        View view = LayoutInflater.from(context).inflate(R.layout.layout_add_picture_view, this);
        mRecycler = view.findViewById(R.id.recycler);
        mTipView = view.findViewById(R.id.tv_tip);
        mTitleView = view.findViewById(R.id.tv_title);
        mStarView = view.findViewById(R.id.tv_star);

        initRecycler(context);

        initAdapter(context);
    }

    /**
     * 初始化RecyclerView
     *
     * @param context
     */
    private void initRecycler(Context context) {
        LinearLayoutManager layoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        mRecycler.setLayoutManager(layoutManager);
        mRecycler.addItemDecoration(new SpacesItemDecoration());
    }

    /**
     * 初始化适配器
     *
     * @param context
     */
    private void initAdapter(Context context) {
        mAdapter = new AddPictureAdapter(context, mImageList);
        mRecycler.setAdapter(mAdapter);

        mAdapter.setAddListener(() -> {
            if (context instanceof Activity) {
                // Crop width and height are both 0.75 times the first screen-size value, which
                // gives a square; e.g. 1080 gives 810 by 810.
                ImageFileUtils.selectPictureCrop((Activity) context, false, 1, ScreenUtils.getScreenSize(App.getAppContext(), false)[0] * 0.75f, ScreenUtils.getScreenSize(App.getAppContext(), false)[0] * 0.75f, requestCode);
            }
        });
        mAdapter.setRemoveListener(index -> {
            // Removes by position; the full refresh that follows rebinds every cell to its new
            // index.
            mImageList.remove(index);
            updateUI();
        });
    }

    /**
     * 设置请求码
     *
     * @param requestCode
     */
    public void setRequestCode(int requestCode) {
        this.requestCode = requestCode;
    }

    /**
     * 设置提示字样
     *
     * @param isShowTip
     */
    public void isShowTip(boolean isShowTip) {
        // Uses GONE, so the hidden tip frees its space.
        if (!isShowTip) {
            mTipView.setVisibility(GONE);
        } else {
            mTipView.setVisibility(VISIBLE);
        }
    }

    /**
     * 设置最大图片数量
     *
     * @param maxSize
     */
    public void setMaxSize(int maxSize) {
        // The adapter is created in the constructor, so after construction this always forwards
        // the cap.
        if (mAdapter != null) {
            mAdapter.setMaxSize(maxSize);
        }
    }

    /**
     * 更新UI
     */
    private void updateUI() {
        // mAdapter is assigned once in the constructor; this check only matters for calls made
        // before that.
        if (mAdapter != null) {
            mAdapter.updateImageList(mImageList);
            mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 初始化模板样式
     *
     * @param infoModel
     */
    public void initModel(VisitorInfoListData infoModel) {
        this.infoModel = infoModel;
        // Required fields show the star, while optional ones keep its space as INVISIBLE. The
        // title shows the template name.
        isRequired = infoModel.required;

        if (isRequired) {
            mStarView.setVisibility(VISIBLE);
        } else {
            mStarView.setVisibility(INVISIBLE);
        }
        mTitleView.setText(infoModel.name);
    }

    /**
     * 添加一张图片
     *
     * @param imgUrl
     */
    public void updateImage(@NonNull String imgUrl) {
        mImageList.add(imgUrl);
        updateUI();
    }

    /**
     * 添加图片集合
     *
     * @param imgUrls
     */
    public void updateImageList(List<String> imgUrls) {
        // Null or empty input returns early without a refresh.
        if (CollectionUtils.isEmpty(imgUrls)) {
            return;
        }
        mImageList.addAll(imgUrls);
        updateUI();
    }

    /**
     * 返回图片对象集合字符串，格式：图片地址,图片地址,图片地址...
     *
     * @return
     */
    public String getPictureString() {
        // Appends every path plus a comma, then strips the final comma: ["x.png"] becomes "x.png,"
        // and then "x.png". An empty list returns "".
        if (!CollectionUtils.isEmpty(mImageList)) {
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < mImageList.size(); i++) {
                sb.append(mImageList.get(i));
                sb.append(",");
            }

            String picturePath = sb.toString();
            if (!TextUtils.isEmpty(picturePath)) {
                return picturePath.substring(0, picturePath.length() - 1);
            } else {
                return "";
            }
        } else {
            return "";
        }
    }

    @Override
    public String getContent() {
        return getPictureString();
    }

    @Override
    public String getContentId() {
        // No id is kept for pictures, so null is returned.
        return null;
    }

    @Override
    public boolean isRequire() {
        return isRequired;
    }

    @Override
    public String getErrorTips() {
        // Combines the fixed upload prompt with the field name: the prompt text followed directly
        // by the template's name.
        return App.getInstance().getResources().getString(R.string.toast_upload) + infoModel.name;
    }

    @Override
    public String getkeyWord() {
        // Returns an empty keyword until initModel has run.
        if (infoModel == null) {
            return "";
        } else {
            return infoModel.getKeyWord();
        }
    }
}
