package com.brivomex.imaster.exhibit.utils;

import android.app.Activity;
import android.content.Intent;

import com.brivomex.imaster.baselib.utils.CollectionUtils;
import com.brivomex.imaster.baselib.utils.LogUtils;
import com.brivomex.imaster.baselib.utils.ThreadPoolManager;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;

import java.io.File;
import java.io.IOException;
import java.util.List;

import top.zibin.luban.Luban;

/**
 * Opens the image picker (its result comes back to the activity's onActivityResult, with the
 * picked ImageItems under "extra_result_items"), and turns a picked image into a file to upload.
 */
public class ImageFileUtils {

    public interface OnFileListener {
        void onFile(File file);
    }

    /** Picks up to selectLimit images (several at once when selectLimit > 1), cropped or not. */
    public static void selectPictures(Activity activity, boolean showCamera, boolean crop, int selectLimit, int requestCode) {
        ImagePicker picker = ImagePicker.getInstance();
        picker.setImageLoader(new GlideImageLoader());
        picker.setShowCamera(showCamera);
        picker.setSelectLimit(selectLimit);
        picker.setMultiMode(selectLimit > 1);
        picker.setCrop(crop);
        activity.startActivityForResult(new Intent(activity, ImageGridActivity.class), requestCode);
    }

    /** Picks one image and crops it to focusWidth x focusHeight pixels, which is also the saved size. */
    public static void selectPictureCrop(Activity activity, boolean showCamera, int selectLimit, float focusWidth,
                                         float focusHeight, int requestCode) {
        ImagePicker picker = ImagePicker.getInstance();
        picker.setFocusWidth((int) focusWidth);
        picker.setFocusHeight((int) focusHeight);
        picker.setOutPutX((int) focusWidth);
        picker.setOutPutY((int) focusHeight);
        selectPictures(activity, showCamera, true, selectLimit, requestCode);
    }

    /**
     * Compresses the picked image with Luban off the main thread and hands the file to the
     * listener on the main thread; if compression fails, the original file is handed over.
     */
    public static void toFile(final Activity activity, final ImageItem item, final OnFileListener listener) {
        ThreadPoolManager.getInstance().getExecutor().execute(new Runnable() {
            @Override
            public void run() {
                File file = new File(item.path);
                try {
                    List<File> files = Luban.with(activity).load(item.path).get();
                    if (!CollectionUtils.isEmpty(files)) {
                        file = files.get(0);
                    }
                } catch (IOException e) {
                    LogUtils.error("toFile: " + e);
                }
                final File result = file;
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        listener.onFile(result);
                    }
                });
            }
        });
    }
}
