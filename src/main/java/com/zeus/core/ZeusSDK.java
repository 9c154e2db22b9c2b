/*
 * Central entry point of the SDK, held as one lazily created instance. init must run first: it
 * stores the context, creates a main-thread handler, starts the task executor, initializes
 * components and the cache, queues the first-launch record and then sets up the privacy,
 * permission, game state, payment, download and cash-ad subsystems. Most other methods delegate to
 * static helpers such as EnvironmentHelper, GameStateHelper and CertificationDialog, some logging
 * what they return. Before init, context-based calls receive null and the main-thread posters drop
 * their tasks.
 */
package com.zeus.core;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.zeus.core.api.base.OnShowExitAdListener;
import com.zeus.core.api.policy.OnPrivacyPolicyListener;
import com.zeus.core.cache.ZeusCache;
import com.zeus.core.certification.CertificationDialog;
import com.zeus.core.common.cash.ad.CashUIAd;
import com.zeus.core.indulgence.GameStateHelper;
import com.zeus.core.data.account.AccountSupportHelper;
import com.zeus.core.appmanager.ApplicationProxyManager;
import com.zeus.core.internal.cash.CashAdManager;
import com.zeus.core.internal.component.ComponentManager;
import com.zeus.core.internal.crypto.CacheCipher;
import com.zeus.core.impl.download.DownloadManager;
import com.zeus.core.internal.env.EnvironmentHelper;
import com.zeus.core.internal.env.ExtraParams;
import com.zeus.core.internal.store.AppStoreHelper;
import com.zeus.core.internal.task.TaskExecutor;
import com.zeus.core.internal.user.UserManager;
import com.zeus.core.permission.PermissionManager;
import com.zeus.core.plugin.PluginManager;
import com.zeus.core.privacy.PrivacyPolicyDialog;
import com.zeus.core.support.location.LocationHelper;
import com.zeus.core.support.location.LocationInfo;
import com.zeus.core.utils.AppUtils;
import com.zeus.core.utils.LogUtils;
import com.zeus.user.api.OnRealNameCertificationListener;
import com.zeus.user.internal.pay.ZeusPayMgr;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Map;

/**
 * 描述: Zeus主入口，负责整体运行逻辑的管理
 */
public class ZeusSDK {

    /**
     * Log tag for the debug lines written by the limit and age getters.
     */
    private static final String TAG = ZeusSDK.class.getCanonicalName();

    /**
     * Bound to the main looper in init; stays null before it, so runOnMainThread drops tasks until
     * then.
     */
    private Handler handler;
    /**
     * Set by init and never cleared; every context-based query passes this value along.
     */
    private Context context;
    private static ZeusSDK instance;
    /**
     * Single listener consulted by onShowExitAd; each set replaces the previous one.
     */
    private OnShowExitAdListener exitAdListener;
    private static final Object lock = new Object();

    private ZeusSDK() {

    }

    /**
     * Double-checked locking on lock, so concurrent first calls still create one instance.
     */
    public static ZeusSDK getInstance() {
        if (instance == null) {
            synchronized (lock) {
                if (instance == null) {
                    instance = new ZeusSDK();
                }
            }
        }
        return instance;
    }

    public boolean accountLogin() {
        return EnvironmentHelper.isAccountLogin();
    }

    public void addPermission(String permission) {
        PermissionManager.addPermission(permission);
    }

    /**
     * Mirrors encryption: the type picks the matching CacheCipher routine, and a null type yields
     * an empty string rather than null.
     */
    public String decryption(String encryptionStr, KeyType type) {
        if (type != null) {
            switch (type) {
                case TYPE_A:
                    return CacheCipher.decryptTypeA(encryptionStr);
                case TYPE_B:
                    return CacheCipher.decryptTypeB(encryptionStr);
                case TYPE_C:
                    return CacheCipher.decryptTypeC(encryptionStr);
            }
        }
        return "";
    }

    /**
     * Leaves context, handler, firstLaunchedTime and the singleton in place, so getters keep their
     * old values and a later init overwrites them.
     */
    public void destroy() {
        TaskExecutor.getInstance().destroy();
        ComponentManager.getInstance().destroy();
        ZeusCache.getInstance().destroy();
        GameStateHelper.destroy();
        DownloadManager.destroy();
        CashAdManager.destroy();
    }

    /**
     * Returns an empty string, not null, when type is null; each of the three KeyType values maps
     * to its own CacheCipher routine.
     */
    public String encryption(String plainText, KeyType type) {
        if (type != null) {
            switch (type) {
                case TYPE_A:
                    return CacheCipher.encryptTypeA(plainText);
                case TYPE_B:
                    return CacheCipher.encryptTypeB(plainText);
                case TYPE_C:
                    return CacheCipher.encryptTypeC(plainText);
            }
        }
        return "";
    }

    /**
     * 获取扩展参数中的acid
     *
     * @return The string
     */
    @Deprecated
    public String getAcid() {
        // Starts empty so a missing ExtraParams gives an empty string; a present one returns
        // whatever getParam yields for the key.
        String acid = "";
        ExtraParams extraParams = EnvironmentHelper.getExtraParams();
        if (extraParams != null) {
            acid = extraParams.getParam("IAppPay_Acid");
        }
        return acid;
    }

    /**
     * 获取广告类SDK的相关配置参数
     *
     * @return 广告类SDK所需的参数
     */
    public Map<String, Map<String, String>> getAdSDKParams() {
        return EnvironmentHelper.getAdSdkParams();
    }

    /**
     * 获取分析用的渠道名，子渠道为空时使用渠道名加acid
     */
    @Deprecated
    public String getAnalyticsChannelName() {
        // Example: no child channel, channel name "abc" and acid "9" give "abc_9"; with no acid
        // just "abc"; a non-empty child channel is returned as is.
        String channel = getChildChannel();
        if (TextUtils.isEmpty(channel)) {
            channel = getChannelName();
            String acid = getAcid();
            if(!TextUtils.isEmpty(acid)){
                channel = channel + "_"+acid;
            }
        }
        return channel;
    }

    /**
     * 获取应用id
     */
    public int getAppId() {
        return EnvironmentHelper.getAppId();
    }

    /**
     * 获取应用key
     */
    public String getAppKey() {
       return EnvironmentHelper.getAppKey();
    }

    /**
     * 获取应用版本号
     */
    public int getAppVersionCode() {
        // Passes the stored context, so calling before init hands AppUtils a null context.
        return AppUtils.getAppVersionCode(context);
    }

    /**
     * 获取应用版本名称
     */
    public String getAppVersionName() {
        return AppUtils.getAppVersionName(context);
    }

    public Application getApplication() {
        return ApplicationProxyManager.getApplication();
    }

    /**
     * 获取渠道ID
     */
    public int getChannelId() {
        return EnvironmentHelper.getChannelId();
    }

    /**
     * 获取渠道名称
     */
    public String getChannelName() {
        return EnvironmentHelper.getChannelName();
    }

    /**
     * 获取渠道名称(用于Tag区分)
     */
    public String getChannelNameTag() {
        // Falls back to the plain channel name when no tag is configured.
        String channelNameTag = EnvironmentHelper.getChannelNameTag();
        if (TextUtils.isEmpty(channelNameTag)) {
            channelNameTag = getChannelName();
        }
        return channelNameTag;
    }

    public Map<Integer, String> getChannelPluginList() {
        return PluginManager.getInstance().getPluginList();
    }

    /**
     * 获取子渠道名称
     *
     * @return The string
     */
    @Deprecated
    public String getChildChannel() {
        // Same lookup as getAcid with the child_channel key; empty when no extra params exist.
        String childChannel = "";
        ExtraParams extraParams = EnvironmentHelper.getExtraParams();
        if (extraParams != null) {
            childChannel = extraParams.getParam("child_channel");
        }
        return childChannel;
    }

    /**
     * 获取学龄儿童隐私协议的链接
     */
    public String getChildPrivacyPolicyUrl() {
        return EnvironmentHelper.getChildPrivacyPolicyUrl();
    }

    /**
     * 获取学龄儿童用户服务协议的链接
     */
    public String getChildUserProtocolUrl() {
        return EnvironmentHelper.getChildUserProtocolUrl();
    }

    public String getCityCode() {
        // Returns null, not an empty string, when no location is available.
        LocationInfo address = LocationHelper.getLocation();
        if (address != null) {
            return address.getCityCode();
        } else {
            return null;
        }
    }

    /**
     * 获取游戏所属于公司
     */
    public String getCompanyName() {
        return EnvironmentHelper.getCompanyName();
    }

    public Context getContext() {
        return context;
    }

    public long getFirstLaunchedTime() {
        // Zero means not yet loaded: the first call reads the cache and later calls reuse the
        // field. A stored 0, or a read before FirstLaunchTask has run, leaves it 0, so the cache
        // is read again next time.
        if (firstLaunchedTime == 0) {
            firstLaunchedTime = ZeusCache.getInstance().getLong("core_first_launched_time");
        }
        return firstLaunchedTime;
    }

    /**
     * 集成Zeus的游戏名称
     */
    public String getGameName() {
        return EnvironmentHelper.getGameName();
    }

    /**
     * 获取发布者
     */
    public String getGamePublisher() {
        // Never returns null or empty: a missing publisher becomes "unknown".
        String gamePublisher = EnvironmentHelper.getGamePublisher();
        if (TextUtils.isEmpty(gamePublisher)) {
            gamePublisher = "unknown";
        }
        return gamePublisher;
    }

    /**
     * The pay and play-time getters here delegate to GameStateHelper and log each value at debug
     * level before returning it.
     */
    public float getMaxPayAmountOfMonth() {
        float max = GameStateHelper.getMaxPayAmountOfMonth();
        LogUtils.d(TAG, "[getMaxPayAmountOfMonth] " + max);
        return max;
    }

    public float getMaxPayEveryTime() {
        float max = GameStateHelper.getMaxPayEveryTime();
        LogUtils.d(TAG, "[getMaxPayEveryTime] " + max);
        return max;
    }

    public long getMaxPlayTime() {
        long max = GameStateHelper.getMaxPlayTime();
        LogUtils.d(TAG, "[getMaxPlayTime] " + max);
        return max;
    }

    /**
     * 获取服务器地址
     */
    public String getNotifyUrl() {
        return EnvironmentHelper.getNotifyUrl();
    }

    public int getPayAmount() {
        return UserManager.getPayAmount();
    }

    public float getPayAmountOfMonth() {
        float amountOfMonth = GameStateHelper.getPayAmountOfMonth();
        LogUtils.d(TAG, "[getPayAmountOfMonth] " + amountOfMonth);
        return amountOfMonth;
    }

    public float getPayBalanceOfMonth() {
        float balanceOfMonth = GameStateHelper.getPayBalanceOfMonth();
        LogUtils.d(TAG, "[getPayBalanceOfMonth] " + balanceOfMonth);
        return balanceOfMonth;
    }

    public String getPayPlatform() {
        return EnvironmentHelper.getPayPlatform();
    }

    public long getPlayDuration() {
        // Milliseconds since first launch; while the first-launch time is still 0 this equals the
        // current epoch time.
        return System.currentTimeMillis() - getFirstLaunchedTime();
    }

    public long getPlayRestTime() {
        long restTime = GameStateHelper.getPlayRestTime();
        LogUtils.d(TAG, "[getPlayRestTime] " + restTime);
        return restTime;
    }

    public int getPlayerAge() {
        return CertificationDialog.getPlayerAge();
    }

    public String getPlugin(int channelId) {
        return PluginManager.getInstance().getPlugin(channelId);
    }

    /**
     * 获取隐私协议的链接
     */
    public String getPrivacyPolicyUrl() {
        return EnvironmentHelper.getPrivacyPolicyUrl();
    }

    public long getUserId() {
        return AccountSupportHelper.getUserId(context);
    }

    public String getUserList() {
        return UserManager.getInstance().getUserList();
    }

    public String getUserName() {
        return AccountSupportHelper.getUserName(context);
    }

    /**
     * 获取用户服务协议的链接
     */
    public String getUserProtocolUrl() {
        return EnvironmentHelper.getUserProtocolUrl();
    }

    public int getUserSource() {
        return UserManager.getUserSource();
    }

    public int getZeusSdkVersion() {
        // Kept in step with getZeusSdkVersionName; both are constants.
        return 30211;
    }

    public String getZeusSdkVersionName() {
        return "v3.2.11";
    }

    public void init(Context context) {
        // Order matters: the context is stored before anything reads it, the executor starts
        // before work is posted to it, and the cache is initialized before
        // scheduleFirstLaunchRecord queues a task that reads and writes it.
        this.context = context;
        disableHiddenApiWarning();
        // Uses the main looper whatever the calling thread, so runOnMainThread targets the UI
        // thread even when init runs elsewhere.
        this.handler = new Handler(Looper.getMainLooper());
        TaskExecutor.getInstance().start();
        ComponentManager.getInstance().init(context);
        ZeusCache.getInstance().init(context);
        scheduleFirstLaunchRecord();

        PrivacyPolicyDialog.init();
        PermissionManager.init();
        GameStateHelper.init();
        ZeusPayMgr.init();
        DownloadManager.init(context, isDebugMode());
        CashAdManager.init(context);

    }

    /**
     * Hands plugin setup for the channel id to PluginManager and returns its result untyped.
     */
    public Object initChannelPlugin(int channelId) {
        return PluginManager.getInstance().initPlugin(channelId);
    }

    /**
     * 是否接入广告
     *
     * @return The boolean
     */
    public boolean isAddAd() {
        return EnvironmentHelper.isAddAd();
    }

    /**
     * 是否接入Hermes广告
     */
    public boolean isAddHermesAd() {
        return EnvironmentHelper.isAddHermesAd();
    }

    public boolean isAddPush() {
        return EnvironmentHelper.isAddPush();
    }

    public boolean isAdult() {
        // Example: age 17 gives false, 18 gives true; the age comes from CertificationDialog and
        // the result is logged.
        boolean adult = getPlayerAge() >= 18;
        LogUtils.d(TAG, "[isAdult] " + adult);
        return adult;
    }

    /**
     * 是否同意隐私协议
     */
    public boolean isAgreePrivacyPolicy() {
        return PrivacyPolicyDialog.isAgreePrivacyPolicy();
    }

    public boolean isDebugMode() {
        return EnvironmentHelper.isDebugMode();
    }

    @Deprecated
    public boolean isLandscape() {
        // Same check as isLandscapeGame: only the exact lowercase "landscape" counts, and null or
        // any other orientation gives false.
        return "landscape".equals(EnvironmentHelper.getOrientation());
    }

    public boolean isLandscapeGame() {
        return "landscape".equals(EnvironmentHelper.getOrientation());
    }

    /**
     * 是否需要额外的鉴权
     */
    public boolean isNeedExtraAuth() {
        return EnvironmentHelper.isNeedExtraAuth();
    }

    public boolean isNeedOrderToServer() {
        return EnvironmentHelper.isNeedOrderToServer();
    }

    public boolean isNeedPackage() {
        return EnvironmentHelper.isNeedPackage();
    }

    public boolean isOfflineGame() {
        return EnvironmentHelper.isOfflineGame(getContext());
    }

    public boolean isRealNameCertification() {
        return CertificationDialog.isRealNameCertification();
    }

    public boolean isTestEnv() {
        return EnvironmentHelper.isTestEnv();
    }

    /**
     * 已废弃，空实现
     */
    @Deprecated
    public void launchAppStore(String packageName, String className) {
    }

    /**
     * Forwards the channel name with a false flag; the deprecated launchAppStore above does
     * nothing.
     */
    public void launchAppStore2(String packageName, String className) {
        AppStoreHelper.launchAppStore(packageName, className, getChannelName(), false);
    }

    /**
     * Without a listener the exit ad counts as not shown.
     */
    public boolean onShowExitAd() {
        OnShowExitAdListener exitAdListener = this.exitAdListener;
        if (exitAdListener != null) {
            return exitAdListener.onShowExitAd();
        }
        return false;
    }

    /**
     * 获取assets下的文件
     */
    public String parseAssetsFile(String fileName) {
        return EnvironmentHelper.parseAssetsFile(getContext(), fileName);
    }

    /**
     * 获取assets下以键=值方式存储的文件
     */
    public Map<String, String> parseAssetsKeyValueConfigFile(String fileName) {
        return EnvironmentHelper.parseKeyValueFile(getContext(), fileName);
    }

    /**
     * 获取assets下的properties文件
     *
     * @param fileName properties文件的名称
     *
     * @return 键值对
     */
    @Deprecated
    public Map<String, String> parseAssetsPropertiesFile(String fileName) {
        // Identical to parseAssetsKeyValueConfigFile.
        return EnvironmentHelper.parseKeyValueFile(getContext(), fileName);
    }

    /**
     * Background work goes through TaskExecutor; runOnMainThread is the main-thread counterpart.
     */
    public void post(Runnable task) {
        TaskExecutor.getInstance().post(task);
    }

    public void post(Runnable task, long delayMillis) {
        TaskExecutor.getInstance().post(task, delayMillis);
    }

    /**
     * 实名认证
     */
    public void realNameCertification(OnRealNameCertificationListener listener) {
        // Passes false, while updateRealNameCertification passes true and wraps the listener in
        // RealNameCallback so result toasts are shown.
        CertificationDialog.certify(listener, false);
    }

    public void removePermission(String permission) {
        PermissionManager.removePermission(permission);
    }

    public void requestPermission(Activity activity) {
        PermissionManager.requestPermission(activity);
    }

    /**
     * 在主线程中执行需要执行的代码
     */
    public void runOnMainThread(Runnable task) {
        // Before init the handler is null and the task is dropped, not queued for later.
        Handler handler = this.handler;
        if(handler != null){
            handler.post(task);
        }

    }

    /**
     * 在主线程中执行需要执行的代码（多长时间以后）
     */
    public void runOnMainThread(Runnable task, long delayMillis) {
        // The delay counts from now on the main thread's queue; like the other overload, it drops
        // the task before init.
        Handler handler = this.handler;
        if(handler != null){
            handler.postDelayed(task,delayMillis);
        }
    }

    /**
     * 设置CashUI广告
     */
    public void setCashUIAd(CashUIAd cashUIAd) {
        CashAdManager.setCashUIAd(cashUIAd);
    }

    public void setOnIndulgenceTimeListener(GameStateHelper.OnIndulgenceTimeListener2 listener) {
        GameStateHelper.setOnIndulgenceTimeListener(listener);
    }

    /**
     * 监听游戏退出时间广告是否播放
     */
    public void setOnShowExitAdListener(OnShowExitAdListener listener) {
        this.exitAdListener = listener;
    }

    public void setPlayerAge(int playerAge) {
        CertificationDialog.setPlayerAge(playerAge);
    }

    public void setRealNameCertification(boolean isRealNameCertification) {
        CertificationDialog.setRealNameCertification(isRealNameCertification);
    }

    public void showPrivacyPolicy(Activity host, boolean showFullContent, OnPrivacyPolicyListener listener) {
        PrivacyPolicyDialog.show(host, showFullContent, listener);
    }

    public void updateRealNameCertification(OnRealNameCertificationListener listener) {
        CertificationDialog.certify(new RealNameCallback(this, listener), true);
    }

    /**
     * 通过反射关闭系统的隐藏API警告提示
     */
    private void disableHiddenApiWarning() {
        // Gets the current ActivityThread through its static accessor and sets its
        // mHiddenApiWarningShown flag to true by reflection; any failure, such as a member missing
        // on some platform builds, is swallowed so init carries on.
        try {
            Class<?> cls = Class.forName("android.app.ActivityThread");
            Method declaredMethod = cls.getDeclaredMethod("currentActivityThread");
            declaredMethod.setAccessible(true);
            Object activityThread = declaredMethod.invoke(null);
            Field mHiddenApiWarningShown = cls.getDeclaredField("mHiddenApiWarningShown");
            mHiddenApiWarningShown.setAccessible(true);
            mHiddenApiWarningShown.setBoolean(activityThread, true);
        } catch (Exception e) {
        }
    }

    /**
     * Package-private so FirstLaunchTask can set it directly; 0 stands for not yet known.
     */
    long firstLaunchedTime;

    private void scheduleFirstLaunchRecord() {
        // Handed to TaskExecutor rather than run inline; until it runs, getFirstLaunchedTime may
        // still return 0.
        post(new FirstLaunchTask(this));
    }
}
