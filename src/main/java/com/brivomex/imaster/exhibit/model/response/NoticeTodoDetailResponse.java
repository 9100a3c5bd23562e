package com.brivomex.imaster.exhibit.model.response;

/**
 * One to-do (an appointment from an accepted invitation). inviteTime is the appointment's time as
 * epoch milliseconds in text and keys the detail screen.
 */
public class NoticeTodoDetailResponse {

    private String inviteTime;

    private String title;

    private String content;

    public String getInviteTime() {
        return inviteTime;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }
}
