/*
 * Sends a video file as one multipart form request through ImageUploadClient. Text parts carry the
 * project type, exhibition id and file kind, and the file part streams the file while reporting
 * the bytes sent. The server's reply is turned into one success or failure callback. Failure codes
 * are "404" for a missing local file, the HTTP status for a rejected reply, and "-1" for a request
 * that failed to complete.
 */
package com.brivomex.video.upload;

import com.brivomex.imaster.exhibit.base.ImageUploadClient;
import com.brivomex.imaster.exhibit.data.UserHelper;
import com.brivomex.imaster.exhibit.model.ImageUploadEntity;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okio.BufferedSink;
import okio.Okio;
import okio.Source;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Uploads a video file to the server's file store under the given remote name, reporting the bytes
 * sent; on success the callback gets the stored file's address.
 */
public class VideoUploadManager {

    /**
     * Created on first use; getInstance is synchronized so that only one instance is made.
     */
    private static VideoUploadManager instance;

    public static synchronized VideoUploadManager getInstance() {
        if (instance == null) {
            instance = new VideoUploadManager();
        }
        return instance;
    }

    public void upload(String remoteName, String filePath, final VideoUploadCallback callback) {
        File file = new File(filePath);
        if (!file.isFile()) {
            // Checked before any request is built, so no network call is made for a missing path
            // or a directory.
            callback.onFailure("404", "No such file: " + filePath);
            return;
        }
        String exhibitionId = UserHelper.getInstance().getExhibitionId();
        Map<String, RequestBody> parts = new HashMap<>();
        MediaType text = MediaType.parse("text/plain");
        parts.put("ProjectType", RequestBody.create(text, "app"));
        // A missing exhibition id is sent as an empty text instead of failing.
        parts.put("ExhID", RequestBody.create(text, exhibitionId == null ? "" : exhibitionId));
        parts.put("PicType", RequestBody.create(text, "video"));
        // The key puts the remote name as the file name after the part name, so the server stores
        // the file under remoteName rather than the local file's name.
        parts.put("AttachmentKey\"; filename=\"" + remoteName, new ProgressBody(file, callback));
        ImageUploadClient.getUploadApi().upload(parts).enqueue(new Callback<ImageUploadEntity>() {
            @Override
            public void onResponse(Call<ImageUploadEntity> call, Response<ImageUploadEntity> response) {
                ImageUploadEntity entity = response.body();
                if (entity != null && entity.isSuccess()) {
                    // The entity's message carries the stored file's address on success.
                    callback.onSuccess(entity.getMessage());
                } else {
                    // Uses the entity's message when a body arrived; otherwise the HTTP reason
                    // phrase.
                    callback.onFailure(String.valueOf(response.code()), entity == null ? response.message() : entity.getMessage());
                }
            }

            @Override
            public void onFailure(Call<ImageUploadEntity> call, Throwable t) {
                // String.valueOf turns a missing exception message into the text "null" instead of
                // passing null.
                callback.onFailure("-1", String.valueOf(t.getMessage()));
            }
        });
    }

    private static class ProgressBody extends RequestBody {
        private final File file;
        private final VideoUploadCallback callback;

        ProgressBody(File file, VideoUploadCallback callback) {
            this.file = file;
            this.callback = callback;
        }

        @Override
        public MediaType contentType() {
            return MediaType.parse("video/mp4");
        }

        @Override
        public long contentLength() {
            // Matches the bytes writeTo sends, so the total is known before upload.
            return file.length();
        }

        @Override
        public void writeTo(BufferedSink sink) throws IOException {
            long total = file.length();
            long sent = 0;
            try (Source source = Okio.source(file)) {
                long read;
                // Reads up to 8192 bytes at a time and flushes each chunk before reporting the
                // running total. For a 20000-byte file that gives 8192, 16384, then 20000. Each
                // call of writeTo counts again from zero.
                while ((read = source.read(sink.buffer(), 8192)) != -1) {
                    sink.flush();
                    sent += read;
                    callback.onProgress(sent, total);
                }
            }
        }
    }
}
