package com.brivomex.video.compress;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.brivomex.imaster.baselib.utils.ThreadPoolManager;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

/**
 * Stand-in for the video compressor (transcoding is the platform codec's job): the source is
 * passed through, copied to the target path on a worker thread. The callback runs on the main
 * thread.
 */
public class VideoCompressUtils {

    public static void compress(Context context, final String srcPath, final String destPath,
                                final VideoCompressCallback callback) {
        final Handler main = new Handler(Looper.getMainLooper());
        callback.onCompressStart();
        ThreadPoolManager.getInstance().getExecutor().execute(() -> {
            String result;
            try {
                Files.copy(new File(srcPath).toPath(), new File(destPath).toPath(), StandardCopyOption.REPLACE_EXISTING);
                result = destPath;
            } catch (IOException e) {
                e.printStackTrace();
                result = "";
            }
            final String finished = result;
            main.post(() -> callback.onCompressFinish(finished));
        });
    }
}
