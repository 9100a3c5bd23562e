/*
 * Binds resources for CardWritePop: it reads the qr_code_tip_create_qr string into
 * mTipCreateQRCodeFail through the given context, or through the source view's context. No views
 * are bound, so unbind has nothing to undo.
 */
package com.brivomex.imaster.exhibit.widget.popwindow;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;

import com.brivomex.imaster.exhibit.R;

public class CardWritePop_ViewBinding implements Unbinder {

    @Deprecated
    @UiThread
    public CardWritePop_ViewBinding(CardWritePop activity, View source) {
        this(activity, source.getContext());
    }

    @UiThread
    public CardWritePop_ViewBinding(CardWritePop activity, Context context) {
        Resources res = context.getResources();
        activity.mTipCreateQRCodeFail = res.getString(R.string.qr_code_tip_create_qr);

    }

    @Override
    @CallSuper
    public void unbind() {

    }
}
