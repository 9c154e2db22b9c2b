/*
 * Plain bean that fastjson fills from the sign-in answer and AccountSupportHelper keeps as the
 * session. A missing or empty token makes the answer a failure and makes isLogin false.
 */
package com.zeus.core.data.account.entity;

/**
 * 登录用户: the user the SDK server answers at sign-in, kept (encrypted) in ZeusCache.
 */
public class UserEntity {

    // 服务器的用户id
    private long userId;
    /**
     * When this is empty, getUserName and toUserInfo use nickName instead.
     */
    private String userName;
    private String nickName;
    /**
     * This is sent with userId as the zeus-token header.
     */
    private String token;
    // 绑定的渠道账号, null when none
    private AccountEntity account;

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public AccountEntity getAccount() {
        return account;
    }

    public void setAccount(AccountEntity account) {
        this.account = account;
    }
}
