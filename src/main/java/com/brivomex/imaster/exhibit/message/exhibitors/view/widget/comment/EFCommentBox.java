package com.brivomex.imaster.exhibit.message.exhibitors.view.widget.comment;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.brivomex.imaster.exhibit.R;
import com.brivomex.imaster.exhibit.model.response.ExhibitorCircleComment;

/**
 * The comment input at the bottom of a screen, shared by the posts on it. show opens it with the
 * keyboard, for a comment on a post or (with a comment) for a reply to that comment; send hands the
 * text and the replied comment to the listener.
 */
public class EFCommentBox extends LinearLayout {

    public static final int TYPE_COMMENT = 0;
    public static final int TYPE_REPLY = 1;

    public interface OnCommentSendClickListener {
        void onCommentSendClick(View v, ExhibitorCircleComment comment, String curContent);
    }

    private EditText mInput;
    private ExhibitorCircleComment mReplyComment;
    private OnCommentSendClickListener mSendClickListener;

    public EFCommentBox(Context context) {
        this(context, null);
    }

    public EFCommentBox(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        setBackgroundColor(0xFFF6F7F9);
        LayoutInflater.from(context).inflate(R.layout.view_comment_box, this, true);
        mInput = findViewById(R.id.et_comment_box_input);
        findViewById(R.id.tv_comment_box_send).setOnClickListener(v -> {
            if (mSendClickListener != null) {
                mSendClickListener.onCommentSendClick(v, mReplyComment, mInput.getText().toString().trim());
            }
        });
        setVisibility(GONE);
    }

    /**
     * A hidden box at the bottom of the activity's content, over the screen.
     */
    public static EFCommentBox attach(Activity activity) {
        EFCommentBox box = new EFCommentBox(activity);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);
        ((FrameLayout) activity.findViewById(android.R.id.content)).addView(box, params);
        return box;
    }

    public void setOnCommentSendClickListener(OnCommentSendClickListener listener) {
        mSendClickListener = listener;
    }

    /**
     * content: the text to start with (a kept draft); comment: the comment replied to, or null;
     * clear: start empty whatever content says.
     */
    public void show(String content, ExhibitorCircleComment comment, boolean clear) {
        mReplyComment = comment;
        mInput.setHint(comment == null || comment.getCommentName() == null
                ? getContext().getString(R.string.business_comment_hint)
                : getContext().getString(R.string.business_comment_reply_hint, comment.getCommentName()));
        mInput.setText(clear || content == null ? "" : content);
        mInput.setSelection(mInput.getText().length());
        setVisibility(VISIBLE);
        mInput.requestFocus();
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(mInput, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    public void dismiss(boolean clearText) {
        if (clearText) {
            clearText();
        }
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(mInput.getWindowToken(), 0);
        }
        setVisibility(GONE);
    }

    public boolean isShowing() {
        return getVisibility() == VISIBLE;
    }

    public void clearText() {
        mInput.setText("");
    }

    public String getText() {
        return mInput.getText().toString();
    }

    /**
     * TYPE_REPLY while the box answers a comment, TYPE_COMMENT for a comment on the post.
     */
    public int getCommentType() {
        return mReplyComment == null ? TYPE_COMMENT : TYPE_REPLY;
    }
}
