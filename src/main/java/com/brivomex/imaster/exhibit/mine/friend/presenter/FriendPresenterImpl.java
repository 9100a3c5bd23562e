package com.brivomex.imaster.exhibit.mine.friend.presenter;

import com.brivomex.imaster.baselib.base.BaseView;
import com.brivomex.imaster.exhibit.data.callback.EFDataCallback;
import com.brivomex.imaster.exhibit.mine.friend.FriendContract;
import com.brivomex.imaster.exhibit.model.request.BaseNewRequest;
import com.brivomex.imaster.exhibit.model.request.FriendListRequest;
import com.brivomex.imaster.exhibit.model.response.AudienceListData;
import com.brivomex.imaster.exhibit.model.response.ExhibitorListData;

import java.util.List;

/**
 * Loads the user's friends (the other side of each accepted invitation): visitors or exhibitors.
 */
public class FriendPresenterImpl extends FriendContract.FriendPresenter {

    private static final int START_PAGE = 1;

    public FriendPresenterImpl(BaseView view) {
        super(view);
    }

    /**
     * Nothing to prepare: each tab asks for its own pages.
     */
    @Override
    public void start() {
    }

    @Override
    public void loadAudiences(int pageNum, int pageSize) {
        load("VISITOR", AudienceListData.class, pageNum, pageSize);
    }

    @Override
    public void loadExhibitors(int pageNum, int pageSize) {
        load("ACTOR", ExhibitorListData.class, pageNum, pageSize);
    }

    private void load(String subjectType, Class<?> itemClass, final int pageNum, final int pageSize) {
        new BaseNewRequest<>(FriendListRequest.create(subjectType, pageNum, pageSize)).post(new EFDataCallback<List<Object>>(itemClass, true) {
            @Override
            public void onDataSuccess(List<Object> data) {
                onLoadDataSuccess(false, pageNum, START_PAGE, data != null && data.size() >= pageSize, data);
            }

            @Override
            public void onFailed(String message) {
                onLoadDataFailed(false, pageNum, START_PAGE, message);
            }

            @Override
            public void onDevFailed(String message) {
                onLoadDataFailed(false, pageNum, START_PAGE, message);
            }
        });
    }
}
