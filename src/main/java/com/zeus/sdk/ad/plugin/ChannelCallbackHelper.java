/*
 * Singleton that receives channel ad callbacks and posts an analytics task and a listener
 * notification task through PluginTools. It records the latest non-click callback type per ad
 * type. It also closes clicked ads on some channels and starts a five-second cooldown. Callers
 * register one IAdCallbackListener and any number of distinct ChannelCallbackObserver objects. The
 * constructor hands ActivityCallbackHelper a ChannelLifecycleListener bound to the new instance.
 */
package com.zeus.sdk.ad.plugin;

import com.zeus.sdk.ad.ActivityCallbackHelper;
import com.zeus.sdk.ad.AresAdSdk;
import com.zeus.sdk.ad.base.AdCallbackType;
import com.zeus.sdk.ad.base.AdChannel;
import com.zeus.sdk.ad.base.AdType;
import com.zeus.sdk.ad.base.IAdCallbackListener;
import com.zeus.sdk.ad.internal.core.state.AdStateController;
import com.zeus.sdk.ad.plugin.adapter.AdSlotConfig;
import com.zeus.sdk.ad.tool.PluginTools;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class ChannelCallbackHelper {
    static final String TAG = ChannelCallbackHelper.class.getName();
    /**
     * Set on click, show, reward or play finish. A reset task is posted 5 seconds after each such
     * callback, and only the latest one clears the flag.
     */
    public static boolean inCooldown;
    static ResetCallbackFlagTask lastResetTask;
    /**
     * volatile so the double-checked locking in getInstance publishes a fully built instance.
     */
    private static volatile ChannelCallbackHelper instance;
    /**
     * Keyed by ad type and read through getCurrentCallbackType; a type never stored returns null.
     */
    private Map<AdType, AdCallbackType> currentCallbackTypes = new HashMap();
    IAdCallbackListener adCallbackListener;
    AdSlotConfig pendingCallback;
    List<ChannelCallbackObserver> innerCallbacks;
    int pendingState;
    boolean hasPendingCallback = false;

    private ChannelCallbackHelper() {
        adCallbackListener = null;
        innerCallbacks = new ArrayList<>(2);
        pendingState = -1;
        ActivityCallbackHelper.getInstance().setActivityCallback(new ChannelLifecycleListener(this));
    }

    public static ChannelCallbackHelper getInstance() {
        if (instance == null) {
            synchronized (ChannelCallbackHelper.class) {
                // The second check inside the lock keeps two threads from both building an
                // instance, each of which would register its own lifecycle listener.
                if (instance == null) {
                    instance = new ChannelCallbackHelper();
                }
            }
        }
        return instance;
    }

    public void destroy() {
        if (innerCallbacks != null) {
            innerCallbacks.clear();
        }
        // The next getInstance then builds a fresh helper with no listener and an empty observer
        // list, and registers a new lifecycle listener.
        instance = null;
    }

    public AdCallbackType getCurrentCallbackType(AdType adType) {
        if (currentCallbackTypes != null) {
            return currentCallbackTypes.get(adType);
        }
        return null;
    }

    /**
     * The analytics task is posted before the state update and before the listener task. code and
     * msg are passed through only to AdCallbackTask.
     */
    public void onAdCallback(AdChannel adChannel, AdCallbackType adCallbackType, int code, String msg, AdType adType, String eventName, boolean isReward) {

        //Ad data analytics
        PluginTools.post(new AdCallbackDispatchTask(this, adChannel, adType, adCallbackType, eventName, isReward));

        // Clicks do not replace the stored type; example: SHOW_AD then CLICK_AD for VIDEO leaves
        // SHOW_AD stored.
        if (currentCallbackTypes != null && adCallbackType != AdCallbackType.CLICK_AD) {
            currentCallbackTypes.put(adType, adCallbackType);
        }
        //Ad callback notify
        PluginTools.post(new AdCallbackTask(this, adCallbackType, adChannel, code, msg, adType, eventName, isReward));

        //点击插屏广告后关闭插屏广告（部分渠道除外）
        if (adCallbackType == AdCallbackType.CLICK_AD && adType == AdType.INTERSTITIAL && adChannel != AdChannel.GDT_AD && adChannel != AdChannel.VIVO_AD && adChannel != AdChannel.M4399_AD && adChannel != AdChannel.LEDOU_AD) {
            // Clicking an interstitial closes it on every channel except the four listed.
            AresAdSdk.getInstance().closeAd(AdType.INTERSTITIAL);
        }

        //小米广告渠道，点击banner广告后关闭banner广告
        if (adChannel == AdChannel.XIAOMI_AD && adCallbackType == AdCallbackType.CLICK_AD && adType == AdType.BANNER) {
            AresAdSdk.getInstance().closeAd(AdType.BANNER);
        }

        //点击/展示/达到激励回调 / 播放结束状态，进入冷却期，5秒后执行重置任务
        if (adCallbackType == AdCallbackType.CLICK_AD
                || adCallbackType == AdCallbackType.SHOW_AD || adCallbackType == AdCallbackType.ON_REWARD
                || adCallbackType == AdCallbackType.PLAY_FINISH) {
            // busy is cleared at once, while inCooldown stays set until the delayed reset task
            // runs. Each such callback replaces lastResetTask with the newly posted task.
            inCooldown = true;
            AdStateController.busy = false;
            PluginTools.post(lastResetTask = new ResetCallbackFlagTask(this), 5000L);
        }
    }

    public void setAdCallbackListener(IAdCallbackListener adCallbackListener) {
        this.adCallbackListener = adCallbackListener;
    }

    public void setAdInnerCallbackListener(ChannelCallbackObserver channelCallbackObserver) {
        // Null and already registered observers are ignored, so each observer is held at most
        // once.
        if (channelCallbackObserver != null && !innerCallbacks.contains(channelCallbackObserver)) {
            innerCallbacks.add(channelCallbackObserver);
        }
    }

    public void setCurrentCallbackType(AdCallbackType adCallbackType) {
        if (currentCallbackTypes != null) {
            // Overwrites every stored ad type with the same callback type and adds no new keys. A
            // put on an existing key replaces the value without a structural change, so the
            // iterator stays valid.
            Iterator<Map.Entry<AdType, AdCallbackType>> iterator = currentCallbackTypes
                    .entrySet().iterator();

            while (iterator.hasNext()) {
                Map.Entry<AdType, AdCallbackType> next = iterator.next();
                currentCallbackTypes.put(next.getKey(), adCallbackType);
            }
        }
    }

    public void setCurrentCallbackType(AdType adType, AdCallbackType adCallbackType) {
        if (currentCallbackTypes != null) {
            currentCallbackTypes.put(adType, adCallbackType);
        }
    }
}
