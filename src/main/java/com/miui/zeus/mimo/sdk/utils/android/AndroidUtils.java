/*
 * Static Android helpers for an SDK. They query PackageManager about installed apps, versions,
 * labels, icons, launch intents and archive signatures; read display metrics, locale, region and
 * system properties; and obtain the device ID, Android ID, Wi‑Fi MAC and WebView user agent.
 * Screen sides, navigation-bar height and the user agent are computed once and then served from
 * static fields. The device ID and hashed MAC are also saved in a lazily created PrefStore, which
 * later calls read before asking the system again. Most methods catch exceptions and return null,
 * false, -1 or an empty string instead of throwing.
 */
package com.miui.zeus.mimo.sdk.utils.android;

import android.app.ActivityManager;
import android.app.usage.UsageStats;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.pm.Signature;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Looper;
import android.os.StatFs;
import android.provider.Settings;
import android.support.v4.content.FileProvider;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.miui.zeus.mimo.sdk.utils.ContextHolder;
import com.miui.zeus.mimo.sdk.utils.Hasher;
import com.miui.zeus.mimo.sdk.utils.Logger;
import com.miui.zeus.mimo.sdk.utils.PrefStore;
import com.miui.zeus.mimo.sdk.utils.StringUtils2;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.net.NetworkInterface;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.Enumeration;
import java.util.List;
import java.util.Locale;

public final class AndroidUtils {

    public static final String TAG = "AndroidUtils";

    /**
     * These are the same numbers getAppVersionCode returns as literals: -1 when the package cannot
     * be read and -2 when the app is disabled.
     */
    public static final int ERROR_VALUE = -1;
    public final static int DISABLED_VALUE = -2;

    /**
     * RECORD_NAME names the PrefStore built in getPrefStore, and KEY_IMEI and KEY_WLAN_MAC are the
     * keys inside it under which getImei and getHashedMac persist their values.
     */
    public final static String RECORD_NAME = "_m_rec";
    public final static String KEY_IMEI = "imei";
    public final static String KEY_WLAN_MAC = "wlan_mac";

    public static final String UNKNOWN_TEXT = "UNKNOWN";

    /**
     * The PrefStore and identifier caches are volatile so that a value written by one thread is
     * visible to others reading without the lock; an empty or null identifier means it has not
     * been obtained yet.
     */
    public volatile static PrefStore prefStore = null;
    public volatile static String hashedImei = null;
    public volatile static String hashedMac = null;

    /**
     * Zero means not computed yet; the getters fill these on first use and return the cached value
     * afterwards.
     */
    public volatile static int minScreenSide;
    public volatile static int maxScreenSide;
    public volatile static int navigationBarHeight;

    public volatile static int cachedValue;

    /**
     * Android M's API level; getWifiMacAddress picks its MAC source by comparing against it.
     */
    public static final int ANDROID_M_SDK_INT = 23;
    /**
     * Stays empty until getUserAgent obtains a value, so a failed lookup is retried on the next
     * call.
     */
    public static String userAgent = "";

    /**
     * Returns free space in KiB, or 0 for a null directory; e.g. 4096-byte blocks with 1000
     * available give 4,096,000 bytes, and dividing by 1024 yields 4000.
     */
    public static long getAvailableStorageKb(File dir) {
        if (dir == null) {
            return 0L;
        }
        StatFs s = new StatFs(dir.getPath());
        long blockSize = s.getBlockSize();
        long availableBlocks = s.getAvailableBlocks();
        // Both factors are long, so the product is formed in 64 bits before the division.
        return blockSize * availableBlocks / 1024L;
    }

    /**
     * Prefers the application context; a null input or a missing application context returns the
     * argument unchanged, so null in gives null out.
     */
    public static Context getAppContext(Context context) {
        if (context != null && context.getApplicationContext() != null) {
            return context.getApplicationContext();
        }
        return context;
    }

    /**
     * Any exception, including an unknown package or a null context, becomes a null result, which
     * callers such as isAppInstalled and getAppVersionCode treat as "not available".
     */
    public static PackageInfo getPackageInfo2(Context context, String packageName, int flags) {
        PackageInfo packageInfo;

        try {
            PackageManager pkgManager = context.getPackageManager();
            packageInfo = pkgManager.getPackageInfo(packageName, flags);
        } catch (Exception e) {
            packageInfo = null;
        }
        return packageInfo;
    }

    /**
     * Reads package metadata from an APK file rather than an installed app; null context or path
     * skips the lookup and yields null.
     */
    public static PackageInfo getPackageArchiveInfo2(Context context, String archiveFilePath, int flags) {
        PackageInfo packageInfo = null;

        if (context != null && archiveFilePath != null) {
            try {
                PackageManager pkgManager = context.getPackageManager();
                packageInfo = pkgManager.getPackageArchiveInfo(archiveFilePath, flags);
            } catch (Exception e) {
                packageInfo = null;
            }
        }
        return packageInfo;
    }

    /**
     * Null when the package cannot be read; a package that is present can still report a null
     * versionName.
     */
    public static String getAppVersionName(Context appContext, String packageName) {
        String appVersionName = null;
        PackageInfo packageInfo = getPackageInfo2(appContext, packageName, 0);
        if (packageInfo != null) {
            appVersionName = packageInfo.versionName;
        }
        return appVersionName;
    }

    public static String getOwnVersionName(Context context) {
        return getAppVersionName(context, context.getPackageName());
    }

    /**
     * A null view is ignored.
     */
    public static void setViewBackground(final View view, Drawable background) {
        if (view == null) {
            return;
        }

        // setBackground exists from API 16; older releases only have setBackgroundDrawable.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            view.setBackground(background);
        } else {
            view.setBackgroundDrawable(background);
        }
    }

    /**
     * True only when the package declares a launch intent and startActivity did not throw;
     * packages without a launcher entry and any exception give false.
     */
    public static boolean startAppByPackageName(Context context, String packageName) {
        try {
            PackageManager pm = context.getPackageManager();
            Intent intent = pm.getLaunchIntentForPackage(packageName);
            if (intent != null) {
                context.startActivity(intent);
                return true;
            }
        } catch (Exception e) {
            Logger.error(TAG, "startAppWithPackageName exception", e);
        }
        return false;
    }

    /**
     * Only NameNotFoundException is caught here; other exceptions reach the caller.
     */
    public static Drawable getAppIcon(Context context, String packageName) {
        Drawable icon;
        try {
            icon = context.getPackageManager().getApplicationIcon(packageName);
        } catch (PackageManager.NameNotFoundException e) {
            Logger.error(TAG, "getAppIconDrawable exception", e);
            icon = null;
        }
        return icon;
    }

    /**
     * -1 signals that the display metrics could not be read.
     */
    public static float getDeviceDensity(Context context) {
        float density = -1;
        try {
            DisplayMetrics dm = context.getResources().getDisplayMetrics();
            density = dm.density;
        } catch (Exception e) {
            Logger.error(TAG, "getDeviceDensity exception", e);
        }
        return density;
    }

    /**
     * Uses Locale.toString, so a default of English/United States yields "en_US".
     */
    public static String getLocale() {
        return Locale.getDefault() != null ? Locale.getDefault().toString() : "";
    }

    /**
     * Rounds dp times density to the nearest pixel; e.g. 16 dp at density 2.75 gives 44.0, so 44,
     * and 10 dp at 1.5 gives 15.
     */
    public static int dpToPx(Context context, int dp) {
        float density = context.getResources().getDisplayMetrics().density;
        return Math.round((float) dp * density);
    }

    /**
     * Reads the static DEBUG flag of the BuildConfig class expected in the host app's package; if
     * the class or field is absent there, or ContextHolder has no context, the exception is
     * swallowed and false is returned.
     */
    public static boolean isDebugBuild() {
        boolean isDebugBuild = false;
        try {
            Class clazz = Class.forName(ContextHolder.getContext().getPackageName() + ".BuildConfig");
            Field declaredField = clazz.getField("DEBUG");
            isDebugBuild = (Boolean) declaredField.get(null);
        } catch (Exception e) {
        }
        return isDebugBuild;
    }

    /**
     * Double-checked locking: the unsynchronized read serves the common case, and the second check
     * under the class lock stops two threads from both constructing a store.
     */
    public static PrefStore getPrefStore() {
        if (null == prefStore) {
            synchronized (AndroidUtils.class) {
                if (null == prefStore) {
                    prefStore = new PrefStore(RECORD_NAME);
                }
            }
        }
        return prefStore;
    }

    /**
     * Threads without a Looper return null from myLooper, so they also count as not main.
     */
    public static boolean isMainThread() {
        return Looper.myLooper() == Looper.getMainLooper();
    }

    /**
     * Region is resolved in order: the vendor region property, then on API 24+ the country of the
     * first LocaleList entry, then the default Locale's country.
     */
    public static String getRegion() {
        String region = SystemProperties.get("ro.miui.region", "");

        // Reflection is used so the LocaleList lookup runs only on API levels that have it.
        if (TextUtils.isEmpty(region)) {
            try {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    // Reads the country of the first LocaleList entry via reflection.
                    Class LocaleList = Class.forName("android.os.LocaleList");
                    Method getDefault = LocaleList.getMethod("getDefault");
                    Object locale = getDefault.invoke(null);
                    Method method = locale.getClass().getMethod("size");
                    Object ret = method.invoke(locale);
                    // The size check keeps get(0) from being called on an empty list.
                    if (ret instanceof Integer) {
                        int size = (Integer) ret;
                        if (size > 0) {
                            Method getMehod = locale.getClass().getMethod("get", int.class);
                            Object localeTmp = getMehod.invoke(locale, 0);
                            Method getCountryMethod = localeTmp.getClass().getMethod("getCountry");
                            Object result = getCountryMethod.invoke(localeTmp);
                            if (result instanceof String) {
                                region = (String) result;
                            }
                        }
                    }
                }

                // Also the only path on releases before API 24; if the reflection above throws,
                // control jumps to the catch and this fallback is skipped, leaving the region
                // empty.
                if (TextUtils.isEmpty(region)) {
                    region = Locale.getDefault().getCountry();
                }
            } catch (Exception e) {
                Logger.error(TAG, "getRegion e : ", e);
            }
        }

        return region;
    }

    public static String getProductModDevice() {
        return SystemProperties.get("ro.product.mod_device", "");
    }

    public static String getCustomizedRegion() {
        return SystemProperties.get("ro.miui.customized.region", "");
    }

    /**
     * A package counts as installed only when its PackageInfo carries applicationInfo.
     */
    public static boolean isAppInstalled(Context context, String packageName) {
        PackageInfo packageInfo = getPackageInfo2(context, packageName, 0);
        if (packageInfo != null) {
            if (packageInfo.applicationInfo != null) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns a fixed-size list view of the array; null when the uid maps to no packages or the
     * lookup throws.
     */
    public static List<String> getPackageNamesForUid(Context context, int uid) {
        try {
            PackageManager pm = context.getPackageManager();
            String[] pkgNamesArray = pm.getPackagesForUid(uid);
            if (pkgNamesArray != null) {
                return Arrays.asList(pkgNamesArray);
            }
        } catch (Exception e) {
            Logger.error(TAG, "getCallerPackageNames exception", e);
        }
        return null;
    }

    /**
     * Calls the static ActivityThread.getPackageManager by reflection and then isFirstBoot on the
     * object it returns; any failure along the chain yields false.
     */
    public static boolean isFirstBoot() {
        boolean firstBoot = false;
        try {
            Class activityThread = Class.forName("android.app.ActivityThread");
            Method packageManager = activityThread.getMethod("getPackageManager");
            Object invokeRet = packageManager.invoke(null);
            Method isFirstBoot = invokeRet.getClass().getMethod("isFirstBoot");
            Object isFirstBootRet = isFirstBoot.invoke(invokeRet);
            firstBoot = (Boolean) isFirstBootRet;
        } catch (Exception e) {
            Logger.error("AndroidUtils", "IsFirstBoot exception", e);
        }
        return firstBoot;
    }

    /**
     * Resolves launcher activities of the package and returns the first one's class name, or null
     * when none resolve or the query throws.
     */
    public static String getLauncherActivityName(Context context, String packageName) {
        Intent launcherIntent = new Intent(Intent.ACTION_MAIN);
        launcherIntent.setPackage(packageName);
        launcherIntent.addCategory(Intent.CATEGORY_LAUNCHER);

        try {
            PackageManager packageManager = context.getPackageManager();
            List<ResolveInfo> list = packageManager.queryIntentActivities(launcherIntent, 0);
            if (list != null && !list.isEmpty()) {
                ResolveInfo resolveInfo = list.get(0);
                return resolveInfo.activityInfo.name;
            }
        } catch (Exception e) {
            Logger.error("AndroidUtils", "getLauncherActivity exception", e);
        }

        return null;
    }

    /**
     * May be null when the http.agent system property is not set.
     */
    public static String getHttpAgent() {
        return System.getProperty("http.agent");
    }

    /**
     * Zero after a call means the navigation_bar_height resource was not found, so the lookup is
     * repeated on later calls.
     */
    public static int getNavigationBarHeight(Context context) {
        // Fast path without locking once a positive height is cached.
        if (navigationBarHeight > 0) {
            return navigationBarHeight;
        }
        synchronized (AndroidUtils.class) {
            // Rechecked under the lock so concurrent first callers resolve the resource only once.
            if (navigationBarHeight == 0) {
                int resourceId = context.getResources().getIdentifier(
                        "navigation_bar_height", "dimen", "android");
                if (resourceId > 0) {
                    navigationBarHeight = context.getResources().getDimensionPixelSize(
                            resourceId);
                }
            }
        }
        return navigationBarHeight;
    }

    /**
     * A missing setting defaults to 0 and so reads as not provisioned.
     */
    public static boolean isDeviceProvisioned(Context context) {
        boolean deviceProvisioned = false;
        try {
            ContentResolver resolver = context.getContentResolver();
            // The flag is read from Settings.Global on API 17+ and from Settings.System before
            // that.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                deviceProvisioned =
                        Settings.Global.getInt(resolver, "device_provisioned", 0) != 0;
            } else {
                deviceProvisioned =
                        Settings.System.getInt(resolver, "device_provisioned", 0) != 0;
            }

            if (!deviceProvisioned) {
                Logger.warn("AndroidUtils", "Provisioned: " + deviceProvisioned);
            }
        } catch (Exception e) {
            Logger.error("AndroidUtils", "isDeviceProvisioned exception", e);
            // Treated as provisioned when the setting cannot be read.
            return true;
        }

        return deviceProvisioned;
    }

    /**
     * Scans every installed package for either of two fixed package names; a null context, a null
     * PackageManager, an empty package list or an exception gives false.
     */
    public static boolean hasUcBrowser(Context context) {
        try {
            if (context == null) {
                Logger.error("AndroidUtils", "hasUc context is null");
                return false;
            }
            PackageManager pm = context.getPackageManager();
            if (pm != null) {
                List<PackageInfo> packageInfos = pm.getInstalledPackages(0);
                if (packageInfos != null && !packageInfos.isEmpty()) {
                    for (int i = 0; i < packageInfos.size(); i++) {
                        if ("com.UCMobile.intl".equals(packageInfos.get(i).packageName)
                                || "com.uc.browser.en".equals(packageInfos.get(i).packageName)) {
                            return true;
                        }
                    }
                    return false;
                }
            }
        } catch (Exception e) {
            Logger.error("AndroidUtils", "HasUC Exception", e);
        }
        return false;
    }

    /**
     * On API 21+ it queries usage stats through reflection for the last 60,000 ms, sorts them
     * newest first and compares the most recently used package; e.g. at time 1,000,000 the window
     * is 940,000 to 1,000,000. An empty or null result returns false.
     */
    public static boolean isAppForeground(Context context, String packageName) {
        if (context != null && !TextUtils.isEmpty(packageName)) {
            try {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    // Orders by descending last-used time: lhs at 500 and rhs at 300 give -1, so
                    // the later entry sorts first.
                    Comparator<UsageStats> timeComparator = new Comparator<UsageStats>() {
                        public int compareByLastTimeUsed(UsageStats lhs, UsageStats rhs) {
                            return lhs.getLastTimeUsed() > rhs.getLastTimeUsed() ? -1
                                    : (lhs.getLastTimeUsed() == rhs.getLastTimeUsed() ? 0 : 1);
                        }

                        @Override
                        public int compare(UsageStats lhs, UsageStats rhs) {
                            return compareByLastTimeUsed(lhs, rhs);
                        }
                    };
                    long time = System.currentTimeMillis();
                    Class proxyClass = Class.forName("android.app.usage.UsageStatsManager");
                    Object proxy = context.getSystemService("usagestats");
                    Method method = proxyClass.getDeclaredMethod("queryUsageStats",
                            int.class, long.class, long.class);
                    // Passes 4 as the interval type together with the start and end of the
                    // one-minute window.
                    List<UsageStats> usageStatsList = (List<UsageStats>) method.invoke(proxy,
                            4, time - 60000, time);

                    if (usageStatsList != null && usageStatsList.size() != 0) {

                        // After sorting, index 0 holds the entry with the latest last-used time.
                        Collections.sort(usageStatsList, timeComparator);
                        String topPackage = usageStatsList.get(0).getPackageName();
                        Logger.error("AndroidUtils", "top : " + topPackage);

                        return topPackage.equals(packageName);
                    }
                    Logger.error("AndroidUtils", "Query usage data fail");
                    return false;
                }

                // Before API 21 the running-task list is used instead of usage stats.
                return isAppOnTop(context, packageName);
            } catch (Exception e) {
                Logger.error("AndroidUtils", "isForeground exception", e);
            }
        }
        return false;
    }

    /**
     * Asks for at most one running task, the top one, and compares the package of its top
     * activity; the null and empty checks short-circuit to false.
     */
    public static boolean isAppOnTop(Context context, String packageName) {
        ActivityManager activityManager = (ActivityManager) context.getSystemService(
                Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningTaskInfo> appTasks = activityManager.getRunningTasks(1);
        return appTasks != null && !appTasks.isEmpty()
                && appTasks.get(0) != null
                && appTasks.get(0).topActivity != null
                && TextUtils.equals(appTasks.get(0).topActivity.getPackageName(), packageName);
    }

    /**
     * UNKNOWN_TEXT replaces a null or empty incremental build string.
     */
    public static String getBuildIncremental() {
        return TextUtils.isEmpty(Build.VERSION.INCREMENTAL) ? UNKNOWN_TEXT : Build.VERSION.INCREMENTAL;
    }

    /**
     * Looks up the memory cache, then PrefStore, then TelephonyManager.getDeviceId; only a
     * non-empty result is persisted, so an empty one is retried next call. The stored value is
     * what getDeviceId returned, and hashing happens in getHashedImei.
     */
    public static String getImei(Context context) {
        if (android.text.TextUtils.isEmpty(hashedImei)) {
            PrefStore store = getPrefStore();
            hashedImei = store.getString(KEY_IMEI, (String) null);

            if (TextUtils.isEmpty(hashedImei)) {
                try {
                    TelephonyManager tm = (TelephonyManager) context.getSystemService(
                            Context.TELEPHONY_SERVICE);
                    // A missing service or a thrown exception is caught below and leaves the cache
                    // empty.
                    hashedImei = tm.getDeviceId();

                    if (!android.text.TextUtils.isEmpty(hashedImei)) {
                        store.putString(KEY_IMEI, hashedImei);
                    }
                } catch (Exception e) {
                    Logger.error(TAG, "Get android id exception", e);
                }
            }
        }

        return hashedImei;
    }

    /**
     * Reads the Android ID and passes it through Hasher.hash; exceptions are swallowed, and the
     * result stays empty if reading fails.
     */
    public static String getHashedAndroidId(Context context) {
        String androidId = "";
        try {
            androidId = Settings.Secure.getString(context.getContentResolver(),
                    Settings.Secure.ANDROID_ID);
            androidId = Hasher.hash(androidId);
        } catch (Exception e) {
        }
        return androidId;
    }

    /**
     * Unhashed counterpart of getHashedAndroidId; "" only when an exception is thrown, otherwise
     * whatever Settings returns.
     */
    public static String getAndroidIdRaw(Context context) {
        String raw = "";
        try {
            raw = Settings.Secure.getString(context.getContentResolver(),
                    Settings.Secure.ANDROID_ID);
        } catch (Exception e) {
            Logger.error(TAG, "getAndroidId Exception: ", e);
        }
        return raw;
    }

    /**
     * Same cache order as getImei, but the MAC is hashed before it is cached and persisted; if no
     * MAC can be read the result stays null or empty and the lookup is retried next time.
     */
    public static String getHashedMac(Context context) {

        if (TextUtils.isEmpty(hashedMac)) {
            PrefStore store = getPrefStore();

            hashedMac = store.getString(KEY_WLAN_MAC, (String) null);
            // The in-memory field is overwritten by the PrefStore read, so a stored value wins
            // over a system query.
            if (TextUtils.isEmpty(hashedMac)) {
                String mac = getWifiMacAddress(context);
                if (!TextUtils.isEmpty(mac)) {
                    hashedMac = Hasher.hash(mac);
                    store.putString(KEY_WLAN_MAC, hashedMac);
                }
            }
        }
        Logger.verbose(TAG, "hashedMac: " + hashedMac);
        return hashedMac;
    }

    /**
     * Null when the lookup throws or no address is found.
     */
    public static String getWifiMacAddress(Context context) {
        String mac = null;
        try {
            // Below API 23 the MAC comes from the Wi‑Fi connection info; from 23 on it is read
            // from the network interfaces instead.
            if (Build.VERSION.SDK_INT < ANDROID_M_SDK_INT) {
                WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
                WifiInfo wifiInfo = wifiManager.getConnectionInfo();
                mac = wifiInfo.getMacAddress();
            } else {
                mac = getWlanMacAddress();
            }
        } catch (Exception e) {
            Logger.error(TAG, "Get the mac exception", e);
        }
        return mac;
    }

    /**
     * Considers only the interface named wlan0 and returns its hardware address as colon-separated
     * uppercase hex, or null if there is none.
     */
    public static String getWlanMacAddress() {
        try {
            Enumeration<NetworkInterface> networkInterfaces = NetworkInterface.getNetworkInterfaces();
            if (networkInterfaces == null) {
                return null;
            }
            while (networkInterfaces.hasMoreElements()) {
                NetworkInterface networkInterface = networkInterfaces.nextElement();

                // Skips null entries and every interface other than wlan0.
                if (networkInterface == null ||
                        !TextUtils.equals("wlan0", networkInterface.getName())) {
                    continue;
                }
                byte[] macBytes = networkInterface.getHardwareAddress();

                if (macBytes != null && macBytes.length > 0) {
                    StringBuilder stringBuilder = new StringBuilder();

                    for (byte macBytesItem : macBytes) {
                        // %02X formats a negative byte as its unsigned value, so each byte becomes
                        // two digits plus a colon; e.g. 0x0A, 0xFF becomes "0A:FF:".
                        stringBuilder.append(String.format("%02X:", macBytesItem));
                    }

                    // Removes the trailing colon, turning "0A:FF:" into "0A:FF".
                    int length = stringBuilder.length();
                    if (length > 0) {
                        stringBuilder.deleteCharAt(length - 1);
                    }
                    return stringBuilder.toString();
                }
            }
        } catch (Exception e) {
            Logger.error(TAG, "Get the mac address on android M failed.", e);
        }
        return null;
    }

    /**
     * Cached after the first call. Taking the minimum makes the result independent of orientation;
     * e.g. 1080×2340 and 2340×1080 both give 1080.
     */
    public static int getMinScreenSide(Context context) {
        if (0 == minScreenSide) {
            // From API 19 getRealMetrics reports the full display size; earlier releases use the
            // resources' display metrics.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                DisplayMetrics displayMetrics = new DisplayMetrics();
                WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
                Display display = windowManager.getDefaultDisplay();
                display.getRealMetrics(displayMetrics);
                minScreenSide = Math.min(displayMetrics.heightPixels, displayMetrics.widthPixels);
            } else {
                minScreenSide = Math.min(context.getResources().getDisplayMetrics().widthPixels, context.getResources().getDisplayMetrics().heightPixels);
            }
        }

        return minScreenSide;
    }

    /**
     * Same as getMinScreenSide but keeps the larger side; e.g. 1080×2340 gives 2340, cached after
     * the first call.
     */
    public static int getMaxScreenSide(Context context) {
        if (0 == maxScreenSide) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                DisplayMetrics displayMetrics = new DisplayMetrics();
                WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
                Display display = windowManager.getDefaultDisplay();
                display.getRealMetrics(displayMetrics);
                maxScreenSide = Math.max(displayMetrics.heightPixels, displayMetrics.widthPixels);
            } else {
                maxScreenSide = Math.max(context.getResources().getDisplayMetrics().widthPixels, context.getResources().getDisplayMetrics().heightPixels);
            }
        }

        return maxScreenSide;
    }

    public static String getCarrierName() {
        return SystemProperties.get("ro.carrier.name", "");
    }

    /**
     * Hashes on every call without caching; null when no device ID is available.
     */
    public static String getHashedImei(Context context) {
        String imei = getImei(context);
        return !TextUtils.isEmpty(imei) ? Hasher.hash(imei) : null;
    }

    /**
     * The label is cast to String; an unknown package or a non-String label throws, is caught and
     * yields null.
     */
    public static String getAppLabel(Context context, String packageName) {
        String appName = null;
        try {
            PackageManager packageManager = context.getPackageManager();
            ApplicationInfo applicationInfo = packageManager.getApplicationInfo(packageName, 0);
            appName = (String) packageManager.getApplicationLabel(applicationInfo);
        } catch (Exception e) {
            Logger.error(TAG, "getApplicationName exception", e);
        }
        return appName;
    }

    /**
     * The first successful lookup is cached in userAgent; a failure leaves it empty, so the lookup
     * runs again on the next call.
     */
    public static String getUserAgent() {
        if (!StringUtils2.isNotEmpty(userAgent)) {
            // Gives the calling thread a Looper when it has none, before the WebView calls run.
            if (Looper.myLooper() == null) {
                Looper.prepare();
            }

            try {
                if (Build.VERSION.SDK_INT >= 17) {
                    userAgent = WebSettings.getDefaultUserAgent(ContextHolder.getContext());
                } else {
                    // Below API 17 a WebView is created only to read its default user-agent
                    // string.
                    WebView webview = new WebView(ContextHolder.getContext());
                    WebSettings webSettings = webview.getSettings();
                    userAgent = webSettings.getUserAgentString();
                }
            } catch (Exception e) {
                Logger.error(TAG, "getWebUA error:", e);
            }
        }

        return userAgent;
    }

    /**
     * The context argument is not used.
     */
    public static String getAndroidVersion(Context context) {
        return Build.VERSION.RELEASE;
    }

    /**
     * The persisted language property takes precedence; when empty, the default Locale's language
     * code is returned.
     */
    public static String getSystemLanguage() {
        String language = SystemProperties.get("persist.sys.language", "");

        return TextUtils.isEmpty(language) ? Locale.getDefault().getLanguage() : language;
    }

    /**
     * Null when the archive cannot be parsed, the path or context is null, or no package info is
     * returned.
     */
    public static Signature[] getPackageSignatures(Context context, String apkPath) {
        PackageInfo packageInfo = getPackageArchiveInfo2(context,
                apkPath, PackageManager.GET_SIGNATURES);

        return packageInfo != null ? packageInfo.signatures : null;
    }

    public static int getOwnVersionCode(Context context) {
        return getAppVersionCode(context, context.getPackageName());
    }

    /**
     * Returns -1 when the package cannot be read, -2 when it is installed but disabled, otherwise
     * its versionCode.
     */
    public static int getAppVersionCode(Context context, String packageName) {
        PackageInfo packageInfo = getPackageInfo2(context, packageName, 0);
        return packageInfo == null ? -1 : (!packageInfo.applicationInfo.enabled ? -2 : packageInfo.versionCode);
    }

    public static String getMiuiVersionName() {
        return SystemProperties.get("ro.miui.ui.version.name", UNKNOWN_TEXT);
    }

    public static String getDeviceName() {
        return Build.DEVICE;
    }

    public static String getDeviceModel() {
        return Build.MODEL;
    }

    /**
     * Opens the system installer for an APK file; errors are logged and the method returns without
     * starting anything.
     */
    public static void installApk(Context context, String apkFilePath) {

        try {
            Logger.debug(TAG, "installApkIntently.");
            Intent intent = new Intent(Intent.ACTION_VIEW);
            // From API 24 the file must be shared as a content URI whose authority is the package
            // name plus ".fileprovider", with read permission granted to the receiving installer.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
                try {
                    // If the authority does not match a declared FileProvider or the path is
                    // outside its configured roots, this throws and the install is abandoned.
                    Uri contentUri = FileProvider.getUriForFile(context,
                            context.getPackageName() + ".fileprovider",
                            new File(apkFilePath));
                    intent.setDataAndType(contentUri, "application/vnd.android.package-archive");
                } catch (Exception e) {
                    Logger.error(TAG, "Unable to get content uri", e);
                    return;
                }

            } else {
                // Before API 24 a plain file URI is accepted; FLAG_ACTIVITY_NEW_TASK lets a
                // non-Activity context start the installer.
                intent.setDataAndType(Uri.fromFile(new File(apkFilePath)), "application/vnd.android.package-archive");
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);

        } catch (Exception e) {
            Logger.debug(TAG, "installApkIntently.", e);
        }
    }

    /**
     * Logs two vendor UI version properties, then returns "android" only when both come back null,
     * and another fixed OS string otherwise.
     */
    public static String getOsType() {
        Logger.debug(TAG, new Object[]{"ro.miui.ui.version.name = ", SystemProperties.get("ro.miui.ui.version.name")});
        Logger.debug(TAG, new Object[]{"ro.miui.ui.version.code = ", SystemProperties.get("ro.miui.ui.version.code")});

        if (SystemProperties.get("ro.miui.ui.version.name") == null
                && SystemProperties.get("ro.miui.ui.version.code") == null) {
            return "android";
        }
        return "xiaomi";
    }
}
