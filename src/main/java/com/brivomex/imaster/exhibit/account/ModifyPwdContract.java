/*
 * Declares the password change view, told of success with the response or of failure with a
 * message, and a presenter contract that adds no methods.
 */
package com.brivomex.imaster.exhibit.account;

import com.brivomex.imaster.baselib.base.BaseMvpContract;
import com.brivomex.imaster.exhibit.model.response.ModifyPwdResponse;

/**
 * class description：修改密码
 */

public class ModifyPwdContract {
    public interface ModifyPwdView {
        void onModifySuccess(ModifyPwdResponse result);

        void onModifyFailed(String msg);
    }

    public interface ModifyPwdPresenter extends BaseMvpContract {
    }
}
