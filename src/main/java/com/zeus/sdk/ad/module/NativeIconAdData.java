/*
 * Holds one native icon ad's icon URL, title and description, and forwards click and show reports
 * to an optional listener; it does nothing when no listener is set.
 */
package com.zeus.sdk.ad.module;

/**
 * <pre class="prettyprint">
 *     <br><b>标题：</b>NativeIconAdData
 *     <br><b>描述：</b>原生ICON广告数据
 * </pre>
 */
public class NativeIconAdData {

    /**
     * Starts as null, while the title and description start as empty strings.
     */
    private String adIconUrl;
    private String adTitle = "";
    private String adDesc = "";
    private OnNativeIconAdListener mIconAdListener;

    public String getAdDesc() {
        return adDesc;
    }

    public String getAdIconUrl() {
        return adIconUrl;
    }

    public String getAdTitle() {
        return adTitle;
    }

    public void onNativeIconAdClick() {
        if (mIconAdListener != null) {
            mIconAdListener.onAdClick();
        }
    }

    public void onNativeIconAdShow() {
        if (mIconAdListener != null) {
            mIconAdListener.onAdShow();
        }
    }

    public void setAdDesc(String adDesc) {
        this.adDesc = adDesc;
    }

    public void setAdIconUrl(String adIconUrl) {
        this.adIconUrl = adIconUrl;
    }

    public void setAdTitle(String adTitle) {
        this.adTitle = adTitle;
    }

    /**
     * Replaces any earlier listener, and null disables both forwarding methods.
     */
    public void setIconAdListener(OnNativeIconAdListener listener) {
        this.mIconAdListener = listener;
    }

    @Override
    public String toString() {
        // Leaves out the listener, unlike NativeAdData's toString.
        return "NativeIconAdData{" +
                "adIconUrl='" + adIconUrl + '\'' +
                ", adTitle='" + adTitle + '\'' +
                ", adDesc='" + adDesc + '\'' +
                '}';
    }

    /**
     * Unlike the NativeAdData listener, these callbacks carry no View.
     */
    public interface OnNativeIconAdListener {

        void onAdClick();

        void onAdShow();
    }
}
