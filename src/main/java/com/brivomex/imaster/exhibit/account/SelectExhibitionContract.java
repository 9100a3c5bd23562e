/*
 * Defines exhibition selection: the presenter initialises and searches by key. The view is told of
 * a chosen exhibition, a login success, an error or an invalid state, and each failure case
 * carries a message.
 */
package com.brivomex.imaster.exhibit.account;

import com.brivomex.imaster.baselib.base.BaseMvpContract;
import com.brivomex.imaster.exhibit.model.request.SelectExhibitionData;
import com.brivomex.imaster.exhibit.model.response.LoginResponse;

public class SelectExhibitionContract {

    public interface SelectExhibitionView {
        void onExhibitionSelected(SelectExhibitionData data);

        void onLoginSuccess(LoginResponse data);

        void onError(String msg);

        void onInvalid(String msg);
    }

    public interface SelectExhibitionPresenter extends BaseMvpContract {
        void search(String key);
        void init();
    }
}
