package com.zeus.core.internal.user;

import android.text.TextUtils;

import com.zeus.core.cache.ZeusCache;
import com.zeus.core.data.account.AccountSupportHelper;
import com.zeus.core.data.account.entity.UserEntity;
import com.zeus.core.proxy.RequestProxy;
import com.zeus.core.utils.LogUtils;

/**
 * 用户数据: the logged-in user's server-side data (pay total in fen, user source, user list),
 * fetched after login and kept in ZeusCache. Values of another user than the session's read as
 * none.
 */
public final class UserManager {
    private static final String TAG = UserManager.class.getName();

    private static final String KEY_USER_ID = "core_user_info_user_id";
    private static final String KEY_PAY_AMOUNT = "core_user_pay_amount";
    private static final String KEY_USER_LIST = "core_user_list";

    private static final Object LOCK = new Object();
    private static UserManager sInstance;

    private boolean mLoaded;
    private long mUserId;
    private int mPayAmount;
    private int mUserSource;
    private String mUserList;

    private UserManager() {
    }

    public static UserManager getInstance() {
        if (sInstance == null) {
            synchronized (LOCK) {
                if (sInstance == null) {
                    sInstance = new UserManager();
                }
            }
        }
        return sInstance;
    }

    /**
     * 累计支付金额 (分)
     */
    public static int getPayAmount() {
        UserManager manager = getInstance();
        synchronized (manager) {
            return manager.isCurrentUser() ? manager.mPayAmount : 0;
        }
    }

    /**
     * 用户来源
     */
    public static int getUserSource() {
        UserManager manager = getInstance();
        synchronized (manager) {
            return manager.isCurrentUser() ? manager.mUserSource : 0;
        }
    }

    /**
     * 用户名单, e.g. "whitelist"; "" when none.
     */
    public synchronized String getUserList() {
        return isCurrentUser() ? mUserList : "";
    }

    /**
     * Fetches the session user's data from the server; nothing when not logged in.
     */
    public void requestUserInfo() {
        if (!AccountSupportHelper.isLogin()) {
            return;
        }
        RequestProxy.sendPostRequest2(RequestProxy.getUrlByKey("user_info"), "{}",
                RequestProxy.getExtraHeader(), new UserInfoCallback(this));
    }

    /**
     * Keeps an answer of the server in memory and in the cache.
     */
    synchronized void update(long userId, int payAmount, int userSource, String userList) {
        LogUtils.d(TAG, "[user info] userId=" + userId + ",payAmount=" + payAmount + ",userSource="
                + userSource + ",userList=" + userList);
        mLoaded = true;
        mUserId = userId;
        mPayAmount = payAmount;
        mUserSource = userSource;
        mUserList = userList == null ? "" : userList;
        ZeusCache cache = ZeusCache.getInstance();
        cache.saveLong(KEY_USER_ID, userId);
        cache.saveInt(KEY_PAY_AMOUNT, payAmount);
        cache.saveInt(ZeusCache.KEY_USER_SOURCE, userSource);
        // An empty value can't be saved over an old one, so it is deleted.
        if (TextUtils.isEmpty(mUserList)) {
            cache.delete(KEY_USER_LIST);
        } else {
            cache.saveString(KEY_USER_LIST, mUserList);
        }
    }

    /**
     * Loads the cached values once and tells whether they belong to the session's user.
     */
    private boolean isCurrentUser() {
        if (!mLoaded) {
            ZeusCache cache = ZeusCache.getInstance();
            mUserId = cache.getLong(KEY_USER_ID);
            mPayAmount = cache.getInt(KEY_PAY_AMOUNT);
            mUserSource = cache.getInt(ZeusCache.KEY_USER_SOURCE);
            String userList = cache.getString(KEY_USER_LIST);
            mUserList = userList == null ? "" : userList;
            mLoaded = true;
        }
        UserEntity entity = AccountSupportHelper.getUserEntity();
        return entity != null && mUserId != 0 && entity.getUserId() == mUserId;
    }
}
