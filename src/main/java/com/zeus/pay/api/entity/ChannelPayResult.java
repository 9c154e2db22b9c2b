/*
 * Mutable result that a plugin passes to OnChannelPayListener.onPaySuccess. It carries order ids,
 * product data, a pass-through payload, the price, the channel's own order id, extra info and the
 * platform. The first five strings default to empty, but channelOrderId, extraInfo and payPlat
 * start as null, so readers must handle null there. Setters store whatever they are given,
 * including null, so the empty defaults last only until a setter runs.
 */
package com.zeus.pay.api.entity;

public class ChannelPayResult {

    //订单号
    private String orderId = "";
    //zeus订单号
    private String zeusOrderId = "";
    //商品id
    private String productId = "";
    //商品名称
    private String productName = "";
    //透传参数
    private String developerPayload = "";
    //金额  分
    private int price;
    //渠道订单号
    private String channelOrderId;
    //额外信息
    private String extraInfo;
    //支付平台
    private String payPlat;

    public String getChannelOrderId() {
        return channelOrderId;
    }

    public String getDeveloperPayload() {
        return developerPayload;
    }

    public String getExtraInfo() {
        return extraInfo;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getPayPlat() {
        return payPlat;
    }

    public int getPrice() {
        return price;
    }

    public String getProductId() {
        return productId;
    }

    public String getProductName() {
        return productName;
    }

    public String getZeusOrderId() {
        return zeusOrderId;
    }

    public void setChannelOrderId(String channelOrderId) {
        this.channelOrderId = channelOrderId;
    }

    public void setDeveloperPayload(String developerPayload) {
        this.developerPayload = developerPayload;
    }

    public void setExtraInfo(String extraInfo) {
        this.extraInfo = extraInfo;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setPayPlat(String payPlat) {
        this.payPlat = payPlat;
    }

    /**
     * Stored unchanged; the field comment treats it as fen, so 6 yuan is 600.
     */
    public void setPrice(int price) {
        this.price = price;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public void setZeusOrderId(String zeusOrderId) {
        this.zeusOrderId = zeusOrderId;
    }

    @Override
    public String toString() {
        // Prints every field; a null string field appears as 'null' inside the quotes.
        return "ChannelPayResult{" +
                "orderId='" + orderId + '\'' +
                ", zeusOrderId='" + zeusOrderId + '\'' +
                ", productId='" + productId + '\'' +
                ", productName='" + productName + '\'' +
                ", developerPayload='" + developerPayload + '\'' +
                ", price=" + price +
                ", channelOrderId='" + channelOrderId + '\'' +
                ", extraInfo='" + extraInfo + '\'' +
                ", payPlat='" + payPlat + '\'' +
                '}';
    }
}
