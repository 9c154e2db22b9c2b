/*
 * Wraps the game's PayParams with the SDK order id and an extension string.
 * ChannelPayAnalytics.payAnalytics reads the params and the order id from it, and reports nothing
 * when payParams is null. All three fields start as null.
 */
package com.zeus.pay.api.entity;

public class PayInfo {

    private PayParams payParams;
    //zeus订单号
    private String zeusOrderId;
    //额外信息
    private String extension;

    public String getExtension() {
        return extension;
    }

    public PayParams getPayParams() {
        return payParams;
    }

    public String getZeusOrderId() {
        return zeusOrderId;
    }

    public void setExtension(String extension) {
        this.extension = extension;
    }

    public void setPayParams(PayParams payParams) {
        this.payParams = payParams;
    }

    public void setZeusOrderId(String zeusOrderId) {
        this.zeusOrderId = zeusOrderId;
    }

    @Override
    public String toString() {
        return "PayInfo{" +
                "payParams=" + payParams +
                ", zeusOrderId='" + zeusOrderId + '\'' +
                ", extension='" + extension + '\'' +
                '}';
    }
}
