package com.brivomex.imaster.exhibit.mine.manageinvite.contract;

import com.brivomex.imaster.baselib.base.BaseView;

/**
 * A list of received invitations, which the receiver may accept or refuse.
 */
public interface InviteStateView extends BaseView {

    void updateInviteStateSuccess(String inviteState, int position);

    void updateInviteStateFailed(String msg);
}
