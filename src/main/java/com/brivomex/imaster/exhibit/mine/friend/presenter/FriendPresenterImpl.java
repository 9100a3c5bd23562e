package com.brivomex.imaster.exhibit.mine.friend.presenter;

import com.brivomex.imaster.baselib.base.BaseView;
import com.brivomex.imaster.exhibit.data.API;
import com.brivomex.imaster.exhibit.data.callback.PageCallback;
import com.brivomex.imaster.exhibit.mine.friend.FriendContract;
import com.brivomex.imaster.exhibit.model.request.BaseNewRequest;
import com.brivomex.imaster.exhibit.model.request.CollectionListRequest;
import com.brivomex.imaster.exhibit.model.response.AudienceListData;
import com.brivomex.imaster.exhibit.model.response.ExhibitorListData;

/**
 * Loads the user's friends (the other side of each accepted invitation): visitors or exhibitors.
 */
public class FriendPresenterImpl extends FriendContract.FriendPresenter {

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

    /**
     * The same page request as the favourites', to the friend list command.
     */
    private void load(String subjectType, Class<?> itemClass, int pageNum, int pageSize) {
        new BaseNewRequest<>(CollectionListRequest.create(subjectType, pageNum, pageSize, null))
                .post(API.FRIEND_LIST, new PageCallback(itemClass, this, pageNum, pageSize));
    }
}
