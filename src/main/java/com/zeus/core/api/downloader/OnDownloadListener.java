/*
 * Reports the stages of an APK download. Most calls carry an int id and byte progress as
 * soFarBytes of totalBytes, while onFailed gets a file path instead of an id.
 */
package com.zeus.core.api.downloader;

public interface OnDownloadListener {

    void onStart(ApkDownloadInfo info, int id);

    void onProgress(ApkDownloadInfo info, int id, int soFarBytes, int totalBytes);

    void onPause(ApkDownloadInfo info, int id, int soFarBytes, int totalBytes);

    void onError(ApkDownloadInfo info, int id, Throwable throwable);

    void onFailed(ApkDownloadInfo info, String absolutePath);

    void onComplete(ApkDownloadInfo info, int id);
}
