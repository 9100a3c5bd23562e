package com.brivomex.imaster.exhibit.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;

import com.brivomex.imaster.baselib.utils.LogUtils;
import com.brivomex.imaster.exhibit.base.App;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class ImageUtils {

    /**
     * Decodes a Base64 image, with or without a "data:image/...;base64," prefix. Returns null
     * when the text is not Base64 or not an image.
     */
    public static Bitmap stringToBitmap(String text) {
        String data = text.substring(text.indexOf(',') + 1);
        try {
            byte[] bytes = Base64.decode(data, Base64.DEFAULT);
            return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    /**
     * Writes the bitmap as a JPEG (quality 90) into the app's cache folder under a new name and
     * returns the file's path, or "" when it cannot be written.
     */
    public static String saveBitmap(Bitmap bitmap) {
        File file = new File(App.getInstance().getCacheDir(), "img_" + System.currentTimeMillis() + ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            out.flush();
            return file.getAbsolutePath();
        } catch (IOException e) {
            LogUtils.error("saveBitmap: " + e);
            return "";
        }
    }
}
