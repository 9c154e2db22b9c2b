/*
 * Mutable holder for an account id, a password string and a real-name flag, with getters and
 * setters that do no checks. Both strings start null and the flag starts false.
 */
package com.zeus.user.api.entity;

public class AccountInfo {

    private String accountId;
    private String password;
    private boolean isRealName;

    public String getAccountId() {
        return accountId;
    }

    public String getPassword() {
        return password;
    }

    public boolean isRealName() {
        return isRealName;
    }

    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    /**
     * The setter is named setRealName but writes the isRealName field, matching the isRealName()
     * getter.
     */
    public void setRealName(boolean realName) {
        isRealName = realName;
    }

    @Override
    public String toString() {
        return "AccountInfo{" +
                "accountId='" + accountId + '\'' +
                ", password='" + password + '\'' +
                ", isRealName=" + isRealName +
                '}';
    }
}
