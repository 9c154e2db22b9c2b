package com.zeus.core.data.account;

import android.content.Context;
import android.text.TextUtils;

import com.zeus.core.ZeusSDK;
import com.zeus.core.api.ZeusCode;
import com.zeus.core.cache.ZeusCache;
import com.zeus.core.callback.Callback;
import com.zeus.core.data.account.entity.UserEntity;
import com.zeus.core.internal.user.UserManager;
import com.zeus.core.plugin.PluginManager;
import com.zeus.core.proxy.RequestProxy;
import com.zeus.core.utils.LogUtils;
import com.zeus.user.api.IUser;
import com.zeus.user.api.entity.UserInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * 账号会话: signs in through the channel user plugin and the SDK server, keeps the user entity
 * encrypted in ZeusCache (so a later process start is still logged in), gives the auth headers
 * for requests, and binds an offline game's guest to the channel account.
 */
public final class AccountSupportHelper {
    private static final String TAG = AccountSupportHelper.class.getName();

    private static final String KEY_USER_ENTITY = "account_user_entity";
    private static final String KEY_GUEST_ID = "account_guest_id";

    private static final String HEADER_USER_ID = "zeus-user-id";
    private static final String HEADER_TOKEN = "zeus-token";

    private static final Object LOCK = new Object();
    private static UserEntity sUserEntity;
    private static boolean sLoaded;
    private static final List<Callback<UserInfo>> sLoginWaiting = new ArrayList<>();

    private AccountSupportHelper() {
    }

    /**
     * 平台初始化: restores the session and refreshes the user's server data.
     */
    public static void init() {
        LogUtils.d(TAG, "[init] login=" + isLogin());
        if (isLogin()) {
            UserManager.getInstance().requestUserInfo();
        }
    }

    public static boolean isLogin() {
        UserEntity entity = getUserEntity();
        return entity != null && !TextUtils.isEmpty(entity.getToken());
    }

    public static UserEntity getUserEntity() {
        synchronized (LOCK) {
            // Read from the cache once, as soon as ZeusSDK.init has opened it.
            if (!sLoaded && ZeusSDK.getInstance().getContext() != null) {
                sUserEntity = ZeusCache.getInstance().getObjectEncryption(KEY_USER_ENTITY, UserEntity.class);
                sLoaded = true;
            }
            return sUserEntity;
        }
    }

    /**
     * The server's own user id, which does not change with the channel account; null when not
     * logged in.
     */
    public static String getDependableUserId() {
        UserEntity entity = getUserEntity();
        return entity != null ? String.valueOf(entity.getUserId()) : null;
    }

    /**
     * The id the game sees (the account id when one is attached, as LoginHelper does); 0 when not
     * logged in.
     */
    public static long getUserId(Context context) {
        UserEntity entity = getUserEntity();
        if (entity == null) {
            return 0;
        }
        return entity.getAccount() != null ? entity.getAccount().getId() : entity.getUserId();
    }

    public static String getUserName(Context context) {
        UserEntity entity = getUserEntity();
        if (entity == null) {
            return null;
        }
        return TextUtils.isEmpty(entity.getUserName()) ? entity.getNickName() : entity.getUserName();
    }

    /**
     * 请求鉴权头: user id and token of the session; empty when not logged in.
     */
    public static Map<String, String> getExtraHeader() {
        Map<String, String> headers = new HashMap<>();
        UserEntity entity = getUserEntity();
        if (entity != null && !TextUtils.isEmpty(entity.getToken())) {
            headers.put(HEADER_USER_ID, String.valueOf(entity.getUserId()));
            headers.put(HEADER_TOKEN, entity.getToken());
        }
        return headers;
    }

    /**
     * 登录. Without force a live session is answered as it is; with force the channel sign-in
     * always runs. The callback is called on the main thread.
     */
    public static void login(boolean force, Callback<UserInfo> callback) {
        LogUtils.d(TAG, "[login] force=" + force);
        if (!force && isLogin()) {
            ZeusSDK.getInstance().runOnMainThread(new AccountSuccessRunnable(callback, toUserInfo(getUserEntity())));
            return;
        }
        synchronized (LOCK) {
            // The channel plugin answers only the last of two sign-ins on their way, so a login
            // made before the first has answered waits for that one.
            sLoginWaiting.add(callback);
            if (sLoginWaiting.size() > 1) {
                LogUtils.d(TAG, "[login] waits for the sign-in on its way");
                return;
            }
        }
        signIn(RequestProxy.getUrlByKey("login"), null, ZeusCode.CODE_LOGIN_FAILED, new LoginWaitingCallback());
    }

    /**
     * Hands one sign-in's answer (on the main thread) to every login waiting for it.
     */
    private static class LoginWaitingCallback implements Callback<UserInfo> {

        @Override
        public void onSuccess(UserInfo userInfo) {
            for (Callback<UserInfo> callback : takeLoginWaiting()) {
                if (callback != null) {
                    callback.onSuccess(userInfo);
                }
            }
        }

        @Override
        public void onFailed(int code, String msg) {
            for (Callback<UserInfo> callback : takeLoginWaiting()) {
                if (callback != null) {
                    callback.onFailed(code, msg);
                }
            }
        }
    }

    private static List<Callback<UserInfo>> takeLoginWaiting() {
        synchronized (LOCK) {
            List<Callback<UserInfo>> callbacks = new ArrayList<>(sLoginWaiting);
            sLoginWaiting.clear();
            return callbacks;
        }
    }

    /**
     * Binding needs the channel user plugin and a player who is still a guest (no account).
     */
    public static boolean isSupportBindAccount() {
        IUser user = getUserPlugin();
        UserEntity entity = getUserEntity();
        return user != null && user.isSupportMethod("login") && (entity == null || entity.getAccount() == null);
    }

    /**
     * 绑定账号: signs in through the channel and binds this device's guest to that account. Without
     * force a session that already has an account is answered as it is. The callback is called on
     * the main thread.
     */
    public static void bindAccount(boolean force, Callback<UserInfo> callback) {
        LogUtils.d(TAG, "[bindAccount] force=" + force);
        UserEntity entity = getUserEntity();
        if (!force && entity != null && entity.getAccount() != null) {
            ZeusSDK.getInstance().runOnMainThread(new AccountSuccessRunnable(callback, toUserInfo(entity)));
            return;
        }
        signIn(RequestProxy.getUrlByKey("bind_account"), getGuestId(), ZeusCode.CODE_BIND_ACCOUNT_FAIL, callback);
    }

    /**
     * Channel sign-in on the main thread; ChannelLoginCallback then posts the channel user to url.
     */
    private static void signIn(String url, String guestId, int failCode, Callback<UserInfo> callback) {
        IUser user = getUserPlugin();
        if (user == null) {
            ZeusSDK.getInstance().runOnMainThread(new AccountFailureRunnable(callback, failCode, "user plugin is null."));
            return;
        }
        ZeusSDK.getInstance().runOnMainThread(new ChannelLoginRunnable(user,
                new ChannelLoginCallback(url, guestId, failCode, callback)));
    }

    private static IUser getUserPlugin() {
        Object plugin = PluginManager.getInstance().initPlugin(IUser.PLUGIN_TYPE_USER);
        return plugin instanceof IUser ? (IUser) plugin : null;
    }

    /**
     * The guest of this install, created on first use.
     */
    private static String getGuestId() {
        synchronized (LOCK) {
            String guestId = ZeusCache.getInstance().getStringEncryption(KEY_GUEST_ID);
            if (TextUtils.isEmpty(guestId)) {
                guestId = UUID.randomUUID().toString();
                ZeusCache.getInstance().saveStringEncryption(KEY_GUEST_ID, guestId);
            }
            return guestId;
        }
    }

    /**
     * Keeps the entity the server answered as the session.
     */
    static void setUserEntity(UserEntity entity) {
        synchronized (LOCK) {
            sUserEntity = entity;
            sLoaded = true;
            ZeusCache.getInstance().saveObjectEncryption(KEY_USER_ENTITY, entity);
        }
        LogUtils.d(TAG, "[session] userId=" + entity.getUserId());
    }

    static UserInfo toUserInfo(UserEntity entity) {
        UserInfo userInfo = new UserInfo();
        userInfo.setUserName(TextUtils.isEmpty(entity.getUserName()) ? entity.getNickName() : entity.getUserName());
        userInfo.setUserId(String.valueOf(entity.getAccount() != null ? entity.getAccount().getId() : entity.getUserId()));
        userInfo.setToken(entity.getToken());
        userInfo.setDependableUserId(String.valueOf(entity.getUserId()));
        return userInfo;
    }
}
