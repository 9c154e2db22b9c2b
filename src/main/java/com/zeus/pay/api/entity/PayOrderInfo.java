/*
 * Holds one paid or reported order. PayOrderDispatcher.toPayOrderInfo fills it from the channel
 * result, using the request's values where the channel left a field empty. The dispatcher keeps it
 * in ZeusCache as a JSON array until the game acknowledges it, and fastjson rebuilds it from that
 * text. Rebuilding needs the no-argument constructor and the getter and setter pairs.
 */
package com.zeus.pay.api.entity;

/**
 * Order result handed to the game. Mirrors ChannelPayResult; the price counts fen.
 */
public class PayOrderInfo {

    //订单号
    private String orderId;
    //zeus订单号
    private String zeusOrderId;
    //商品id
    private String productId;
    //商品名称
    private String productName;
    //透传参数
    private String developerPayload;
    //金额  分
    private int price;
    //渠道订单号
    private String channelOrderId;
    //额外信息
    private String extraInfo;
    //支付平台
    private String payPlat;

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getZeusOrderId() {
        return zeusOrderId;
    }

    public void setZeusOrderId(String zeusOrderId) {
        this.zeusOrderId = zeusOrderId;
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getDeveloperPayload() {
        return developerPayload;
    }

    public void setDeveloperPayload(String developerPayload) {
        this.developerPayload = developerPayload;
    }

    /**
     * Price in fen, so 600 is 6 yuan; ChannelPayCallback divides it by 100 for the month's pay
     * amount.
     */
    public int getPrice() {
        return price;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public String getChannelOrderId() {
        return channelOrderId;
    }

    public void setChannelOrderId(String channelOrderId) {
        this.channelOrderId = channelOrderId;
    }

    public String getExtraInfo() {
        return extraInfo;
    }

    public void setExtraInfo(String extraInfo) {
        this.extraInfo = extraInfo;
    }

    /**
     * The channel's own platform value, or else the plugin's getPayPlatform;
     * onGameReceivePaySuccess reports analytics under it.
     */
    public String getPayPlat() {
        return payPlat;
    }

    public void setPayPlat(String payPlat) {
        this.payPlat = payPlat;
    }

    @Override
    public String toString() {
        // productName, developerPayload and extraInfo are left out; this text is what the
        // dispatcher's log lines print for an order.
        return "PayOrderInfo{orderId='" + orderId + "', zeusOrderId='" + zeusOrderId + "', productId='" + productId
                + "', price=" + price + ", channelOrderId='" + channelOrderId + "', payPlat='" + payPlat + "'}";
    }
}
