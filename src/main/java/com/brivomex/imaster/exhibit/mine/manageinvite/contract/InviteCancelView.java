package com.brivomex.imaster.exhibit.mine.manageinvite.contract;

import com.brivomex.imaster.baselib.base.BaseView;

/**
 * A list of sent invitations, which the sender may withdraw.
 */
public interface InviteCancelView extends BaseView {

    void cancelInviteSuccess(int position);

    void cancelInviteFailed(String msg);
}
