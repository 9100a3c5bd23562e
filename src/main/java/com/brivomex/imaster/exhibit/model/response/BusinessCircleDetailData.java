package com.brivomex.imaster.exhibit.model.response;

import java.util.List;

/**
 * One of the exhibitor's business-circle posts with its reactions: how many liked it, the likers'
 * avatars and the comments, newest first.
 */
public class BusinessCircleDetailData extends BusinessCircleData {

    private int likeTotal;

    private List<String> likeHeadPortraits;

    private List<ExhibitorCircleComment> comments;

    public int getLikeTotal() {
        return likeTotal;
    }

    public List<String> getLikeHeadPortraits() {
        return likeHeadPortraits;
    }

    public List<ExhibitorCircleComment> getComments() {
        return comments;
    }
}
