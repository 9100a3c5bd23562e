/*
 * Shows an AlertDialog of string options with nothing checked. A tap closes it and passes the
 * chosen text to an optional listener.
 */
package com.brivomex.imaster.exhibit.kotlin.widget.dialog.choice;

import android.app.Dialog;
import android.content.Context;
import android.support.v7.app.AlertDialog;

/**
 * A list of options of which the user picks one; the dialog closes on the pick.
 */
public class SingleChoiceDialog {

    public interface OnChoiceListener {
        void onChoice(Dialog dialog, String selectValue);
    }

    public static Dialog show(Context context, String[] options, OnChoiceListener listener) {
        // -1 leaves no item checked at first, so even the first option counts as a fresh pick.
        AlertDialog dialog = new AlertDialog.Builder(context)
                .setSingleChoiceItems(options, -1, (d, which) -> {
                    // The list closes before the listener runs; with a null listener a pick only
                    // closes it.
                    d.dismiss();
                    if (listener != null) {
                        // which indexes options, so the listener gets the option's text.
                        listener.onChoice((Dialog) d, options[which]);
                    }
                })
                .create();
        dialog.show();
        return dialog;
    }
}
