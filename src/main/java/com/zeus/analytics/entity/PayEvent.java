/*
 * A mutable record of one payment step: the platform, the PayEventType stage, the product bought,
 * price and quantity, and order ids from both sides. Callers fill it through setters and read it
 * through getters. Nothing validates values or ties the stage to which fields are filled. Unlike
 * the other fields, payScene and gameOrderId start as empty strings and buyNum starts at 1, so an
 * event that never sets them still reports those values instead of null or 0.
 */
package com.zeus.analytics.entity;

public class PayEvent {
    /**
     * 支付平台
     */
    private String payPlatform;
    /**
     * 购买事件
     */
    private PayEvent.PayEventType payEvent;
    /**
     * 购买场景
     */
    private String payScene = "";
    
    /**
     * 商品种类
     */
    private String productCategory;
    /**
     * 商品ID
     */
    private String productId;
    /**
     * 商品名
     */
    private String productName;
    /**
     * 商品描述
     */
    private String productDesc;
    /**
     * 额外消息
     */
    private String extraMessage;
    /**
     * 商品价格
     */
    private int price;
    /**
     * 商品数量
     */
    private int buyNum = 1;
    /**
     * ZEUS 订单号
     */
    private String zeusOrderId;
    /**
     * 游戏方订单号
     */
    private String gameOrderId = "";
    /**
     * 备注
     */
    private String detail;
    /**
     * Returns 1 for a new instance because of the field initializer; setBuyNum stores 0 or
     * negative numbers unchanged.
     */
    public int getBuyNum() {
        return buyNum;
    }
        
        public String getDetail() {
            return detail;
        }
        
        public String getExtraMessage() {
            return extraMessage;
        }
        
        public String getGameOrderId() {
            return gameOrderId;
        }
        
        public PayEvent.PayEventType getPayEvent() {
            return payEvent;
        }
        
        public String getPayPlatform() {
            return payPlatform;
        }
        
        public String getPayScene() {
            return payScene;
        }
        
        /**
         * Stored as an int exactly as set. The class attaches no unit and computes no total from
         * price and buyNum.
         */
        public int getPrice() {
            return price;
        }
        
        public String getProductCategory() {
            return productCategory;
        }
        
        public String getProductDesc() {
            return productDesc;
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
        
        public void setBuyNum(int buyNum) {
            this.buyNum = buyNum;
        }
        
        public void setDetail(String detail) {
            this.detail = detail;
        }
        
        public void setExtraMessage(String extraMessage) {
            this.extraMessage = extraMessage;
        }
        
        /**
         * Passing null here replaces the empty-string default, so later reads and toString show
         * null.
         */
        public void setGameOrderId(String gameOrderId) {
            this.gameOrderId = gameOrderId;
        }
        
        public void setPayEvent(PayEvent.PayEventType payEvent) {
            this.payEvent = payEvent;
        }
        
        public void setPayPlatform(String payPlatform) {
            this.payPlatform = payPlatform;
        }
        
        /**
         * As with gameOrderId, null replaces the empty-string default rather than being rejected.
         */
        public void setPayScene(String payScene) {
            this.payScene = payScene;
        }
        
        public void setPrice(int price) {
            this.price = price;
        }
        
        public void setProductCategory(String productCategory) {
            this.productCategory = productCategory;
        }
        
        public void setProductDesc(String productDesc) {
            this.productDesc = productDesc;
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
        // Lists all thirteen fields in declaration order. A fresh instance prints payScene='' and
        // gameOrderId='' but productId='null', buyNum=1 and price=0, which shows which fields have
        // initializers.
        return "PayEvent{" +
                "payPlatform='" + payPlatform + '\'' +
                ", payEvent=" + payEvent +
                ", payScene='" + payScene + '\'' +
                ", productCategory='" + productCategory + '\'' +
                ", productId='" + productId + '\'' +
                ", productName='" + productName + '\'' +
                ", productDesc='" + productDesc + '\'' +
                ", extraMessage='" + extraMessage + '\'' +
                ", price=" + price +
                ", buyNum=" + buyNum +
                ", zeusOrderId='" + zeusOrderId + '\'' +
                ", gameOrderId='" + gameOrderId + '\'' +
                ", detail='" + detail + '\'' +
                '}';
    }

    /**
     * These constants carry no string value. ordinal() follows declaration order, so inserting a
     * constant in the middle shifts every later ordinal.
     */
    public enum PayEventType {
        /**
         * 调起支付弹窗
         */
        CHECKOUT_ZEUS,
        /**
         * ZEUS 创建支付弹窗失败
         */
        CHECKOUT_ZEUS_FAILED,
        /**
         * 调起服务端下单
         */
        ORDER_ZEUS,
        /**
         * 服务端下单失败
         */
        ORDER_ZEUS_FAILED,
        /**
         * 服务端下单成功
         */
        ORDER_ZEUS_SUCCESS,
        /**
         * 支付渠道支付事件
         */
        CHECKOUT_CHANNEL,
        /**
         * 支付取消
         */
        PAY_CANCEL,
        /**
         * 支付失败
         */
        PAY_FAILED,
        /**
         * 渠道支付成功
         */
        CHANNEL_SUCCESS,
        /**
         * 充值成功
         */
        ZEUS_SUCCESS,
        /**
         * CP 游戏服回调充值成功
         */
        CP_SUCCESS
    }
}
