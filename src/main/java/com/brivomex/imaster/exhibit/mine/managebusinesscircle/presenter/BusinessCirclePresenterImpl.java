/*
 * Carries out the post detail screen's actions: each one builds a request object, posts it through
 * BaseNewRequest, and turns the callback into a call on the view. Praise and comment hand back the
 * position they were given. The detail load maps its data, failure, state code and dev failure
 * callbacks onto the view. Delete shows a loading dialog first and closes it on success, failure
 * or dev failure. The constructor reads the stored user from the local database to set the current
 * user id, and comment widget clicks go straight through to the view.
 */
package com.brivomex.imaster.exhibit.mine.managebusinesscircle.presenter;

import android.text.TextUtils;
import android.view.View;

import com.brivomex.imaster.exhibit.data.callback.EFCallback;
import com.brivomex.imaster.exhibit.data.callback.EFDataCallback;
import com.brivomex.imaster.exhibit.db.gen.UserInfoNewDao;
import com.brivomex.imaster.exhibit.db.manager.GreenDaoManager;
import com.brivomex.imaster.exhibit.entity.UserInfoNew;
import com.brivomex.imaster.exhibit.message.exhibitors.view.widget.comment.EFCommentBox;
import com.brivomex.imaster.exhibit.message.exhibitors.view.widget.comment.EFCommentWidget;
import com.brivomex.imaster.exhibit.mine.managebusinesscircle.BusinessCircleContract;
import com.brivomex.imaster.exhibit.model.request.BaseNewRequest;
import com.brivomex.imaster.exhibit.model.request.BusinessCircleDetailRequest;
import com.brivomex.imaster.exhibit.model.request.ExhibitorCircleCommentRequest;
import com.brivomex.imaster.exhibit.model.request.ExhibitorCircleDeleteRequest;
import com.brivomex.imaster.exhibit.model.request.ExhibitorCirclePraiseRequest;
import com.brivomex.imaster.exhibit.model.response.BaseResponse;
import com.brivomex.imaster.exhibit.model.response.BusinessCircleDetailData;
import com.brivomex.imaster.exhibit.model.response.ExhibitorCircleComment;

public class BusinessCirclePresenterImpl implements BusinessCircleContract.BusinessCirclePresenter {
    /**
     * Most callbacks check this for null before use, but the loadDetail callbacks call it
     * directly, so it must stay set while a detail request is in flight.
     */
    private BusinessCircleContract.BusinessCircleView view;

    //评论框
    private EFCommentBox commentBox;

    //数据库数据
    private UserInfoNewDao userInfoDao;
    //当前登录用户的唯一id
    private String currentUserId;
    //加载状态标志位
    private boolean loading = false;


    public BusinessCirclePresenterImpl(BusinessCircleContract.BusinessCircleView view, EFCommentBox commentBox) {
        this.view = view;
        // Reads the user table through the shared database session at construction time.
        userInfoDao = GreenDaoManager.getInstance().getSession().getUserInfoNewDao();
        // Builds a query over all stored users and expects at most one row; with none,
        // currentUserId stays null.
        UserInfoNew userInfo = (UserInfoNew) userInfoDao.queryBuilder().build().unique();
        if (userInfo != null) {
            currentUserId = userInfo.getId();
        }
        this.commentBox = commentBox;
   }

    @Override
    public void start() {

    }

    @Override
    public void setLoading(boolean loading) {
        this.loading = loading;
    }


    @Override
    public void comment(String id, ExhibitorCircleComment comment, String content, int position) {

        // With no reply target, an empty string goes out as the comment subject id; otherwise the
        // target's subject id is sent.
        ExhibitorCircleCommentRequest request = new ExhibitorCircleCommentRequest(id, comment != null ? comment.getCommentSubjectId() : "", content);
        BaseNewRequest<Object> baseRequest = new BaseNewRequest<Object>(request, true);
        baseRequest.post(new EFCallback(Object.class) {

            public void handleCommentResponse(BaseResponse<Object> response){
               // Nothing is reported once the view has been cleared.
               if(view == null){
                   return;
               }
               if(response.isSuccess() && null != view) {
                    // Reports the reply target, the comment text and the position, in that order,
                    // as received by comment.
                    view.onCommentSuccess(comment,content,position);
                }else{
                    view.onCommentFailed();
                }
            }

            @Override
            public void onSuccess(Object response) {
                // Assumes the callback delivers a BaseResponse; any other type would fail this
                // cast.
                handleCommentResponse((BaseResponse) response);
            }

            @Override
            public void onFailed(String message) {
                if (view != null) {
                    view.onCommentFailed();
                }
            }
        });
    }


    @Override
    public void praise(String id, int position) {
        // Only the post id is sent; the position is kept for the view callback.
        ExhibitorCirclePraiseRequest request = new ExhibitorCirclePraiseRequest(id);

        BaseNewRequest<Object> baseRequest = new BaseNewRequest<Object>(request, true);
        baseRequest.post(new EFCallback(Object.class) {

            public void handlePraiseResponse(BaseResponse<Object> response){
                // A response that is not a success, or a cleared view, goes to the failure branch,
                // which reports only if the view is still set.
                if(response.isSuccess() && null != view) {
                    view.onPraiseSuccess(position);
                }else{
                    if(null != view) {
                        view.onPraiseFailed();
                    }
                }
            }

            @Override
            public void onSuccess(Object response) {
                handlePraiseResponse((BaseResponse) response);
            }

            @Override
            public void onFailed(String message) {
                if (view != null) {
                    view.onPraiseFailed();
                }
            }
        });
    }

    @Override
    public void loadDetail(String id) {
        BusinessCircleDetailRequest request = new BusinessCircleDetailRequest();
        request.id = id;
        BaseNewRequest<BusinessCircleDetailRequest> baseRequest = new BaseNewRequest<BusinessCircleDetailRequest>(request);
        baseRequest.post(new EFDataCallback(BusinessCircleDetailData.class) {

            public void handleDetail(BusinessCircleDetailData workTaskDetail){
                view.showDetail(workTaskDetail);
            }

            @Override
            public void onFailed(String message) {
                view.showDetailError(message);
            }

            @Override
            public void onDataSuccess(Object data) {
                // Casts to the detail type named when the callback was built.
                handleDetail((BusinessCircleDetailData) data);
            }


            @Override
            public void onStateCode(String message) {
                // Runs the base handling first, then passes the message to the view as a state
                // error.
                super.onStateCode(message);
                view.onStateError(message);
            }

            @Override
            public void onDevFailed(String message) {
                super.onDevFailed(message);
                // Dev failures are shown the same way as ordinary failures.
                view.showDetailError(message);
            }
        });
    }


    @Override
    public void onCommentWidgetClick(View view, int position, String sourceId, EFCommentWidget widget) {
        // Forwards the click to the view unchanged when a view is set; the parameter named view is
        // the clicked Android view, not the screen.
        if (null != this.view){
            this.view.onCommentWidgetClick(view, position, sourceId, widget);
        }
    }


    @Override
    public void delete(String id) {
        // A null or empty id returns before the dialog is shown, so nothing needs closing.
        if(TextUtils.isEmpty(id)){
            return;
        }
        if(null != this.view){
            this.view.showLoadingDialog("正在删除...");
        }
        ExhibitorCircleDeleteRequest request = new ExhibitorCircleDeleteRequest(id);

        BaseNewRequest<Object> baseRequest = new BaseNewRequest<Object>(request);
        baseRequest.post(new EFDataCallback(Object.class) {

            @Override
            public void onDataSuccess(Object response) {
                if(view != null) {
                    // The dialog is closed before the view hears the result.
                    hideLoading();
                    view.onDeleteSuccess();
                }
            }

            @Override
            public void onFailed(String message) {
                if (view != null) {
                    hideLoading();
                    view.onDeleteFailed(message);
                }
            }

            @Override
            public void onDevFailed(String message){
                if (view != null) {
                    hideLoading();
                    view.onDeleteFailed(message);
                }
            }
        });
    }

    /**
     * Closes the loading dialog if a view is set; the delete callbacks call it on each outcome
     * they handle.
     */
    public void hideLoading(){
        if(null != view){
            view.dismissLoading();
        }
    }
}
