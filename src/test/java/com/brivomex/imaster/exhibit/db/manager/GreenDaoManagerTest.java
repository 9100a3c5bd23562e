/*
 * Checks that a user written through the user helper lands in the greenDAO database file and can
 * be read through a separate session. Two users are saved one after the other. A new DevOpenHelper
 * on the manager's database name then opens the file again, and a query over all user rows must
 * yield exactly the second user with every field set.
 */
package com.brivomex.imaster.exhibit.db.manager;

import static org.junit.Assert.assertEquals;

import com.brivomex.imaster.exhibit.base.App;
import com.brivomex.imaster.exhibit.data.UserOptHelper;
import com.brivomex.imaster.exhibit.db.gen.DaoMaster;
import com.brivomex.imaster.exhibit.db.gen.DaoSession;
import com.brivomex.imaster.exhibit.entity.UserInfoNew;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
public class GreenDaoManagerTest {

    /**
     * A restarted app opens the database file anew; the user saved before is the one row it reads.
     */
    @Test
    public void storedUserSurvivesRestart() {
        UserInfoNew first = new UserInfoNew();
        first.setId("u1");
        // This first save, with only an id, must not remain beside the second, because the unique
        // query below expects exactly one row.
        UserOptHelper.getInstance().updateUserInfo(first);
        UserInfoNew user = new UserInfoNew();
        user.setId("u2");
        user.setUserAccountId("acc-2");
        user.setMobile("13800000000");
        user.setCountryId(86);
        user.setCompleteExhibitionRegistration(true);
        UserOptHelper.getInstance().updateUserInfo(user);

        // A fresh helper and session on the same database name act like an app restart, so the
        // read goes to the file rather than through the manager's session.
        DaoSession restarted = new DaoMaster(new DaoMaster.DevOpenHelper(RuntimeEnvironment.getApplication(),
                GreenDaoManager.DB_NAME).getWritableDb()).newSession();
        // unique returns the single row of this unfiltered query and throws if more than one user
        // is stored.
        UserInfoNew stored = restarted.getUserInfoNewDao().queryBuilder().build().unique();

        assertEquals("u2", stored.getId());
        assertEquals("acc-2", stored.getUserAccountId());
        assertEquals("13800000000", stored.getMobile());
        assertEquals(86, stored.getCountryId());
        assertEquals(true, stored.getCompleteExhibitionRegistration());
    }
}
