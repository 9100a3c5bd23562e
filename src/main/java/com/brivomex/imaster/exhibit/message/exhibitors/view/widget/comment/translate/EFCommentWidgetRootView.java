package com.brivomex.imaster.exhibit.message.exhibitors.view.widget.comment.translate;

import android.content.Context;
import android.util.AttributeSet;

import com.brivomex.imaster.exhibit.message.exhibitors.view.widget.comment.EFCommentWidget;

/**
 * A comment in a post's comment list; getCommentData is the text a translation is asked for.
 */
public class EFCommentWidgetRootView extends EFCommentWidget {

    public EFCommentWidgetRootView(Context context) {
        this(context, null);
    }

    public EFCommentWidgetRootView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public String getCommentData() {
        return getData() == null ? null : getData().getCommentContent();
    }

    boolean wasNameClick() {
        return consumeNameClick();
    }
}
