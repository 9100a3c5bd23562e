package com.brivomex.imaster.baselib.listener;

import android.app.Dialog;

/** Told which item of a choice dialog was picked, by its text; the dialog is still open. */
public interface OnDialogItemClickListener {

    void onItemClick(Dialog dialog, String text);
}
