/*
 * Holds the parts of one notification: title, body text, small icon resource id, large icon, big
 * picture and content intent. These are assembled through the nested Builder. Callers chain
 * Builder setters in any order and finish with build(), which copies the builder's current values
 * into a new instance that exposes them only through getters.
 */
package com.zeus.message.entity;

import android.content.Intent;
import android.graphics.Bitmap;

public final class NotificationInfo {

    private CharSequence title;
    private CharSequence contentText;
    private int smallIcon;
    private Bitmap largeIcon;
    private Bitmap bigPicture;
    private Intent contentIntent;

    /**
     * Copies field references, so the built object shares the same Bitmap and Intent objects as
     * the builder. Later setter calls on the builder do not change this instance.
     */
    private NotificationInfo(Builder builder) {
        this.title = builder.title;
        this.contentText = builder.contentText;
        this.smallIcon = builder.smallIcon;
        this.largeIcon = builder.largeIcon;
        this.bigPicture = builder.bigPicture;
        this.contentIntent = builder.contentIntent;
    }

    public Bitmap getBigPicture() {
        return bigPicture;
    }

    public Intent getContentIntent() {
        return contentIntent;
    }

    public CharSequence getContentText() {
        return contentText;
    }

    public Bitmap getLargeIcon() {
        return largeIcon;
    }

    public int getSmallIcon() {
        return smallIcon;
    }

    public CharSequence getTitle() {
        return title;
    }

    public static class Builder {

        private CharSequence title;
        private CharSequence contentText;
        /**
         * Stays 0 when setSmallIcon is never called, just as the other builder fields stay null.
         */
        private int smallIcon;
        private Bitmap largeIcon;
        private Bitmap bigPicture;
        private Intent contentIntent;

        /**
         * Can be called more than once; each call yields a separate instance holding the values
         * set so far.
         */
        public NotificationInfo build() {
            return new NotificationInfo(this);
        }

        public Builder setBigPicture(Bitmap bigPicture) {
            this.bigPicture = bigPicture;
            return this;
        }

        public Builder setContentIntent(Intent contentIntent) {
            this.contentIntent = contentIntent;
            return this;
        }

        public Builder setContentText(CharSequence contentText) {
            this.contentText = contentText;
            return this;
        }

        public Builder setLargeIcon(Bitmap largeIcon) {
            this.largeIcon = largeIcon;
            return this;
        }

        public Builder setSmallIcon(int smallIcon) {
            this.smallIcon = smallIcon;
            return this;
        }

        public Builder setTitle(CharSequence title) {
            this.title = title;
            return this;
        }
    }
}
