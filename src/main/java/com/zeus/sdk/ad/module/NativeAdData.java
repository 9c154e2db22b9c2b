/*
 * Holds the display content of one native ad (text, image and icon URLs, a logo and a NativeType)
 * and forwards click and show reports to an optional listener. A view that renders the data calls
 * onNativeAdClick and onNativeAdShow, and both do nothing while no listener is set. Fields start
 * as empty strings, type NONE and a null bitmap, so the text getters return non-null values unless
 * a setter passes null.
 */
package com.zeus.sdk.ad.module;

import android.graphics.Bitmap;
import android.view.View;

import com.zeus.sdk.ad.base.NativeType;

public class NativeAdData {

    private String adImgUrl = "";
    private String adIconUrl = "";
    private String adTitle = "";
    private String adDesc = "";
    private Bitmap adLogoBitmap;
    private String adLogoUrl = "";
    /**
     * Defaults to a non-empty label, unlike the other text fields, which start empty.
     */
    private String adLogoText = "广告";
    private String adClickBtnText = "";
    private NativeType adType = NativeType.NONE;
    /**
     * Each setOnNativeAdListener call replaces it, and passing null turns both forwarding methods
     * into no-ops.
     */
    private OnNativeAdListener mNativeAdListener;

    public String getAdClickBtnText() {
        return adClickBtnText;
    }

    public String getAdDesc() {
        return adDesc;
    }

    public String getAdIconUrl() {
        return adIconUrl;
    }

    public String getAdImgUrl() {
        return adImgUrl;
    }

    public Bitmap getAdLogoBitmap() {
        return adLogoBitmap;
    }

    public String getAdLogoText() {
        return adLogoText;
    }

    public String getAdLogoUrl() {
        return adLogoUrl;
    }

    public String getAdTitle() {
        return adTitle;
    }

    public NativeType getAdType() {
        return adType;
    }

    /**
     * Passes the caller's View to the listener unchanged.
     */
    public void onNativeAdClick(View v) {
        if (mNativeAdListener != null) {
            mNativeAdListener.onAdClick(v);
        }
    }

    public void onNativeAdShow(View v) {
        if (mNativeAdListener != null) {
            mNativeAdListener.onAdShow(v);
        }
    }

    public void setAdClickBtnText(String adClickBtnText) {
        this.adClickBtnText = adClickBtnText;
    }

    public void setAdDesc(String adDesc) {
        this.adDesc = adDesc;
    }

    public void setAdIconUrl(String adIconUrl) {
        this.adIconUrl = adIconUrl;
    }

    public void setAdImgUrl(String adImgUrl) {
        this.adImgUrl = adImgUrl;
    }

    public void setAdLogoBitmap(Bitmap adLogoBitmap) {
        this.adLogoBitmap = adLogoBitmap;
    }

    public void setAdLogoText(String adLogoText) {
        this.adLogoText = adLogoText;
    }

    public void setAdLogoUrl(String adLogoUrl) {
        this.adLogoUrl = adLogoUrl;
    }

    public void setAdTitle(String adTitle) {
        this.adTitle = adTitle;
    }

    public void setAdType(NativeType adType) {
        this.adType = adType;
    }

    public void setOnNativeAdListener(OnNativeAdListener listener) {
        mNativeAdListener = listener;
    }

    @Override
    public String toString() {
        // Appends the bitmap and the listener through their own toString.
        return "NativeAdData{" +
                "adImgUrl='" + adImgUrl + '\'' +
                ", adIconUrl='" + adIconUrl + '\'' +
                ", adTitle='" + adTitle + '\'' +
                ", adDesc='" + adDesc + '\'' +
                ", adLogoBitmap=" + adLogoBitmap +
                ", adLogoUrl='" + adLogoUrl + '\'' +
                ", adLogoText='" + adLogoText + '\'' +
                ", adClickBtnText='" + adClickBtnText + '\'' +
                ", adType=" + adType +
                ", mNativeAdListener=" + mNativeAdListener +
                '}';
    }

    /**
     * Each method receives the View that was given to the matching forwarding call.
     */
    public interface OnNativeAdListener {

        void onAdClick(View v);

        void onAdShow(View v);
    }
}
