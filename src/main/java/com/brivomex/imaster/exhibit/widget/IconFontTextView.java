package com.brivomex.imaster.exhibit.widget;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;
import android.view.Gravity;

/**
 * A text view for the app's icon glyphs (the icon_* strings: check boxes, eyes, hearts…). The
 * glyph is the text, so setText and setTextColor change the icon.
 */
public class IconFontTextView extends AppCompatTextView {

    public IconFontTextView(Context context) {
        this(context, null);
    }

    public IconFontTextView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public IconFontTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // A glyph sits in the middle of its box and needs no font padding above or below.
        setIncludeFontPadding(false);
        setGravity(Gravity.CENTER);
    }
}
