// Part of the stand-in for Android-PickerView: the settings an OptionsPickerBuilder hands to its picker.
package com.bigkoo.pickerview.configure;

import android.content.Context;
import android.graphics.Color;
import android.view.ViewGroup;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;

/** The picker's settings; colors are ARGB ints, the text size is in sp. */
public final class PickerOptions {

    public final Context context;
    public final OnOptionsSelectListener listener;

    public String titleText = "";
    public int submitColor = Color.BLUE;
    public int cancelColor = Color.BLUE;
    public int outsideColor = 0x60000000;
    public int bgColor = Color.WHITE;
    public int titleBgColor = Color.LTGRAY;
    public int titleColor = Color.BLACK;
    public int contentTextSize = 18;
    public int dividerColor = Color.LTGRAY;
    public int textColorCenter = Color.BLACK;
    public int selectOption;
    public boolean dialog;
    public boolean outSideCancelable = true;
    public ViewGroup decorView;

    public PickerOptions(Context context, OnOptionsSelectListener listener) {
        this.context = context;
        this.listener = listener;
    }
}
