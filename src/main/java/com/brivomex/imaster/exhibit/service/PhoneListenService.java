/*
 * Started with a number to watch, the service registers one call-state listener on its first start
 * and keeps it until it is destroyed. The listener needs an off-hook state before an idle one
 * counts, so an idle report with no call before it does not end the service. When the call ends,
 * it posts the event and stops itself, and onDestroy then unregisters the listener.
 */
package com.brivomex.imaster.exhibit.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

import com.brivomex.imaster.baselib.utils.LogUtils;
import com.brivomex.imaster.exhibit.config.model.MessageEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * Watches the phone while a call through a virtual number (extra LISTEN_PHONE_NUM) is made. When
 * the line goes back to idle after the call, it posts MessageEvent(8) so that the number is
 * unbound, and stops.
 */
public class PhoneListenService extends Service {

    private TelephonyManager mTelephonyManager;
    private String mListenNumber;
    /**
     * Set at off-hook. Only while it is true does an idle state count as the end of the call, and
     * it is cleared so one call posts once.
     */
    private boolean mInCall;

    private final PhoneStateListener mListener = new PhoneStateListener() {
        @Override
        public void onCallStateChanged(int state, String phoneNumber) {
            if (state == TelephonyManager.CALL_STATE_OFFHOOK) {
                mInCall = true;
            } else if (state == TelephonyManager.CALL_STATE_IDLE && mInCall) {
                mInCall = false;
                LogUtils.log("call to " + mListenNumber + " ended");
                EventBus.getDefault().post(new MessageEvent(8));
                stopSelf();
            }
        }
    };

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // With a null intent, the number from an earlier start is kept.
        if (intent != null) {
            mListenNumber = intent.getStringExtra("LISTEN_PHONE_NUM");
        }
        // Later starts reuse the existing registration, so the listener is never registered twice.
        if (mTelephonyManager == null) {
            mTelephonyManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
            mTelephonyManager.listen(mListener, PhoneStateListener.LISTEN_CALL_STATE);
        }
        // If the system kills the process, the service is not restarted and the watch ends with
        // it.
        return START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mTelephonyManager != null) {
            mTelephonyManager.listen(mListener, PhoneStateListener.LISTEN_NONE);
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
