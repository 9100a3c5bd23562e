/*
 * Declares both sides of a business circle post detail screen. The presenter interface starts the
 * load, praise, comment and delete requests and forwards comment box clicks. The view interface
 * receives the result of each request and the loading dialog calls. Praise and comment results
 * carry back the list position passed in, so the view can update the matching item.
 */
package com.brivomex.imaster.exhibit.mine.managebusinesscircle;

import android.view.View;

import com.brivomex.imaster.baselib.base.BaseMvpContract;
import com.brivomex.imaster.exhibit.message.exhibitors.view.widget.comment.EFCommentWidget;
import com.brivomex.imaster.exhibit.model.response.BusinessCircleDetailData;
import com.brivomex.imaster.exhibit.model.response.ExhibitorCircleComment;

public class BusinessCircleContract {

    public interface BusinessCirclePresenter extends BaseMvpContract{
        /**
         * 获取详情
         */
        void loadDetail(String id);

        /**
         * 点赞
         */
        void praise(String sendId,int position);

        /**
         * 评论
         */
        void comment(String sencId, ExhibitorCircleComment reply,String comment,int position);

        /**
         * 评论框事件
         */
        void onCommentWidgetClick(View view, int position, String sourceId, final EFCommentWidget widget);
        /**
         *  删除
         */
        void delete(String id);
        /**
         * Sets a loading flag held by the presenter.
         */
        void setLoading(boolean loading);
    }


    public interface BusinessCircleView{
        void showDetail(BusinessCircleDetailData detailData);

        void showDetailError(String message);

        /**
         * Receives the message when the detail request reports a state code.
         */
        void onStateError(String message);
        /**
         * 点赞成功
         */
        void onPraiseSuccess(int position);

        void onPraiseFailed();
        /**
         * 评论成功
         */
        void onCommentSuccess(ExhibitorCircleComment exhibitorComment, String sendId, int position);

        void onCommentFailed();
        /**
         * 评论框事件
         */
        void onCommentWidgetClick(View view, int position, String sourceId, final EFCommentWidget widget);
        /**
         *  删除
         */
        public void onDeleteSuccess();
        public void onDeleteFailed(String message);


        /**
         * Shown before a delete request is sent; dismissLoading closes it when that request
         * succeeds or fails.
         */
        void showLoadingDialog(String message);
        void dismissLoading();

    }
}
