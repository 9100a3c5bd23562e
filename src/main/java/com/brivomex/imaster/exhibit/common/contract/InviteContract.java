package com.brivomex.imaster.exhibit.common.contract;

import com.brivomex.imaster.exhibit.model.response.InviteResponse;

/**
 * Sending invitations: whether the user's package allows one now, and sending it.
 */
public class InviteContract {

    public interface InviteView {

        void onInviteResult(InviteResponse data);

        void onInviteError(String message);

        /**
         * Whether the user may look through the visitors by their tags.
         */
        void onAudienceChecked(boolean use);
    }

    public interface InviteSendView {

        void onInviteSent(String message);

        void onInviteSendFailed(String message);
    }
}
