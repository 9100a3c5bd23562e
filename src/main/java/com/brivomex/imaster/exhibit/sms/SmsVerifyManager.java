// Stands in for the device service that reads incoming SMS and fills the login code in.
package com.brivomex.imaster.exhibit.sms;

import android.app.Activity;
import android.widget.EditText;

import com.brivomex.imaster.baselib.utils.LogUtils;
import com.brivomex.imaster.exhibit.sms.listener.OnInputCompleteListener;
import com.brivomex.imaster.exhibit.sms.listener.OnVerifyResultListener;

/**
 * Reading incoming SMS is a device service this build does not have. The stand-in keeps what the
 * screen asked for (the config, the code field, the listeners) and logs the start; it never fills
 * the code in, so the user types the code the server sent.
 */
public class SmsVerifyManager {

    private static SmsVerifyManager instance;

    private Activity activity;
    private AutoVerifyCodeConfig config;
    private EditText editText;
    private OnInputCompleteListener inputCompleteListener;
    private OnVerifyResultListener verifyResultListener;
    private boolean started;

    public static synchronized SmsVerifyManager getInstance() {
        if (instance == null) {
            instance = new SmsVerifyManager();
        }
        return instance;
    }

    /**
     * Starts a new request for the screen: what an earlier screen set is forgotten.
     */
    public SmsVerifyManager with(Activity activity) {
        this.activity = activity;
        this.config = null;
        this.editText = null;
        this.inputCompleteListener = null;
        this.verifyResultListener = null;
        this.started = false;
        return this;
    }

    public SmsVerifyManager setConfig(AutoVerifyCodeConfig config) {
        this.config = config;
        return this;
    }

    public SmsVerifyManager setEditText(EditText editText) {
        this.editText = editText;
        return this;
    }

    public SmsVerifyManager setOnInputCompleteListener(OnInputCompleteListener listener) {
        this.inputCompleteListener = listener;
        return this;
    }

    public SmsVerifyManager setOnVerifyResultListener(OnVerifyResultListener listener) {
        this.verifyResultListener = listener;
        return this;
    }

    public void start() {
        started = true;
        LogUtils.log("SMS auto-read stand-in: asked to watch for SMS signed " + (config == null ? null : config.getSign())
                + " with \"" + (config == null ? null : config.getKeyword()) + "\"; no SMS is read, the code is typed by hand");
    }
}
