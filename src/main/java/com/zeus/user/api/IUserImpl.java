package com.zeus.user.api;

import com.zeus.core.ZeusSDK;
import com.zeus.user.api.entity.ExtraPlayerInfo;
import com.zeus.user.api.entity.RecommendParams;

/**
 * Defaults let subclasses implement only login. Real-name certification runs the SDK's own form,
 * and the other calls are ignored.
 */
public abstract class IUserImpl implements IUser {

    @Override
    public void submitPlayerInfo(ExtraPlayerInfo playerInfo) {

    }

    @Override
    public boolean isSupportMethod(String method) {
        return true;
    }

    @Override
    public void exit() {

    }

    @Override
    public void realNameCertification(OnRealNameCertificationListener listener) {
        ZeusSDK.getInstance().realNameCertification(listener);
    }

    @Override
    public void gameForum() {

    }

    @Override
    public void gameRecommend(RecommendParams params, OnGameRecommendCallback callback) {

    }

    @Override
    public void leisureGameSubject() {

    }

    @Override
    public void sendGameInfo(int infoType, String jsonInfo) {

    }
}
