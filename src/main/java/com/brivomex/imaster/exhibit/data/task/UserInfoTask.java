package com.brivomex.imaster.exhibit.data.task;

import com.brivomex.imaster.exhibit.data.UserOptHelper;
import com.brivomex.imaster.exhibit.entity.UserInfoNew;

import java.util.concurrent.Callable;

/**
 * Reads the logged-in user from the database, off the main thread (run through TaskExecutor).
 */
public class UserInfoTask implements Callable<UserInfoNew> {

    @Override
    public UserInfoNew call() {
        return UserOptHelper.getInstance().getUserInfo();
    }
}
