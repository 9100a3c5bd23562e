package com.brivomex.imaster.exhibit.utils;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.brivomex.imaster.baselib.widget.DialogUtils;

/**
 * Dialogs built around the caller's own view or layout. Each one is shown before it is returned;
 * the listeners decide when it is dismissed. An empty title shows none, and empty button texts
 * fall back to the system's OK and Cancel.
 */
public class DialogHelper {

    public interface OkListener {
        void onClickok(DialogInterface dialog, int which);
    }

    public interface CancelListener {
        void onClickcancel(DialogInterface dialog, int which);
    }

    public interface OkDialogListener {
        void onClickok(Dialog dialog, View view);
    }

    public interface CancelDialogListener {
        void onClickcancel(Dialog dialog, View view);
    }

    /** The view with OK and Cancel buttons. */
    public static AlertDialog createConfirmDialog(Context context, View view, String title, String okText,
                                                  String cancelText, final CancelListener cancelListener,
                                                  final OkListener okListener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context).setView(view);
        if (!TextUtils.isEmpty(title)) {
            builder.setTitle(title);
        }
        DialogInterface.OnClickListener onOk = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                okListener.onClickok(dialog, which);
            }
        };
        DialogInterface.OnClickListener onCancel = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                cancelListener.onClickcancel(dialog, which);
            }
        };
        if (TextUtils.isEmpty(okText)) {
            builder.setPositiveButton(android.R.string.ok, onOk);
        } else {
            builder.setPositiveButton(okText, onOk);
        }
        if (TextUtils.isEmpty(cancelText)) {
            builder.setNegativeButton(android.R.string.cancel, onCancel);
        } else {
            builder.setNegativeButton(cancelText, onCancel);
        }
        return builder.show();
    }

    public static AlertDialog showCustomDialog(Context context, View view, String title, String okText,
                                               String cancelText, CancelListener cancelListener,
                                               OkListener okListener) {
        return createConfirmDialog(context, view, title, okText, cancelText, cancelListener, okListener);
    }

    /** The view with a single OK button. */
    public static AlertDialog createMessageDialog(Context context, View view, final OkListener okListener) {
        return new AlertDialog.Builder(context)
                .setView(view)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        okListener.onClickok(dialog, which);
                    }
                })
                .show();
    }

    /**
     * The layout as the whole dialog: text goes into the TextView descId, and taps on the views
     * okId and cancelId go to the two listeners.
     */
    public static AlertDialog createLayoutDialog(Context context, int layoutId, int okId, int cancelId, int descId,
                                                 CharSequence text, final OkDialogListener okListener,
                                                 final CancelDialogListener cancelListener) {
        View view = LayoutInflater.from(context).inflate(layoutId, null);
        ((TextView) view.findViewById(descId)).setText(text);
        final AlertDialog dialog = new AlertDialog.Builder(context).setView(view).create();
        view.findViewById(okId).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                okListener.onClickok(dialog, v);
            }
        });
        view.findViewById(cancelId).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancelListener.onClickcancel(dialog, v);
            }
        });
        dialog.show();
        return dialog;
    }

    /** The message with OK and Cancel buttons (the same dialog as DialogUtils.showConfirmDialog). */
    public static void showConfirm(Context context, String message, OkListener okListener, CancelListener cancelListener) {
        DialogUtils.showConfirmDialog(context, message, okListener::onClickok, cancelListener::onClickcancel);
    }
}
