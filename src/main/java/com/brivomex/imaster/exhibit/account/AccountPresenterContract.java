/*
 * Pairs a view interface for sending an SMS code to a mobile number and verifying an entered code
 * with an abstract presenter base built on a BaseView, which leaves submit and start2 to
 * subclasses.
 */
package com.brivomex.imaster.exhibit.account;

import com.brivomex.imaster.exhibit.common.mvp.BasePresenter;
import com.brivomex.imaster.exhibit.common.mvp.view.BaseView;

public interface AccountPresenterContract {

    interface AccountInteractor extends BaseView {
        void sendCode(String mobile);
        void verifyCode(String code);
    }

    abstract class BaseAccountPresenter extends BasePresenter {

        public BaseAccountPresenter(BaseView view) {
            // Hands the view straight to BasePresenter's constructor, so subclasses must supply it
            // at construction.
            super(view);
        }

        public abstract void submit(String code);
        public abstract void start2();
    }
}
