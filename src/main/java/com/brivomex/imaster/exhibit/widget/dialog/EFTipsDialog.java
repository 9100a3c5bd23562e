/*
 * Builds and shows an alert with the given message resource and an OK button. The button has no
 * listener of its own, so a tap just dismisses the dialog; the shown dialog is returned.
 */
package com.brivomex.imaster.exhibit.widget.dialog;

import android.app.AlertDialog;
import android.content.Context;


/**
 * A message with one button that closes it.
 */
public class EFTipsDialog {

    public AlertDialog showTips(Context context, int messageRes) {
        return new AlertDialog.Builder(context)
                .setMessage(messageRes)
                .setPositiveButton(android.R.string.ok, null)
                .show();
    }
}
