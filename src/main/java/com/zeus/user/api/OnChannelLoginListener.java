package com.zeus.user.api;

import com.zeus.user.api.entity.ChannelUserInfo;

/**
 * Result of the channel plugin's sign-in.
 */
public interface OnChannelLoginListener {
    void onLoginSuccess(ChannelUserInfo userInfo);

    void onLoginFailed(int code, String msg);
}
