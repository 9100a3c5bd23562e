package com.brivomex.imaster.exhibit.kotlin.widget.picker.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;

import com.brivomex.imaster.baselib.listener.OnDialogItemClickListener;

import java.util.Arrays;

/**
 * A list of the pay methods by name with the current one checked; a tap passes the picked name
 * and closes the list.
 */
public class PayMethodPicker {

    public static AlertDialog show(Context context, final String[] names, String current, final OnDialogItemClickListener listener) {
        if (names == null || names.length == 0) {
            return null;
        }
        return new AlertDialog.Builder(context)
                .setSingleChoiceItems(names, Arrays.asList(names).indexOf(current), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        listener.onItemClick((Dialog) dialog, names[which]);
                        dialog.dismiss();
                    }
                })
                .show();
    }
}
