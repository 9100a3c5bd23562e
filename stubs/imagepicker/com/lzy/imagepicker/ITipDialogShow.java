// Stand-in for ImagePicker (jeasonlzy)'s ITipDialogShow: only the members this app calls.
package com.lzy.imagepicker;

import android.view.View;

/** A tip that can be shown over an anchor view and dismissed. */
public interface ITipDialogShow {

    void showTips(View anchor);

    void onDismiss();
}
