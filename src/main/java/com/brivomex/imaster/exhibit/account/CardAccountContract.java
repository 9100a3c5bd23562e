/*
 * Groups a view that shows card user info, an error message or a saved message with a presenter
 * contract that uploads an avatar file and can pass on an error message.
 */
package com.brivomex.imaster.exhibit.account;

import com.brivomex.imaster.baselib.base.BaseMvpContract;
import com.brivomex.imaster.exhibit.entity.CardUserInfo;

import java.io.File;

public class CardAccountContract {

    public interface CardView2 {
        void showCardInfo(CardUserInfo cardUserInfo);

        void showError(String message);

        void showSaved(String message);
    }

    public interface CardPresenter extends BaseMvpContract {
        void uploadAvatar(File imageFile);

        void showError(String message);
    }
}
