package com.brivomex.video.compress;

public interface VideoCompressCallback {
    void onCompressStart();

    /**
     * The compressed file's path, or an empty text when compressing failed.
     */
    void onCompressFinish(String filePath);
}
