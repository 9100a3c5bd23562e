/*
 * A horizontal form row built in code: a dark title on the left, and the picked name right-aligned
 * and filling the remaining width. Callers store the picked name with its id and attach the tap
 * that opens the list. The form reads name, id and key through IDynamicEditListener.
 */
package com.brivomex.imaster.exhibit.widget.info;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A form line whose value is picked from a list (country, province, city): a title, and the
 * picked name with its id. A tap opens the list.
 */
public class SelectLineEditText extends LinearLayout implements IDynamicEditListener {

    private final TextView titleView;
    private final TextView contentView;
    /**
     * Both default to "" so the getters return text before anything is set.
     */
    private String keyWord = "";
    private String contentId = "";

    public SelectLineEditText(Context context) {
        this(context, null);
    }

    public SelectLineEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        // Converts 15 dp to pixels for the padding, for example 45 at density 3.
        int padding = (int) (15 * context.getResources().getDisplayMetrics().density);
        setPadding(padding, padding, padding, padding);
        titleView = new TextView(context);
        titleView.setTextColor(0xff333333);
        contentView = new TextView(context);
        contentView.setTextColor(0xff666666);
        contentView.setGravity(Gravity.END);
        addView(titleView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        addView(contentView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
    }

    public void setTitle(String keyWord, String title) {
        this.keyWord = keyWord;
        titleView.setText(title);
    }

    public void setContentAndId(String content, String contentId) {
        contentView.setText(content);
        // A null id is stored as "", so getContentId never returns null.
        this.contentId = contentId == null ? "" : contentId;
    }

    public void clear() {
        // Resets the shown name and the id together, so they cannot fall out of step.
        setContentAndId("", "");
    }

    @Override
    public void setOnClickListener(View.OnClickListener l) {
        // The same listener goes on the value text as well, so taps on the value and on the rest
        // of the row start the same action.
        super.setOnClickListener(l);
        contentView.setOnClickListener(l);
    }

    @Override
    public String getContent() {
        return contentView.getText().toString();
    }

    @Override
    public String getContentId() {
        return contentId;
    }

    @Override
    public boolean isRequire() {
        // Always false, so this field is never flagged as left empty.
        return false;
    }

    @Override
    public String getErrorTips() {
        // Uses the title text as the message.
        return titleView.getText().toString();
    }

    @Override
    public String getkeyWord() {
        // Turns a null key passed to setTitle into "".
        return TextUtils.isEmpty(keyWord) ? "" : keyWord;
    }
}
