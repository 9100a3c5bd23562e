package com.brivomex.imaster.baselib.toolbar;

import android.view.View;

/**
 * One entry on the right of the base toolbar, given to BaseActivity.addRightIcon: a text when a
 * title is set, otherwise an icon.
 */
public class ToolbarMenuItem {

    private String title;
    private int iconRes;
    private View.OnClickListener onClickListener;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * The same as setTitle.
     */
    public void setText(String text) {
        setTitle(text);
    }

    public int getIconRes() {
        return iconRes;
    }

    public void setIconRes(int iconRes) {
        this.iconRes = iconRes;
    }

    public View.OnClickListener getOnClickListener() {
        return onClickListener;
    }

    public void setOnClickListener(View.OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }
}
