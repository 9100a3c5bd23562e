package com.brivomex.imaster.exhibit.model.response;

/**
 * One feedback the user sent, with the organiser's reply if any. Times are epoch milliseconds as
 * text.
 */
public class FeedbackResponse {

    private String content;

    private String createTime;

    private String replyContent;

    private String replyTime;

    public String getContent() {
        return content;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getReplyContent() {
        return replyContent;
    }

    public String getReplyTime() {
        return replyTime;
    }
}
