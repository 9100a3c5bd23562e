/*
 * Caches server answers as JSON strings in the private local_cache preferences file, one key per
 * kind of data, and builds file paths for videos about to be posted. Each put serializes with Gson
 * under its key, and each get turns the stored JSON back into the given class.
 * removeAppConfigNewCache drops only the app config entry.
 */
package com.brivomex.imaster.exhibit.data;

import android.content.Context;
import android.content.SharedPreferences;

import com.brivomex.imaster.exhibit.base.App;
import com.brivomex.imaster.exhibit.config.model.AppConfigInfo;
import com.brivomex.imaster.exhibit.model.response.CustomerServiceResponse;
import com.brivomex.imaster.exhibit.model.response.SourceObtainManualResponse;
import com.google.gson.Gson;

import java.io.File;

/**
 * 本地缓存：接口数据以 JSON 保存，下次直接读取
 */
public class LocalHelper {

    private static final String PREFS_NAME = "local_cache";
    private static final String KEY_CUSTOMER_SERVICE = "customer_service";
    private static final String KEY_MANUAL_APPEND_URL = "manual_append_url";
    private static final String KEY_APP_CONFIG_NEW = "app_config_new";

    private static SharedPreferences prefs() {
        return App.getInstance().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    /**
     * apply updates the in-memory preferences at once and writes to disk in the background, so a
     * get right after a put already sees the new JSON.
     */
    private static void put(String key, Object data) {
        prefs().edit().putString(key, new Gson().toJson(data)).apply();
    }

    /**
     * Returns null when the key was never written or has been removed; otherwise Gson builds a new
     * object on every call.
     */
    private static <T> T get(String key, Class<T> type) {
        String json = prefs().getString(key, null);
        return json == null ? null : new Gson().fromJson(json, type);
    }

    // 客服
    public static void putCustomerService(CustomerServiceResponse data) {
        put(KEY_CUSTOMER_SERVICE, data);
    }

    public static CustomerServiceResponse getCustomerServiceData() {
        return get(KEY_CUSTOMER_SERVICE, CustomerServiceResponse.class);
    }

    // 展商手册
    public static void putManualAppendUrlData(SourceObtainManualResponse data) {
        put(KEY_MANUAL_APPEND_URL, data);
    }

    public static SourceObtainManualResponse getManualAppendUrlData() {
        return get(KEY_MANUAL_APPEND_URL, SourceObtainManualResponse.class);
    }

    // 应用配置
    public static void putAppConfigNew(AppConfigInfo data) {
        put(KEY_APP_CONFIG_NEW, data);
    }

    public static AppConfigInfo getAppConfigNew() {
        return get(KEY_APP_CONFIG_NEW, AppConfigInfo.class);
    }

    public static void removeAppConfigNewCache() {
        prefs().edit().remove(KEY_APP_CONFIG_NEW).apply();
    }

    /**
     * A new file in the cache folder for a compressed video that is about to be posted.
     */
    public static String getPostVideoPath() {
        // mkdirs returns false when the folder already exists, and its result is ignored here.
        File dir = new File(App.getInstance().getCacheDir(), "video");
        dir.mkdirs();
        // Only a path is made; no file is created, so the caller writes the compressed video to
        // it.
        return new File(dir, "post_" + System.currentTimeMillis() + ".mp4").getAbsolutePath();
    }
}
