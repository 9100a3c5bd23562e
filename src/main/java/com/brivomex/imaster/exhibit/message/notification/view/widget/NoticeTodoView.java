/*
 * A compound view that inflates its own layout into itself and is filled through setNotice. The
 * guide line shows only for a non-empty guide title.
 */
package com.brivomex.imaster.exhibit.message.notification.view.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brivomex.imaster.exhibit.R;
import com.brivomex.imaster.exhibit.model.response.NoticeTodoDetailResponse;

/**
 * One to-do as a card: the guide line (hidden when empty), the title and the text.
 */
public class NoticeTodoView extends LinearLayout {

    private TextView mGuideText;
    private TextView mTitleText;
    private TextView mContentText;

    public NoticeTodoView(Context context) {
        this(context, null);
    }

    public NoticeTodoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        // With attachToRoot set to true, the layout's children sit directly under this
        // LinearLayout, so the lookups below find them.
        LayoutInflater.from(context).inflate(R.layout.view_notice_todo, this, true);
        mGuideText = findViewById(R.id.tv_notice_todo_guide);
        mTitleText = findViewById(R.id.tv_notice_todo_title);
        mContentText = findViewById(R.id.tv_notice_todo_content);
    }

    public void setNotice(String guideTitle, NoticeTodoDetailResponse notice) {
        mGuideText.setText(guideTitle);
        // Null or "" hides the line with GONE, so it takes no space in the card.
        mGuideText.setVisibility(TextUtils.isEmpty(guideTitle) ? View.GONE : View.VISIBLE);
        // notice must not be null, because its fields are read directly.
        mTitleText.setText(notice.getTitle());
        mContentText.setText(notice.getContent());
    }
}
