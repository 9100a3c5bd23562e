package com.brivomex.imaster.exhibit.data;

import com.brivomex.imaster.exhibit.db.gen.UserInfoNewDao;
import com.brivomex.imaster.exhibit.db.manager.GreenDaoManager;
import com.brivomex.imaster.exhibit.entity.UserInfoNew;
import com.brivomex.imaster.exhibit.utils.AppFlags;

/**
 * 数据库中的登录用户。表中只存一行：保存新用户时先清空旧的。
 */
public class UserOptHelper {

    private static UserOptHelper instance;

    public static synchronized UserOptHelper getInstance() {
        if (instance == null) {
            instance = new UserOptHelper();
        }
        return instance;
    }

    private UserInfoNewDao getDao() {
        return GreenDaoManager.getInstance().getSession().getUserInfoNewDao();
    }

    /**
     * The stored user, read from the database on every call; null when nobody is stored.
     */
    public UserInfoNew getUserInfo() {
        return getDao().queryBuilder().build().unique();
    }

    /**
     * Replaces the stored user, and keeps the current login token with it.
     */
    public void updateUserInfo(final UserInfoNew userInfo) {
        final UserInfoNewDao dao = getDao();
        GreenDaoManager.getInstance().getSession().runInTx(new Runnable() {
            @Override
            public void run() {
                dao.deleteAll();
                dao.insert(userInfo);
            }
        });
        SharePreferHelper.saveToken(AppFlags.authToken);
    }
}
