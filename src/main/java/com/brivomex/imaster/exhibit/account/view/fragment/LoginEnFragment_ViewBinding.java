/*
 * Connects LoginEnFragment to its inflated layout. The constructor looks up each required view by
 * id, assigns it to the fragment's fields, and attaches debouncing click listeners that forward to
 * onViewClicked or onServicePhone. It also loads the six localized strings. It keeps its own
 * references to the five clickable views so that unbind can detach their listeners. unbind clears
 * all of these, and a second call throws IllegalStateException.
 */
package com.brivomex.imaster.exhibit.account.view.fragment;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivomex.imaster.exhibit.R;
import com.brivomex.imaster.exhibit.widget.EFPublicEditText;
import com.brivomex.imaster.exhibit.widget.ErrorHintView;
import com.brivomex.imaster.exhibit.widget.IconFontTextView;

public class LoginEnFragment_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which then acts as the marker that the bindings were already cleared.
     */
    private LoginEnFragment target;

    /**
     * Holds every view that received a listener, including the forgot-password and phone-login
     * views, which have no field on the fragment.
     */
    private View viewNext;
    private View viewLookPassword;
    private View viewForgotPassword;
    private View viewServicePhone;
    private View viewLoginToPhone;

    @UiThread
    public LoginEnFragment_ViewBinding(final LoginEnFragment target, View source) {
        this.target = target;

        View view;
        // Utils.findRequiredViewAsType throws an exception naming the field when the id is absent
        // or the view has another type.
        target.mErrorHint = Utils.findRequiredViewAsType(source, R.id.error_hint, "field 'mErrorHint'", ErrorHintView.class);
        target.mEmail = Utils.findRequiredViewAsType(source, R.id.edit_phonenum, "field 'mEmail'", EFPublicEditText.class);
        target.mInputPassword = Utils.findRequiredViewAsType(source, R.id.edit_password, "field 'mInputPassword'", EFPublicEditText.class);
        target.cbTerms = Utils.findRequiredViewAsType(source, R.id.cb_terms, "field 'cbTerms'", IconFontTextView.class);
        target.tvTerms = Utils.findRequiredViewAsType(source, R.id.tv_terms, "field 'tvTerms'", TextView.class);
        // The same found view serves both as the ivLookPassword field and as the host of the click
        // listener.
        view = Utils.findRequiredView(source, R.id.iv_look_password, "field 'ivLookPassword' and method 'onViewClicked'");
        target.ivLookPassword = Utils.castView(view, R.id.iv_look_password, "field 'ivLookPassword'", IconFontTextView.class);
        viewLookPassword = view;
        // DebouncingOnClickListener ignores a click that follows another before clicks are
        // re-enabled, so a double tap reaches onViewClicked only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_next, "field 'btnNext' and method 'onViewClicked'");
        target.btnNext = Utils.castView(view, R.id.btn_next, "field 'btnNext'", Button.class);
        viewNext = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_login_en_service_phone, "field 'mTextServicePhone' and method 'onServicePhone'");
        target.mTextServicePhone = Utils.castView(view, R.id.tv_login_en_service_phone, "field 'mTextServicePhone'", IconFontTextView.class);
        viewServicePhone = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onServicePhone(v);
            }
        });
        // Only a listener is attached here; the fragment has no field for this view.
        view = Utils.findRequiredView(source, R.id.tv_forgot_password, "method 'onViewClicked'");
        viewForgotPassword = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_login_to_phone, "method 'onViewClicked'");
        viewLoginToPhone = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

        // The strings are read from the source view's context resources, filling the fields marked
        // with @BindString.
        Context context = source.getContext();
        Resources res = context.getResources();
        target.mTipEmailFormatError = res.getString(R.string.login_email_format_error);
        target.mTipEmailEmpty = res.getString(R.string.hint_input_email);
        target.mLoginFailed = res.getString(R.string.toast_login_login_failed);
        target.mDialogLogin = res.getString(R.string.dialog_login);
        target.mTipPasswordIncorrect = res.getString(R.string.login_tip_password_len_incorrect);
        target.mTipPasswordEmpty = res.getString(R.string.hint_input_password);
    }

    @Override
    @CallSuper
    public void unbind() {
        LoginEnFragment target = this.target;
        // This makes unbind callable exactly once.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mErrorHint = null;
        target.mEmail = null;
        target.mInputPassword = null;
        target.cbTerms = null;
        target.tvTerms = null;
        target.ivLookPassword = null;
        target.btnNext = null;
        target.mTextServicePhone = null;

        // Detaching the listeners releases the anonymous classes that hold the fragment, so the
        // views no longer reference it.
        viewLookPassword.setOnClickListener(null);
        viewLookPassword = null;
        viewNext.setOnClickListener(null);
        viewNext = null;
        viewServicePhone.setOnClickListener(null);
        viewServicePhone = null;
        viewForgotPassword.setOnClickListener(null);
        viewForgotPassword = null;
        viewLoginToPhone.setOnClickListener(null);
        viewLoginToPhone = null;
    }
}
