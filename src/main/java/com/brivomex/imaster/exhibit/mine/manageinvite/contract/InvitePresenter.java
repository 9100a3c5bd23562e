package com.brivomex.imaster.exhibit.mine.manageinvite.contract;

/**
 * 邀约管理: the invitation lists and the answers to an invitation.
 */
public interface InvitePresenter {

    /**
     * Page pageNum (from 1) of the invitations in verifyState whose sender is of inviteType.
     */
    void loadInviteList(int pageNum, int pageSize, String verifyState, String inviteType);

    /**
     * Withdraws the sent invitation inviteId, shown at position.
     */
    void cancelInvite(int position, String inviteId);

    /**
     * Answers the received invitation inviteId with inviteState (APPROVE or DISAPPROVE).
     */
    void updateInviteState(String inviteState, String inviteId, String receptionist, String content, int position);
}
