/*
 * Runs once after a language switch. It fetches the user's profile with MyInfoRequest, stores it
 * through EnterStateUtil and reports to the view. The view gets the new profile on success and
 * null on failure, so it learns the switch is over either way. detach drops the view and cancels
 * the call; callbacks check the view for null before using it.
 */
package com.brivomex.imaster.exhibit.mine.setting.language.presenter;

import com.brivomex.imaster.exhibit.data.callback.EFDataCallback;
import com.brivomex.imaster.exhibit.entity.UserInfoNew;
import com.brivomex.imaster.exhibit.mine.setting.language.LanguageSettingContract;
import com.brivomex.imaster.exhibit.model.request.BaseNewRequest;
import com.brivomex.imaster.exhibit.model.request.MyInfoRequest;
import com.brivomex.imaster.exhibit.utils.EnterStateUtil;

import retrofit2.Call;

/**
 * After a language switch, reloads the user's information so it is kept in the new language, then
 * tells the view the switch is done.
 */
public class LanguageSettingPresenterImpl implements LanguageSettingContract.LanguageSettingPresenter {

    private LanguageSettingContract.LanguageSettingView view;
    private Call call;

    public LanguageSettingPresenterImpl(LanguageSettingContract.LanguageSettingView view) {
        this.view = view;
    }

    @Override
    public void start() {
        call = new BaseNewRequest<>(new MyInfoRequest()).post(new EFDataCallback<UserInfoNew>(UserInfoNew.class) {
            @Override
            public void onDataSuccess(UserInfoNew data) {
                // The profile is stored even if the view has already detached, so the saved user
                // info still changes to the new language.
                EnterStateUtil.saveUserInfo(data);
                if (view != null) {
                    view.onLanguageSwitched(data);
                }
            }

            @Override
            public void onFailed(String msg) {
                if (view != null) {
                    // null tells the view the reload failed; the stored profile is left as it was.
                    view.onLanguageSwitched(null);
                }
            }
        });
    }

    @Override
    public void detach() {
        // The view is cleared before the cancel, so a callback that arrives around the cancel
        // cannot reach it.
        view = null;
        if (call != null) {
            call.cancel();
        }
    }
}
