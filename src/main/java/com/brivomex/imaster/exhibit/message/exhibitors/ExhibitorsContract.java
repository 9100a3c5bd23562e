package com.brivomex.imaster.exhibit.message.exhibitors;

import android.view.View;

import com.brivomex.imaster.baselib.base.BaseMvpContract;
import com.brivomex.imaster.baselib.base.BaseView;
import com.brivomex.imaster.exhibit.message.exhibitors.adapter.ExhibitorsCircleAdapter;
import com.brivomex.imaster.exhibit.message.exhibitors.presenter.ExhibitorsPresenterImpl;
import com.brivomex.imaster.exhibit.message.exhibitors.view.widget.comment.translate.EFCommentWidgetRootView;
import com.brivomex.imaster.exhibit.model.response.ExhibitorCircleComment;

/**
 * 展商圈: the feed pages through the posts; a post can be liked and commented on.
 */
public interface ExhibitorsContract {

    interface ExhibitorsView extends BaseView<ExhibitorsPresenterImpl> {

        void onFollowedSuccess(int position, ExhibitorsCircleAdapter.BaseTextViewHolder holder);

        void onFollowedFailed();

        /**
         * Opens the comment box for the post at position: view is the post's row, or rootView the
         * comment answered; content the draft kept for it.
         */
        void showEditBox(View view, int position, String content, EFCommentWidgetRootView rootView);

        void onAddCommentSuccess(ExhibitorCircleComment comment, String curContent, int position);

        void onAddCommentFailed(String errMsg);
    }

    interface ExhibitorsPresenter extends BaseMvpContract {

        void loadExhibitorCircle(int page, boolean firstLoad);

        void praiseExhibitor(String circleId, int position, ExhibitorsCircleAdapter.BaseTextViewHolder holder);

        void addComment(String circleId, ExhibitorCircleComment reply, String content, int position);

        void openEditBox(View view, int position, String sourceId, EFCommentWidgetRootView rootView);

        void setLoading(boolean loading);
    }
}
