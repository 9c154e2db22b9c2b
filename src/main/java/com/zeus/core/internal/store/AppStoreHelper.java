package com.zeus.core.internal.store;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

import com.zeus.core.ZeusSDK;
import com.zeus.core.utils.LogUtils;

/**
 * 打开渠道应用市场的详情页：小米渠道优先小米应用商店，否则任一应用市场，都没有时打开网页
 */
public class AppStoreHelper {

    private static final String TAG = AppStoreHelper.class.getName();

    private static final String CHANNEL_XIAOMI = "xiaomi";
    private static final String XIAOMI_MARKET_PACKAGE = "com.xiaomi.market";
    private static final String MARKET_DETAIL_URI = "market://details?id=";
    private static final String XIAOMI_WEB_DETAIL_URL = "https://app.mi.com/details?id=";
    private static final String WEB_DETAIL_URL = "https://play.google.com/store/apps/details?id=";

    /**
     * @param className only logged: the detail page is found by the package name
     * @param webOnly   true opens the web page without looking for a market app (the callers
     *                  pass false)
     */
    public static void launchAppStore(String packageName, String className, String channelName,
                                      boolean webOnly) {
        LogUtils.d(TAG, "[launchAppStore] " + packageName + "/" + className + " " + channelName);
        openDetailPage(packageName, channelName, webOnly);
    }

    /**
     * @param appName only logged
     * @param webOnly true opens the web page without looking for a market app (the callers pass
     *                false)
     */
    public static void gotoDetailPage(String appName, String packageName, String channelName,
                                      boolean webOnly) {
        LogUtils.d(TAG, "[gotoDetailPage] " + appName + " " + packageName + " " + channelName);
        openDetailPage(packageName, channelName, webOnly);
    }

    private static void openDetailPage(String packageName, String channelName, boolean webOnly) {
        Context context = ZeusSDK.getInstance().getContext();
        PackageManager packageManager = context.getPackageManager();
        boolean xiaomi = CHANNEL_XIAOMI.equalsIgnoreCase(channelName);
        Intent intent = null;
        if (!webOnly) {
            intent = new Intent(Intent.ACTION_VIEW, Uri.parse(MARKET_DETAIL_URI + packageName));
            if (xiaomi && isInstalled(packageManager, XIAOMI_MARKET_PACKAGE)) {
                intent.setPackage(XIAOMI_MARKET_PACKAGE);
            }
            if (intent.resolveActivity(packageManager) == null) {
                LogUtils.d(TAG, "[no market app] " + channelName);
                intent = null;
            }
        }
        if (intent == null) {
            String url = (xiaomi ? XIAOMI_WEB_DETAIL_URL : WEB_DETAIL_URL) + packageName;
            intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        }
        // The context is the application's, so the store opens in its own task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        LogUtils.d(TAG, "[open] " + intent);
        try {
            context.startActivity(intent);
        } catch (Exception e) {
            LogUtils.e(TAG, "[open failed] " + e, e);
        }
    }

    private static boolean isInstalled(PackageManager packageManager, String packageName) {
        try {
            packageManager.getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
