package com.zeus.core.impl.download;

import android.content.Context;

import com.zeus.core.api.downloader.ApkDownloadInfo;
import com.zeus.core.api.downloader.OnDownloadListener;

import java.io.File;

/**
 * Reports a finished download on the main thread, then opens the installer when asked (a null
 * context means no install).
 */
class CompleteRunnable implements Runnable {

    final OnDownloadListener listener;
    final ApkDownloadInfo info;
    final int id;
    final Context installContext;
    final File file;

    CompleteRunnable(OnDownloadListener listener, ApkDownloadInfo info, int id,
                     Context installContext, File file) {
        this.listener = listener;
        this.info = info;
        this.id = id;
        this.installContext = installContext;
        this.file = file;
    }

    @Override
    public void run() {
        if (listener != null) {
            listener.onComplete(info, id);
        }
        if (installContext != null) {
            DownloadManager.install(installContext, file);
        }
    }
}
