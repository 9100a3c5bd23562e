/*
 * Inflates its row layout into itself with attachToRoot true, so the inflated views become its
 * children, and looks up the two text views once in the constructor. setExhibitorData then copies
 * one ExhibitorDetailInfo's title and content into them.
 */
package com.brivomex.imaster.exhibit.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brivomex.imaster.exhibit.R;
import com.brivomex.imaster.exhibit.model.response.ExhibitorDetailInfo;

/**
 * One row of an exhibitor's basic info: the title above its text.
 */
public class ExhibitorDetailText extends LinearLayout {

    private final TextView mTitle;
    private final TextView mContent;

    public ExhibitorDetailText(Context context) {
        super(context);
        setOrientation(VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.view_exhibitor_detail_text, this, true);
        mTitle = findViewById(R.id.tv_exhibitor_detail_text_title);
        mContent = findViewById(R.id.tv_exhibitor_detail_text_content);
    }

    /**
     * info must be non-null; each call replaces both texts.
     */
    public void setExhibitorData(ExhibitorDetailInfo info, Context context) {
        mTitle.setText(info.getTitle());
        mContent.setText(info.getContent());
    }
}
