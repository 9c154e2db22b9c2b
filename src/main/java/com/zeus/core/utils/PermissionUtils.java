/*
 * Checks and requests Android runtime permissions and notification access, and opens the app's
 * notification settings screen. Each method branches on Build.VERSION.SDK_INT and on null
 * arguments. Every method except hasPermission catches exceptions, prints the stack trace, and
 * then returns false or does nothing. The methods share no state.
 */
package com.zeus.core.utils;

import android.Manifest;
import android.app.Activity;
import android.app.AppOpsManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.support.v4.app.NotificationManagerCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public final class PermissionUtils {

    public static boolean hasExternalStoragePermission(Context context) {
        boolean result = false;

        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // From API 23 on, the grant is checked at runtime; a null context gives false.
                result = context != null && context.checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
            } else {
                // Below API 23, permissions are granted at install time, so true is reported
                // without a check.
                result = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;
    }

    public static boolean hasNotificationPermission(Context context) {
        boolean result = false;

        if (context != null) {
            try {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    // From KITKAT on, the support library's areNotificationsEnabled answers
                    // directly.
                    result = NotificationManagerCompat.from(context).areNotificationsEnabled();
                } else {
                    AppOpsManager appOps = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
                    ApplicationInfo appInfo = context.getApplicationInfo();

                    Context application = context.getApplicationContext();
                    String pkg = application.getPackageName();

                    int uid = appInfo.uid;

                    // Both the op-code constant and checkOpNoThrow are reached by reflection. Any
                    // lookup or invocation failure falls into the catch and leaves result false.
                    Class<?> appOpsClass = Class.forName(AppOpsManager.class.getName());
                    Method checkOpNoThrowMethod = appOpsClass.getMethod("checkOpNoThrow",
                            Integer.TYPE, Integer.TYPE, String.class);
                    Field opPostNotificationField
                            = appOpsClass.getDeclaredField("OP_POST_NOTIFICATION");
                    // OP_POST_NOTIFICATION is static, so the object passed to get is ignored.
                    int value = (Integer) opPostNotificationField.get(Integer.class);

                    // Only MODE_ALLOWED counts as enabled; every other mode gives false.
                    result = (Integer) checkOpNoThrowMethod
                            .invoke(appOps, value, uid, pkg) == AppOpsManager.MODE_ALLOWED;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return result;
    }

    /**
     * 权限是否获取
     */
    public static boolean hasPermission(Activity activity, String permission) {
        // A null activity or empty permission name gives false. Below API 23, a non-empty name
        // gives true with no check.
        boolean has = activity != null && !TextUtils.isEmpty(permission);

        if (has && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            has = ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED;
        }

        return has;
    }

    /**
     * 打开应用通知设置界面
     *
     * @param context 上下文
     */
    public static void openNotificationPermission(Context context) {
        if (context != null) {
            try {
                Intent intent = new Intent();

                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        // android5.0 ~ 7.1系统
                        intent.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
                        // Before API 26, the package and uid go under these literal extra keys
                        // rather than Settings.EXTRA_APP_PACKAGE.
                        intent.putExtra("app_package", context.getPackageName());
                        intent.putExtra("app_uid", context.getApplicationInfo().uid);
                    } else if (Build.VERSION.SDK_INT == Build.VERSION_CODES.KITKAT) {
                        // android4.4系统
                        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        intent.addCategory(Intent.CATEGORY_DEFAULT);
                        intent.setData(Uri.parse("package:" + context.getPackageName()));
                    } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
                        // android2.3系统
                        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        Uri uri = Uri.fromParts("package", context.getPackageName(), null);
                        intent.setData(uri);
                    } else if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.FROYO) {
                        // android2.2及以下系统
                        intent.setAction(Intent.ACTION_VIEW);
                        // On these old versions, the settings screen is targeted by explicit
                        // component name instead of by an action.
                        intent.setClassName("com.android.settings", "com.android.settings.InstalledAppDetails");
                        intent.putExtra("com.android.settings.ApplicationPkgName",
                                context.getPackageName());
                    }
                } else {
                    // android8.0及以上
                    intent.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
                    intent.putExtra(Settings.EXTRA_APP_PACKAGE, context.getPackageName());
                }

                // The context may not be an Activity, and starting an activity from a non-Activity
                // context needs FLAG_ACTIVITY_NEW_TASK or it throws. A missing settings screen is
                // absorbed by the catch.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * SDK >= 23权限申请
     *
     * @param activity    上下文
     * @param permissions 权限列表
     * @param requestCode 请求码
     */
    public static void requestPermission(Activity activity, String[] permissions, int requestCode) {
        try {
            // Does nothing for a null activity, a null array, or an API level below 23.
            if (activity != null && permissions != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                List<String> ungranted = new ArrayList<>();

                for (String permission : permissions) {
                    // 检查是否有该权限,如果没有的话,就进行申请
                    if (activity.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED
                            || ContextCompat.checkSelfPermission(activity, permission)
                                != PackageManager.PERMISSION_GRANTED) {
                        // 保存没有授予的权限权限集合
                        ungranted.add(permission);
                    }
                }

                // Only permissions not yet granted are requested. When all are granted, no request
                // is made, so no onRequestPermissionsResult callback arrives for this requestCode.
                if (ungranted.size() > 0) {
                    // Android 6.0 版本以上需要动态申请权限
                    activity.requestPermissions(
                            ungranted.toArray(new String[ungranted.size()]), requestCode);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
