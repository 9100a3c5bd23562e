/*
 * Form field for a single video. An empty tile opens the video picker, a filled tile opens the
 * player, and a delete button resets it. Three strings carry its state: the remote video URL, the
 * preview image URL and a local selected path. The tap handler chooses between adding and
 * previewing from them. setData fills both URLs and shows the preview with play and delete icons,
 * while updateData only changes the fields. getContent exposes the remote URL to the form through
 * IDynamicEditListener.
 */
package com.brivomex.imaster.exhibit.widget.configview;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.brivomex.imaster.exhibit.R;
import com.brivomex.imaster.exhibit.base.App;
import com.brivomex.imaster.exhibit.model.response.VisitorInfoListData;
import com.brivomex.imaster.exhibit.widget.info.IDynamicEditListener;
import com.brivomex.video.picker.VideoPicker;
import com.brivomex.video.video.VideoPlayerActivity;
import com.zhy.autolayout.AutoFrameLayout;

public class AddVideoView extends RelativeLayout implements IDynamicEditListener {

    /**
     * 50 MiB, i.e. 52,428,800 bytes; passed to the picker as its size limit.
     */
    public static final long MAX_VIDEO_SIZE = 50 * 1024 * 1024L;
    /**
     * 10 MiB, i.e. 10,485,760 bytes.
     */
    public static final long VIDEO_COMPRESS_SIZE = 10 * 1024 * 1024L;

    private ImageView addVideo;
    private ImageView playVideo;
    private ImageView delVideo;
    private AutoFrameLayout mVideoRoot;
    private TextView mTipsView;//底部左提示文案
    private TextView mStarView;

    /**
     * Null or empty means there is no remote video; the delete button clears it to "".
     */
    private String mVideoUrl;
    private String mSelectVideoPath;
    private String mVideoPreImgUrl;

    private boolean isRequired;
    private VisitorInfoListData infoModel;

    public AddVideoView(Context context) {
        this(context, null);
    }

    public AddVideoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AddVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        View view = LayoutInflater.from(context).inflate(R.layout.layout_add_video_view, this);
        addVideo = view.findViewById(R.id.iv_exhibit_edit_add_video);
        playVideo = view.findViewById(R.id.iv_exhibit_edit_video_flag);
        delVideo = view.findViewById(R.id.iv_del_video);
        mVideoRoot = view.findViewById(R.id.fl_exhibit_edit_video_root);
        mTipsView = view.findViewById(R.id.tv_tips);
        mStarView = view.findViewById(R.id.tv_star);


        mVideoRoot.setOnClickListener(v -> {
            // The tile counts as empty only when both the preview URL and the local path are
            // empty; a video known only by mVideoUrl still counts as empty here.
            if (TextUtils.isEmpty(mVideoPreImgUrl) && TextUtils.isEmpty(mSelectVideoPath)) {
                //添加视频
                if (context instanceof Activity) {
                    VideoPicker.pickVideo((Activity) context, MAX_VIDEO_SIZE);
                }
            } else {
                //预览视频
                if (context instanceof Activity) {
                    // Plays the remote URL when present, otherwise the local path.
                    VideoPlayerActivity.start((Activity) context, TextUtils.isEmpty(mVideoUrl) ? mSelectVideoPath : mVideoUrl);
                }
            }
        });

        delVideo.setOnClickListener(v -> {
            // Restores the add image and hides both icons, then clears all three strings so the
            // next tap picks a new video.
            addVideo.setImageResource(R.drawable.tjbjzp_tj_img);
            delVideo.setVisibility(GONE);
            playVideo.setVisibility(GONE);
            mSelectVideoPath = "";
            mVideoPreImgUrl = "";
            mVideoUrl = "";
        });
    }

    /**
     * 设置提示字样
     * @param isShowTip
     */
    public void isShowTip(boolean isShowTip){
        if (!isShowTip){
            mTipsView.setVisibility(GONE);
        }else{
            mTipsView.setVisibility(VISIBLE);
        }
    }

    public void initModel(VisitorInfoListData infoModel){
        this.infoModel = infoModel;
        this.isRequired = infoModel.required;
        if (isRequired) {
            mStarView.setVisibility(VISIBLE);
        } else {
            mStarView.setVisibility(INVISIBLE);
        }
    }
    /**
     * 设置视频数据到控件上
     * @param mVideoPreImgUrl 首帧图
     * @param mVideoUrl 视频地址
     */
    public void setData(String mVideoPreImgUrl, String mVideoUrl) {
        // Both values must be non-empty; otherwise nothing changes, including any video already
        // shown.
        if (TextUtils.isEmpty(mVideoPreImgUrl) || TextUtils.isEmpty(mVideoUrl)){
            return;
        }
        this.mVideoPreImgUrl = mVideoPreImgUrl;
        this.mVideoUrl = mVideoUrl;
        if (!TextUtils.isEmpty(this.mVideoPreImgUrl)) {
            // Loads into addVideo, so the preview replaces the add image in the same ImageView.
            Glide.with(App.getAppContext()).load(this.mVideoPreImgUrl).crossFade().into(addVideo);
            delVideo.setVisibility(VISIBLE);
            playVideo.setVisibility(VISIBLE);
        }
    }

    /**
     * 更新视频数据
     * @param mVideoPreImgUrl 首帧图
     * @param mVideoUrl 视频地址
     */
    public void updateData(String mVideoPreImgUrl, String mVideoUrl) {
        // Sets the fields only: the tile keeps its current image and icons, and null or empty
        // values are stored as given.
        this.mVideoPreImgUrl = mVideoPreImgUrl;
        this.mVideoUrl = mVideoUrl;
    }

    /**
     * 获取首帧地址
     * @return
     */
    public String getmVideoPreImgUrl() {
        return mVideoPreImgUrl;
    }

    /**
     * 获取视频地址
     * @return
     */
    public String getmVideoUrl() {
        return mVideoUrl;
    }


    @Override
    public String getContent() {
        // Returns null before any data is set and "" after delete, so an empty result means no
        // video.
        return mVideoUrl;
    }

    @Override
    public String getContentId() {
        return null;
    }

    @Override
    public boolean isRequire() {
        return isRequired;
    }

    @Override
    public String getErrorTips() {
        return App.getInstance().getResources().getString(R.string.toast_upload_video);
    }

    @Override
    public String getkeyWord() {
        // Returns an empty keyword until initModel has run.
        if (infoModel == null){
            return "";
        }else{
            return infoModel.getKeyWord();
        }
    }
}
