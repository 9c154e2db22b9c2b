/*
 * Deprecated response wrapper that pairs the message and success values inherited from BaseData
 * with a nested Rule of ad strategy settings. Both classes are plain mutable holders with no
 * validation. Rule keeps two flags and four integers.
 */
package com.zeus.sdk.ad.module;

import com.zeus.ads.api.entity.BaseData;

/**
 * <pre class="prettyprint">
 *     <br><b>标题：</b>AdRule
 *     <br><b>描述：</b>获取广告策略
 * </pre>
 */
@Deprecated
public class AdRule extends BaseData {

    /**
     * Null until setData is called, and toString then prints it as null.
     */
    private Rule data;

    public Rule getData() {
        return data;
    }

    public void setData(Rule data) {
        this.data = data;
    }

    @Override
    public String toString() {
        // Lists the inherited message and success fields together with data, whose own toString
        // prints every Rule field.
        return "AdRule{" +
                "message='" + message + '\'' +
                ", success=" + success +
                ", data=" + data +
                '}';
    }

    /**
     * Static nested, so it can be built without an AdRule instance. Unset fields keep the Java
     * defaults of false and 0.
     */
    public static class Rule {

        private boolean hasAd;
        private int payThreshold;
        private boolean sdkJudge;
        private int timeThreshold;
        private int userPay;
        /**
         * Stored as an int like the other numeric settings, and no setter enforces a range.
         */
        private int recommendRatio;

        public int getPayThreshold() {
            return payThreshold;
        }

        public int getRecommendRatio() {
            return recommendRatio;
        }

        public int getTimeThreshold() {
            return timeThreshold;
        }

        public int getUserPay() {
            return userPay;
        }

        public boolean isHasAd() {
            return hasAd;
        }

        public boolean isSdkJudge() {
            return sdkJudge;
        }

        public void setHasAd(boolean hasAd) {
            this.hasAd = hasAd;
        }

        public void setPayThreshold(int payThreshold) {
            this.payThreshold = payThreshold;
        }

        public void setRecommendRatio(int recommendRatio) {
            this.recommendRatio = recommendRatio;
        }

        public void setSdkJudge(boolean sdkJudge) {
            this.sdkJudge = sdkJudge;
        }

        public void setTimeThreshold(int timeThreshold) {
            this.timeThreshold = timeThreshold;
        }

        public void setUserPay(int userPay) {
            this.userPay = userPay;
        }

        @Override
        public String toString() {
            return "Rule{" +
                    "hasAd=" + hasAd +
                    ", payThreshold=" + payThreshold +
                    ", sdkJudge=" + sdkJudge +
                    ", timeThreshold=" + timeThreshold +
                    ", userPay=" + userPay +
                    ", recommendRatio=" + recommendRatio +
                    '}';
        }
    }
}
