/*
 * A mutable holder for one update offer that can travel inside an Intent as a Parcelable.
 * UpdateDialog reads it to build the prompt. Fields are written and read back in one fixed order:
 * versionName, content, downloadUrl, force.
 */
package com.zeus.core.impl.update;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 版本更新信息：版本名、更新内容、下载地址、是否强制更新。
 * Passed to ZeusDialogActivity as the VERSION_UPDATE_INFO extra.
 */
public class VersionUpdateInfo implements Parcelable {

    private String versionName;
    private String content;
    private String downloadUrl;
    /**
     * When true, UpdateDialog makes the prompt not cancelable and leaves out the cancel button.
     */
    private boolean force;

    public VersionUpdateInfo() {
    }

    public VersionUpdateInfo(String versionName, String content, String downloadUrl, boolean force) {
        this.versionName = versionName;
        this.content = content;
        this.downloadUrl = downloadUrl;
        this.force = force;
    }

    /**
     * Must read in the same order writeToParcel writes. The force byte becomes true for any value
     * other than 0.
     */
    protected VersionUpdateInfo(Parcel in) {
        versionName = in.readString();
        content = in.readString();
        downloadUrl = in.readString();
        force = in.readByte() != 0;
    }

    /**
     * Required by Parcelable to rebuild instances from a parcel; newArray backs typed arrays of
     * them.
     */
    public static final Creator<VersionUpdateInfo> CREATOR = new Creator<VersionUpdateInfo>() {
        @Override
        public VersionUpdateInfo createFromParcel(Parcel in) {
            return new VersionUpdateInfo(in);
        }

        @Override
        public VersionUpdateInfo[] newArray(int size) {
            return new VersionUpdateInfo[size];
        }
    };

    public String getVersionName() {
        return versionName;
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    public boolean isForce() {
        return force;
    }

    public void setForce(boolean force) {
        this.force = force;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(versionName);
        dest.writeString(content);
        dest.writeString(downloadUrl);
        // A boolean stored as a single byte, 1 or 0, which the parcel constructor reads back.
        dest.writeByte((byte) (force ? 1 : 0));
    }

    @Override
    public String toString() {
        // Leaves out content, so long release notes do not fill the log.
        return "VersionUpdateInfo{versionName=" + versionName + ", downloadUrl=" + downloadUrl
                + ", force=" + force + "}";
    }
}
