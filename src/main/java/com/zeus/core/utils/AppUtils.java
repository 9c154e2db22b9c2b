/*
 * Static helpers that ask the Android package and activity managers about the running app: its
 * label, version code and name, process name and signing digest, whether a process or activity is
 * current, and building or firing a launcher intent for a package. Each method checks its context
 * and manager handles for null, and it turns the failures it catches into a fallback value (null,
 * 0, "Unknown" or false) instead of throwing. The app label is cached in a static field after the
 * first non-empty lookup. isMainProcess builds on getProcessName.
 */
package com.zeus.core.utils;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.zeus.core.appmanager.ApplicationProxyManager;
import com.zeus.core.internal.digest.SignatureDigest;

import java.util.List;

public final class AppUtils {
    private static final String TAG = AppUtils.class.getName();

    /**
     * Process-wide cache for getAppName. Once a non-empty label is stored, later calls return it
     * without looking anything up and ignore their context.
     */
    private static String mAppName;

    /**
     * 创建启动APP的Intent
     *
     * @param context 上下文，如：Activity
     * @param packageName 包名
     * @return  创建启动APP的Intent
     */
    public static Intent createLaunchAppIntent(Context context, String packageName) {
        // Both a context and a non-empty package name are required. Without them, or when the
        // package has no launcher activity, the result is null.
        if (null != context && !TextUtils.isEmpty(packageName)) {
            try {
                Intent intent = context.getPackageManager().getLaunchIntentForPackage(packageName);
                if (intent != null) {
                    // NEW_TASK is required when the context is not an Activity.
                    // RESET_TASK_IF_NEEDED makes the launch behave like one from the home screen,
                    // resetting an existing task of that app if needed.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                            | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                    return intent;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    /**
     * 退出应用程序进程
     */
    public static void exitApp() {
        // All shutdown work is left to ApplicationProxyManager.destroyAndExit.
        ApplicationProxyManager.destroyAndExit();
    }

    /**
     * 获取App名称
     * @return 返回应用程序名称
     */
    public static String getAppName(Context context) {
        // The lookup runs only while nothing is cached. A null context just returns whatever is
        // cached, possibly null.
        if (TextUtils.isEmpty(mAppName) && null != context) {
            ApplicationInfo applicationInfo = null;
            try {
                PackageManager packageManager = context.getPackageManager();
                if (null != packageManager) {
                    applicationInfo = packageManager.getApplicationInfo(
                            context.getPackageName(),
                            0);
                    if (null != applicationInfo) {
                        // The label is stored as it comes back. If it is empty, the cache stays
                        // empty and the next call looks it up again.
                        mAppName = (String)
                                packageManager.getApplicationLabel(applicationInfo);
                    }
                }
            } catch (final PackageManager.NameNotFoundException e) {
                LogUtils.e(TAG, "[NameNotFoundException] ", e);
            }
        }

        return mAppName;
    }

    /**
     * 获取程序versionCode
     * @param context 上下文
     * @return 返回versionCode
     */
    public static int getAppVersionCode(Context context) {
        // 0 is the fallback when there is no context, no package manager, or the app's own package
        // cannot be found.
        int version = 0;

        if (null != context) {
            PackageManager packageManager = context.getPackageManager();
            if (null != packageManager) {
                try {
                    PackageInfo info = packageManager.getPackageInfo(
                            context.getPackageName(),
                            0);
                    if (null != info) {
                        version = info.versionCode;
                    }
                } catch (PackageManager.NameNotFoundException e) {
                    LogUtils.e(TAG, "[NameNotFoundException] ", e);
                }
            }
        }

        return version;
    }

    /**
     * 获取程序versionName
     * @param context 上下文
     * @return  返回versionName
     */
    public static String getAppVersionName(Context context) {
        if (null != context) {
            try {
                PackageManager packageManager = context.getPackageManager();
                if (null != packageManager) {
                    PackageInfo info = packageManager.getPackageInfo(
                            context.getPackageName(),
                            0);
                    if (null != info) {
                        // This can still return null if the package declares no versionName.
                        // "Unknown" is used only when there is no context or the lookup itself
                        // fails.
                        return info.versionName;
                    }
                }
            } catch (PackageManager.NameNotFoundException e) {
                LogUtils.e(TAG, "[NameNotFoundException] ", e);
            }
        }
        return "Unknown";
    }

    /**
     * 获取当前进程名称
     * @param context 上下文
     * @return 返回当前进程名称
     */
    public static String getProcessName(Context context) {
        if (null != context) {
            ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            if (null != am) {
                // Walks the running processes and picks the one whose pid equals this process's
                // pid. The result is null when the list is null or has no match.
                List<ActivityManager.RunningAppProcessInfo> infos = am.getRunningAppProcesses();
                if (null != infos) {
                    for (ActivityManager.RunningAppProcessInfo info : infos) {
                        if (info.pid == android.os.Process.myPid()) {
                            return info.processName;
                        }
                    }
                }
            }
        }

        return null;
    }

    /**
     * 获取签名散列码
     * @param context 上下文
     * @return 返回签名散列码
     */
    public static String getSign(Context context) {
        if (null != context) {
            PackageManager packageManager = context.getPackageManager();
            if (null != packageManager) {
                PackageInfo packageInfo;
                try {
                    // GET_SIGNATURES is needed for packageInfo.signatures to be filled in. Only
                    // the first signature's bytes are passed to SignatureDigest.digest.
                    packageInfo = packageManager.getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
                    if (null != packageInfo) {
                        return SignatureDigest.digest(packageInfo.signatures[0].toByteArray());
                    }
                } catch (PackageManager.NameNotFoundException ignored) {}
            }
        }

        // null covers a missing context or package manager, and a package that cannot be found.
        return null;
    }


    /**
     * 截取VersionName
     * @param versionName versionName
     * @return 返回最多三段的版本号
     */
    public static String handleVersionName(String versionName) {

        try {
            StringBuilder builder = new StringBuilder();
            // Null or empty input skips parsing and yields an empty string, not the input itself.
            if (!TextUtils.isEmpty(versionName)) {
                // split drops trailing empty strings, so "1.2." gives [1, 2]. A string made only
                // of dots gives an empty array and is returned unchanged.
                String[] segments = versionName.split("\\.");
                if (segments.length > 0) {
                    // 最多保留前三段，如：1.3.0.n 取 1.3.0
                    int count = 0;
                    for (int index = 0, length = segments.length; index < length; index++) {
                        String segment = segments[index];
                        if (!TextUtils.isEmpty(segment)) {
                            // 如果找到最后一个，也直接退出循环
                            if (count == 2 || index == length - 1) {
                                builder.append(segment);
                                break;
                            } else {
                                builder.append(segment);
                                builder.append(".");
                                count += 1;
                            }
                        }
                    }
                } else {
                    return versionName;
                }
            }
            return builder.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Reached only if something inside the try throws; the input is then returned unchanged.
        return versionName;
    }

    /**
     * 当前进程是否是应用主进程
     * @param context 上下文
     * @return 如果是主进程，返回true，否则返回false
     */
    public static boolean isMainProcess(Context context) {
        if (null != context) {
            String processName = getProcessName(context);
            if (!TextUtils.isEmpty(processName)) {
                // The main process is the one named exactly after the package. The app's other
                // processes normally carry a different name, such as one with a ":remote" suffix.
                if (processName.equals(context.getPackageName())) {
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * 是否是处于栈顶活动
     * @param context 上下文
     * @return 如果该Activity处于栈顶，返回true，否则返回false
     */
    public static boolean isTopActivity(Context context, String activityName) {
        boolean isTop = false;
        if (null != context && !TextUtils.isEmpty(activityName)) {
            try {
                ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
                if (null != activityManager) {
                    // Looks at up to 10 running tasks and reports true if the named class is the
                    // top activity of any of them, not only of the foreground task. The match is
                    // exact against the fully qualified class name.
                    List<ActivityManager.RunningTaskInfo> runningTaskInfo = activityManager.getRunningTasks(10);

                    if (runningTaskInfo != null && runningTaskInfo.size() > 0) {
                        for (ActivityManager.RunningTaskInfo task : runningTaskInfo) {
                            if (activityName.equals(task.topActivity.getClassName())) {
                                isTop = true;
                                break;
                            }
                        }
                    }
                }
            } catch (Exception e) {
                // Any exception thrown while querying leaves the result false.
                e.printStackTrace();
            }
        }
        return isTop;
    }

    /**
     * 启动一个应用
     * @param context 上下文对象
     * @param packageName 包名
     */
    public static void launchApp(Context context, String packageName) {
        // Builds the same intent as createLaunchAppIntent but starts it at once. A package without
        // a launcher activity is silently ignored.
        if (null != context && !TextUtils.isEmpty(packageName)) {
            try {
                Intent intent = context.getPackageManager()
                        .getLaunchIntentForPackage(packageName);
                if (intent != null) {
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                            | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                    context.startActivity(intent);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
