/*
 * Receives an upload's byte progress, then the stored address or a failure code.
 */
package com.brivomex.video.upload;

public interface VideoUploadCallback {
    void onProgress(long currentSize, long totalSize);

    void onSuccess(String url);

    void onFailure(String code, String message);
}
