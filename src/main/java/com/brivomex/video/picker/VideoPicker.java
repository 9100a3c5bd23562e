package com.brivomex.video.picker;

import android.app.Activity;
import android.content.Intent;
import android.provider.MediaStore;

/**
 * Opens the device's media store to pick one video. The result comes back to the activity's
 * onActivityResult under REQUEST_CODE; VideoSelectHelper reads it.
 */
public class VideoPicker {

    public static final int REQUEST_CODE = 188;

    public static void pickVideo(Activity activity, long maxSize) {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Video.Media.EXTERNAL_CONTENT_URI);
        intent.setType("video/*");
        intent.putExtra(MediaStore.EXTRA_SIZE_LIMIT, maxSize);
        activity.startActivityForResult(intent, REQUEST_CODE);
    }
}
