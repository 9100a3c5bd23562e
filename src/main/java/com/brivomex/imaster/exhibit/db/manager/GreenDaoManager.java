package com.brivomex.imaster.exhibit.db.manager;

import android.content.Context;

import com.brivomex.imaster.exhibit.base.App;
import com.brivomex.imaster.exhibit.db.gen.DaoMaster;
import com.brivomex.imaster.exhibit.db.gen.DaoSession;

import org.greenrobot.greendao.identityscope.IdentityScopeType;

/**
 * Opens the app database once for the running application and hands out its session. The
 * session keeps no identity scope, so every query reads what is stored.
 */
public class GreenDaoManager {

    static final String DB_NAME = "exhibit.db";

    private static GreenDaoManager instance;

    private final Context context;
    private final DaoSession session;

    private GreenDaoManager(Context context) {
        this.context = context;
        DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(context, DB_NAME);
        session = new DaoMaster(helper.getWritableDb()).newSession(IdentityScopeType.None);
    }

    public static synchronized GreenDaoManager getInstance() {
        if (instance == null || instance.context != App.getInstance()) {
            instance = new GreenDaoManager(App.getInstance());
        }
        return instance;
    }

    public DaoSession getSession() {
        return session;
    }
}
