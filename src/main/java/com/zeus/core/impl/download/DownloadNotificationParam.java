/*
 * Immutable carrier built by DownloadManager.download from an ApkDownloadInfo, a notification id
 * and the APK path, then parcelled into the continue broadcast so that it holds everything
 * startDownload needs. writeToParcel and the Parcel constructor must handle the fields in the same
 * order and with the same types; otherwise every later field is read into the wrong slot. The
 * notification id links it to both its notification and the listener DownloadManager keeps.
 */
package com.zeus.core.impl.download;

import android.os.Parcel;
import android.os.Parcelable;

import com.zeus.core.api.downloader.ApkDownloadInfo;

/**
 * What a download needs to start again from its notification: the notification id, the fields of
 * the ApkDownloadInfo and the path of the APK file. Parcelled into the continue broadcast.
 */
public class DownloadNotificationParam implements Parcelable {

    /**
     * Parcelable requires a public static field with exactly this name; the platform uses it to
     * rebuild the object from the intent's extras.
     */
    public static final Parcelable.Creator<DownloadNotificationParam> CREATOR = new ParamCreator();

    /**
     * The same value is the notification id, the PendingIntent request code and the key in
     * DownloadManager's listener map.
     */
    private final int notificationId;
    private final String appKey;
    private final String appName;
    private final String packageName;
    private final String downloadUrl;
    private final String iconUrl;
    private final String apkMd5;
    /**
     * This is the absolute path of the package's APK in the save directory; notifyContinue also
     * puts its parent into the intent.
     */
    private final String filePath;

    /**
     * Only the info's values are copied, so setters called on the ApkDownloadInfo afterwards don't
     * change this param.
     */
    DownloadNotificationParam(int notificationId, ApkDownloadInfo info, String filePath) {
        this.notificationId = notificationId;
        this.appKey = info.getAppKey();
        this.appName = info.getAppName();
        this.packageName = info.getPackageName();
        this.downloadUrl = info.getDownloadUrl();
        this.iconUrl = info.getIconUrl();
        this.apkMd5 = info.getApkMd5();
        this.filePath = filePath;
    }

    /**
     * Reads the fields in the order writeToParcel writes them.
     */
    protected DownloadNotificationParam(Parcel in) {
        notificationId = in.readInt();
        appKey = in.readString();
        appName = in.readString();
        packageName = in.readString();
        downloadUrl = in.readString();
        iconUrl = in.readString();
        apkMd5 = in.readString();
        filePath = in.readString();
    }

    public int getNotificationId() {
        return notificationId;
    }

    public String getAppName() {
        return appName;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public String getApkMd5() {
        return apkMd5;
    }

    public String getFilePath() {
        return filePath;
    }

    /**
     * A new ApkDownloadInfo with the same fields, for the listener.
     */
    ApkDownloadInfo toApkDownloadInfo() {
        ApkDownloadInfo info = new ApkDownloadInfo();
        info.setAppKey(appKey);
        info.setAppName(appName);
        info.setPackageName(packageName);
        info.setDownloadUrl(downloadUrl);
        info.setIconUrl(iconUrl);
        info.setApkMd5(apkMd5);
        return info;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // appKey and iconUrl are written even though they have no getter, so toApkDownloadInfo can
        // rebuild the full info after the broadcast.
        dest.writeInt(notificationId);
        dest.writeString(appKey);
        dest.writeString(appName);
        dest.writeString(packageName);
        dest.writeString(downloadUrl);
        dest.writeString(iconUrl);
        dest.writeString(apkMd5);
        dest.writeString(filePath);
    }

    @Override
    public String toString() {
        // appKey, appName and iconUrl are left out; this is the text that DownloadManager's log
        // lines print.
        return "DownloadNotificationParam{" +
                "notificationId=" + notificationId +
                ", packageName='" + packageName + '\'' +
                ", downloadUrl='" + downloadUrl + '\'' +
                ", apkMd5='" + apkMd5 + '\'' +
                ", filePath='" + filePath + '\'' +
                '}';
    }

    /**
     * newArray must return an array of this exact type for Parcel's typed array reads.
     */
    private static class ParamCreator implements Parcelable.Creator<DownloadNotificationParam> {

        @Override
        public DownloadNotificationParam createFromParcel(Parcel in) {
            return new DownloadNotificationParam(in);
        }

        @Override
        public DownloadNotificationParam[] newArray(int size) {
            return new DownloadNotificationParam[size];
        }
    }
}
