/*
 * Strategy settings for native ads held as short-named fields: plain int values for cbc, fsc, r
 * and scb, plus two nested objects for close-button delay and position. All members are simple
 * getters and setters with no validation, so int fields read 0 and nested objects read null when
 * never set.
 */
package com.zeus.ads.api.entity;

public class NativeAdStrategyInfo {

    /**
     * r : ratio
     * cbp : close button position
     * cbd : close button delay
     * cbc : close button count
     * fsc : full screen count
     * scb : show close button
     */

    private int cbc;
    /**
     * Null when no delay settings were set, so reading getCbd().getD() needs a null check first.
     */
    private CloseBtnDelayed cbd;
    private CloseBtnPosition cbp;
    private int fsc;
    private int r;

    /**
     * Left out of the toString output, so its value has to be read through getScb when logging.
     */
    private int scb;

    public int getCbc() {
        return cbc;
    }

    public CloseBtnDelayed getCbd() {
        return cbd;
    }

    public CloseBtnPosition getCbp() {
        return cbp;
    }

    public int getFsc() {
        return fsc;
    }

    public int getR() {
        return r;
    }

    public int getScb() {
        return scb;
    }

    public void setCbc(int cbc) {
        this.cbc = cbc;
    }

    public void setCbd(CloseBtnDelayed cbd) {
        this.cbd = cbd;
    }

    public void setCbp(CloseBtnPosition cbp) {
        this.cbp = cbp;
    }

    public void setFsc(int fsc) {
        this.fsc = fsc;
    }

    public void setR(int r) {
        this.r = r;
    }

    public void setScb(int scb) {
        this.scb = scb;
    }

    @Override
    public String toString() {
        return "NativeAdStrategyInfo{" +
                "r=" + r +
                ", cbp=" + cbp +
                ", cbd=" + cbd +
                ", cbc=" + cbc +
                ", fsc=" + fsc +
                '}';
    }

    /**
     * h  close btn high(px); 关闭按钮的高度
     * lt 关闭按钮左侧的间距
     * rt 关闭按钮右侧的间距
     * olt 小图模式关闭按钮左侧的间距
     * ort 小图模式关闭按钮右侧的间距
     */
    public static class CloseBtnPosition {
        /**
         * Stored exactly as received; this class does no unit conversion or bounds checking on any
         * of the five offsets.
         */
        private int h;
        private int lt;
        private int olt;
        private int ort;
        private int rt;

        public int getH() {
            return h;
        }

        public int getLt() {
            return lt;
        }

        public int getOlt() {
            return olt;
        }

        public int getOrt() {
            return ort;
        }

        public int getRt() {
            return rt;
        }

        public void setH(int h) {
            this.h = h;
        }

        public void setLt(int lt) {
            this.lt = lt;
        }

        public void setOlt(int olt) {
            this.olt = olt;
        }

        public void setOrt(int ort) {
            this.ort = ort;
        }

        public void setRt(int rt) {
            this.rt = rt;
        }

        @Override
        public String toString() {
            return "CloseBtnPosition{" +
                    "h=" + h +
                    ", lt=" + lt +
                    ", rt=" + rt +
                    ", olt=" + olt +
                    ", ort=" + ort +
                    '}';
        }
    }

    /**
     * r: 显示延时按钮的百分比 -ratio(0~100)
     * d: 延时按钮的延时时间(second)
     */
    public static class CloseBtnDelayed {
        /**
         * Seconds as a plain int; 0 is both the default and a legal value, so an unset delay
         * cannot be told apart from an explicit zero.
         */
        private int d;
        /**
         * Shares its name with the outer r field but is a separate value for the delayed close
         * button; nothing here clamps it to the documented 0 to 100.
         */
        private int r;

        public int getD() {
            return d;
        }

        public int getR() {
            return r;
        }

        public void setD(int d) {
            this.d = d;
        }

        public void setR(int r) {
            this.r = r;
        }

        @Override
        public String toString() {
            return "CloseBtnDelayed{" +
                    "r=" + r +
                    ", d=" + d +
                    '}';
        }
    }
}
