/*
 * Mutable holder for one cash-out request: account, real name, order id, an integer cash amount
 * and a reason, passed back through OnCashOutListener callbacks. Strings start as null and cash
 * starts at zero until the setters run. toString prints all five fields, including the account and
 * the name, so logging an instance records them.
 */
package com.zeus.pay.api.entity;

public class CashOutInfo {
    //帐号
    private String account;
    //姓名
    private String realName;
    //订单号
    private String orderId;
    //现金
    private int cash;
    //提现原因
    private String reason;

    public String getAccount() {
        return account;
    }

    public int getCash() {
        return cash;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getRealName() {
        return realName;
    }

    public String getReason() {
        return reason;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public void setCash(int cash) {
        this.cash = cash;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    @Override
    public String toString() {
        return "CashOutInfo{" +
                "account='" + account + '\'' +
                ", realName='" + realName + '\'' +
                ", orderId='" + orderId + '\'' +
                ", cash=" + cash +
                ", reason='" + reason + '\'' +
                '}';
    }
}
