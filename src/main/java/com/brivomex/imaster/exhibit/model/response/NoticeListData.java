package com.brivomex.imaster.exhibit.model.response;

/**
 * One notification. noticeType is its category (the message tab lists one entry per category);
 * businessId names the schedule or invitation it is about. createTime is epoch milliseconds.
 */
public class NoticeListData {

    private String id;

    private String businessId;

    private String noticeType;

    private String title;

    private String content;

    private long createTime;

    private boolean read;

    public String getId() {
        return id;
    }

    public String getBusinessId() {
        return businessId;
    }

    public String getNoticeType() {
        return noticeType;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public long getCreateTime() {
        return createTime;
    }

    public boolean isRead() {
        return read;
    }
}
