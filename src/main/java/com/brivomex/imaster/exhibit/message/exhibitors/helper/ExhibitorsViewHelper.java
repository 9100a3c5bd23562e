package com.brivomex.imaster.exhibit.message.exhibitors.helper;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.brivomex.imaster.exhibit.message.exhibitors.view.widget.comment.EFCommentBox;
import com.brivomex.imaster.exhibit.message.exhibitors.view.widget.comment.translate.EFCommentWidgetRootView;

/**
 * Keeps the post (or comment) being answered in sight while the comment box is open: when the
 * keyboard comes up the list scrolls so that view's bottom sits just above the box.
 */
public class ExhibitorsViewHelper {

    private final Activity mActivity;
    private View mSelectedView;
    private EFCommentWidgetRootView mCommentView;
    private int mCirclePosition = -1;

    public ExhibitorsViewHelper(Activity activity) {
        mActivity = activity;
    }

    public void setSelectedView(View view) {
        mSelectedView = view;
        mCommentView = null;
    }

    public void setCommentView(EFCommentWidgetRootView view) {
        mCommentView = view;
        mSelectedView = null;
    }

    public void setCirclePosition(int position) {
        mCirclePosition = position;
    }

    public int getCirclePosition() {
        return mCirclePosition;
    }

    /**
     * Returns the view that was brought above the box (null when there is none).
     */
    public View onKeyboardShow(RecyclerView recyclerView, EFCommentBox commentBox, int type) {
        View target = type == EFCommentBox.TYPE_REPLY && mCommentView != null ? mCommentView : mSelectedView;
        if (target == null || mActivity.isFinishing()) {
            return null;
        }
        int[] targetLocation = new int[2];
        int[] boxLocation = new int[2];
        target.getLocationOnScreen(targetLocation);
        commentBox.getLocationOnScreen(boxLocation);
        int offset = targetLocation[1] + target.getHeight() - boxLocation[1];
        if (offset != 0) {
            recyclerView.scrollBy(0, offset);
        }
        return target;
    }

    /**
     * The answered view is forgotten once the keyboard is gone.
     */
    public void onKeyboardHide(RecyclerView recyclerView, EFCommentBox commentBox, int type, View pendingView) {
        if (pendingView == mSelectedView) {
            mSelectedView = null;
        }
        if (pendingView == mCommentView) {
            mCommentView = null;
        }
    }
}
