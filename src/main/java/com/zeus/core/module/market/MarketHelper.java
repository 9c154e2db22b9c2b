package com.zeus.core.module.market;

import android.content.Context;
import android.os.SystemClock;

import com.zeus.core.ActivityLifecycleManager;
import com.zeus.core.ZeusEventManager;
import com.zeus.core.ZeusSDK;
import com.zeus.core.api.base.OnRewardCallback;
import com.zeus.core.api.base.OnZeusEventListener;
import com.zeus.core.internal.store.AppStoreHelper;
import com.zeus.core.utils.AppUtils;
import com.zeus.core.utils.LogUtils;

/**
 * 去应用市场评价：打开本游戏在渠道市场的详情页，玩家在市场停留够时间后回到游戏时发奖励。
 */
public class MarketHelper {

    private static final String TAG = MarketHelper.class.getName();

    /**
     * How long the player must stay in the market for the visit to count.
     */
    static final long MIN_STAY_MILLIS = 5000L;

    private static final Object LOCK = new Object();
    private static MarketHelper sInstance;

    private final MarketLifecycleListener mListener = new MarketLifecycleListener(this);
    private OnRewardCallback mCallback;
    private long mStartTime;
    private boolean mLeft;

    private MarketHelper() {
    }

    public static MarketHelper getInstance() {
        if (sInstance == null) {
            synchronized (LOCK) {
                if (sInstance == null) {
                    sInstance = new MarketHelper();
                }
            }
        }
        return sInstance;
    }

    /**
     * Opens the market; the callback (may be null) is rewarded on the player's return.
     */
    public void gotoMarket(OnRewardCallback callback) {
        Context context = ZeusSDK.getInstance().getContext();
        LogUtils.d(TAG, "[gotoMarket] " + context.getPackageName());
        synchronized (this) {
            mCallback = callback;
            mStartTime = SystemClock.elapsedRealtime();
            mLeft = false;
        }
        // Added on each visit: the lifecycle manager drops its listeners when an activity ends.
        ActivityLifecycleManager.getInstance().addActivityLifecycleListener(mListener);
        ZeusEventManager.getInstance().onEvent(OnZeusEventListener.EVENT_GOTO_MARKET, context.getPackageName());
        AppStoreHelper.gotoDetailPage(AppUtils.getAppName(context), context.getPackageName(),
                ZeusSDK.getInstance().getChannelName(), false);
    }

    /**
     * The game went to the background while a market visit is open.
     */
    synchronized void onLeave() {
        if (mCallback != null) {
            mLeft = true;
        }
    }

    /**
     * The game is back: the open visit ends, with a reward when it lasted long enough.
     */
    void onReturn() {
        OnRewardCallback callback;
        long stay;
        synchronized (this) {
            if (mCallback == null || !mLeft) {
                return;
            }
            callback = mCallback;
            stay = SystemClock.elapsedRealtime() - mStartTime;
            mCallback = null;
            mLeft = false;
        }
        LogUtils.d(TAG, "[market visit] stay=" + stay);
        if (stay >= MIN_STAY_MILLIS) {
            callback.onReward(String.valueOf(stay));
        }
    }
}
