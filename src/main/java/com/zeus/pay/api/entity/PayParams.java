/*
 * Mutable description of a purchase: scene, game order id, product category, product id, name,
 * description, integer price, pass-through payload and unit. payScene, productCategory and
 * developerPayload default to empty strings and unit defaults to RMB_YUAN; the other strings start
 * as null. ChannelPayAnalytics copies these fields into a PayEvent and falls back to the last
 * reported scene when payScene is empty.
 */
package com.zeus.pay.api.entity;

public class PayParams {
    //计费场景
    private String payScene = "";
    //订单号
    private String orderId;
    //付费点
    private String productCategory = "";
    //商品id
    private String productId;
    //商品名称
    private String productName;
    //商品描述
    private String productDesc;
    //商品价格  分
    private int price;
    //透传参数
    private String developerPayload = "";
    //单位
    private UNIT unit = UNIT.RMB_YUAN;

    public String getDeveloperPayload() {
        return developerPayload;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getPayScene() {
        return payScene;
    }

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

    public UNIT getUnit() {
        return unit;
    }

    public void setDeveloperPayload(String developerPayload) {
        this.developerPayload = developerPayload;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setPayScene(String payScene) {
        this.payScene = payScene;
    }

    /**
     * Kept as given: setUnit does not rescale it, and ChannelPayAnalytics divides it by 100 for
     * its custom event whatever the unit is.
     */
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

    /**
     * Defaults to RMB_YUAN if never set; a null argument is stored as is.
     */
    public void setUnit(UNIT unit) {
        this.unit = unit;
    }

    @Override
    public String toString() {
        return "PayParams{" +
                "payScene='" + payScene + '\'' +
                ", orderId='" + orderId + '\'' +
                ", productCategory='" + productCategory + '\'' +
                ", productId='" + productId + '\'' +
                ", productName='" + productName + '\'' +
                ", productDesc='" + productDesc + '\'' +
                ", price=" + price +
                ", unit=" + unit +
                ", developerPayload='" + developerPayload + '\'' +
                '}';
    }

    /**
     * The two price units: whole yuan, or fen at one hundredth of a yuan.
     */
    public enum UNIT {
        RMB_YUAN,   //元
        RMB_FEN     //分
    }

    /**
     * Interface fields are implicitly public static final, so these read as
     * PayParams.ProductCategory.SHOP_PACK and can be passed to setProductCategory.
     */
    public interface ProductCategory {
        String CONTINUOUS_WIN = "continuous_win";   //连胜
        String BREAK_ICE = "break_ice";             //破冰
        String SUBSRIBE = "subscribe";               //订阅
        String SHOP_PROPS = "shop_props";           //商店道具
        String SHOP_PACK = "shop_pack";             //商店礼包
        String TIME_LIMIT = "time_limit";           //限时
        String STAGE_POPUP = "stage_popup";         //关卡弹窗
        String IN_STAGE = "in_stage";               //关卡内购买
        String HOME_POPUP = "home_popup";           //首页弹窗
        String UNLOCK = "unlock";                   //解锁
        String SKILLS = "skills";                   //技能
        String NO_AD = "no_ad";                     //去广支持
        String BIGGY_BANK = "biggy_bank";           //存钱罐
    }
}
