/*
 * Runs APK downloads, one DownloadTask on its own thread per package, with sTasks keyed by package
 * name. Each package has one notification whose id comes from the package name. init must run
 * first: it stores the application context used when no activity is given and, on Android 8+,
 * creates the low-importance channel for every notification. A task reports back through onTaskEnd
 * and the notify methods. A failed or paused task leaves a notification whose broadcast carries a
 * DownloadNotificationParam, so startDownload can continue it with the listener kept in
 * sListeners.
 */
package com.zeus.core.impl.download;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.support.v4.app.NotificationCompat;
import android.support.v4.content.FileProvider;

import com.zeus.core.api.downloader.ApkDownloadInfo;
import com.zeus.core.api.downloader.OnDownloadListener;
import com.zeus.core.api.receiver.ZeusDownloaderReceiver;
import com.zeus.core.utils.HexUtils;
import com.zeus.core.utils.IoUtils;
import com.zeus.core.utils.LogUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * APK下载：每个包一个下载线程，进度显示在通知栏，失败或暂停时点击通知继续下载，完成后校验md5
 */
public class DownloadManager {

    private static final String TAG = DownloadManager.class.getName();

    /**
     * These are the action and extra names that notifyContinue writes into the continue intent.
     */
    static final String CONTINUE_DOWNLOAD_ACTION = "continue_download_action";
    static final String EXTRA_NOTIFICATION_ID = "zeus_download_notification_id";
    static final String EXTRA_NOTIFICATION_PARAM = "zeus_download_notification_param";
    static final String EXTRA_SAVE_DIR = "zeus_download_save_dir";

    private static final String CHANNEL_ID = "zeus_download";
    private static final String SAVE_DIR = "zeus_download";
    private static final String APK_MIME_TYPE = "application/vnd.android.package-archive";

    /**
     * This is the application context from init. download with a null activity, isDownloadFinish
     * and destroy's callers need init to have run.
     */
    private static Context sContext;
    private static boolean sDebug;
    // Running downloads by package name.
    private static final Map<String, DownloadTask> sTasks = new ConcurrentHashMap<>();
    // Listeners by notification id, so a download continued from its notification still reports
    // to the caller that started it.
    private static final Map<Integer, OnDownloadListener> sListeners = new ConcurrentHashMap<>();

    public static void init(Context context, boolean debug) {
        sContext = context.getApplicationContext();
        sDebug = debug;
        // Notification channels exist only from Android 8; below that, NotificationCompat ignores
        // the channel id given in createBuilder.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(CHANNEL_ID,
                    getString(sContext, "zeus_download_channel_name"),
                    NotificationManager.IMPORTANCE_LOW);
            getNotificationManager(sContext).createNotificationChannel(channel);
        }
        LogUtils.d(TAG, "[init] debug=" + debug);
    }

    /**
     * Pauses every running download; each one reports onPause and leaves a continue notification.
     */
    public static void destroy() {
        // ConcurrentHashMap iteration does not throw when tasks remove themselves through
        // onTaskEnd while this loop runs.
        for (DownloadTask task : sTasks.values()) {
            task.pause();
        }
    }

    public static void download(Activity activity, ApkDownloadInfo info, OnDownloadListener listener) {
        LogUtils.d(TAG, "[download] " + info);
        // The application context is used so that a task doesn't hold on to the activity.
        Context context = activity != null ? activity.getApplicationContext() : sContext;
        // There is one file per package name, so a continued download finds the same file; its
        // path goes into the param.
        File file = new File(getSaveDir(context), info.getPackageName() + ".apk");
        DownloadNotificationParam param = new DownloadNotificationParam(
                getNotificationId(info.getPackageName()), info, file.getAbsolutePath());
        // Only a non-null listener is stored, so passing null keeps the earlier listener for this
        // notification id.
        if (listener != null) {
            sListeners.put(param.getNotificationId(), listener);
        }
        // install is true here, so a download the caller starts opens the installer when it
        // completes.
        startDownload(param, true, activity, listener);
    }

    /**
     * apk是否下载完成且md5一致
     */
    public static boolean isDownloadFinish(String packageName, String apkMd5) {
        File file = new File(getSaveDir(sContext), packageName + ".apk");
        // isFile keeps a missing file from being hashed. A null apkMd5 gives false, since
        // equalsIgnoreCase(null) is false.
        boolean finish = file.isFile() && getFileMd5(file).equalsIgnoreCase(apkMd5);
        LogUtils.d(TAG, "[isDownloadFinish] " + packageName + " " + finish);
        return finish;
    }

    /**
     * Starts or continues a download; the bytes already on disk are kept.
     *
     * @param install  open the installer when the download completes (download passes true; a
     *                 download continued from its notification passes false and is installed by
     *                 tapping the finished notification)
     * @param activity the activity that starts the installer, or null for the application context
     * @param listener the listener, or null for the one given when the download was first started
     */
    public static void startDownload(DownloadNotificationParam param, boolean install,
                                     Activity activity, OnDownloadListener listener) {
        LogUtils.d(TAG, "[startDownload] " + param + " install=" + install);
        // A package that is already running is left alone, so a second call doesn't start a second
        // thread writing the same file.
        if (sTasks.containsKey(param.getPackageName())) {
            LogUtils.d(TAG, "[already downloading] " + param.getPackageName());
            return;
        }
        // A continue from a notification passes null, so the listener saved by download for this
        // notification id is used; that listener may itself be null.
        if (listener == null) {
            listener = sListeners.get(param.getNotificationId());
        }
        Context context = activity != null ? activity.getApplicationContext() : sContext;
        // The activity is held weakly so that a long download does not keep a closed activity in
        // memory.
        DownloadTask task = new DownloadTask(context, param, install,
                new WeakReference<>(activity), listener, sDebug);
        // The task is registered before its thread starts, so its onTaskEnd can never run before
        // this put.
        sTasks.put(param.getPackageName(), task);
        new Thread(task, "zeus-download-" + param.getNotificationId()).start();
    }

    /**
     * Called by the task when it ends, before it reports the end, so the download can be started
     * again from then on.
     */
    static void onTaskEnd(DownloadNotificationParam param, boolean complete) {
        // Removing the task first lets a listener that restarts the download from its pause or
        // failure report get a new task instead of the already-downloading return.
        sTasks.remove(param.getPackageName());
        // The listener is kept after a pause or failure so that a continue from the notification
        // still reaches it; only completion drops it.
        if (complete) {
            sListeners.remove(param.getNotificationId());
        }
    }

    static void notifyProgress(Context context, DownloadNotificationParam param, int percent) {
        // A negative percent shows an indeterminate bar: -1 gives progress 0 with indeterminate
        // true, and 40 gives 40 of 100. Ongoing keeps the notification from being swiped away, and
        // onlyAlertOnce stops each update from alerting again.
        NotificationCompat.Builder builder = createBuilder(context, param,
                android.R.drawable.stat_sys_download, "zeus_download_downloading")
                .setOngoing(true)
                .setOnlyAlertOnce(true)
                .setProgress(100, Math.max(percent, 0), percent < 0);
        notify(context, param, builder.build());
    }

    /**
     * Failed or paused: tapping the notification broadcasts continue_download_action to
     * ZeusDownloaderReceiver.
     */
    static void notifyContinue(Context context, DownloadNotificationParam param, String textName) {
        Intent intent = new Intent(CONTINUE_DOWNLOAD_ACTION);
        // setClass makes the broadcast explicit, so only ZeusDownloaderReceiver gets it.
        intent.setClass(context, ZeusDownloaderReceiver.class);
        intent.putExtra(EXTRA_NOTIFICATION_ID, param.getNotificationId());
        intent.putExtra(EXTRA_NOTIFICATION_PARAM, param);
        intent.putExtra(EXTRA_SAVE_DIR, new File(param.getFilePath()).getParent());
        // Using the notification id as the request code keeps each package's PendingIntent
        // separate, so FLAG_UPDATE_CURRENT replaces only that package's extras.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context,
                param.getNotificationId(), intent, getPendingIntentFlags());
        NotificationCompat.Builder builder = createBuilder(context, param,
                android.R.drawable.stat_notify_error, textName)
                .setContentIntent(pendingIntent)
                .setAutoCancel(true);
        notify(context, param, builder.build());
    }

    /**
     * Finished: tapping the notification opens the installer.
     */
    static void notifyComplete(Context context, DownloadNotificationParam param, File file) {
        // The same id is used again, so this replaces the progress or continue notification
        // instead of adding one.
        PendingIntent pendingIntent = PendingIntent.getActivity(context,
                param.getNotificationId(), createInstallIntent(context, file),
                getPendingIntentFlags());
        NotificationCompat.Builder builder = createBuilder(context, param,
                android.R.drawable.stat_sys_download_done, "zeus_download_complete")
                .setContentIntent(pendingIntent)
                .setAutoCancel(true);
        notify(context, param, builder.build());
    }

    /**
     * Opens the installer for the file through ZeusFileProvider.
     */
    static void install(Context context, File file) {
        LogUtils.d(TAG, "[install] " + file);
        // Any failure, such as no app handling the intent or a FileProvider path that isn't
        // configured, is only logged.
        try {
            context.startActivity(createInstallIntent(context, file));
        } catch (Exception e) {
            LogUtils.e(TAG, "[install failed] " + e, e);
        }
    }

    static String getFileMd5(File file) {
        InputStream in = null;
        try {
            // The file is read in 8192-byte blocks so a large APK is never loaded whole. The
            // digest is turned to text by HexUtils.byte2hex, and isDownloadFinish compares that
            // text ignoring case.
            MessageDigest digest = MessageDigest.getInstance("MD5");
            in = new FileInputStream(file);
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                digest.update(buffer, 0, n);
            }
            return HexUtils.byte2hex(digest.digest());
        } catch (IOException | NoSuchAlgorithmException e) {
            LogUtils.e(TAG, "[md5 failed] " + file, e);
            return "";
        } finally {
            IoUtils.close(in);
        }
    }

    private static Intent createInstallIntent(Context context, File file) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // NEW_TASK is needed because the context is often the application context, which cannot
        // start an activity without it.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Uri uri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // FileProvider resolves this authority only against a provider declared under exactly
            // this name. The read grant lets the installer open the content uri.
            uri = FileProvider.getUriForFile(context,
                    context.getPackageName() + ".zeus.fileprovider", file);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            // The installer before Android 7 takes file uris only.
            uri = Uri.fromFile(file);
        }
        intent.setDataAndType(uri, APK_MIME_TYPE);
        return intent;
    }

    private static NotificationCompat.Builder createBuilder(Context context,
                                                            DownloadNotificationParam param,
                                                            int icon, String textName) {
        // The title is the app name, and the text is looked up by resource name in getString.
        return new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(icon)
                .setContentTitle(param.getAppName())
                .setContentText(getString(context, textName));
    }

    private static void notify(Context context, DownloadNotificationParam param,
                               Notification notification) {
        // The per-package id makes each new state replace that package's previous notification.
        getNotificationManager(context).notify(param.getNotificationId(), notification);
    }

    private static NotificationManager getNotificationManager(Context context) {
        return (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    private static int getPendingIntentFlags() {
        // Android 12 requires the mutability flag.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE;
        }
        return PendingIntent.FLAG_UPDATE_CURRENT;
    }

    /**
     * One id per package, always above 0 (the receiver cancels only ids above 0).
     */
    private static int getNotificationId(String packageName) {
        // Masking clears the sign bit, so adding one gives at least 1: a hashCode of 0 gives id 1,
        // and a hashCode of -1 gives 0x7ffffff + 1.
        return (packageName.hashCode() & 0x7ffffff) + 1;
    }

    private static File getSaveDir(Context context) {
        File dir = context.getExternalFilesDir(SAVE_DIR);
        if (dir == null) {
            // No external storage: internal files (both are in zeus_file_paths.xml).
            dir = new File(context.getFilesDir(), SAVE_DIR);
        }
        return dir;
    }

    private static String getString(Context context, String name) {
        // The string is looked up by name at run time, so it is found in the resources of the app
        // that includes this code.
        int id = context.getResources().getIdentifier(name, "string", context.getPackageName());
        return context.getString(id);
    }
}
