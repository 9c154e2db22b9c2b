package com.zeus.core.data.account.entity;

/**
 * 渠道账号: the channel account a user is signed in with or bound to.
 */
public class AccountEntity {

    private long id;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }
}
