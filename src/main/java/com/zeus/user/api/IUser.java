package com.zeus.user.api;

import com.zeus.user.api.entity.ExtraPlayerInfo;
import com.zeus.user.api.entity.RecommendParams;

/**
 * Contract for a user plugin. Results come back through the listeners passed in.
 */
public interface IUser {

    int PLUGIN_TYPE_USER = 1;

    /**
     * 渠道登录
     */
    void login(OnChannelLoginListener listener);

    /**
     * 提交角色信息
     */
    void submitPlayerInfo(ExtraPlayerInfo playerInfo);

    /**
     * 是否支持该方法
     */
    boolean isSupportMethod(String method);

    /**
     * 退出
     */
    void exit();

    /**
     * 实名认证
     */
    void realNameCertification(OnRealNameCertificationListener listener);

    /**
     * 游戏论坛
     */
    void gameForum();

    /**
     * 游戏推荐
     */
    void gameRecommend(RecommendParams params, OnGameRecommendCallback callback);

    /**
     * 休闲游戏专题
     */
    void leisureGameSubject();

    /**
     * 发送游戏信息
     */
    void sendGameInfo(int infoType, String jsonInfo);
}
