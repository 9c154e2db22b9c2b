/*
 * Holds, per ad format, a list of scene entries that each pair a scene string with an integer
 * ratio; AdSceneConfig wraps the Config payload together with the message and success fields from
 * BaseData. Each format has its own list and accessor pair, and a format whose list was never set
 * reads back as null rather than as an empty list.
 */
package com.zeus.ads.api.entity;

import java.util.List;

public class AdSceneConfig extends BaseData {

    /**
     * Null until setData runs, so a call such as getData().getBanner() has to handle both the
     * payload and the list being absent.
     */
    private Config data;

    public Config getData() {
        return data;
    }

    public void setData(Config data) {
        this.data = data;
    }

    @Override
    public String toString() {
        return "AdSceneConfig{" +
                "data=" + data +
                ", message='" + message + '\'' +
                ", success=" + success +
                '}';
    }

    public static class Config {

        /**
         * Each list is stored by reference as given and never copied, so an empty list and a null
         * list stay distinct states.
         */
        private List<EventType> banner;
        private List<EventType> interstitial; //插屏
        private List<EventType> splash;
        private List<EventType> video; //视频广告
        private List<EventType> stream; //信息流
        private List<EventType> interstitialVideo; //插屏视频

        public List<EventType> getBanner() {
            return banner;
        }

        public List<EventType> getInterstitial() {
            return interstitial;
        }

        public List<EventType> getInterstitialVideo() {
            return interstitialVideo;
        }

        public List<EventType> getSplash() {
            return splash;
        }

        public List<EventType> getStream() {
            return stream;
        }

        public List<EventType> getVideo() {
            return video;
        }

        public void setBanner(List<EventType> banner) {
            this.banner = banner;
        }

        public void setInterstitial(List<EventType> interstitial) {
            this.interstitial = interstitial;
        }

        public void setInterstitialVideo(List<EventType> interstitialVideo) {
            this.interstitialVideo = interstitialVideo;
        }

        public void setSplash(List<EventType> splash) {
            this.splash = splash;
        }

        public void setStream(List<EventType> stream) {
            this.stream = stream;
        }

        public void setVideo(List<EventType> video) {
            this.video = video;
        }

        @Override
        public String toString() {
            // Prints formats in declaration order, which differs from the getter order above; each
            // list entry renders through EventType.toString.
            return "Config{" +
                    "banner=" + banner +
                    ", interstitial=" + interstitial +
                    ", splash=" + splash +
                    ", video=" + video +
                    ", stream=" + stream +
                    ", interstitialVideo=" + interstitialVideo +
                    '}';
        }

        public static class EventType {
            /**
             * Defaults to 0 when unset; no range check is applied.
             */
            private int ratio;
            /**
             * Spelled sence as it stands; getSence, setSence and the toString label all use that
             * same spelling.
             */
            private String sence;

            public int getRatio() {
                return ratio;
            }

            public String getSence() {
                return sence;
            }

            public void setRatio(int ratio) {
                this.ratio = ratio;
            }

            public void setSence(String sence) {
                this.sence = sence;
            }

            @Override
            public String toString() {
                return "EventType{" +
                        "ratio=" + ratio +
                        ", sence='" + sence + '\'' +
                        '}';
            }
        }
    }

}
