/*
 * Holds the title and message of an anti-addiction notice in an object with no setters, so it can
 * travel in an Intent extra. GameStateHelper.onTimeUp builds it from string resources.
 */
package com.zeus.core.indulgence;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 防沉迷提示内容，经 ZeusDialogActivity 的 INDULGENCE_INFO 传给 GameStateHelper.showIndulgence。
 */
public class IndulgenceInfo implements Parcelable {

    private String title;
    private String message;

    public IndulgenceInfo(String title, String message) {
        this.title = title;
        this.message = message;
    }

    /**
     * Reads the fields in the order writeToParcel writes them: title, then message.
     */
    protected IndulgenceInfo(Parcel in) {
        title = in.readString();
        message = in.readString();
    }

    /**
     * Required by Parcelable: rebuilds an instance through the parcel constructor, and newArray
     * supplies typed arrays.
     */
    public static final Creator<IndulgenceInfo> CREATOR = new Creator<IndulgenceInfo>() {
        @Override
        public IndulgenceInfo createFromParcel(Parcel in) {
            return new IndulgenceInfo(in);
        }

        @Override
        public IndulgenceInfo[] newArray(int size) {
            return new IndulgenceInfo[size];
        }
    };

    public String getMessage() {
        return message;
    }

    public String getTitle() {
        return title;
    }

    @Override
    public String toString() {
        // Prints both fields; onTimeUp and showIndulgence log it.
        return "IndulgenceInfo{" +
                "title='" + title + '\'' +
                ", message='" + message + '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeString(message);
    }
}
