/*
 * Stand-in for the Xiaomi ad mediation SDK (not served by any registry): its start. There is no
 * ad server here; init answers on the main thread, success when an app id and an app name are
 * given, failure (-1) otherwise.
 */
package com.xiaomi.ad.mediation.mimonew;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.xiaomi.ad.mediation.internal.config.IMediationConfigInitListener;

public final class MiMoNewSdk {
    private static final String TAG = "MiMoNewSdk";

    private MiMoNewSdk() {
    }

    public static void init(Context context, final String appId, final String appName, final MIMOAdSdkConfig config,
                            final IMediationConfigInitListener listener) {
        Log.d(TAG, "[init] appId=" + appId + ",appName=" + appName + ",debug=" + config.debug
                + ",staging=" + config.staging);
        new Handler(Looper.getMainLooper()).post(new InitResult(listener,
                !TextUtils.isEmpty(appId) && !TextUtils.isEmpty(appName)));
    }

    static final class InitResult implements Runnable {
        final IMediationConfigInitListener listener;
        final boolean success;

        InitResult(IMediationConfigInitListener listener, boolean success) {
            this.listener = listener;
            this.success = success;
        }

        @Override
        public void run() {
            if (listener == null) {
                return;
            }
            if (success) {
                listener.onSuccess();
            } else {
                listener.onFailed(-1);
            }
        }
    }
}
