package com.brivomex.imaster.baselib.utils;

import android.content.Context;
import android.view.View;
import android.widget.Toast;

public class ToastUtils {

    public static void show(Context context, String text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }

    /** Shows the view as a short toast at the given gravity, moved down by yOffset pixels. */
    public static void showCustomView(View view, int gravity, int yOffset) {
        Toast toast = new Toast(view.getContext().getApplicationContext());
        toast.setView(view);
        toast.setGravity(gravity, 0, yOffset);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.show();
    }
}
