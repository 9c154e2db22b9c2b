/*
 * Mutable record of one past cash-out order: an order id, an integer cash amount and a date held
 * as a string. It is delivered through the single-order and history query listeners.
 */
package com.zeus.pay.api.entity;

//提现订单
public class CashOutOrderInfo {

    //订单号
    private String orderId;
    //提现额度
    private int cash;
    //提现的时间
    private String date;

    public int getCash() {
        return cash;
    }

    public String getDate() {
        return date;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setCash(int cash) {
        this.cash = cash;
    }

    /**
     * The date is stored as given; no format is parsed or checked.
     */
    public void setDate(String date) {
        this.date = date;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    @Override
    public String toString() {
        return "CashOutOrderInfo{" +
                "orderId='" + orderId + '\'' +
                ", cash=" + cash +
                ", date='" + date + '\'' +
                '}';
    }
}
