package com.brivomex.imaster.exhibit.common.contract;

/**
 * The answers of ClientPoolPresenter. A screen that only needs them shown gets them as toasts
 * (showToast is the screen's own, e.g. BaseActivity's); a screen may handle each itself.
 */
public class CheckContract {

    public interface CheckView {

        void showToast(String msg);

        /**
         * The server accepted the request; message says what was done.
         */
        default void onNoticeShown(String message) {
            showToast(message);
        }

        /**
         * The server refused the request; message says why. The request's screen is done.
         */
        default void onFinishRequested(String message) {
            showToast(message);
        }
    }
}
