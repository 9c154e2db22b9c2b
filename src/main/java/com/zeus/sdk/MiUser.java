/*
 * Passes the Xiaomi channel's login, player info and exit calls to the shared MiSDK instance, and
 * answers support checks from a fixed list of method names.
 */
package com.zeus.sdk;

import com.zeus.core.utils.StringUtils;
import com.zeus.user.api.IUserImpl;
import com.zeus.user.api.OnChannelLoginListener;
import com.zeus.user.api.entity.ExtraPlayerInfo;

public class MiUser extends IUserImpl {

    private String[] supportedMethods = new String[]{
            "login", "switchLogin", "submitExtraData", "exit",
            "userAuth"
    };

    @Override
    public void login(OnChannelLoginListener listener) {
        MiSDK.getInstance().login(listener);
    }

    @Override
    public void submitPlayerInfo(ExtraPlayerInfo playerInfo) {
        MiSDK.getInstance().submitPlayerInfo(playerInfo);
    }

    @Override
    public boolean isSupportMethod(String methodName) {
        // Only names in supportedMethods report as supported.
        return StringUtils.contain(supportedMethods, methodName);
    }

    @Override
    public void exit() {
        MiSDK.getInstance().exit();
    }
}
