/*
 * Session that owns one DAO, for UserInfoNew. The constructor takes that DAO's config from the
 * map, sets its identity scope, builds the DAO bound to this session and registers it under the
 * entity class. After that, getUserInfoNewDao returns it.
 */
package com.brivomex.imaster.exhibit.db.gen;

import com.brivomex.imaster.exhibit.entity.UserInfoNew;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * {@inheritDoc}
 *
 * @see org.greenrobot.greendao.AbstractDaoSession
 */
public class DaoSession extends AbstractDaoSession {

    private final DaoConfig userInfoNewDaoConfig;

    private final UserInfoNewDao userInfoNewDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // If the map has no UserInfoNewDao entry, get returns null and the clone call throws, so
        // the session cannot be built.
        userInfoNewDaoConfig = daoConfigMap.get(UserInfoNewDao.class).clone();
        // The scope type is set on the cloned config that this session's DAO uses.
        userInfoNewDaoConfig.initIdentityScope(type);

        userInfoNewDao = new UserInfoNewDao(userInfoNewDaoConfig, this);

        registerDao(UserInfoNew.class, userInfoNewDao);
    }

    public UserInfoNewDao getUserInfoNewDao() {
        return userInfoNewDao;
    }

}
