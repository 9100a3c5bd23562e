/*
 * Builds AlertDialogs with the support library builder, shows them straight away and returns them
 * so callers can dismiss them later; button and item taps are passed on to the caller's listeners.
 */
package com.brivomex.imaster.baselib.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;

import com.brivomex.imaster.baselib.listener.OnDialogItemClickListener;

/** Small AlertDialogs that are shown at once and returned. */
public class DialogUtils {

    /**
     * position receives the clicked button's constant, DialogInterface.BUTTON_POSITIVE (-1) for
     * OK, not a list position.
     */
    public interface OnOkClickListener {
        void onClickok(DialogInterface dialog, int position);
    }

    /**
     * position receives DialogInterface.BUTTON_NEGATIVE (-2) here.
     */
    public interface OnCancelClickListener {
        void onClickcancel(DialogInterface dialog, int position);
    }

    /** The message with OK and Cancel buttons; each button goes to its listener, which dismisses. */
    public static AlertDialog showConfirmDialog(Context context, String message, final OnOkClickListener okListener,
                                                final OnCancelClickListener cancelListener) {
        return new AlertDialog.Builder(context)
                .setMessage(message)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The listener is called with no null check, so a listener must be given
                        // for each button.
                        okListener.onClickok(dialog, which);
                    }
                })
                .setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        cancelListener.onClickcancel(dialog, which);
                    }
                })
                .show();
    }

    /** A list of the two choices; a tap passes the dialog and the chosen text to the listener. */
    public static AlertDialog showChoiceDialog(Context context, String first, String second,
                                               final OnDialogItemClickListener listener) {
        // items keeps the order of the arguments, so which 0 maps to first and 1 maps to second.
        final String[] items = {first, second};
        return new AlertDialog.Builder(context)
                .setItems(items, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The cast holds because the builder creates an AlertDialog, which is a
                        // Dialog; the listener gets the chosen text, not its index.
                        listener.onItemClick((Dialog) dialog, items[which]);
                    }
                })
                .show();
    }
}
