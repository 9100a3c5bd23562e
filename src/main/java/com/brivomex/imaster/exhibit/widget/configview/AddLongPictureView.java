/*
 * Form field that collects long pictures into a horizontal strip of removable thumbnails and
 * reports them as one comma-separated string. The view and its AddPictureAdapter share one list.
 * Tapping the add tile opens a picker, but selected paths enter the list only through
 * updateLongImage or updateLongImageList. Removal arrives through the adapter's remove callback.
 * initModel should run before the form validates, so that the required flag, the star and the
 * keyword reflect the template entry; through IDynamicEditListener the surrounding form reads
 * content, requirement and error text.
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

import java.util.ArrayList;
import java.util.List;

public class AddLongPictureView extends RelativeLayout implements IDynamicEditListener {
    private RecyclerView mRecycler;
    private TextView mStarView;

    private AddPictureAdapter mAdapter;

    /**
     * Same list instance the adapter renders; mutate it here, then call updateUI so the strip
     * redraws.
     */
    private List<String> mImageList = new ArrayList<>();
    private boolean isRequired;
    private VisitorInfoListData infoModel;

    public AddLongPictureView(@NonNull Context context) {
        this(context, null);
    }

    public AddLongPictureView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AddLongPictureView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Inflating with this as root attaches the layout directly and returns this, so the
        // lookups below may use either view or this.
        View view = LayoutInflater.from(context).inflate(R.layout.layout_add_long_picture_view, this);
        mRecycler = view.findViewById(R.id.recycler);
        mStarView = findViewById(R.id.tv_star);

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
                // Opens the picker only when the view's context is an Activity; with any other
                // context the tap does nothing.
                ImageFileUtils.selectPictures((Activity) context, false, false, 1, 130);
            }
        });
        mAdapter.setRemoveListener(index -> {
            // index is an int, so List.remove(int) drops the entry at that position rather than
            // matching a value.
            mImageList.remove(index);
            updateUI();
        });
    }

    /**
     * 初始化模板样式
     *
     * @param infoModel
     */
    public void initModel(VisitorInfoListData infoModel) {
        this.infoModel = infoModel;
        this.isRequired = infoModel.required;
        // When the field is optional the star stays in the layout as INVISIBLE, so the row keeps
        // the same spacing.
        if (mStarView != null) {
            if (isRequired) {
                mStarView.setVisibility(VISIBLE);
            } else {
                mStarView.setVisibility(INVISIBLE);
            }
        }
    }

    /**
     * 更新UI
     */
    private void updateUI() {
        if (mAdapter != null) {
            mAdapter.updateImageList(mImageList);
            mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 添加一张长图图片
     *
     * @param imgUrl
     */
    public void updateLongImage(@NonNull String imgUrl) {
        mImageList.add(imgUrl);
        updateUI();
    }

    /**
     * 添加图片集合
     *
     * @param imgUrls
     */
    public void updateLongImageList(List<String> imgUrls) {
        // Null or empty input is ignored and no refresh is triggered.
        if (!CollectionUtils.isEmpty(imgUrls)) {
            mImageList.addAll(imgUrls);
            updateUI();
        }
    }

    /**
     * 返回长图数据集字符串，格式：图片地址,图片地址,图片地址...
     *
     * @return
     */
    public String getLongPictureString() {
        // Joins with a trailing comma and then cuts the last character: ["a.jpg", "b.jpg"] builds
        // "a.jpg,b.jpg," and returns "a.jpg,b.jpg". An empty list returns "" whatever the required
        // flag is.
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
            if (isRequired) {

            }
            return "";
        }
    }

    @Override
    public String getContent() {
        return getLongPictureString();
    }

    @Override
    public String getContentId() {
        // This field keeps no separate id, so callers get null.
        return null;
    }

    @Override
    public boolean isRequire() {
        return isRequired;
    }

    @Override
    public String getErrorTips() {
        // The error text is fixed and does not depend on the template name.
        return App.getInstance().getResources().getString(R.string.toast_upload_long_picture);
    }

    @Override
    public String getkeyWord() {
        // Returns an empty keyword until initModel has supplied a model.
        if (infoModel == null) {
            return "";
        } else {
            return infoModel.getKeyWord();
        }
    }
}
