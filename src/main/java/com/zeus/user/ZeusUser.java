/*
 * Public user-facing entry point of the SDK, reached through a lazily created singleton. Most
 * calls log their arguments, wrap them in a small Runnable task and post it with
 * ZeusSDK.runOnMainThread. Those calls return at once and report results only through the listener
 * they were given. The gold calls, giftBagSuccess, isSupportRealNameCertification and
 * getGiveGoldNum instead work directly on the caller's thread. The anti-addiction listener is
 * wrapped in an IndulgenceTimeCallback and registered with ZeusSDK, which then feeds it
 * remaining-time ticks.
 */
package com.zeus.user;

import android.app.Activity;

import com.zeus.core.ZeusSDK;
import com.zeus.core.utils.LogUtils;
import com.zeus.user.api.OnAccountLoginListener;
import com.zeus.user.api.OnAccountRegisterListener;
import com.zeus.user.api.OnGameRecommendCallback;
import com.zeus.user.api.OnIndulgenceTimeListener;
import com.zeus.user.api.OnLoginListener;
import com.zeus.user.api.OnRealNameCertificationListener;
import com.zeus.user.api.activities.OnGiveGoldListener;
import com.zeus.user.api.activities.OnQueryGoldListener;
import com.zeus.user.api.entity.AccountInfo;
import com.zeus.user.api.entity.ExtraPlayerInfo;
import com.zeus.user.api.entity.RecommendParams;
import com.zeus.user.api.gift.OnGiftBagListener;
import com.zeus.user.api.gift.entity.GiftBagInfo;
import com.zeus.user.login.gold.GoldManager;
import com.zeus.user.login.gift.GiftBagManager;
import com.zeus.user.login.platform.ExitAdManager;

import java.util.List;

public class ZeusUser {
    /**
     * Fully qualified class name, used as the log tag here and by package tasks such as
     * GetGiftBagListTask.
     */
    static final String TAG = ZeusUser.class.getName();

    /**
     * Set on the first getInstance call and never cleared in this class.
     */
    private static ZeusUser instance;

    private ZeusUser() {
    }

    /**
     * Checks instance first without locking, then again while holding LOCK. Two threads racing on
     * the first call therefore construct only one ZeusUser.
     */
    public static ZeusUser getInstance() {
        if (instance == null) {
            synchronized (LOCK) {
                if (instance == null) {
                    instance = new ZeusUser();
                }
            }
        }
        return instance;
    }


    /**
     * Monitor for the locked second check in getInstance. Being a static field, it is set during
     * class initialization, before any getInstance call can use it.
     */
    private static final Object LOCK = new Object();

    /**
     * 提交角色信息
     */
    public void submitPlayerInfo(ExtraPlayerInfo playerInfo) {
        LogUtils.d(TAG, "[submitPlayerInfo] " + playerInfo);
        // Returns before the info is submitted; ExitAdManager receives it later, when the task
        // runs on the main thread.
        ZeusSDK.getInstance().runOnMainThread(new SubmitPlayerInfoTask(this, playerInfo));
    }

    /**
     * 获取账号信息
     */
    public AccountInfo getAccountInfo() {
        return null;
    }

    /**
     * 账号登录
     */
    public void accountLogin(Activity activity, OnAccountLoginListener accountLoginListener) {
        LogUtils.d(TAG, "[accountLogin] " + accountLoginListener);
        ZeusSDK.getInstance().runOnMainThread(new AccountLoginTask(this, accountLoginListener, activity));
    }

    /**
     * 账号注册
     */
    public void accountRegister(Activity activity, OnAccountRegisterListener accountRegisterListener) {
        LogUtils.d(TAG, "[accountRegister] " + accountRegisterListener);
        ZeusSDK.getInstance().runOnMainThread(new AccountRegisterTask(this, accountRegisterListener, activity));
    }

    /**
     * 账号登出
     */
    public void accountLogout() {
    }

    /**
     * 发起登录
     */
    public void login(OnLoginListener onLoginListener) {
        LogUtils.d(TAG, "[login] " + onLoginListener);
        // LoginTask may answer from cached login state without starting a new login; see
        // LoginHelper.loginFromCache.
        ZeusSDK.getInstance().runOnMainThread(new LoginTask(this, onLoginListener));
    }

    /**
     * 是否支持实名认证
     */
    public boolean isSupportRealNameCertification() {
        // Answered synchronously on the caller's thread by asking ExitAdManager about the feature
        // key "realNameCertification".
        boolean supported = ExitAdManager.getInstance().isSupport("realNameCertification");
        LogUtils.d(TAG, "[isSupportRealNameCertification] " + supported);
        return supported;
    }

    /**
     * 实名认证
     */
    public void realNameCertification(OnRealNameCertificationListener onRealNameCertificationListener) {
        LogUtils.d(TAG, "[realNameCertification] ");
        // The listener hears back only after the task runs on the main thread, even when the
        // player is already certified.
        ZeusSDK.getInstance().runOnMainThread(new RealNameCertificationTask(this, onRealNameCertificationListener));
    }

    /**
     * 设置防沉迷时间倒计时回调
     */
    public void setOnIndulgenceTimeListener(OnIndulgenceTimeListener onIndulgenceTimeListener) {
        // Remaining play time as ZeusSDK knows it at this moment; a negative value skips the
        // immediate tick below.
        long playRestTime = ZeusSDK.getInstance().getPlayRestTime();
        if (playRestTime >= 0 && onIndulgenceTimeListener != null) {
            // Immediate first tick on the caller's thread, so the game sees the current remaining
            // time at once. For example, 0 still triggers it because the test is >= 0, while -1
            // does not. Unlike later ticks, this one is not skipped for adults.
            onIndulgenceTimeListener.onTick(playRestTime);
        }

        // Registered even when the listener is null; later ticks then reach IndulgenceTickTask,
        // which drops them.
        ZeusSDK.getInstance().setOnIndulgenceTimeListener(new IndulgenceTimeCallback(this, onIndulgenceTimeListener));
    }

    /**
     * 发送游戏信息
     */
    public void sendGameInfo(int infoType, String jsonInfo) {
        LogUtils.d(TAG, "[sendGameInfo] ");
        // The type code and JSON text are forwarded unchanged by SendGameInfoTask.
        ZeusSDK.getInstance().runOnMainThread(new SendGameInfoTask(this, infoType, jsonInfo));
    }

    /**
     * 领取平台成长金
     */
    public void giveGold(String roleId, int gold, OnGiveGoldListener onGiveGoldListener) {
        LogUtils.d(TAG, "[giveGold] aid=" + roleId + ",num=" + gold);
        // Runs on the caller's thread rather than being posted; the listener gets whatever
        // GoldManager reports.
        GoldManager.giveGold(roleId, gold, onGiveGoldListener);
    }

    /**
     * 查询平台成长金
     */
    public void queryGold(String roleId, String serverId, OnQueryGoldListener onQueryGoldListener) {
        LogUtils.d(TAG, "[queryGold] aid=" + roleId + ",type=" + serverId);
        // Also synchronous on the caller's thread; the log labels the role id as aid and the
        // server id as type.
        GoldManager.queryGold(roleId, serverId, onQueryGoldListener);
    }

    /**
     * 查询平台成长金可领取数量
     */
    public int getGiveGoldNum(String roleId) {
        // Synchronous; the count is whatever GoldManager returns for this roleId.
        int goldNum = GoldManager.getGiveGoldNum(roleId);
        LogUtils.d(TAG, "[getGiveGoldNum] " + goldNum);
        return goldNum;
    }

    /**
     * 跳转游戏论坛
     */
    public void gameForum() {
        LogUtils.d(TAG, "[gameForum] ");
        ZeusSDK.getInstance().runOnMainThread(new GameForumTask(this));
    }

    /**
     * 游戏推荐
     */
    public void gameRecommend(RecommendParams recommendParams, OnGameRecommendCallback onGameRecommendCallback) {
        LogUtils.d(TAG, "[gameRecommend] " + recommendParams);
        ZeusSDK.getInstance().runOnMainThread(new GameRecommendTask(this, recommendParams, onGameRecommendCallback));
    }

    /**
     * 休闲游戏专题
     * 主动调用休闲游戏专题
     */
    public void leisureGameSubject() {
        LogUtils.d(TAG, "[leisureGameSubject] ");
        ZeusSDK.getInstance().runOnMainThread(new LeisureGameSubjectTask(this));
    }


    /**
     * 领取礼包
     */
    public void giftBagSuccess(List<GiftBagInfo> giftBagList) {
        LogUtils.d(TAG, "[giftBagSuccess] giftBagInfoList=" + giftBagList);
        // Handed straight to GiftBagManager on the caller's thread; nothing is posted to the main
        // thread.
        GiftBagManager.giftBagSuccess(giftBagList);

    }

    /**
     * 查询礼包
     */
    public void getGiftBagList(String roleId, String cpServerId, OnGiftBagListener onGiftBagListener) {
        // Posts without logging; GetGiftBagListTask logs the role and server ids when it runs.
        ZeusSDK.getInstance().runOnMainThread(new GetGiftBagListTask(this, roleId, cpServerId, onGiftBagListener));
    }
}
