package com.brivomex.imaster.exhibit.utils;

import android.view.View;

public class ViewUtils {

    /** Sets the visibility when the view exists; a null view (not bound yet) is left alone. */
    public static void setVisibility(View view, int visibility) {
        if (view != null) {
            view.setVisibility(visibility);
        }
    }
}
