/*
 * Plays one video full screen and closes itself when playback ends or fails. start() puts the path
 * or address into the launch intent, and onCreate reads it back. onCreate builds a black frame
 * holding a centred VideoView, attaches a media controller and starts playback. onPause pauses the
 * video and onDestroy stops playback on the same view.
 */
package com.brivomex.video.video;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.MediaController;
import android.widget.VideoView;

import com.brivomex.imaster.exhibit.common.ActivityLauncher;

/**
 * Plays a video (a local path or an address) full screen with the platform's VideoView.
 */
public class VideoPlayerActivity extends Activity {

    /**
     * Key of the launch extra; start() writes it and onCreate reads it, so both must use this
     * constant.
     */
    private static final String EXTRA_URL = "videoUrl";

    private VideoView videoView;

    public static void start(Context context, String url) {
        ActivityLauncher.start(context, new Intent(context, VideoPlayerActivity.class).putExtra(EXTRA_URL, url));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout root = new FrameLayout(this);
        root.setBackgroundColor(Color.BLACK);
        // The view is created before the URL check, so onPause and onDestroy still find a non-null
        // videoView when the screen finishes at once.
        videoView = new VideoView(this);
        root.addView(videoView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        setContentView(root);
        String url = getIntent().getStringExtra(EXTRA_URL);
        // A missing or empty URL closes the screen without playing anything.
        if (url == null || url.isEmpty()) {
            finish();
            return;
        }
        MediaController controller = new MediaController(this);
        controller.setAnchorView(videoView);
        videoView.setMediaController(controller);
        videoView.setVideoPath(url);
        videoView.setOnCompletionListener(mp -> finish());
        // Returning true marks the error as handled, so VideoView shows no error dialog of its own
        // and the screen just closes.
        videoView.setOnErrorListener((mp, what, extra) -> {
            finish();
            return true;
        });
        videoView.start();
    }

    @Override
    protected void onPause() {
        super.onPause();
        videoView.pause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        videoView.stopPlayback();
    }
}
