/*
 * Declares the MVP pairing for the friend lists. Two view interfaces, one for each list, share one
 * abstract presenter. Each of its two loaders takes a page number and a page size, so both lists
 * page the same way.
 */
package com.brivomex.imaster.exhibit.mine.friend;

import com.brivomex.imaster.baselib.base.BasePresenter;
import com.brivomex.imaster.baselib.base.BaseView;

/**
 * 我的-好友列表contract
 */
public class FriendContract {

    // 我的-观众好友列表
    public interface FriendAudienceView extends BaseView<FriendPresenter>{
    }

    // 我的-展商好友列表
    public interface FriendExhibitorView extends BaseView<FriendPresenter>{
    }

    public static abstract class FriendPresenter extends BasePresenter {
        public FriendPresenter(BaseView view) {
            super(view);
        }

        // 加载观众列表
        public abstract void loadAudiences(int pageNum, int pageSize);

        // 加载展商列表
        public abstract void loadExhibitors(int pageNum, int pageSize);
    }

}
