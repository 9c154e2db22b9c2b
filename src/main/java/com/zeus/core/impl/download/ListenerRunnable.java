/*
 * Carries one download event from the download thread to the main thread, together with a snapshot
 * of its data, and calls the OnDownloadListener method that matches the event code. DownloadTask
 * builds a new instance for each event, so later progress never changes an event that is already
 * queued.
 */
package com.zeus.core.impl.download;

import com.zeus.core.api.downloader.ApkDownloadInfo;
import com.zeus.core.api.downloader.OnDownloadListener;

/**
 * Delivers one download event (start, progress, pause, error, failed) on the main thread. A null
 * listener is skipped.
 */
class ListenerRunnable implements Runnable {

    /**
     * Event codes checked in run; a code not listed there does nothing.
     */
    static final int START = 1;
    static final int PROGRESS = 2;
    static final int PAUSE = 3;
    static final int ERROR = 4;
    static final int FAILED = 5;

    final int event;
    final OnDownloadListener listener;
    final ApkDownloadInfo info;
    final int id;
    /**
     * Byte counts as they were when the event was posted; totalBytes -1 means the length is
     * unknown.
     */
    final int soFarBytes;
    final int totalBytes;
    final Throwable throwable;
    final String absolutePath;

    ListenerRunnable(int event, OnDownloadListener listener, ApkDownloadInfo info, int id,
                     int soFarBytes, int totalBytes, Throwable throwable, String absolutePath) {
        this.event = event;
        this.listener = listener;
        this.info = info;
        this.id = id;
        this.soFarBytes = soFarBytes;
        this.totalBytes = totalBytes;
        this.throwable = throwable;
        this.absolutePath = absolutePath;
    }

    @Override
    public void run() {
        if (listener == null) {
            return;
        }
        switch (event) {
            case START:
                listener.onStart(info, id);
                break;
            case PROGRESS:
                listener.onProgress(info, id, soFarBytes, totalBytes);
                break;
            case PAUSE:
                listener.onPause(info, id, soFarBytes, totalBytes);
                break;
            case ERROR:
                listener.onError(info, id, throwable);
                break;
            // FAILED passes the file path instead of the notification id. DownloadTask posts it
            // when the md5 does not match.
            case FAILED:
                listener.onFailed(info, absolutePath);
                break;
        }
    }
}
