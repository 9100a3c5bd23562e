/*
 * Shows a post's comments as one EFCommentWidgetRootView row each. setComments rebuilds the rows
 * and wires each one to forward three events to the listeners stored in the fields: name taps,
 * plain taps and long presses. Plain taps are dropped when wasNameClick reports that the tap hit a
 * name. The fields are read when the event happens, so listeners may be set before or after
 * setComments.
 */
package com.brivomex.imaster.exhibit.message.exhibitors.view.widget.comment.translate;

import android.content.Context;
import android.support.annotation.NonNull;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.brivomex.imaster.exhibit.model.response.ExhibitorCircleComment;

import java.util.List;

/**
 * A post's comments, one EFCommentWidgetRootView each. A tap on a comment (to reply), on a name in
 * it, or a long press (to translate) goes to the listeners.
 */
public class EFCommentContentsRootLayout extends LinearLayout {

    public interface OnCommentItemClickListener {
        void onCommentItemClick(@NonNull EFCommentWidgetRootView itemView);
    }

    public interface OnCommentWidgetItemClickListener {
        void onCommentWidgetItemClick(@NonNull ExhibitorCircleComment comment, CharSequence name);
    }

    public interface OnCommentItemLongClickListener {
        boolean onCommentItemLongClick(@NonNull EFCommentWidgetRootView itemView);
    }

    private OnCommentItemClickListener mItemClickListener;
    private OnCommentWidgetItemClickListener mNameClickListener;
    private OnCommentItemLongClickListener mLongClickListener;

    public EFCommentContentsRootLayout(Context context) {
        this(context, null);
    }

    public EFCommentContentsRootLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setComments(List<ExhibitorCircleComment> comments) {
        // Old rows are removed first, so a second call replaces the list instead of appending to
        // it. comments must not be null, because the for loop iterates it directly.
        removeAllViews();
        // Converts 3 dp to pixels; at density 2.0 that is 6 px above and below each row.
        int padding = (int) (3 * getResources().getDisplayMetrics().density);
        for (ExhibitorCircleComment comment : comments) {
            final EFCommentWidgetRootView itemView = new EFCommentWidgetRootView(getContext());
            itemView.setPadding(0, padding, 0, padding);
            itemView.setCommentText(comment);
            itemView.setOnNameClickListener((data, name) -> {
                if (mNameClickListener != null) {
                    mNameClickListener.onCommentWidgetItemClick(data, name);
                }
            });
            itemView.setOnClickListener(v -> {
                // wasNameClick is checked first because reading it also clears the flag. This
                // keeps it reset even when no item listener is set.
                if (!itemView.wasNameClick() && mItemClickListener != null) {
                    mItemClickListener.onCommentItemClick(itemView);
                }
            });
            // Without a listener this returns false, so the long press is not consumed.
            itemView.setOnLongClickListener(v -> mLongClickListener != null && mLongClickListener.onCommentItemLongClick(itemView));
            addView(itemView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
    }

    public void setOnCommentItemClickListener(OnCommentItemClickListener listener) {
        mItemClickListener = listener;
    }

    public void setOnCommentWidgetItemClickListener(OnCommentWidgetItemClickListener listener) {
        mNameClickListener = listener;
    }

    public void setOnCommentItemLongClickListener(OnCommentItemLongClickListener listener) {
        mLongClickListener = listener;
    }
}
