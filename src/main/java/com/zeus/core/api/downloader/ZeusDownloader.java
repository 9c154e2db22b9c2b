/*
 * A static entry point that passes download requests and completion checks straight to
 * DownloadManager.
 */
package com.zeus.core.api.downloader;

import android.app.Activity;

import com.zeus.core.impl.download.DownloadManager;

public class ZeusDownloader {

    public static void download(Activity activity, ApkDownloadInfo info) {
        // The one-argument form passes a null listener, so no progress callbacks are delivered to
        // the caller.
        download(activity, info, null);
    }

    public static void download(Activity activity, ApkDownloadInfo info, OnDownloadListener listener) {
        DownloadManager.download(activity, info, listener);
    }

    /**
     * apk是否下载成功
     *
     * @param packageName 包名
     * @param apkMd5      下载apk的md5
     */
    public static boolean isDownloadFinish(String packageName, String apkMd5) {
        return DownloadManager.isDownloadFinish(packageName, apkMd5);
    }
}
