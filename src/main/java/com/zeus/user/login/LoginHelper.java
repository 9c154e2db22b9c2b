/*
 * Answers a login request from the account AccountSupportHelper already holds, or else starts a
 * new login through it.
 */
package com.zeus.user.login;

import android.text.TextUtils;

import com.zeus.core.data.account.AccountSupportHelper;
import com.zeus.core.data.account.entity.UserEntity;
import com.zeus.user.api.OnLoginListener;
import com.zeus.user.api.entity.UserInfo;

/**
 * 登录辅助.
 */
public class LoginHelper {

    /**
     * 已登录时直接返回缓存的用户信息, 否则发起登录.
     *
     * @param listener 返回回调.
     */
    public static void loginFromCache(final OnLoginListener listener) {
        // A logged-in flag with no user entity still falls through to a fresh login.
        if (AccountSupportHelper.isLogin() && AccountSupportHelper.getUserEntity() != null) {
            UserEntity userEntity = AccountSupportHelper.getUserEntity();
            UserInfo userInfo = new UserInfo();
            String userName = userEntity.getUserName();
            // Falls back to the nickname when the user name is null or empty.
            userInfo.setUserName(TextUtils.isEmpty(userName) ? userEntity.getNickName() : userName);
            // Uses the nested account's id when getAccount() is non-null, and the entity's own
            // user id otherwise. Either value is turned into text with String.valueOf.
            userInfo.setUserId(String.valueOf(userEntity.getAccount() != null ? userEntity.getAccount().getId() : userEntity.getUserId()));
            userInfo.setToken(userEntity.getToken());
            userInfo.setDependableUserId(AccountSupportHelper.getDependableUserId());
            if (listener != null) {
                // On the cached path, the listener is called synchronously on the current thread
                // instead of through LoginCallback.
                listener.onLoginSuccess(userInfo);
            }
        } else {
            // The listener may be null; LoginCallback's tasks check it before each call.
            AccountSupportHelper.login(false, new LoginCallback(listener));
        }
    }
}
