/*
 * Checks and requests Android runtime permissions for ad channels and writes one analytics log
 * line per requested permission. checkPermissions only reads the grant state. requestPermissions
 * and checkAndRequestPermissions ask the activity for any missing permissions using
 * PermissionLifecycle.REQUEST_CODE. The three-argument requestPermissions stores its channel in
 * the static adChannel, and both request paths use that field to label their report. That method
 * returns without any effect when the SDK version is 20919 or higher, or when the channel is
 * GDT_AD and the GDT and TT plugins are both present.
 */
package com.zeus.sdk.ad.permission;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;

import com.zeus.core.ZeusSDK;
import com.zeus.core.utils.CPDebugLogUtils;
import com.zeus.core.utils.LogUtils;
import com.zeus.sdk.ad.ActivityCallbackHelper;
import com.zeus.sdk.ad.base.AdChannel;
import com.zeus.sdk.ad.base.lifecycle.IActivityLifecycle;
import com.zeus.sdk.ad.plugin.IAd;
import com.zeus.sdk.ad.tool.PluginTools;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PermissionHelper {

    /**
     * Fully qualified class name, used as the log tag.
     */
    static final String TAG = PermissionHelper.class.getName();

    /**
     * Shared across calls. In this class only dismissDialog touches it, and it cancels and clears
     * it.
     */
    static AlertDialog dialog;

    /**
     * Channel from the last requestPermissions call that got past its early returns, and it may be
     * null. checkAndRequestPermissions only reads it, so its report label depends on an earlier
     * request call.
     */
    static AdChannel adChannel;

    /**
     * Kept across dismissDialog, so the registerActivityCallback of a later initSdk hands it over
     * again.
     */
    private static IActivityLifecycle lifecycle = new PermissionLifecycle();

    /**
     * Returns false for a null context or array. Below API 23 (M), where permissions are granted
     * at install, it returns true. Otherwise it returns false at the first permission not granted.
     * An empty array, or an exception thrown by a check, ends in true. Example: {CAMERA,
     * READ_PHONE_STATE} with only CAMERA granted returns false.
     */
    public static boolean checkPermissions(Context context, String[] permissions) {
        LogUtils.d(TAG, "[check permission] ");
        CPDebugLogUtils.d("[check permission] ");
        if (context == null || permissions == null) {
            return false;
        }
        try {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                return true;
            }
            for (String permission : permissions) {
                if (context.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                    return false;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return true;
    }

    /**
     * Passes a null channel. If the early returns do not fire, adChannel is reset to null, and no
     * report is written until a later call stores a channel again.
     */
    public static void requestPermissions(Activity activity, String[] permissions) {
        requestPermissions(activity, permissions, null);
    }

    public static void requestPermissions(Activity activity, String[] permissions, AdChannel channel) {
        // From ZeusSDK version 20919 up, the method returns here, before adChannel changes or
        // anything is requested.
        if (ZeusSDK.getInstance().getZeusSdkVersion() >= 20919) {
            return;
        }
        Map<Integer, String> plugins = PluginTools.getPlugins();
        // Also returns early for GDT_AD when the plugin map holds both PLUGIN_TYPE_GDT and
        // PLUGIN_TYPE_TT. Example: with both plugins present, TT_AD proceeds but GDT_AD stops
        // here.
        if (plugins != null
                && plugins.size() > 1
                && plugins.containsKey(IAd.PLUGIN_TYPE_GDT)
                && plugins.containsKey(IAd.PLUGIN_TYPE_TT)
                && channel == AdChannel.GDT_AD) {
            return;
        }

        // The channel is stored before the null checks, so a null activity or array still replaces
        // the remembered channel.
        adChannel = channel;
        if (activity == null || permissions == null) {
            return;
        }
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                List<String> notGranted = new ArrayList<>();
                for (String permission : permissions) {
                    // A permission counts as missing if either the framework check or
                    // ContextCompat reports it as not granted.
                    if (activity.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED ||
                            ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                        notGranted.add(permission);
                    }
                }
                if (notGranted.size() > 0) {
                    LogUtils.d(TAG, "[request permission] " + notGranted);
                    CPDebugLogUtils.d("[request permission] " + notGranted);
                    // The array is sized exactly, so toArray fills it in place, and the same
                    // filled array is passed to both the request and the report.
                    String[] requestPermissions = new String[notGranted.size()];
                    activity.requestPermissions(notGranted.toArray(requestPermissions), PermissionLifecycle.REQUEST_CODE);
                    // A null channel skips the report. NONE is filtered inside
                    // reportPermissionRequest.
                    if (adChannel != null) {
                        reportPermissionRequest("Request", adChannel, requestPermissions);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns true when nothing needs to be asked: below API 23, when every permission is granted,
     * for an empty array, or after a caught exception. Returns false for null input or after it
     * requests the missing permissions. Unlike requestPermissions, it has no version or plugin
     * check, uses only the framework check, and leaves adChannel unchanged.
     */
    public static boolean checkAndRequestPermissions(Activity activity, String[] permissions) {
        if (activity == null || permissions == null) {
            return false;
        }
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                List<String> notGranted = new ArrayList<>();
                for (String permission : permissions) {
                    if (activity.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                        notGranted.add(permission);
                    }
                }
                if (notGranted.size() > 0) {
                    LogUtils.d(TAG, "[request permission] " + notGranted);
                    CPDebugLogUtils.d("[request permission] " + notGranted);
                    String[] requestPermissions = new String[notGranted.size()];
                    activity.requestPermissions(notGranted.toArray(requestPermissions), PermissionLifecycle.REQUEST_CODE);
                    if (adChannel != null) {
                        reportPermissionRequest("Request", adChannel, requestPermissions);
                    }
                    // False means a request was just made. Its outcome arrives through the
                    // activity's permission-result callback, not through this return value.
                    return false;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return true;
    }

    /**
     * Maps the channel to a label, for example TT_AD to "TT", builds a one-entry map from type to
     * label, and logs it under the Ad_Permission_Analytics id. Channels outside the switch, such
     * as HERMES_AD, log an empty label.
     */
    private static void reportAnalytics(String type, AdChannel adChannel) {
        if (TextUtils.isEmpty(type) || adChannel == null || adChannel == AdChannel.NONE) {
            return;
        }
        String eventId = "Ad_Permission_Analytics";
        String platform = "";
        switch (adChannel) {
            case TT_AD:
                platform += "TT";
                break;
            case GDT_AD:
                platform += "GDT";
                break;
            case OPPO_AD:
                platform += "OPPO";
                break;
            case VIVO_AD:
                platform += "VIVO";
                break;
            case SHENQI_AD:
                platform += "SHENQI";
                break;
            case XIAOMI_AD:
                platform += "MI";
                break;
            case M4399_AD:
                platform += "M4399";
                break;
            case UC_AD:
                platform += "UC";
                break;
            case YUMI_AD:
                platform += "YUMI";
                break;
            case LEDOU_AD:
                platform += "LEDOU";
                break;
            case HUAWEI_AD:
                platform += "HUAWEI_";
                break;
            case MEIZU_AD:
                platform += "MEIZU_";
                break;
            case TOPON_AD:
                platform += "TOPON_";
                break;
            case YOUDAO_AD:
                platform += "YOUDAO_";
                break;
            default:
                break;
        }
        Map<String, String> reportMap = new HashMap<>(1);
        reportMap.put(type, platform);
        LogUtils.d(TAG, "[ad permission analytics] id=" + eventId + "," + type + "," + platform);
        CPDebugLogUtils.d("[ad permission analytics] id=" + eventId + "," + type + "," + platform);
    }

    /**
     * Logs one line per permission, labelled by type, a channel prefix and the last dotted segment
     * of the permission name. Example: "Request", GDT_AD and "android.permission.READ_PHONE_STATE"
     * give "GDT_READ_PHONE_STATE". Returns at once for an empty type, a null or NONE channel, or a
     * null or empty array.
     */
    static void reportPermissionRequest(String type, AdChannel adChannel, String[] permissions) {
        if (TextUtils.isEmpty(type) || adChannel == null || adChannel == AdChannel.NONE
                || permissions == null || permissions.length <= 0) {
            return;
        }
        String eventId = "Ad_Permission_Analytics";
        String platform = "";
        switch (adChannel) {
            case TT_AD:
                platform += "TT_";
                break;
            case GDT_AD:
                platform += "GDT_";
                break;
            case OPPO_AD:
                platform += "OPPO_";
                break;
            case VIVO_AD:
                platform += "VIVO_";
                break;
            case SHENQI_AD:
                platform += "SHENQI_";
                break;
            case XIAOMI_AD:
                platform += "MI_";
                break;
            case M4399_AD:
                platform += "M4399_";
                break;
            case UC_AD:
                platform += "UC_";
                break;
            case YUMI_AD:
                platform += "YUMI_";
                break;
            case LEDOU_AD:
                platform += "LEDOU_";
                break;
            case HUAWEI_AD:
                platform += "HUAWEI_";
                break;
            case MEIZU_AD:
                platform += "MEIZU_";
                break;
            case TOPON_AD:
                platform += "TOPON_";
                break;
            case YOUDAO_AD:
                platform += "YOUDAO_";
                break;
            default:
                break;
        }
        try {
            for (String permission : permissions) {
                // A name without a dot is used whole. Because of the contains test, lastIndexOf
                // cannot return -1 here.
                if (permission.contains(".")) {
                    int index = permission.lastIndexOf(".");
                    if (index != -1) {
                        permission = permission.substring(index + 1);
                    }
                }
                // A null element throws inside the loop, and the catch then stops the remaining
                // permissions from being logged.
                Map<String, String> reportMap = new HashMap<>(1);
                reportMap.put(type, platform + permission);
                LogUtils.d(TAG, "[ad permission analytics] id=" + eventId + "," + type + "," + platform + permission);
                CPDebugLogUtils.d("[ad permission analytics] id=" + eventId + "," + type + "," + platform + permission);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Called by AresAdSdk.destroy.
     */
    public static void dismissDialog() {
        // Cancels first and then clears the reference, so a second call finds null and does
        // nothing.
        if (PermissionHelper.dialog != null) {
            PermissionHelper.dialog.cancel();
            PermissionHelper.dialog = null;
        }
    }

    /**
     * Passes the same static lifecycle instance on every call, including calls made after
     * dismissDialog.
     */
    public static void registerActivityCallback() {
        ActivityCallbackHelper.getInstance().setActivityCallback(lifecycle);
    }
}
