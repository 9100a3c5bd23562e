package com.brivomex.imaster.exhibit.mine.setting.language;

import com.brivomex.imaster.baselib.base.BaseMvpContract;
import com.brivomex.imaster.exhibit.entity.UserInfoNew;

/**
 * 文件描述： 语言设置界面mvp相关contract
 */

public class LanguageSettingContract {

    /**
     * 语言设置相关请求回调view
     */
    public interface LanguageSettingView {
        /**
         * 语言修改成功回调
         * @param userInfo 用户信息
         */
        void onLanguageSwitched(UserInfoNew userInfo);
    }

    /**
     * 语言设置的mvp契约
     */
    public interface LanguageSettingPresenter extends BaseMvpContract {

        /**
         * 在界面销毁时调用
         */
        void detach();
    }
}
