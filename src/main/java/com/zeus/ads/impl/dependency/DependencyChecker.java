/*
 * Probes the classpath by reflection for the ActivityCompat/AppCompatActivity and RecyclerView
 * classes of either the old support library or AndroidX. When a group is missing from both
 * libraries, it shows a toast and logs an error naming the artifacts to add. checkDependencies
 * does all the probing itself; isAndroidxAvailable only decides which artifact coordinates the
 * message names. No state is kept, so each call probes again.
 */
package com.zeus.ads.impl.dependency;

import android.content.Context;

import com.zeus.core.utils.ToastUtils;
import com.zeus.core.ZeusSDK;
import com.zeus.core.utils.LogUtils;

public class DependencyChecker {
    private static final String TAG = DependencyChecker.class.getName();

    /**
     * Returns before any probing for two game names from ZeusSDK, and never reads the context
     * argument. Example: a build with only the support appcompat classes and no RecyclerView of
     * either kind has no AndroidX, so the message is the header line plus the support
     * recyclerview-v7 line.
     */
    public static void checkDependencies(Context context) {
        String gameName = ZeusSDK.getInstance().getGameName();
        // These games skip the dependency check
        if ("soloknight".equals(gameName) || "pool3".equals(gameName)) {
            return;
        }
        boolean isAndroidx = isAndroidxAvailable();
        StringBuilder errSb = new StringBuilder();
        errSb.append("以下必要依赖库未集成，请检查：");
        // Both flags start false and stay false if a lookup throws; support appcompat counts only
        // when both support classes load.
        boolean isSupportAppcompatAvailable = false;
        boolean isAndroidxAppcompatAvailable = false;
        try {
            Class<?> supportActivityCompatClass = Class.forName("android.support.v4.app.ActivityCompat");
            Class<?> supportAppCompatActivityClass = Class.forName("android.support.v7.app.AppCompatActivity");
            if (supportActivityCompatClass != null && supportAppCompatActivityClass != null) {
                isSupportAppcompatAvailable = true;
            }
        } catch (ClassNotFoundException e) {
            isSupportAppcompatAvailable = false;
        } catch (Exception e) {
            isSupportAppcompatAvailable = false;
        }
        try {
            if (Class.forName("androidx.core.app.ActivityCompat") != null) {
                isAndroidxAppcompatAvailable = true;
            }
        } catch (ClassNotFoundException e) {
            isAndroidxAppcompatAvailable = false;
        } catch (Exception e) {
            isAndroidxAppcompatAvailable = false;
        }
        // Each missing group adds one newline-prefixed line to the header, with the AndroidX or
        // support coordinate chosen by isAndroidx.
        if (!isSupportAppcompatAvailable && !isAndroidxAppcompatAvailable) {
            if (isAndroidx) {
                errSb.append("\nandroidx.appcompat:appcompat:1.3.1");
            } else {
                errSb.append("\ncom.android.support:appcompat-v7:27.1.1");
            }
        }
        boolean recyclerViewSupportAvailable = false;
        boolean recyclerViewAndroidxAvailable = false;
        try {
            recyclerViewSupportAvailable = Class.forName("android.support.v7.widget.RecyclerView") != null;
        } catch (ClassNotFoundException e) {
            recyclerViewSupportAvailable = false;
        } catch (Exception e) {
            recyclerViewSupportAvailable = false;
        }
        try {
            recyclerViewAndroidxAvailable = Class.forName("androidx.recyclerview.widget.RecyclerView") != null;
        } catch (ClassNotFoundException e) {
            recyclerViewAndroidxAvailable = false;
        } catch (Exception e) {
            recyclerViewAndroidxAvailable = false;
        }
        if (!recyclerViewSupportAvailable && !recyclerViewAndroidxAvailable) {
            if (isAndroidx) {
                errSb.append("\nandroidx.recyclerview:recyclerview:1.2.1");
            } else {
                errSb.append("\ncom.android.support:recyclerview-v7:27.1.1");
            }
        }
        // The toast and log appear only when at least one group was missing, so a complete build
        // stays silent and the bare header is never shown.
        if (!isSupportAppcompatAvailable && !isAndroidxAppcompatAvailable || (!recyclerViewSupportAvailable && !recyclerViewAndroidxAvailable)) {
            ToastUtils.showToast(errSb.toString());
            LogUtils.e(TAG, errSb.toString());
        }
    }

    /**
     * True when androidx.core.app.ActivityCompat can be loaded. A ClassNotFoundException or any
     * other Exception gives false, but Errors thrown while loading are not caught here.
     */
    public static boolean isAndroidxAvailable() {
        try {
            return Class.forName("androidx.core.app.ActivityCompat") != null;
        } catch (ClassNotFoundException e) {
            return false;
        } catch (Exception e) {
            return false;
        }
    }
}
