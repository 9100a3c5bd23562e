package com.brivomex.imaster.exhibit.utils;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

/**
 * Watches an activity's window for the soft keyboard opening and closing. The keyboard counts as
 * open when it covers more than a quarter of the window's height; the listener hears each change
 * of that state with the covered height in pixels (0 when closed).
 */
public class KeyboardHeightUtils {

    public interface OnKeyboardHeightListener {
        void onKeyboardHeightChanged(int keyboardHeight, boolean isIdent);
    }

    public static void observe(Activity activity, final OnKeyboardHeightListener listener) {
        final View rootView = activity.getWindow().getDecorView();
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            boolean shown;

            @Override
            public void onGlobalLayout() {
                Rect visible = new Rect();
                rootView.getWindowVisibleDisplayFrame(visible);
                int height = rootView.getHeight();
                int keyboardHeight = height - visible.bottom;
                boolean nowShown = keyboardHeight > height / 4;
                if (nowShown != shown) {
                    shown = nowShown;
                    listener.onKeyboardHeightChanged(nowShown ? keyboardHeight : 0, nowShown);
                }
            }
        });
    }
}
