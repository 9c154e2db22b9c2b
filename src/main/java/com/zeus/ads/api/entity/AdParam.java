/*
 * Data holder for ad configuration: AdParam adds a Param payload to the message and success fields
 * it inherits from BaseData, and Param carries per-format placement ids plus app and SDK
 * identifiers as plain strings. Values are only stored and returned; nothing here validates, trims
 * or defaults them, so any field that is never set stays null.
 */
package com.zeus.ads.api.entity;

public class AdParam extends BaseData {

    /**
     * Null until setData is called; toString then prints data=null rather than failing, because
     * string concatenation renders a null reference as the text null.
     */
    private Param data;

    public Param getData() {
        return data;
    }

    public void setData(Param data) {
        this.data = data;
    }

    @Override
    public String toString() {
        // Relies on Param.toString for the nested data, so one call prints the whole
        // configuration, including the appKey, on a single line.
        return "AdParam{" +
                "message='" + message + '\'' +
                ", success=" + success +
                ", data=" + data +
                '}';
    }

    /**
     * Flat set of strings with one id per ad format plus identity fields; each id has its own
     * getter, so a format missing from the payload leaves its id null rather than raising an
     * error.
     */
    public static class Param {
        private String platVersion;
        private String appKey;
        private String  sdkName;
        private String  adChannel;
        private String cpAppId;

        /**
         * Splash is the only format with text fields (title and description) stored next to its
         * id.
         */
        private String splashId;
        private String splashTitle;
        private String splashDesc;
        private String bannerId;
        private String interstitialId; //插屏广告
        private String videoId;
        private String nativeId;

        /**
         * Kept apart from interstitialId and videoId: the interstitial video format has its own id
         * and getter.
         */
        private String interstitialVideoId; //插屏视频

        public String getAdChannel() {
            return adChannel;
        }

        public String getAppKey() {
            return appKey;
        }

        public String getBannerId() {
            return bannerId;
        }

        public String getCpAppId() {
            return cpAppId;
        }

        public String getInterstitialId() {
            return interstitialId;
        }

        public String getInterstitialVideoId() {
            return interstitialVideoId;
        }

        public String getNativeId() {
            return nativeId;
        }

        public String getPlatVersion() {
            return platVersion;
        }

        public String getSdkName() {
            return sdkName;
        }

        public String getSplashDesc() {
            return splashDesc;
        }

        public String getSplashId() {
            return splashId;
        }

        public String getSplashTitle() {
            return splashTitle;
        }

        public String getVideoId() {
            return videoId;
        }

        public void setAdChannel(String adChannel) {
            this.adChannel = adChannel;
        }

        public void setAppKey(String appKey) {
            this.appKey = appKey;
        }

        public void setBannerId(String bannerId) {
            this.bannerId = bannerId;
        }

        public void setCpAppId(String cpAppId) {
            this.cpAppId = cpAppId;
        }

        public void setInterstitialId(String interstitialId) {
            this.interstitialId = interstitialId;
        }

        public void setInterstitialVideoId(String interstitialVideoId) {
            this.interstitialVideoId = interstitialVideoId;
        }

        public void setNativeId(String nativeId) {
            this.nativeId = nativeId;
        }

        public void setPlatVersion(String platVersion) {
            this.platVersion = platVersion;
        }

        public void setSdkName(String sdkName) {
            this.sdkName = sdkName;
        }

        public void setSplashDesc(String splashDesc) {
            this.splashDesc = splashDesc;
        }

        public void setSplashId(String splashId) {
            this.splashId = splashId;
        }

        public void setSplashTitle(String splashTitle) {
            this.splashTitle = splashTitle;
        }

        public void setVideoId(String videoId) {
            this.videoId = videoId;
        }

        @Override
        public String toString() {
            // Lists fields in declaration order, so videoId and nativeId appear between the two
            // interstitial ids in the output.
            return "Param{" +
                    "platVersion='" + platVersion + '\'' +
                    ", appKey='" + appKey + '\'' +
                    ", sdkName='" + sdkName + '\'' +
                    ", adChannel='" + adChannel + '\'' +
                    ", cpAppId='" + cpAppId + '\'' +
                    ", splashId='" + splashId + '\'' +
                    ", splashTitle='" + splashTitle + '\'' +
                    ", splashDesc='" + splashDesc + '\'' +
                    ", bannerId='" + bannerId + '\'' +
                    ", interstitialId='" + interstitialId + '\'' +
                    ", videoId='" + videoId + '\'' +
                    ", nativeId='" + nativeId + '\'' +
                    ", interstitialVideoId='" + interstitialVideoId + '\'' +
                    '}';
        }
    }

}
