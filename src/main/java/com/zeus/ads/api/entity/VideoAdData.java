/*
 * Carries one video ad's metadata (ids, package, text, media and download URLs, and a skip flag)
 * and can be passed through Android Parcels. writeToParcel writes the eight strings and then the
 * flag as one byte, and the Parcel constructor reads them back in exactly the same order. The
 * CREATOR field, backed by VideoAdDataCreator, is how the platform rebuilds instances.
 */
package com.zeus.ads.api.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class VideoAdData implements Parcelable {

    /**
     * Android looks up a public static field named CREATOR to unparcel this type, so renaming or
     * removing it breaks reading these objects back from a Parcel.
     */
    public static final Parcelable.Creator<VideoAdData> CREATOR = new VideoAdDataCreator();

    private String videoId;
    private String packageName;
    private String iconUrl;
    private String gameName;
    private String title;
    private String desc;
    private String videoUrl;
    private String downloadUrl;
    private boolean isCanSkip; //是否可以跳过

    public VideoAdData() {
    }

    /**
     * Read order must match writeToParcel field for field; swapping two reads would silently put,
     * say, title into gameName, since both are strings.
     */
    protected VideoAdData(Parcel in) {
        videoId = in.readString();
        packageName = in.readString();
        iconUrl = in.readString();
        gameName = in.readString();
        title = in.readString();
        desc = in.readString();
        videoUrl = in.readString();
        downloadUrl = in.readString();
        // The flag travels as a byte: true is written as 1, and 1 != 0 reads back as true; any
        // non-zero byte would also read as true.
        isCanSkip = in.readByte() != 0;
    }

    @Override
    public int describeContents() {
        // Returns 0 because no field holds a file descriptor.
        return 0;
    }

    public String getDesc() {
        return desc;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public String getGameName() {
        return gameName;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getTitle() {
        return title;
    }

    public String getVideoId() {
        return videoId;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public boolean isCanSkip() {
        return isCanSkip;
    }

    public void setCanSkip(boolean canSkip) {
        isCanSkip = canSkip;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    public void setGameName(String gameName) {
        this.gameName = gameName;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    @Override
    public String toString() {
        return "VideoAdData{" +
                "videoId='" + videoId + '\'' +
                ", packageName='" + packageName + '\'' +
                ", iconUrl='" + iconUrl + '\'' +
                ", gameName='" + gameName + '\'' +
                ", title='" + title + '\'' +
                ", desc='" + desc + '\'' +
                ", videoUrl='" + videoUrl + '\'' +
                ", downloadUrl='" + downloadUrl + '\'' +
                ", isCanSkip=" + isCanSkip +
                '}';
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(videoId);
        dest.writeString(packageName);
        dest.writeString(iconUrl);
        dest.writeString(gameName);
        dest.writeString(title);
        dest.writeString(desc);
        dest.writeString(videoUrl);
        dest.writeString(downloadUrl);
        dest.writeByte((byte) (isCanSkip ? 1 : 0));
    }

}
