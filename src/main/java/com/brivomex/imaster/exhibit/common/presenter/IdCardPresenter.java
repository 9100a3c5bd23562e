package com.brivomex.imaster.exhibit.common.presenter;

import android.text.TextUtils;

import com.brivomex.imaster.exhibit.common.contract.IdCardContract;
import com.brivomex.imaster.exhibit.config.AppConfig;
import com.brivomex.imaster.exhibit.data.UserHelper;
import com.brivomex.imaster.exhibit.data.callback.FailureCallback;
import com.brivomex.imaster.exhibit.entity.UserInfoNew;
import com.brivomex.imaster.exhibit.model.request.BaseNewRequest;
import com.brivomex.imaster.exhibit.model.request.FaceVerifyRequest;
import com.brivomex.imaster.exhibit.model.request.MyInfoRequest;
import com.brivomex.imaster.exhibit.utils.EnterStateUtil;

/**
 * The ID card step: asks the server for the user's record, tells the view whether the number is
 * missing, and sends the number the user typed to be checked and kept.
 */
public class IdCardPresenter {

    private final IdCardContract.IdCardView view;

    public IdCardPresenter(IdCardContract.IdCardView view) {
        this.view = view;
    }

    /**
     * Reads the user from the server and keeps it; the number is asked for when it is missing.
     */
    public void getUserInfo() {
        new BaseNewRequest<>(new MyInfoRequest()).post(new FailureCallback<UserInfoNew>(UserInfoNew.class, view::onErrorMessage) {
            @Override
            public void onDataSuccess(UserInfoNew data) {
                EnterStateUtil.saveUserInfo(data);
                view.onIdCardChecked(data == null || TextUtils.isEmpty(data.getCardNumber()));
            }
        });
    }

    /**
     * The check asked by the exhibition's config: needed only when it asks for ID cards and the
     * user has given none yet.
     */
    public void checkIdCard() {
        UserInfoNew user = UserHelper.getInstance().getUserInfo();
        boolean asked = AppConfig.getSwitch() != null && AppConfig.getSwitch().isReplenishIdCard();
        if (asked && (user == null || TextUtils.isEmpty(user.getCardNumber()))) {
            getUserInfo();
        } else {
            view.onIdCardChecked(false);
        }
    }

    /**
     * Sends the number to be checked; once the server keeps it, the user kept here has it too.
     */
    public void updateId(final String idNumber) {
        new BaseNewRequest<>(FaceVerifyRequest.create(idNumber)).post(new FailureCallback<Object>(Object.class, view::onErrorMessage) {
            @Override
            public void onDataSuccess(Object data) {
                UserInfoNew user = UserHelper.getInstance().getUserInfo();
                if (user != null) {
                    user.setCardNumber(idNumber.toUpperCase());
                    EnterStateUtil.saveUserInfo(user);
                }
                view.onIdCardCancelled();
            }
        });
    }
}
