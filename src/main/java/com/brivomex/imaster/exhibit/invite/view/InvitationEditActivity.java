/*
 * Opened through start with the recipient in an InvitationIntentExtra, the screen shows that
 * recipient's name and avatar, then hands the typed text to InvitePresenter. The presenter answers
 * through onInviteSent or onInviteSendFailed, and each of them closes the progress dialog that
 * send opened.
 */
package com.brivomex.imaster.exhibit.invite.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.brivomex.imaster.baselib.utils.ClickUtils;
import com.brivomex.imaster.exhibit.R;
import com.brivomex.imaster.exhibit.base.EFBaseActivity;
import com.brivomex.imaster.exhibit.common.contract.InviteContract;
import com.brivomex.imaster.exhibit.common.presenter.InvitePresenter;
import com.brivomex.imaster.exhibit.entity.InvitationIntentExtra;
import com.brivomex.imaster.exhibit.utils.broadcast.BroadcastHelper;

/**
 * 编辑邀约: writes the invitation to the exhibitor or visitor of the extra and sends it. A sent
 * invitation shows in the sender's and the receiver's invitation lists.
 */
public class InvitationEditActivity extends EFBaseActivity implements InviteContract.InviteSendView {

    /**
     * start writes the recipient under this key and onCreate reads it back under the same key.
     */
    private static final String KEY_EXTRA = "invitationExtra";

    private InvitationIntentExtra mExtra;
    private InvitePresenter mPresenter;
    private EditText mEtContent;

    /**
     * The extra travels as a Serializable, which onCreate casts back from getSerializableExtra.
     */
    public static void start(Context context, InvitationIntentExtra extra) {
        Intent starter = new Intent(context, InvitationEditActivity.class);
        starter.putExtra(KEY_EXTRA, extra);
        context.startActivity(starter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invitation_edit);
        initToolbar(R.drawable.back, getString(R.string.invite_edit_title), true).setNavigationOnClickListener(v -> finish());
        // The name, the avatar and send all read the recipient from mExtra.
        mExtra = (InvitationIntentExtra) getIntent().getSerializableExtra(KEY_EXTRA);
        mPresenter = new InvitePresenter(this);
        mEtContent = findViewById(R.id.et_invite_content);
        // With visitor name V and corporate name C the line reads "V · C". Without a visitor name
        // it shows C alone, and without a corporate name it shows V alone.
        String name = TextUtils.isEmpty(mExtra.getVisitorName()) ? mExtra.getCorporateName()
                : mExtra.getVisitorName() + (TextUtils.isEmpty(mExtra.getCorporateName()) ? "" : " · " + mExtra.getCorporateName());
        ((TextView) findViewById(R.id.tv_invite_to)).setText(getString(R.string.invite_edit_to, name));
        // The default icon shows while the avatar loads and stays if the load fails.
        Glide.with(this)
                .load(mExtra.getHeadPortrait())
                .placeholder(R.drawable.mrtx_icon)
                .error(R.drawable.mrtx_icon)
                .into((ImageView) findViewById(R.id.iv_invite_avatar));
        findViewById(R.id.tv_invite_send).setOnClickListener(v -> send());
    }

    private void send() {
        // A tap that ClickUtils reports as a fast repeat is dropped, so a quick second tap does
        // not start a second send.
        if (ClickUtils.isFastDoubleClick()) {
            return;
        }
        // The text is trimmed so that whitespace-only text counts as empty. Empty text is refused
        // with a toast before any request is made.
        String content = mEtContent.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            showToast(getString(R.string.invite_edit_empty));
            return;
        }
        // This dialog stays up until one of the two presenter callbacks closes it.
        startProgressDialog(getString(R.string.dialog_loding));
        mPresenter.sendInvite(mExtra, content);
    }

    @Override
    public void onInviteSent(String message) {
        // Closes the dialog that send opened.
        stopProgressDialog();
        showToast(getString(R.string.invite_edit_success));
        // the counts, and the lists whose rows show whether they are invited
        BroadcastHelper.getInstance().sendBroadcast(this, "com.invite.update.count", "com.exhibitors.list.update");
        // The screen closes only on success.
        finish();
    }

    @Override
    public void onInviteSendFailed(String message) {
        stopProgressDialog();
        // On failure the screen stays open with the typed text kept, and the presenter's message
        // is shown as it is.
        showToast(message);
    }
}
