package com.brivomex.imaster.exhibit.model.response;

/**
 * A post's likes after the user liked or unliked it.
 */
public class PraiseResponse {

    private boolean liked;
    private int likeTotal;

    public boolean isLiked() {
        return liked;
    }

    public int getLikeTotal() {
        return likeTotal;
    }
}
