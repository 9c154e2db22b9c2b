/*
 * A mutable record of one login-flow event: a LoginEvent constant, a user id and a free-text
 * detail. Plain accessors set and read these with no checks, and any field left unset stays null.
 */
package com.zeus.analytics.entity;

public class LoginEventInfo {
    /**
     * 登录事件
     */
    private LoginEvent loginEvent;
    /**
     * 用户ID
     */
    private String userId;
    /**
     * 备注
     */
    private String detail;
    public String getDetail() {
            return detail;
        }
        
        public LoginEvent getLoginEvent() {
            return loginEvent;
        }
        
        public String getUserId() {
            return userId;
        }
        
        public void setDetail(String detail) {
            this.detail = detail;
        }
        
        public void setLoginEvent(LoginEvent loginEvent) {
            this.loginEvent = loginEvent;
        }
        
        public void setUserId(String userId) {
            this.userId = userId;
        }

    @Override
    public String toString() {
        // Prints userId first even though loginEvent is declared first. Nulls print as the text
        // null, and loginEvent prints as its constant name.
        return "LoginEventInfo{" +
                "userId='" + userId + '\'' +
                ", loginEvent=" + loginEvent +
                ", detail='" + detail + '\'' +
                '}';
    }

    /**
     * These constants carry no string value; consumers get names such as LOGIN_CHANNEL_SUCCESS
     * through name() or toString.
     */
    public enum LoginEvent {
        /**
         * 点击登录按钮
         */
        LOGIN,
        /**
         * 登录失败
         */
        LOGIN_FAILED,
        /**
         * 渠道登录失败
         */
        LOGIN_CHANNEL_FAILED,
        /**
         * 渠道登录成功
         */
        LOGIN_CHANNEL_SUCCESS,
        /**
         * 登录成功
         */
        LOGIN_SUCCESS,
        /**
         * 账户登出
         */
        LOGOUT
    }
}
