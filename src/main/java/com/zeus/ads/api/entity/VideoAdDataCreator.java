/*
 * Rebuilds VideoAdData from a Parcel through its protected constructor; code outside the package
 * can reach it only through VideoAdData.CREATOR.
 */
package com.zeus.ads.api.entity;

import android.os.Parcel;
import android.os.Parcelable;

final class VideoAdDataCreator implements Parcelable.Creator<VideoAdData> {

    @Override
    public VideoAdData createFromParcel(Parcel in) {
        return new VideoAdData(in);
    }

    @Override
    public VideoAdData[] newArray(int size) {
        return new VideoAdData[size];
    }
}
