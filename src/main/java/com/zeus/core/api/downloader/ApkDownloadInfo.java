/*
 * Holds the data for one APK download, set field by field through setters. There is no validation,
 * so any field may be null. The package name and MD5 are the two values that
 * ZeusDownloader.isDownloadFinish takes to check whether a download has completed.
 */
package com.zeus.core.api.downloader;

public class ApkDownloadInfo {

    private String appKey;//游戏的appKey
    private String appName;//游戏名称
    private String packageName;//包名
    private String downloadUrl;//下载地址
    private String iconUrl;//图标地址
    /**
     * Paired with packageName when asking DownloadManager whether a finished file is already
     * present.
     */
    private String apkMd5;//apk的md5

    public String getApkMd5() {
        return apkMd5;
    }

    public String getAppKey() {
        return appKey;
    }

    public String getAppName() {
        return appName;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setApkMd5(String apkMd5) {
        this.apkMd5 = apkMd5;
    }

    public void setAppKey(String appKey) {
        this.appKey = appKey;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    /**
     * Prints all six fields in single quotes, and null fields print as 'null'; for example, with
     * only appName "Foo" set you get ApkDownloadInfo{appKey='null', appName='Foo', …}.
     */
    @Override
    public String toString() {
        return "ApkDownloadInfo{" +
                "appKey='" + appKey + '\'' +
                ", appName='" + appName + '\'' +
                ", packageName='" + packageName + '\'' +
                ", downloadUrl='" + downloadUrl + '\'' +
                ", iconUrl='" + iconUrl + '\'' +
                ", apkMd5='" + apkMd5 + '\'' +
                '}';
    }
}
