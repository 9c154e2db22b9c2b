/*
 * Acts as the single entry point a game calls. Most methods forward straight to ZeusSDK, ZeusUser,
 * ZeusPay or static helpers, and several UI-related calls are posted to the main thread through
 * ZeusSDK.runOnMainThread. init must run first with a non-null Activity. It keeps only a weak
 * reference to that activity, and its one-time setup, guarded by the initialized flag, builds the
 * ExitHelper that exitGame falls back on. The nested Lifecycle class relays the host activity's
 * callbacks to ActivityLifecycleManager, and init reaches its private create step.
 */
package com.zeus.core.api;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;

import com.zeus.core.ActivityLifecycleManager;
import com.zeus.core.ZeusCore;
import com.zeus.core.ZeusEventManager;
import com.zeus.core.ZeusSDK;
import com.zeus.core.api.base.OnRewardCallback;
import com.zeus.core.data.account.AccountSupportHelper;
import com.zeus.core.internal.env.EnvironmentHelper;
import com.zeus.core.module.config.SwitchHelper;
import com.zeus.core.module.exit.ExitHelper;
import com.zeus.core.internal.store.AppStoreHelper;
import com.zeus.core.module.market.MarketHelper;
import com.zeus.core.internal.net.ContextInitializer;
import com.zeus.core.impl.resource.ResourceManager;
import com.zeus.core.internal.state.CacheCleaner;
import com.zeus.core.module.social.SocialHelper;
import com.zeus.core.indulgence.GameStateHelper;
import com.zeus.core.callback.Callback;
import com.zeus.core.callback.RequestCallback;
import com.zeus.core.privacy.PrivacyPolicyDialog;
import com.zeus.core.utils.AppUtils;
import com.zeus.core.utils.DateUtils;
import com.zeus.core.utils.LogUtils;
import com.zeus.core.utils.ToastUtils;
import com.zeus.pay.ZeusPay;
import com.zeus.pay.module.cdkey.CdKeyHelper;
import com.zeus.pay.module.startup.PayInitializer;
import com.zeus.pay.api.OnCashOutListener;
import com.zeus.pay.api.OnCashOutStateListener;
import com.zeus.pay.api.OnPayListener;
import com.zeus.pay.api.OnQueryCashOutHistoryListener;
import com.zeus.pay.api.OnQueryCashOutOrderListener;
import com.zeus.pay.api.OnQueryPayOrderListener;
import com.zeus.pay.api.entity.CashOutInfo;
import com.zeus.pay.api.entity.CashOutItemInfo;
import com.zeus.pay.api.entity.PayOrderInfo;
import com.zeus.pay.api.entity.PayParams;
import com.zeus.user.ZeusUser;
import com.zeus.user.login.platform.ExitAdManager;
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
import com.zeus.user.api.entity.UserInfo;
import com.zeus.user.api.gift.OnGiftBagListener;
import com.zeus.user.api.gift.entity.GiftBagInfo;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * Zeus 平台接口，调用大多转交给 ZeusSDK、ZeusUser 与 ZeusPay
 */
public final class ZeusPlatform {

    /**
     * The fully qualified class name, used as the log tag for every message from this class.
     */
    private static final String TAG = ZeusPlatform.class.getName();

    /**
     * Guards only the lazy creation in getInstance; instance methods take no lock.
     */
    private static final Object instanceLock = new Object();
    /**
     * Becomes true only after the whole one-time block in init has returned; isInit reports it,
     * and later init calls skip that block.
     */
    private boolean initialized = false;
    /**
     * Null until the first init; exitGame skips the fallback exit while it is null.
     */
    private ExitHelper exitHelper;
    /**
     * Only stored by closeAutoShowRealNameCertification and read back by
     * isCloseAutoShowRealNameCertification; it defaults to false.
     */
    private boolean autoShowRealNameDisabled;
    /**
     * Weak, so this long-lived singleton does not keep the host activity alive; getActivity reads
     * it.
     */
    private WeakReference<Activity> activityRef;

    private ZeusPlatform() {

    }

    private static ZeusPlatform instance;

    /**
     * Double-checked locking: the null test is repeated inside the lock so two racing first
     * callers still create just one object.
     */
    public static ZeusPlatform getInstance() {
        if (instance == null) {
            synchronized (instanceLock) {
                if (instance == null) {
                    instance = new ZeusPlatform();
                }
            }
        }

        return instance;
    }

    /**
     * The account methods forward their arguments unchanged to ZeusUser.
     */
    public void accountLogin(Activity activity, OnAccountLoginListener listener) {
        ZeusUser.getInstance().accountLogin(activity, listener);
    }

    public void accountLogout() {
        ZeusUser.getInstance().accountLogout();
    }

    public void accountRegister(Activity activity, OnAccountRegisterListener listener) {
        ZeusUser.getInstance().accountRegister(activity, listener);
    }

    public void addOnCashOutStateListener(OnCashOutStateListener listener) {
        ZeusPay.getInstance().addOnCashOutStateListener(listener);
    }

    /**
     * 添加游戏自已的权限定义
     *
     * @param permission 权限名
     */
    public void addPermission(String permission) {
        ZeusSDK.getInstance().addPermission(permission);
    }

    /**
     * Attempts a bind only for an offline game whose helper reports bind support, the same test
     * that isSupportBindAccount uses. A successful bind is delivered as a login success carrying
     * the UserInfo. A failure is rewrapped as CODE_BIND_ACCOUNT_FAIL with the helper's code and
     * message folded into the text; for example, code 5 and message "x" become "code=5 ,msg=x". A
     * null listener drops the outcome silently.
     */
    public void bindAccount(Activity activity, final OnLoginListener loginListener) {
        if (ZeusSDK.getInstance().isOfflineGame() && AccountSupportHelper.isSupportBindAccount()) {
            AccountSupportHelper.bindAccount(true, new Callback<UserInfo>() {
                @Override
                public void onSuccess(UserInfo userInfo) {
                    if (loginListener != null) {
                        loginListener.onLoginSuccess(userInfo);
                    }
                }

                @Override
                public void onFailed(int code, String msg) {
                    if (loginListener != null) {
                        loginListener.onLoginFailed(ZeusCode.CODE_BIND_ACCOUNT_FAIL, "code=" + code + " ,msg=" + msg);
                    }
                }
            });
        } else {
            // The unsupported case reports failure at once, on the caller's thread, without
            // contacting the helper.
            if (loginListener != null) {
                loginListener.onLoginFailed(ZeusCode.CODE_BIND_ACCOUNT_FAIL, "don't support bind account.");
            }
        }
    }

    /**
     * 拨打电话
     *
     * @param phoneNum 电话号码字符串
     */
    public void callPhone(String phoneNum) {
        SocialHelper.callPhone(phoneNum);
    }

    /**
     * 判断是否可显示隐私政策
     *
     * @return 允许显示返回true，否则返回false
     */
    public boolean canShowPrivacyPolicy() {
        // Logs, then returns the dialog helper's answer.
        LogUtils.d(TAG, "[canShowPrivacyPolicy] ");
        return PrivacyPolicyDialog.canShowPrivacyPolicy(false);
    }

    /**
     * 提现
     *
     * @param cashOutInfo       提现信息实体类
     * @param onCashOutListener 提现回调
     */
    public void cashOut(CashOutInfo cashOutInfo, OnCashOutListener onCashOutListener) {
        ZeusPay.getInstance().cashOut(cashOutInfo, onCashOutListener);
    }

    /**
     * 是否关闭自动弹起实名认证
     */
    public void closeAutoShowRealNameCertification(boolean close) {
        // Only records the choice; nothing in this class acts on it.
        autoShowRealNameDisabled = close;
    }

    /**
     * Runs on the main thread in a fixed order. When the "exit" ad is ready, only that ad is
     * shown. Otherwise the SDK's own exit ad is tried, and only when that ad is not added or
     * onShowExitAd returns false does the ExitHelper exit with the current activity.
     */
    public void exitGame() {
        LogUtils.d(TAG, "[exit game] ");
        ZeusSDK.getInstance().runOnMainThread(new Runnable() {
            @Override
            public void run() {
                if (!ExitAdManager.getInstance().isAdReady("exit")) {
                    // Short-circuit: onShowExitAd is called only when isAddHermesAd is true, and
                    // the exit helper runs if either test fails.
                    if (!ZeusSDK.getInstance().isAddHermesAd() || !ZeusSDK.getInstance().onShowExitAd()) {
                        if (exitHelper != null) {
                            // getActivity can return null here if the host activity has been
                            // collected.
                            exitHelper.exit(getActivity());
                        }
                    }
                } else {
                    ExitAdManager.getInstance().showAd();
                }

                //统计退出游戏事件
                ZeusEventManager.getInstance().onEvent(1, "exit game");
            }
        });
    }

    /**
     * 进入玩家论坛
     */
    public void gameForum() {
        ZeusUser.getInstance().gameForum();
    }

    /**
     * 接收到游戏支付成功通知
     *
     * @param orderInfo 支付订单信息实体类
     */
    public void gameReceivePaySuccess(PayOrderInfo orderInfo) {
        ZeusPay.getInstance().gameReceivePaySuccess(orderInfo);
    }

    /**
     * Same as the two-argument form with no callback.
     */
    public void gameRecommend(RecommendParams params) {
        gameRecommend(params, null);
    }

    /**
     * 游戏互推
     *
     * @param params 游戏互推信息
     */
    public void gameRecommend(RecommendParams params, OnGameRecommendCallback callback) {
        ZeusUser.getInstance().gameRecommend(params, callback);
    }

    /**
     * 获取账号信息
     *
     * @return 返回账号信息
     */
    public AccountInfo getAccountInfo() {
        return ZeusUser.getInstance().getAccountInfo();
    }

    /**
     * Returns null before the first init and again once the referenced activity has been garbage
     * collected.
     */
    public Activity getActivity() {
        return activityRef != null ? activityRef.get() : null;
    }

    /**
     * 获取玩家年龄
     *
     * @return 返回玩家年龄
     */
    public int getAge() {
        return ZeusSDK.getInstance().getPlayerAge();
    }

    /**
     * 获取渠道信息
     *
     * @return 渠道信息
     */
    public String getChannelName() {
        return ZeusSDK.getInstance().getChannelName();
    }

    /**
     * 获取儿童隐私政策访问地址
     *
     * @return 返回获取儿童隐私政策访问地址
     */
    public String getChildPrivacyPolicyUrl() {
        LogUtils.d(TAG, "[getChildPrivacyPolicyUrl] ");
        return ZeusSDK.getInstance().getChildPrivacyPolicyUrl();
    }

    /**
     * 获取儿童用户协议访问地址
     *
     * @return 返回获取儿童用户协议访问地址
     */
    public String getChildUserProtocolUrl() {
        LogUtils.d(TAG, "[getChildUserProtocolUrl] ");
        return ZeusSDK.getInstance().getChildUserProtocolUrl();
    }

    public String getCustomParam() {
        return EnvironmentHelper.getCustomParam();
    }

    /**
     * 获取通用游戏礼包信息
     *
     * @param roleId   游戏内用户角色ID
     * @param serverId 游戏内用户所在服务器
     * @param callback 结果回调
     */
    public void getGiftBagList(String roleId, String serverId, OnGiftBagListener callback) {
        ZeusUser.getInstance().getGiftBagList(roleId, serverId, callback);
    }

    /**
     * 返回用户可赠送的金币额度
     *
     * @param roleId 游戏内用户角色ID
     */
    public int getGiveGoldNum(String roleId) {
        return ZeusUser.getInstance().getGiveGoldNum(roleId);
    }

    /**
     * 获取每月最大消费金额(单位:元)
     *
     * @return 返回每月最大消费金额
     */
    public float getMaxPayAmountOfMonth() {
        return ZeusSDK.getInstance().getMaxPayAmountOfMonth();
    }

    /**
     * 获取每次充值最大金额(单位:元)
     *
     * @return 返回每次充值最大金额
     */
    public float getMaxPayEveryTime() {
        return ZeusSDK.getInstance().getMaxPayEveryTime();
    }

    /**
     * 获取游戏内可以游玩的时间
     */
    public long getMaxPlayTime() {
        return ZeusSDK.getInstance().getMaxPlayTime();
    }

    /**
     * 获取当前月已购买的金额(单位:元)
     *
     * @return 返回当前月已购买的金额
     */
    public float getPayAmountOfMonth() {
        return ZeusSDK.getInstance().getPayAmountOfMonth();
    }

    /**
     * 获取防沉迷支付余额
     *
     * @return 返回当月支付余额
     */
    public float getPayBalanceOfMonth() {
        return ZeusSDK.getInstance().getPayBalanceOfMonth();
    }

    /**
     * 获取渠道隐私政策访问地址
     *
     * @return 返回渠道隐私政策访问地址
     */
    public String getPrivacyPolicyUrl() {
        LogUtils.d(TAG, "[getPrivacyPolicyUrl] ");
        return ZeusSDK.getInstance().getPrivacyPolicyUrl();
    }

    /**
     * 获取标准时间
     */
    public long getStandardTime() {
        return DateUtils.getStandardTime();
    }

    /**
     * 获取开关状态
     *
     * @param switchType 开关类型
     * @return 返回开关的值
     */
    public boolean getSwitchState(String switchType) {
        return SwitchHelper.getSwitchState(switchType);
    }

    public long getUserId() {
        return ZeusSDK.getInstance().getUserId();
    }

    public String getUserName() {
        return ZeusSDK.getInstance().getUserName();
    }

    /**
     * 获取渠道用户协议访问地址
     *
     * @return 返回渠道用户协议访问地址
     */
    public String getUserProtocolUrl() {
        LogUtils.d(TAG, "[getUserProtocolUrl] ");
        return ZeusSDK.getInstance().getUserProtocolUrl();
    }

    /**
     * Logs the value before returning it.
     */
    public int getUserSource() {
        int source = ZeusSDK.getInstance().getUserSource();
        LogUtils.d(TAG, "[userSource] " + source);
        return source;
    }

    public int getZeusSdkVersion() {
        return ZeusSDK.getInstance().getZeusSdkVersion();
    }

    public String getZeusSdkVersionName() {
        return ZeusSDK.getInstance().getZeusSdkVersionName();
    }

    /**
     * 领取礼包成功后通知Zeus平台
     *
     * @param giftBagList 实际领取成功后给用户的礼品内容
     */
    public void giftBagSuccess(List<GiftBagInfo> giftBagList) {
        ZeusUser.getInstance().giftBagSuccess(giftBagList);
    }

    /**
     * 金币赠送接口
     *
     * @param roleId   游戏内用户角色ID
     * @param goldNum  金币数
     * @param callback 金币赠送回调
     */
    public void giveGold(String roleId, int goldNum, OnGiveGoldListener callback) {
        ZeusUser.getInstance().giveGold(roleId, goldNum, callback);
    }

    /**
     * Builds the app name and package name from the ZeusSDK context and adds the channel name,
     * then passes a fixed false flag to the store helper.
     */
    public void gotoAppStoreDetailPage() {
        AppStoreHelper.gotoDetailPage(AppUtils.getAppName(ZeusSDK.getInstance().getContext()),
                ZeusSDK.getInstance().getContext().getPackageName(), ZeusSDK.getInstance().getChannelName(), false);
    }

    public void gotoMarket(OnRewardCallback callback) {
        MarketHelper.getInstance().gotoMarket(callback);
    }

    /**
     * Throws NullPointerException for a null activity before any state changes. Every call
     * refreshes the activity reference and may show the environment toast, but the heavy setup
     * runs only on the first call that completes.
     */
    public void init(Activity activity) {
        LogUtils.d(TAG, "[zeus platform init] v3.2.11");
        LogUtils.d(TAG, "ZEUS_CORE_VERSION_CODE=30211");
        if (activity == null) {
            throw new NullPointerException("activity is null.");
        }

        LogUtils.d(TAG, "[zeus platform init activity] " + activity);
        // Replaced on every call, so a later init with a new activity changes what getActivity and
        // exitGame see.
        activityRef = new WeakReference<Activity>(activity);
        // The application context is passed to the long-lived initializers, so they hold no
        // reference to the activity.
        final Context context = activity.getApplicationContext();

        // Order matters: ContextInitializer gets the context first, then the ad, pay, exit,
        // resource, account and game-state helpers start, Lifecycle.create sends onCreate to the
        // lifecycle manager, and ZeusCore.init runs last. The flag is set only after all of these
        // return, so if one throws, the next init repeats the whole block from the start.
        if (!initialized) {
            ContextInitializer.init(context);
            ExitAdManager.getInstance().init();
            PayInitializer.getInstance().init();
            // Bound to the activity given to the first successful init, not to activities passed
            // in later calls.
            exitHelper = new ExitHelper(activity);
            ResourceManager.init();
            AccountSupportHelper.init();
            GameStateHelper.init();
            Lifecycle.create(activity);
            ZeusCore.init(context);

            initialized = true;

            LogUtils.d(TAG, "[zeus platform init finish] ");
            // Runs after the flag is set and the finish is logged, still only on the first pass.
            CacheCleaner.clean();
        }

        // Checked on every init call, not only the first. The test environment takes precedence
        // over debug mode, and when neither applies no toast is shown.
        if (!ZeusSDK.getInstance().isNeedPackage()) {
            String tipsMsg = null;
            if (ZeusSDK.getInstance().isTestEnv()) {
                tipsMsg = "请注意!!!当前连接的是测试环境，请不要发布!";
            } else if (ZeusSDK.getInstance().isDebugMode()) {
                tipsMsg = "调试模式，仅作测试，请不要发布!";
            }

            if (tipsMsg != null) {
                ToastUtils.showToast(tipsMsg);
            }
        }
    }

    /**
     * 是否成年
     *
     * @return 成年返回：true，未成年返回：false
     */
    public boolean isAdult() {
        return ZeusSDK.getInstance().isAdult();
    }

    /**
     * 判断玩家是否同意过隐私政策
     *
     * @return true：是，false：没有或者未知
     */
    public boolean isAgreePrivacyPolicy() {
        LogUtils.d(TAG, "[isAgreePrivacyPolicy] ");
        return ZeusSDK.getInstance().isAgreePrivacyPolicy();
    }


    /**
     * 是否关闭自动弹起实名认证
     *
     * @return true:关闭, false: 不关闭
     */
    public boolean isCloseAutoShowRealNameCertification() {
        return autoShowRealNameDisabled;
    }

    /**
     * Reports only this class's one-time setup, not the state of the SDK or of the plugins.
     */
    public boolean isInit() {
        return initialized;
    }

    /**
     * 判断当前玩家是否实名认证
     *
     * @return 已认证返回：true，未认证返回：false
     */
    public boolean isRealNameCertification() {
        return ZeusSDK.getInstance().isRealNameCertification();
    }

    /**
     * The same condition that bindAccount checks before it tries a bind.
     */
    public boolean isSupportBindAccount() {
        if (ZeusSDK.getInstance().isOfflineGame() && AccountSupportHelper.isSupportBindAccount()) {
            return true;
        }
        return false;
    }

    public boolean isTestEnv() {
        return EnvironmentHelper.isTestEnv();
    }

    public boolean joinQQGroup(String group) {
        return SocialHelper.joinQQGroup(group);
    }

    /**
     * 游戏个性化专区入口
     */
    public void leisureGameSubject() {
        ZeusUser.getInstance().leisureGameSubject();
    }

    /**
     * 登录,成功后回调用户消息
     */
    public void login(Activity activity, OnLoginListener listener) {
        // Only the listener is passed on to ZeusUser.login.
        ZeusUser.getInstance().login(listener);
    }

    /**
     * Only the params and listener are passed on to ZeusPay.
     */
    public void pay(Activity activity, PayParams payParams, OnPayListener listener) {
        ZeusPay.getInstance().pay(payParams, listener);
    }

    /**
     * 提现历史记录
     *
     * @param onQueryCashOutHistoryListener 提现历史记录回调
     */
    public void queryCashOutHistoryList(OnQueryCashOutHistoryListener onQueryCashOutHistoryListener) {
        ZeusPay.getInstance().queryCashOutHistoryList(onQueryCashOutHistoryListener);
    }

    /**
     * 游戏主动查询提现结果
     *
     * @param orderId                     游戏订单号
     * @param onQueryCashOutOrderListener 提现回调
     */
    public void queryCashOutOrderResult(String orderId, OnQueryCashOutOrderListener onQueryCashOutOrderListener) {
        ZeusPay.getInstance().queryCashOutOrderResult(orderId, onQueryCashOutOrderListener);
    }

    /**
     * 查询金币接口
     *
     * @param roleId   游戏内用户角色ID
     * @param server   游戏内用户所在服务器
     * @param callback 金币查询回调
     */
    public void queryGold(String roleId, String server, OnQueryGoldListener callback) {
        ZeusUser.getInstance().queryGold(roleId, server, callback);
    }

    /**
     * 游戏主动查询支付结果
     *
     * @param onPayListener 支付回调
     */
    public void queryPayOrderInfo(OnQueryPayOrderListener onPayListener) {
        ZeusPay.getInstance().queryPayOrderInfo(onPayListener);
    }

    /**
     * 实名认证
     */
    public void realNameCertification(OnRealNameCertificationListener listener) {
        LogUtils.d(TAG, "[realNameCertification] " + listener);
        ZeusUser.getInstance().realNameCertification(listener);
    }

    /**
     * 上报订单完成结果
     *
     * @param orderInfo 支付结果订单
     * @param result    支付结果
     */
    public void reportOrderComplete(PayOrderInfo orderInfo, boolean result) {
        ZeusPay.getInstance().reportOrderComplete(orderInfo, result);
    }

    /**
     * 发送游戏信息
     */
    public void sendGameInfo(final int type, final String value) {
        LogUtils.d(TAG, "[sendGameInfo] " + "type=" + type + ",value=" + value);

        // Posted to the main thread, so ZeusUser may receive the info after this method has
        // returned.
        ZeusSDK.getInstance().runOnMainThread(new Runnable() {
            @Override
            public void run() {
                ZeusUser.getInstance().sendGameInfo(type, value);
            }
        });
    }

    /**
     * 用户同意隐私政策后设置
     */
    public void setAgreePrivacyPolicy(boolean agree) {
        LogUtils.d(TAG, "[setAgreePrivacyPolicy] " + agree);
        // Runs on the calling thread, unlike setIsCustomPolicy, which is posted.
        PrivacyPolicyDialog.setAgreePrivacyPolicy(agree);
    }

    /**
     * 设置是否使用自定义隐私政策
     */
    public void setIsCustomPolicy(final boolean isCustom) {
        LogUtils.d(TAG, "[setIsCustomPolicy] " + isCustom);

        // The flag is captured as final so the posted Runnable can read it later.
        ZeusSDK.getInstance().runOnMainThread(new Runnable() {
            @Override
            public void run() {
                PrivacyPolicyDialog.setCustomPolicy(isCustom);
            }
        });
    }

    /**
     * 设置防沉迷时间监听器
     *
     * @param listener 时间监听器
     */
    public void setOnIndulgenceTimeListener(OnIndulgenceTimeListener listener) {
        ZeusUser.getInstance().setOnIndulgenceTimeListener(listener);
    }

    public void setPlayingGame(boolean playing) {
        GameStateHelper.setPlayingGame(playing);
    }

    /**
     * 社交分享,第一个参数是分享文本内容,第二个参数是分享回调
     *
     * @param shareInfo 分享文本内容
     * @param callback  结果回调
     */
    public void share(String shareInfo, OnRewardCallback callback) {
        SocialHelper.share(shareInfo, callback);
    }

    /**
     * 展示提现界面
     *
     * @param exchangeRate   兑换率
     * @param cashOutItemArr 单笔提现额度
     */
    public void showCashOutUI(int exchangeRate, ArrayList<CashOutItemInfo> cashOutItemArr) {
        ZeusPay.getInstance().showCashOutUI(exchangeRate, cashOutItemArr);
    }

    /**
     * 显示儿童隐私协议
     */
    public void showChildPrivacyPolicyDetail(final Activity activity) {
        LogUtils.d(TAG, "[showChildPrivacyPolicyDetail] ");
        // Each show method captures the given activity and posts the dialog call to the main
        // thread, because dialogs must be shown there.
        ZeusSDK.getInstance().runOnMainThread(new Runnable() {
            @Override
            public void run() {
                PrivacyPolicyDialog.showChildPrivacyPolicyDetail(activity);
            }
        });
    }

    /**
     * 显示儿童用户协议
     */
    public void showChildUserProtocolDetail(final Activity activity) {
        LogUtils.d(TAG, "[showChildUserProtocolDetail] ");
        ZeusSDK.getInstance().runOnMainThread(new Runnable() {
            @Override
            public void run() {
                PrivacyPolicyDialog.showChildUserProtocolDetail(activity);
            }
        });
    }

    /**
     * 打开隐私政策框
     */
    public void showPrivacyPolicy(final Activity activity){
        LogUtils.d(TAG, "[showPrivacyPolicy] ");
        ZeusSDK.getInstance().runOnMainThread(new Runnable() {
            @Override
            public void run() {
                // Passes a fixed false and a null third argument to the dialog helper.
                PrivacyPolicyDialog.showPrivacyPolicy(activity, false, null);
            }
        });
    }

    /**
     * 显示隐私协议
     */
    public void showPrivacyPolicyDetail(final Activity activity) {
        LogUtils.d(TAG, "[showPrivacyPolicyDetail] ");
        ZeusSDK.getInstance().runOnMainThread(new Runnable() {
            @Override
            public void run() {
                PrivacyPolicyDialog.showPrivacyPolicyDetail(activity);
            }
        });
    }

    /**
     * 显示用户协议
     */
    public void showUserProtocolDetail(final Activity activity) {
        LogUtils.d(TAG, "[showUserProtocolDetail] ");
        ZeusSDK.getInstance().runOnMainThread(new Runnable() {
            @Override
            public void run() {
                PrivacyPolicyDialog.showUserProtocolDetail(activity);
            }
        });
    }

    /**
     * 跳转QQ聊天
     *
     * @param account 账号
     * @return 返回是否跳转成功(账号有效)
     */
    public boolean skipQQChat(String account) {
        return SocialHelper.skipQQChat(account);
    }

    /**
     * 跳转微信
     */
    public void skipWeiChat(String openKF) {
        SocialHelper.skipWeiChat(openKF);
    }

    /**
     * 提交玩家额外信息
     */
    public void submitPlayerInfo(ExtraPlayerInfo info) {
        ZeusUser.getInstance().submitPlayerInfo(info);
    }

    /**
     * 更新实名认证信息
     */
    public void updateRealNameCertification(OnRealNameCertificationListener listener) {
        LogUtils.d(TAG, "[updateRealNameCertification] " + listener);
        // Goes to ZeusSDK, unlike realNameCertification, which goes to ZeusUser.
        ZeusSDK.getInstance().updateRealNameCertification(listener);
    }

    /**
     * 使用兑换码完成兑换奖励发放
     *
     * @param cdKey    兑换码
     * @param callback 兑换回调
     */
    public void useCdKey(String cdKey, final RequestCallback callback) {
        // Same as the three-argument form with a null extra.
        useCdKey(cdKey, null, callback);
    }

    /**
     * 使用兑换码完成兑换奖励发放
     *
     * @param cdKey    兑换码
     * @param extra    扩展信息
     * @param callback 兑换回调
     */
    public void useCdKey(String cdKey, final String extra, final RequestCallback callback) {
        // Wraps the caller's callback so a null one is tolerated. The data, code and message pass
        // through unchanged.
        CdKeyHelper.useCdKey(cdKey, extra, new RequestCallback() {
            @Override
            public void onSuccess(String data) {
                if (callback != null) {
                    callback.onSuccess(data);
                }
            }

            @Override
            public void onFailed(int retCode, String retInfo) {
                if (callback != null) {
                    callback.onFailed(retCode, retInfo);
                }
            }
        });
    }

    /**
     * Static relays: each method forwards the matching host-activity callback to the
     * ActivityLifecycleManager singleton, and no state is kept here.
     */
    public static class Lifecycle {

        /**
         * Private, and reached only from init's one-time block, so onCreate is forwarded once per
         * process for the first activity.
         */
        private static void create(Activity activity) {
            ActivityLifecycleManager.getInstance().onCreate(activity);
        }

        /**
         * 跳转到其它activity后回来，执行相应的生命周回调
         */
        public static void onActivityResult(int requestCode, int resultCode, Intent data) {
            ActivityLifecycleManager.getInstance().onActivityResult(requestCode, resultCode, data);
        }

        /**
         * Returns the manager's answer, so the host activity can decide whether to consume the
         * back press.
         */
        public static boolean onBackPressed() {
            return ActivityLifecycleManager.getInstance().onBackPressed();
        }

        /**
         * 配置发生变化(如:屏幕旋转)时调用
         *
         * @param newConfig 新的配置
         */
        public static void onConfigurationChanged(Configuration newConfig) {
            ActivityLifecycleManager.getInstance().onConfigurationChanged(newConfig);
        }

        public static void onDestroy() {
            ActivityLifecycleManager.getInstance().onDestroy();
        }

        /**
         * 当singleTop模式启动时，在该方法中接收数据
         *
         * @param intent 跳过来之前的意图
         */
        public static void onNewIntent(Intent intent) {
            ActivityLifecycleManager.getInstance().onNewIntent(intent);
        }

        public static void onPause() {
            ActivityLifecycleManager.getInstance().onPause();
        }

        /**
         * The request code and both arrays are passed through unchanged.
         */
        public static void onRequestPermissionsResult(
                int requestCode, String[] permissions, int[] grantResults) {
            ActivityLifecycleManager.getInstance().onRequestPermissionsResult(requestCode, permissions, grantResults);
        }

        public static void onRestart() {
            ActivityLifecycleManager.getInstance().onRestart();
        }

        public static void onResume() {
            ActivityLifecycleManager.getInstance().onResume();
        }

        public static void onStart() {
            ActivityLifecycleManager.getInstance().onStart();
        }

        public static void onStop() {
            ActivityLifecycleManager.getInstance().onStop();
        }

    }

}
