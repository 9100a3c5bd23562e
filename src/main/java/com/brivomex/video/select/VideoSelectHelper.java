/*
 * Starts the media store's video picker and reads the picked video's path and size from the
 * returned intent. A file uri gives its path directly. A content uri is looked up in the media
 * store, and if that gives no readable path the video is copied into the app cache. Results are
 * null or 0 when the intent carries no uri.
 */
package com.brivomex.video.select;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;

import com.brivomex.imaster.exhibit.base.App;
import com.brivomex.video.picker.VideoPicker;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

/**
 * Picks a video through VideoPicker and reads the picked file's path and size from the result:
 * a content uri is looked up in the media store, a file uri is used as it is.
 */
public class VideoSelectHelper {

    public static boolean isSupported() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN;
    }

    public static void startSelect(Activity activity, long maxSize) {
        VideoPicker.pickVideo(activity, maxSize);
    }

    public static String getVideoPath(Intent data) {
        // A null intent, such as when the user cancels the picker, yields null.
        Uri uri = data == null ? null : data.getData();
        if (uri == null) {
            return null;
        }
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        String path = query(App.getAppContext(), uri, MediaStore.Video.Media.DATA);
        // A DATA path is used only if the file can be read; otherwise the stream is copied.
        return path != null && new File(path).canRead() ? path : copyToCache(App.getAppContext(), uri);
    }

    /**
     * Where the media store gives no readable path (scoped storage), the video is copied into the
     * app's cache.
     */
    private static String copyToCache(Context context, Uri uri) {
        File dir = new File(context.getCacheDir(), "video");
        dir.mkdirs();
        // The time in the name keeps each pick from overwriting an earlier copy.
        File copy = new File(dir, "picked_" + System.currentTimeMillis() + ".mp4");
        try (InputStream in = context.getContentResolver().openInputStream(uri)) {
            // The resolver may give no stream, and then no path is returned.
            if (in == null) {
                return null;
            }
            Files.copy(in, copy.toPath(), StandardCopyOption.REPLACE_EXISTING);
            return copy.getAbsolutePath();
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    public static long getVideoSize(Intent data) {
        Uri uri = data == null ? null : data.getData();
        if (uri == null) {
            return 0;
        }
        // The media store's SIZE column is used for content uris; parseLong expects it to be
        // numeric.
        String size = "file".equals(uri.getScheme()) ? null : query(App.getAppContext(), uri, MediaStore.Video.Media.SIZE);
        if (size != null) {
            return Long.parseLong(size);
        }
        // Falls back to the file's length. For a content uri this may first copy the whole video
        // into the cache.
        String path = getVideoPath(data);
        return path == null ? 0 : new File(path).length();
    }

    private static String query(Context context, Uri uri, String column) {
        try (Cursor cursor = context.getContentResolver().query(uri, new String[]{column}, null, null, null)) {
            // Only the first row's single column is read; an empty or null cursor yields null.
            if (cursor != null && cursor.moveToFirst()) {
                return cursor.getString(0);
            }
        }
        return null;
    }
}
