/*
 * Keeps one exhibition config in static state. loadConfig first makes sure the cached copy is in
 * memory, then asks the server; a reply with data replaces both the memory copy and the cache.
 * setConfigInfo is the only place sConfigInfo is assigned, and each call also rewrites the
 * AppFlags switches from it, all false when there is no config. Getters load lazily from the cache
 * through getConfigInfo, and callbacks added with addConfigListener hear one load's outcome and
 * are then dropped.
 */
package com.brivomex.imaster.exhibit.config;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.brivomex.imaster.baselib.utils.ToastUtils;
import com.brivomex.imaster.exhibit.R;

import com.brivomex.imaster.exhibit.account.listener.AccountCallback;
import com.brivomex.imaster.exhibit.account.listener.WebPageListener;
import com.brivomex.imaster.exhibit.common.ActivityLauncher;
import com.brivomex.imaster.exhibit.config.model.AppConfigInfo;
import com.brivomex.imaster.exhibit.data.LocalHelper;
import com.brivomex.imaster.exhibit.data.callback.EFCallback;
import com.brivomex.imaster.exhibit.model.request.AppConfigRequest;
import com.brivomex.imaster.exhibit.model.request.BaseNewRequest;
import com.brivomex.imaster.exhibit.model.request.SendEmailCodeRequest;
import com.brivomex.imaster.exhibit.model.response.BaseResponse;
import com.brivomex.imaster.exhibit.model.response.LiveDetailResponse;
import com.brivomex.imaster.exhibit.model.response.SwitchData;
import com.brivomex.imaster.exhibit.model.response.VisitorInfoListData;
import com.brivomex.imaster.exhibit.tlive.qcloud.xiaozhibo.main.videolist.view.TCLiveTransitionActivity;
import com.brivomex.imaster.exhibit.tlive.qcloud.xiaozhibo.main.videolist.view.TCMainActivity;
import com.brivomex.imaster.exhibit.utils.AppFlags;

import java.util.ArrayList;
import java.util.List;

/**
 * 应用配置：从服务器加载当前展会的配置（客服电话、开关、访客注册信息项），缓存到本地，
 * 并把开关写入 AppFlags
 */
public class AppConfig {

    /**
     * Null before the first cache read, after reset, and whenever the cache has nothing.
     */
    private static AppConfigInfo sConfigInfo;

    // 下一次加载结束时通知，通知后移除
    private static final List<AccountCallback> sConfigListeners = new ArrayList<>();

    ///////////////////////////////////////////////////////////////////////////
    // 加载
    ///////////////////////////////////////////////////////////////////////////

    /**
     * Requests the config. Until it arrives, the cached one (if any) is in use.
     */
    public static void loadConfig() {
        // Reading the cache first puts its switches into AppFlags while the request is in flight,
        // so the app runs on the last known config.
        getConfigInfo();
        new BaseNewRequest<>(new AppConfigRequest()).post(new EFCallback<AppConfigInfo>(AppConfigInfo.class) {
            @Override
            public void onSuccess(BaseResponse<AppConfigInfo> response) {
                // A reply without data counts as a failure: listeners hear onFailure, and the
                // config in memory and in the cache stay as they were.
                if (response.getData() != null) {
                    setConfigInfo(response.getData());
                    // The cache gets the same config, so the next start reads it back before that
                    // start's own request returns.
                    LocalHelper.putAppConfigNew(response.getData());
                    notifyConfigListeners(true);
                } else {
                    notifyConfigListeners(false);
                }
            }

            @Override
            public void onFailed(String msg) {
                notifyConfigListeners(false);
            }
        });
    }

    /**
     * init, refreshConfig and reload all just call loadConfig.
     */
    public static void init() {
        loadConfig();
    }

    public static void refreshConfig() {
        loadConfig();
    }

    public static void reload(Context context) {
        loadConfig();
    }

    /**
     * Forgets the config in memory and turns the switches off. The local cache is kept
     * (LocalHelper.removeAppConfigNewCache removes it).
     */
    public static void reset() {
        // Because sConfigInfo becomes null, the next getter reads the cache again and restores its
        // switches, unless the cache was removed first.
        setConfigInfo(null);
    }

    /**
     * The callback hears once how the next load ends.
     */
    public static void addConfigListener(AccountCallback callback) {
        // Duplicates are not checked, so a callback added twice is called twice. A callback added
        // while a load is under way hears how that load ends.
        sConfigListeners.add(callback);
    }

    private static void notifyConfigListeners(boolean success) {
        // Copying and clearing before the loop lets a listener add itself again from inside its
        // callback; it then waits for the following load instead of changing the list being
        // walked.
        List<AccountCallback> listeners = new ArrayList<>(sConfigListeners);
        sConfigListeners.clear();
        for (AccountCallback listener : listeners) {
            if (success) {
                listener.onSuccess();
            } else {
                listener.onFailure();
            }
        }
    }

    private static void setConfigInfo(AppConfigInfo configInfo) {
        sConfigInfo = configInfo;
        // With null, every flag below turns false, for example after reset or when the cache is
        // empty.
        boolean loaded = configInfo != null;
        AppFlags.hideExhibitorSearch = loaded && configInfo.isHideExhibitorSearch();
        AppFlags.vipDisabled = loaded && configInfo.isVipDisabled();
        AppFlags.vipHidden = loaded && configInfo.isVipHidden();
        AppFlags.phoneCallDisabled = loaded && configInfo.isPhoneCallDisabled();
        AppFlags.liveDisabled = loaded && configInfo.isLiveDisabled();
        // hideLive has no config field of its own; it mirrors liveDisabled.
        AppFlags.hideLive = AppFlags.liveDisabled;
    }

    ///////////////////////////////////////////////////////////////////////////
    // 配置项
    ///////////////////////////////////////////////////////////////////////////

    /**
     * The loaded config, else the cached one; null when there is neither.
     */
    public static AppConfigInfo getConfigInfo() {
        if (sConfigInfo == null) {
            // When the cache is empty too, sConfigInfo stays null and the next call tries the
            // cache again.
            setConfigInfo(LocalHelper.getAppConfigNew());
        }
        return sConfigInfo;
    }

    public static AppConfigInfo getConfigItem() {
        return getConfigInfo();
    }

    public static AppConfigInfo getInstance() {
        return getConfigInfo();
    }

    // 客服电话，没有配置时为空
    public static String getServicePhone() {
        AppConfigInfo configInfo = getConfigInfo();
        // Empty text when there is no config; a config whose phone is unset returns null.
        return configInfo == null ? "" : configInfo.getCustomServiceTelephone();
    }

    public static SwitchData getSwitchData() {
        AppConfigInfo configInfo = getConfigInfo();
        // Null when there is no config, so callers test for it before reading a switch.
        return configInfo == null ? null : configInfo.getSwitchData();
    }

    public static SwitchData getSwitch() {
        return getSwitchData();
    }

    // 商洽（即时通信）是否开放
    public static boolean isConsultEnabled() {
        AppConfigInfo configInfo = getConfigInfo();
        // False when there is no config, so consulting stays closed until a config is read.
        return configInfo != null && configInfo.isConsultEnabled();
    }

    public static boolean isConsultingEnabled() {
        return isConsultEnabled();
    }

    public static Boolean getPrimaryConfig() {
        AppConfigInfo configInfo = getConfigInfo();
        // Boxed: null means either no config or a value the config leaves unset.
        return configInfo == null ? null : configInfo.getPrimaryConfig();
    }

    public static Boolean getSecondaryConfig() {
        AppConfigInfo configInfo = getConfigInfo();
        return configInfo == null ? null : configInfo.getSecondaryConfig();
    }

    // 访客注册信息项
    public static List<VisitorInfoListData> getVisitorInfoList() {
        AppConfigInfo configInfo = getConfigInfo();
        // Null, not an empty list, when there is no config.
        return configInfo == null ? null : configInfo.getVisitorInfoList();
    }

    // 访客预注册信息项
    public static List<VisitorInfoListData> getPreRegisterInfoList() {
        AppConfigInfo configInfo = getConfigInfo();
        return configInfo == null ? null : configInfo.getPreRegisterInfoList();
    }

    ///////////////////////////////////////////////////////////////////////////
    // 邮箱验证
    ///////////////////////////////////////////////////////////////////////////

    /**
     * Asks the server to mail a verification code. The listener hears onPageFinished once the
     * code is sent, onPageError with the failure message otherwise.
     */
    public static void sendEmailVerifyCode(Context context, String email, final WebPageListener listener) {
        // listener must be non-null, since one of its two methods is called for every outcome.
        new BaseNewRequest<>(new SendEmailCodeRequest(email)).post(new EFCallback<Object>(Object.class) {
            @Override
            public void onSuccess(BaseResponse<Object> response) {
                listener.onPageFinished();
            }

            @Override
            public void onFailed(String msg) {
                listener.onPageError(msg);
            }
        });
    }

    ///////////////////////////////////////////////////////////////////////////
    // 直播入口
    ///////////////////////////////////////////////////////////////////////////

    /**
     * Opens a live: showList, the live lists (TCMainActivity); else the live's page
     * (TCLiveTransitionActivity). Nothing opens while live is switched off for the exhibition.
     */
    public static void openLive(Context context, int liveId, boolean showList) {
        // Reads the flag that setConfigInfo last wrote; before any config it is false, so the live
        // opens.
        if (AppFlags.liveDisabled) {
            ToastUtils.show(context, context.getString(R.string.live_disabled));
            return;
        }
        // ActivityLauncher adds a new task when context is not an Activity, so an application
        // context works here.
        ActivityLauncher.start(context, showList ? new Intent(context, TCMainActivity.class)
                : new Intent(context, TCLiveTransitionActivity.class).putExtra(TCLiveTransitionActivity.INTENT_PUT_LIVEID_DATA_KEY, liveId));
    }

    /**
     * True when the live room must not be entered: its detail has not arrived, or live is switched
     * off for the exhibition (the user is told so).
     */
    public static boolean checkLiveEntry(Activity activity, LiveDetailResponse live) {
        // A missing detail returns true without a toast; only the switch case tells the user.
        if (live == null) {
            return true;
        }
        if (AppFlags.liveDisabled) {
            ToastUtils.show(activity, activity.getString(R.string.live_disabled));
            return true;
        }
        return false;
    }
}
