/*
 * Connects the Xiaomi game center SDK (MiCommplatform) to the Zeus user, pay and lifecycle
 * interfaces through one shared instance. initSDK parses the app id and key, initializes the
 * platform, and in the main process forwards activity create and destroy once init has succeeded.
 * Both login and pay go through loginXiaomi: a pay made before login first logs in, then continues
 * into realPay for offline games or fails with a request to pay again for online games. The stored
 * login and pay listeners are cleared after their single answer, and the flags mInit, mIsLogin and
 * mLogining gate later calls. For online games, realPay reads the role info cached by
 * submitPlayerInfo, so that call must come before paying.
 */
package com.zeus.sdk;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.xiaomi.gamecenter.sdk.MiCommplatform;
import com.xiaomi.gamecenter.sdk.OnExitListner;
import com.xiaomi.gamecenter.sdk.OnInitProcessListener;
import com.xiaomi.gamecenter.sdk.OnLoginProcessListener;
import com.xiaomi.gamecenter.sdk.OnPayProcessListener;
import com.xiaomi.gamecenter.sdk.entry.MiAccountInfo;
import com.xiaomi.gamecenter.sdk.entry.MiAppInfo;
import com.xiaomi.gamecenter.sdk.entry.MiBuyInfo;
import com.zeus.analytics.entity.PayEvent;
import com.zeus.core.ActivityLifecycleManager;
import com.zeus.core.ZeusSDK;
import com.zeus.core.api.ZeusCode;
import com.zeus.core.api.ZeusPlatform;
import com.zeus.core.api.lifecycle.ActivityLifecycleAdapter;
import com.zeus.core.cache.ZeusCache;
import com.zeus.core.utils.AppUtils;
import com.zeus.core.utils.LogUtils;
import com.zeus.core.utils.ParamsUtils;
import com.zeus.pay.api.ChannelPayAnalytics;
import com.zeus.pay.api.OnChannelPayListener;
import com.zeus.pay.api.entity.ChannelPayResult;
import com.zeus.pay.api.entity.PayInfo;
import com.zeus.user.api.OnChannelLoginListener;
import com.zeus.user.api.entity.ChannelUserInfo;
import com.zeus.user.api.entity.ExtraPlayerInfo;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class MiSDK {

    private static final String TAG = MiSDK.class.getName();
    /**
     * Used as the channel name in the login user info and in every pay analytics event.
     */
    private static final String PAY_PLATFORM = "xiaomi";
    /**
     * Cache key written by submitPlayerInfo and read back by realPay.
     */
    private static final String XIAOMI_PLAYER_INFO = "XIAOMI_PLAYER_INFO";

    /**
     * Created on the first getInstance call and reused, so all state below is shared by every
     * caller.
     */
    private static MiSDK sInstance;
    /**
     * Filled by parseSDKParams and handed unchanged to MiAppInfo in initXiaomiSDK.
     */
    private String mAppID, mAppKey;

    /**
     * Replaced in parseSDKParams by the ZeusSDK setting; it decides whether a login started by pay
     * continues into payment and whether realPay needs cached player info.
     */
    private boolean mIsOfflineGame = true; // 默认单机游戏
    /**
     * Set on the first successful login and not reset anywhere in this class, so later pay calls
     * go straight to realPay.
     */
    private boolean mIsLogin = false; // 是否登录
    /**
     * Cleared at the end of every login callback and in the exception path, so a new login can
     * start afterwards.
     */
    private boolean mLogining = false; // 是否正在登录...

    /**
     * True only when MiCommplatform.Init returned without throwing; the lifecycle callbacks and
     * exit check it.
     */
    private boolean mInit = false;

    /**
     * One pending listener each; a non-null listener passed later replaces the stored one, and
     * each is set to null after its one answer.
     */
    private OnChannelLoginListener mLoginListener;
    private OnChannelPayListener mOnPayListener;

    public static MiSDK getInstance() {
        if (sInstance == null) {
            sInstance = new MiSDK();
        }
        return sInstance;
    }

    public String getPayPlatform() {
        return PAY_PLATFORM;
    }

    /**
     * 初始化
     *
     * @param context
     */
    public void initSDK(final Context context) {
        LogUtils.i(TAG, "[xiaomi plugin init] v3.1.0");
        // 移除存储和READ_PHONE_STATE权限
        ZeusSDK.getInstance().removePermission(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ZeusSDK.getInstance().removePermission(Manifest.permission.READ_PHONE_STATE);

        // Must run before initXiaomiSDK, which reads mAppID and mAppKey.
        parseSDKParams();

        initXiaomiSDK(context);

        // 注册活动侦听器
        if (AppUtils.isMainProcess(context)) {
            // The registered callbacks check mInit when they fire, so after a failed Init nothing
            // is forwarded to MiCommplatform.
            ActivityLifecycleManager.getInstance()
                    .addActivityLifecycleListener(new ActivityLifecycleAdapter() {

                        @Override
                        public void onCreate(Activity activity) {
                            if (activity != null) {
                                if (mInit) {
                                    MiCommplatform.getInstance().onMainActivityCreate(activity);
                                }
                            }
                        }

                        @Override
                        public void onDestroy() {
                            // onDestroy gets no activity argument, so the current activity is
                            // looked up only to confirm one exists.
                            Activity activity = ZeusPlatform.getInstance().getActivity();
                            if (activity != null) {
                                if (mInit) {
                                    MiCommplatform.getInstance().onMainActivityDestory();
                                }
                            }
                        }
                    });
        }
    }

    // 解析配置参数
    private void parseSDKParams() {
        mAppID = ParamsUtils.getString("MiAppID");
        mAppKey = ParamsUtils.getString("MiAppKey");
        // Offline or online comes from ZeusSDK, replacing the default of true.
        mIsOfflineGame = ZeusSDK.getInstance().isOfflineGame();
    }

    // 初始化
    private void initXiaomiSDK(Context context) {
        // Any exception while building the app info or in Init is logged and leaves mInit false,
        // which turns lifecycle forwarding and exit into no-ops.
        try {
            MiAppInfo appInfo = new MiAppInfo();
            appInfo.setAppId(mAppID);
            appInfo.setAppKey(mAppKey);
            // These callbacks only log; mInit is set as soon as Init returns, not when
            // finishInitProcess fires.
            MiCommplatform.Init(context, appInfo, new OnInitProcessListener() {

                @Override
                public void finishInitProcess(List<String> loginMethod, int gameConfig) {
                    LogUtils.d(TAG, "[finishInitProcess] loginMethod=" + loginMethod + ",gameConfig=" + gameConfig);
                }

                @Override
                public void onMiSplashEnd() {
                    LogUtils.d(TAG, "[onMiSplashEnd] ");
                }
            });
            mInit = true;
            LogUtils.i(TAG, "[sdk init success] ");
        } catch (Exception e) {
            LogUtils.e(TAG, "Exception", e);
        }
    }

    /**
     * 登录
     *
     * @param listener
     */
    public void login(OnChannelLoginListener listener) {
        // A null listener keeps the earlier one, so that caller still gets the result.
        if (listener != null) {
            this.mLoginListener = listener;
        }

        // A second call during a running login only logs; the running login's callback answers
        // whichever listener is stored by then.
        if (mLogining) {
            LogUtils.d(TAG, "[logining...] ");
        } else {
            mLogining = true;
            // Passing null payInfo skips every pay branch in the login callback.
            loginXiaomi(null);
        }
    }

    // 登录结果
    private String encodeLoginResult(String sid, String token) {
        // Called with the uid as sid and the session id as token, so uid 123 and session abc give
        // {"sid":"123","token":"abc"}; a failed put is logged and the JSON built so far is
        // returned.
        JSONObject json = new JSONObject();
        try {
            json.put("sid", sid);
            json.put("token", token);
        } catch (Exception e) {
            LogUtils.e(TAG, "Exception", e);
        }
        return json.toString();
    }

    /**
     * 支付
     *
     * @param payInfo
     * @param listener
     */
    public void pay(PayInfo payInfo, OnChannelPayListener listener) {
        if (listener != null) {
            this.mOnPayListener = listener;
        }
        // Before a successful login the order is handed to loginXiaomi, whose callback decides
        // whether to continue it; mLogining is not consulted on this path.
        if (!mIsLogin) {
            loginXiaomi(payInfo);
        } else {
            realPay(payInfo);
        }
    }

    // 登录
    private void loginXiaomi(final PayInfo payInfo) {
        try {
            // Uses the current activity from ZeusPlatform; the callback answers the login listener
            // and also settles any pending payInfo.
            MiCommplatform.getInstance().miLogin(ZeusPlatform.getInstance().getActivity(), new OnLoginProcessListener() {
                @Override
                public void finishLoginProcess(int code, MiAccountInfo account) {
                    // Code 0 is success; every other code takes the default branch.
                    switch (code) {
                        case 0: { // 登录成功
                            mIsLogin = true;
                            // Concatenating with an empty string turns the numeric uid into text.
                            String openId = "" + account.getUid();
                            String sid = account.getSessionId();
                            String loginResult = encodeLoginResult(openId, sid);
                            // 1.登录回调
                            if (mLoginListener != null) {
                                ChannelUserInfo userInfo = new ChannelUserInfo();
                                userInfo.setChannelName(PAY_PLATFORM);
                                userInfo.setChannelUserId(openId);
                                userInfo.setChannelUserName(account.getNikename());
                                userInfo.setChannelExtraInfo(loginResult);
                                mLoginListener.onLoginSuccess(userInfo);
                                mLoginListener = null;
                            }
                            // 2.单机游戏直接支付
                            if (mIsOfflineGame && payInfo != null) {
                                realPay(payInfo);
                            } else if (payInfo != null && mOnPayListener != null) {
                                // 网游不直接支付: the pay still gets its answer, and may be made again.
                                mOnPayListener.onPayFailed(12003, "xiaomi account login finished, pay again.");
                                mOnPayListener = null;
                            }
                            break;
                        }
                        // The failing code is put into the login message, and a pay that started
                        // this login fails with 12003.
                        default: {
                            if (mLoginListener != null) {
                                mLoginListener.onLoginFailed(ZeusCode.CODE_CHANNEL_LOGIN_FAILED, "xiaomi account login failed,code=" + code);
                                mLoginListener = null;
                            }
                            if (payInfo != null) {
                                if (mOnPayListener != null) {
                                    mOnPayListener.onPayFailed(12003, "xiaomi account is not login.");
                                    mOnPayListener = null;
                                }
                            }
                            break;
                        }
                    }
                    // Reset after both branches so a later login or pay can start a new login.
                    mLogining = false;
                }
            });
        } catch (Exception e) {
            // An exception thrown by miLogin itself gets the same failure answers as a failed
            // callback, and mLogining is reset here because no callback will run.
            if (mLoginListener != null) {
                mLoginListener.onLoginFailed(ZeusCode.CODE_CHANNEL_LOGIN_FAILED, e.getMessage());
                mLoginListener = null;
            }
            if (payInfo != null && mOnPayListener != null) {
                mOnPayListener.onPayFailed(12003, "xiaomi account is not login.");
                mOnPayListener = null;
            }
            LogUtils.e(TAG, "Exception", e);
            mLogining = false;
        }
    }

    // 支付
    private void realPay(PayInfo payInfo) {
        MiBuyInfo miBuyInfo = new MiBuyInfo();
        // The Zeus order id becomes the CP order id and the developer payload travels as the CP
        // user info field.
        miBuyInfo.setCpOrderId(payInfo.getZeusOrderId());
        miBuyInfo.setCpUserInfo(payInfo.getPayParams().getDeveloperPayload()); // 充值辅助字段
        /*
         * 虚拟币：balance vip：vip级别；lv：等级；partyName：工会；roleId：角色id；roleName：角色名；serverName：区服名称
         * 备注：设置支付虚拟字段功能
         */
        int realAmount = payInfo.getPayParams().getPrice() / 100;
        // Price is divided by 100 with integer division, so 650 gives 6 and 99 gives 0; in the
        // test environment the amount is fixed at 1.
        if (ZeusSDK.getInstance().isTestEnv()) {
            miBuyInfo.setAmount(1);
        } else {
            miBuyInfo.setAmount(realAmount);
        }
        // Online games need role info cached by submitPlayerInfo; without it the pay fails with
        // 12003 and nothing is sent to Xiaomi.
        if (!mIsOfflineGame) {
            ExtraPlayerInfo playerInfo = ZeusCache.getInstance().getObject(XIAOMI_PLAYER_INFO, ExtraPlayerInfo.class);
            if (playerInfo != null) {
                Bundle mBundle = new Bundle();
                // Balance is always sent as "0".
                mBundle.putString("balance", "0");
                mBundle.putString("vip", playerInfo.getVip());
                mBundle.putString("lv", playerInfo.getRoleLevel());
                String partyName = playerInfo.getPartyName();
                // An empty or null party name is replaced by a fixed default label.
                if (TextUtils.isEmpty(partyName)) {
                    partyName = "默认";
                }
                mBundle.putString("partyName", partyName);
                mBundle.putString("roleName", playerInfo.getRoleName());
                mBundle.putString("roleId", playerInfo.getRoleId());
                mBundle.putString("serverName", playerInfo.getServerName());
                miBuyInfo.setExtraInfo(mBundle);
            } else {
                LogUtils.e(TAG, "[no found playerInfo] ");
                if (mOnPayListener != null) {
                    mOnPayListener.onPayFailed(12003, "no found playerInfo");
                    mOnPayListener = null;
                }
                return;
            }
        }
        // The checkout event is recorded before the activity check below.
        ChannelPayAnalytics.payAnalytics(PAY_PLATFORM, PayEvent.PayEventType.CHECKOUT_CHANNEL, payInfo, null);
        try {
            Activity activity = ZeusPlatform.getInstance().getActivity();
            if (activity != null) {
                // A new listener per call keeps this payInfo with its own result.
                MiCommplatform.getInstance().miUniPay(activity, miBuyInfo, new MIOnPayProcessListener(payInfo));
            }
        } catch (Exception e) {
            // Exceptions from miUniPay fail the stored pay listener with the exception message
            // appended.
            e.printStackTrace();
            if (mOnPayListener != null) {
                mOnPayListener.onPayFailed(12003, "pay failed." + e.getMessage());
                mOnPayListener = null;
            }
        }
    }


    // 支付结果监听器
    private class MIOnPayProcessListener implements OnPayProcessListener {

        /**
         * The order this result belongs to; result fields and analytics come from it, not from
         * Xiaomi's callback.
         */
        private PayInfo mPayInfo;

        MIOnPayProcessListener(PayInfo payInfo) {
            this.mPayInfo = payInfo;
        }

        @Override
        public void finishPayProcess(int code) {
            LogUtils.d(TAG, "[finishPayProcess] " + code);
            // Holds {"code":code,"msg":""}, for example {"code":-18006,"msg":""}; it stays null if
            // building the JSON throws, and is sent as failure message and analytics detail.
            String content = null;
            try {
                JSONObject obj = new JSONObject();
                obj.put("code", code);
                obj.put("msg", "");
                content = obj.toString();
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // 0 is success and -12 is cancel; -18006 and every other code are treated as failure.
            switch (code) {
                case 0: { // 支付成功
                    if (mOnPayListener != null) {
                        ChannelPayResult result = new ChannelPayResult();
                        result.setOrderId(mPayInfo.getPayParams().getOrderId());
                        result.setZeusOrderId(mPayInfo.getZeusOrderId());
                        result.setProductId(mPayInfo.getPayParams().getProductId());
                        result.setProductName(mPayInfo.getPayParams().getProductName());
                        result.setDeveloperPayload(mPayInfo.getPayParams().getDeveloperPayload());
                        mOnPayListener.onPaySuccess(result);
                        mOnPayListener = null;
                    }
                    // Analytics are recorded even when no pay listener was stored.
                    ChannelPayAnalytics.payAnalytics(PAY_PLATFORM, PayEvent.PayEventType.CHANNEL_SUCCESS, mPayInfo, content);
                    break;
                }
                case -12: { // 取消支付
                    if (mOnPayListener != null) {
                        mOnPayListener.onPayCancel();
                        mOnPayListener = null;
                    }
                    ChannelPayAnalytics.payAnalytics(PAY_PLATFORM, PayEvent.PayEventType.PAY_CANCEL, mPayInfo, content);
                    break;
                }
                case -18006:
                default: {
                    if (mOnPayListener != null) {
                        mOnPayListener.onPayFailed(12003, content);
                        mOnPayListener = null;
                    }
                    ChannelPayAnalytics.payAnalytics(PAY_PLATFORM, PayEvent.PayEventType.PAY_FAILED, mPayInfo, content);
                    break;
                }
            }
        }
    }

    /**
     * 提交玩家信息（网游缓存，用于支付）
     *
     * @param playerInfo
     */
    public void submitPlayerInfo(ExtraPlayerInfo playerInfo) {
        // Null input is logged and ignored; offline games cache nothing because realPay reads the
        // cache only for online games.
        if (playerInfo == null) {
            LogUtils.e(TAG, "[submitPlayerInfo] data is null.");
        } else {
            LogUtils.d(TAG, "[submitPlayerInfo] " + playerInfo);
            if (!mIsOfflineGame) {
                // Overwrites any earlier player info under the same key.
                ZeusCache.getInstance().saveObject(XIAOMI_PLAYER_INFO, playerInfo);
            }
        }
    }

    /**
     * 退出SDK
     */
    public void exit() {
        // Without a successful Init no exit dialog is shown and the call does nothing.
        if (mInit) {
            MiCommplatform.getInstance().
                    miAppExit(ZeusPlatform.getInstance().getActivity(), new OnExitListner() {
                        @Override
                        public void onExit(int code) {
                            // Only 10001 closes the app; any other code leaves it running.
                            if (code == 10001) { // 确认退出
                                try {
                                    AppUtils.exitApp();
                                } catch (Exception e) {
                                    LogUtils.w(TAG, "Exception:" + e);
                                }
                            }
                        }
                    });
        }
    }

}
