/*
 * Runs one APK download on a worker thread and reports each stage twice: to the notification
 * through DownloadManager, and to the listener through events posted to the main thread. run sets
 * the order: START, then transfer into the temp file, then either pause or error handling, or an
 * md5 check followed by rename, notifyComplete and a CompleteRunnable. transfer keeps soFarBytes
 * and totalBytes up to date, and post reads them into every event. pause only sets a volatile
 * flag, which the read loop and run check.
 */
package com.zeus.core.impl.download;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.zeus.core.ZeusSDK;
import com.zeus.core.api.downloader.ApkDownloadInfo;
import com.zeus.core.api.downloader.OnDownloadListener;
import com.zeus.core.utils.IoUtils;
import com.zeus.core.utils.LogUtils;
import com.zeus.core.utils.NetworkUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.ref.WeakReference;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * One download on its own thread. The bytes go to "<apk>.tmp", which is resumed with a Range
 * header and renamed to the APK once its md5 matches.
 */
class DownloadTask implements Runnable {

    private static final String TAG = DownloadTask.class.getName();

    /**
     * Used for both the connect and the read timeout, in milliseconds, so a stalled server makes
     * transfer throw an IOException after 15 seconds instead of blocking the thread.
     */
    private static final int TIMEOUT = 15000;

    private final Context context;
    private final DownloadNotificationParam param;
    private final boolean install;
    private final WeakReference<Activity> activityRef;
    private final OnDownloadListener listener;
    private final boolean debug;
    private final ApkDownloadInfo info;
    /**
     * Written by pause on another thread and read by the download thread, hence volatile. Nothing
     * in this class clears it once set.
     */
    private volatile boolean paused;

    /**
     * Starts from the temp file's length on disk. totalBytes stays -1 while the server has sent no
     * length.
     */
    private long soFarBytes;
    private long totalBytes = -1;

    DownloadTask(Context context, DownloadNotificationParam param, boolean install,
                 WeakReference<Activity> activityRef, OnDownloadListener listener, boolean debug) {
        this.context = context;
        this.param = param;
        this.install = install;
        this.activityRef = activityRef;
        this.listener = listener;
        this.debug = debug;
        // Built once, so every event of this task carries the same ApkDownloadInfo.
        this.info = param.toApkDownloadInfo();
    }

    /**
     * Only requests a stop: the read loop sees the flag before its next read, the partial .tmp
     * file is kept, and run reports PAUSE instead of completing.
     */
    void pause() {
        paused = true;
    }

    @Override
    public void run() {
        File file = new File(param.getFilePath());
        File tmp = new File(param.getFilePath() + ".tmp");
        // The notification shows indeterminate progress (-1) before connecting, because the total
        // is not known yet.
        post(ListenerRunnable.START, null);
        DownloadManager.notifyProgress(context, param, -1);
        try {
            transfer(tmp);
        } catch (IOException e) {
            LogUtils.e(TAG, "[download failed] " + param.getPackageName(), e);
            DownloadManager.onTaskEnd(param, false);
            // An IOException counts as a pause when pause was requested or no network is
            // available, so the user is offered a continue; only other failures are reported as
            // ERROR with the exception.
            if (paused || !NetworkUtils.isNetworkAvailable(context)) {
                onPaused();
            } else {
                DownloadManager.notifyContinue(context, param, "zeus_download_failed");
                post(ListenerRunnable.ERROR, e);
            }
            return;
        }
        // transfer returns normally when the loop stops on the flag, so this check keeps a partial
        // file away from the md5 check.
        if (paused) {
            DownloadManager.onTaskEnd(param, false);
            onPaused();
            return;
        }
        String md5 = DownloadManager.getFileMd5(tmp);
        LogUtils.d(TAG, "[md5] " + md5 + " expected " + param.getApkMd5());
        // An empty expected md5 skips the check, so any finished file is accepted and renamed.
        if (!TextUtils.isEmpty(param.getApkMd5()) && !md5.equalsIgnoreCase(param.getApkMd5())) {
            // A bad file is thrown away, so continuing downloads it again from the start.
            tmp.delete();
            DownloadManager.onTaskEnd(param, false);
            DownloadManager.notifyContinue(context, param, "zeus_download_failed");
            post(ListenerRunnable.FAILED, null);
            return;
        }
        // Any existing APK at the target path is removed first, so the rename can put the new file
        // in its place.
        file.delete();
        tmp.renameTo(file);
        DownloadManager.onTaskEnd(param, true);
        DownloadManager.notifyComplete(context, param, file);
        // installContext stays null when install is false. With install true the activity is used
        // while it is still alive, and the plain Context otherwise.
        Context installContext = null;
        if (install) {
            Activity activity = activityRef.get();
            installContext = activity != null ? activity : context;
        }
        ZeusSDK.getInstance().runOnMainThread(new CompleteRunnable(listener, info,
                param.getNotificationId(), installContext, file));
    }

    /**
     * Resumes from the temp file's current length. Example: with 1000 bytes on disk the request
     * carries Range "bytes=1000-"; a 206 with Content-Length 4000 gives totalBytes 5000, and the
     * file is appended to. A 200 means the whole file was sent, so the download restarts at 0; any
     * other code throws.
     */
    private void transfer(File tmp) throws IOException {
        HttpURLConnection connection = null;
        InputStream in = null;
        OutputStream out = null;
        try {
            // Creates the download directory the first time it is needed.
            tmp.getParentFile().mkdirs();
            soFarBytes = tmp.length();
            connection = (HttpURLConnection) new URL(param.getDownloadUrl()).openConnection();
            connection.setConnectTimeout(TIMEOUT);
            connection.setReadTimeout(TIMEOUT);
            if (soFarBytes > 0) {
                connection.setRequestProperty("Range", "bytes=" + soFarBytes + "-");
            }
            int code = connection.getResponseCode();
            LogUtils.d(TAG, "[response] " + code + " from " + soFarBytes);
            if (code == HttpURLConnection.HTTP_OK) {
                // The whole file came back: start over.
                soFarBytes = 0;
            } else if (code != HttpURLConnection.HTTP_PARTIAL) {
                throw new IOException("http " + code);
            }
            int length = connection.getContentLength();
            // On a 206 the Content-Length counts only the remaining bytes, so the bytes already on
            // disk are added to it; a missing length (-1) leaves the total unknown.
            totalBytes = length < 0 ? -1 : soFarBytes + length;
            in = connection.getInputStream();
            // Appends only when resuming. After a 200, soFarBytes is 0, so the file is truncated.
            out = new FileOutputStream(tmp, soFarBytes > 0);
            byte[] buffer = new byte[8192];
            int lastPercent = -1;
            int n;
            while (!paused && (n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
                soFarBytes += n;
                // An event is sent only when the whole percent changes. Example: 2550 of 5000 is
                // 51. With an unknown total, percent stays -1, which equals the starting
                // lastPercent, so no progress events are sent at all.
                int percent = totalBytes > 0 ? (int) (soFarBytes * 100 / totalBytes) : -1;
                if (percent != lastPercent) {
                    lastPercent = percent;
                    if (debug) {
                        LogUtils.d(TAG, "[progress] " + soFarBytes + "/" + totalBytes);
                    }
                    DownloadManager.notifyProgress(context, param, percent);
                    post(ListenerRunnable.PROGRESS, null);
                }
            }
            // A stream that ends early without a pause is turned into a failure, and run keeps the
            // partial file so a later start can resume it.
            if (!paused && totalBytes > 0 && soFarBytes < totalBytes) {
                throw new IOException("connection closed at " + soFarBytes + "/" + totalBytes);
            }
        } finally {
            // Runs on every path, including the throw for a bad status code, so the temp file is
            // closed and the connection is released.
            IoUtils.close(out);
            IoUtils.close(in);
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    /**
     * The notification offers continuing with the paused text, and the listener gets the current
     * byte counts.
     */
    private void onPaused() {
        DownloadManager.notifyContinue(context, param, "zeus_download_paused");
        post(ListenerRunnable.PAUSE, null);
    }

    /**
     * Takes a snapshot of the counters at call time on the download thread and narrows them to int
     * for the listener.
     */
    private void post(int event, Throwable throwable) {
        ZeusSDK.getInstance().runOnMainThread(new ListenerRunnable(event, listener, info,
                param.getNotificationId(), (int) soFarBytes, (int) totalBytes, throwable,
                param.getFilePath()));
    }
}
