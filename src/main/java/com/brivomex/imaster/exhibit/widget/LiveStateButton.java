/*
 * Builds a white, centred label on a red rounded background in the constructor. setContent changes
 * only the text, so the colour is the same whatever state is shown.
 */
package com.brivomex.imaster.exhibit.widget;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;
import android.view.Gravity;

/**
 * 直播封面上的状态标签（未开始 / 看直播）
 */
public class LiveStateButton extends AppCompatTextView {

    public LiveStateButton(Context context) {
        this(context, null);
    }

    public LiveStateButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        setTextColor(0xFFFFFFFF);
        // The padding and the corner radius of 40 are raw pixels and are not scaled by density.
        setPadding(24, 8, 24, 8);
        GradientDrawable background = new GradientDrawable();
        background.setColor(0xFFE50038);
        background.setCornerRadius(40);
        setBackground(background);
    }

    public void setContent(String content) {
        setText(content);
    }
}
