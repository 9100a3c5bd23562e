package com.brivomex.imaster.exhibit.model.response;

import android.text.TextUtils;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * One post of the business-circle feed. imageUrls is a comma-separated list. The item type is 2
 * for a post with a video, 1 for one with pictures and 0 for text only. data holds the comments,
 * newest first; translate is filled locally once the user asks for a translation.
 */
public class ExhibitorCircleData implements MultiItemEntity {

    private String commercialDistrictId;

    private String operateSubjectId;

    private String userAccountId;

    private String commercialName;

    private String headPortrait;

    private String emberUrl;

    private String businessType;

    private String content;

    private String translate;

    private String imageUrls;

    private String videoUrl;

    private String previewImageUrl;

    private String ameCreateTime;

    private int likeTotal;

    private boolean liked;

    private boolean liveState;

    private String liveId;

    private List<ExhibitorCircleComment> data = new ArrayList<>();

    @Override
    public int getItemType() {
        if (!TextUtils.isEmpty(videoUrl)) {
            return 2;
        }
        return splitImageUrls().isEmpty() ? 0 : 1;
    }

    /**
     * The picture urls in order, without empty pieces: "a.jpg,,b.jpg" gives [a.jpg, b.jpg].
     */
    public List<String> splitImageUrls() {
        List<String> urls = new ArrayList<>();
        if (!TextUtils.isEmpty(imageUrls)) {
            for (String url : imageUrls.split(",")) {
                if (!TextUtils.isEmpty(url.trim())) {
                    urls.add(url.trim());
                }
            }
        }
        return urls;
    }

    public String getCommercialDistrictId() {
        return commercialDistrictId;
    }

    public String getOperateSubjectId() {
        return operateSubjectId;
    }

    public String getUserAccountId() {
        return userAccountId;
    }

    public String getCommercialName() {
        return commercialName;
    }

    public String getHeadPortrait() {
        return headPortrait;
    }

    public String getEmberUrl() {
        return emberUrl;
    }

    public String getBusinessType() {
        return businessType;
    }

    public String getContent() {
        return content;
    }

    public String getTranslate() {
        return translate;
    }

    public void setTranslate(String translate) {
        this.translate = translate;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public String getPreviewImageUrl() {
        return previewImageUrl;
    }

    public String getAMECreateTime() {
        return ameCreateTime;
    }

    public int getLikeTotal() {
        return likeTotal;
    }

    public boolean isLiked() {
        return liked;
    }

    /**
     * The like state after the user liked or unliked the post, with the new count.
     */
    public void setLiked(boolean liked, int likeTotal) {
        this.liked = liked;
        this.likeTotal = likeTotal;
    }

    public boolean isLiveState() {
        return liveState;
    }

    public String getLiveId() {
        return liveId;
    }

    public List<ExhibitorCircleComment> getData() {
        return data;
    }

    public void setData(List<ExhibitorCircleComment> data) {
        this.data = data;
    }
}
