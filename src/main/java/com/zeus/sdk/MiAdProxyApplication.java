/*
 * Initialises the Mimo mediation SDK at application start, in the main process only. It publishes
 * the outcome through two statics that MiAd reads before serving ads: sInitAppId holds the
 * configured app id, and sInit turns true only on the SDK's success callback.
 */
package com.zeus.sdk;

import android.app.Application;
import android.text.TextUtils;

import com.xiaomi.ad.mediation.internal.config.IMediationConfigInitListener;
import com.xiaomi.ad.mediation.mimonew.MIMOAdSdkConfig;
import com.xiaomi.ad.mediation.mimonew.MiMoNewSdk;
import com.zeus.core.ZeusSDK;
import com.zeus.core.api.base.ApplicationProxyAdapter;
import com.zeus.core.utils.AppUtils;
import com.zeus.core.utils.LogUtils;
import com.zeus.sdk.ad.base.AdChannel;
import com.zeus.sdk.ad.tool.PluginTools;

public class MiAdProxyApplication extends ApplicationProxyAdapter {

    private static final String TAG = MiAdProxyApplication.class.getName();
    public static boolean sInit;
    public static String sInitAppId;

    @Override
    public void onProxyCreate(Application application) {
        // Secondary processes return early, leaving sInitAppId null and sInit false.
        if (!AppUtils.isMainProcess(application)) {
            return;
        }
        sInitAppId = PluginTools.getAppId(AdChannel.XIAOMI_AD);
        sInit = false;
        // Requires an app_name string resource. getIdentifier returns 0 when that resource is
        // missing, and getString then throws Resources.NotFoundException.
        String appName = application.getString(application
                .getResources()
                .getIdentifier("app_name", "string", application.getPackageName()));
        ZeusSDK.getInstance().isDebugMode();
        if (!TextUtils.isEmpty(sInitAppId) && !TextUtils.isEmpty(appName)) {
            LogUtils.d(TAG, "[xiaomi ad current app id] " + sInitAppId + "; appName = " + appName);
            MiMoNewSdk.init(application, sInitAppId, appName, new MIMOAdSdkConfig.Builder()
                    .setDebug(false)
                    .setStaging(false)
                    .build(), new IMediationConfigInitListener() {
                @Override
                public void onSuccess() {
                    LogUtils.d(TAG, "[onSdkInitSuccess] ");
                    // Until this callback runs, MiAd rejects banner, interstitial, video and
                    // native requests as not initialised.
                    sInit = true;
                }

                @Override
                public void onFailed(int code) {
                    LogUtils.w(TAG, "[onSdkInitFailed] ");
                    sInit = false;
                }
            });
        }
    }

}
