/*
 * Renders an ExhibitorCircleComment as one spannable text. Each non-empty name becomes a
 * ClickableSpan that sets mNameClicked and notifies the OnNameClickListener with the stored
 * comment. LinkMovementMethod delivers the span clicks. onTouchEvent resets the flag on each
 * ACTION_DOWN, so consumeNameClick, read from a click handler, reports only the current gesture.
 * getData returns null until setCommentText has run.
 */
package com.brivomex.imaster.exhibit.message.exhibitors.view.widget.comment;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.AppCompatTextView;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.brivomex.imaster.exhibit.R;
import com.brivomex.imaster.exhibit.model.response.ExhibitorCircleComment;

/**
 * One comment: "Name: text", or "Name reply Other: text" for a reply, with the names tappable,
 * and the translation on a line of its own once there is one.
 */
public class EFCommentWidget extends AppCompatTextView {

    public interface OnNameClickListener {
        void onNameClick(ExhibitorCircleComment comment, CharSequence name);
    }

    private ExhibitorCircleComment mComment;
    private OnNameClickListener mNameClickListener;
    /**
     * True once a name span was clicked in the current touch. It is cleared on the next
     * ACTION_DOWN or when consumeNameClick reads it.
     */
    private boolean mNameClicked;

    public EFCommentWidget(Context context) {
        this(context, null);
    }

    public EFCommentWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Without LinkMovementMethod, touches would not reach the ClickableSpans and their onClick
        // would never run.
        setMovementMethod(LinkMovementMethod.getInstance());
        setTextSize(14);
        setTextColor(Color.parseColor("#424242"));
    }

    public void setOnNameClickListener(OnNameClickListener listener) {
        mNameClickListener = listener;
    }

    public ExhibitorCircleComment getData() {
        return mComment;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            // The flag is reset at each new gesture, so an unread name tap from an earlier touch
            // cannot mark a later tap on plain text as a name tap.
            mNameClicked = false;
        }
        return super.onTouchEvent(event);
    }

    public void setCommentText(ExhibitorCircleComment comment) {
        mComment = comment;
        SpannableStringBuilder text = new SpannableStringBuilder();
        appendName(text, comment.getCommentName());
        // With commentName "Ann", receiveCommentName "Bob" and content "hi", the text is "Ann
        // <reply word> Bob: hi". Without a receiver name it is "Ann: hi".
        if (!TextUtils.isEmpty(comment.getReceiveCommentName())) {
            text.append(' ').append(getContext().getString(R.string.business_comment_reply)).append(' ');
            appendName(text, comment.getReceiveCommentName());
        }
        // A null content still leaves the trailing ": ".
        text.append(": ").append(comment.getCommentContent() == null ? "" : comment.getCommentContent());
        if (!TextUtils.isEmpty(comment.getTranslateContent())) {
            text.append('\n').append(comment.getTranslateContent());
        }
        setText(text);
    }

    /**
     * A tap on a name also reaches the view's own click listener; this says whether the last tap
     * was on a name (and forgets it).
     */
    protected boolean consumeNameClick() {
        boolean clicked = mNameClicked;
        mNameClicked = false;
        return clicked;
    }

    private void appendName(SpannableStringBuilder text, final String name) {
        // A null or empty name adds neither text nor span, so such a comment starts directly with
        // ": ".
        if (TextUtils.isEmpty(name)) {
            return;
        }
        // start marks where this name begins, so the span covers exactly the name.
        // SPAN_EXCLUSIVE_EXCLUSIVE keeps text appended right after it outside the span.
        int start = text.length();
        text.append(name);
        text.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                // The flag is set before the listener runs, because the view's own click listener
                // fires for the same tap and checks the flag to skip its reply action.
                mNameClicked = true;
                if (mNameClickListener != null) {
                    mNameClickListener.onNameClick(mComment, name);
                }
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                // Names are drawn in blue without the default link underline.
                ds.setColor(Color.parseColor("#1E5FD8"));
                ds.setUnderlineText(false);
            }
        }, start, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }
}
