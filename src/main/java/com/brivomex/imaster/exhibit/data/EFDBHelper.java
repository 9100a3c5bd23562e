/*
 * Keeps one row per chat account, holding the other party's name and head image with the time of
 * the last write, in an IM_CONVERSATION table of the greenDAO database.
 */
package com.brivomex.imaster.exhibit.data;

import com.brivomex.imaster.exhibit.db.manager.GreenDaoManager;

import org.greenrobot.greendao.database.Database;

/**
 * 即时通信会话对方的资料（头像、名称），按环信账号保存，供会话列表显示
 */
public class EFDBHelper {

    private static final String CREATE_IM_CONVERSATION = "CREATE TABLE IF NOT EXISTS \"IM_CONVERSATION\" ("
            + "\"ACCOUNT\" TEXT PRIMARY KEY ,"
            + "\"NAME\" TEXT,"
            + "\"HEAD_IMAGE\" TEXT,"
            + "\"UPDATE_TIME\" INTEGER NOT NULL);";

    private static final String REPLACE_IM_CONVERSATION = "INSERT OR REPLACE INTO \"IM_CONVERSATION\" "
            + "(\"ACCOUNT\",\"NAME\",\"HEAD_IMAGE\",\"UPDATE_TIME\") VALUES (?,?,?,?)";

    public static void updateOrInsertIMConversation(String headImage, String name, String easemobAccount) {
        Database db = GreenDaoManager.getInstance().getSession().getDatabase();
        // Runs before every write so the table exists; IF NOT EXISTS makes repeated calls
        // harmless.
        db.execSQL(CREATE_IM_CONVERSATION);
        // ACCOUNT is the primary key, so INSERT OR REPLACE overwrites the earlier row for the same
        // account. The values are bound in column order (account, name, head image, time), not in
        // the method's parameter order.
        db.execSQL(REPLACE_IM_CONVERSATION, new Object[]{easemobAccount, name, headImage, System.currentTimeMillis()});
    }
}
