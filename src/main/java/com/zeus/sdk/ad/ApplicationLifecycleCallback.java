package com.zeus.sdk.ad;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;

import com.zeus.core.utils.LogUtils;
import com.zeus.sdk.ad.base.AdType;
import com.zeus.sdk.ad.base.AresAdEvent;
import com.zeus.sdk.ad.base.activity.SplashInterstitialAdActivity;
import com.zeus.sdk.ad.plugin.ChannelCallbackHelper;

/**
 * Counts the started activities to see the app go to the background and come back. On the return
 * to the foreground it opens SplashInterstitialAdActivity with the event "switchin", unless the
 * returning screen is that activity itself, an ad callback has just happened (the cooldown after a
 * click, show, reward or finish), or no splash ad may be shown.
 */
class ApplicationLifecycleCallback implements Application.ActivityLifecycleCallbacks {
    private static final String TAG = ApplicationLifecycleCallback.class.getName();

    final AresAdProxyApplication owner;
    private int startedCount;
    /**
     * Set when the last started activity stops (not for a configuration change); the app is then
     * in the background.
     */
    private boolean inBackground;

    ApplicationLifecycleCallback(AresAdProxyApplication owner) {
        this.owner = owner;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
        startedCount++;
        if (startedCount == 1 && inBackground) {
            inBackground = false;
            LogUtils.d(TAG, "[back to foreground] " + activity);
            if (canShowSwitchInAd(activity)) {
                Intent intent = new Intent(activity, SplashInterstitialAdActivity.class);
                intent.putExtra(AresAdEvent.EVENT_TYPE_KEY, AresAdEvent.PAGE_SWITCHIN);
                activity.startActivity(intent);
            }
        }
    }

    private boolean canShowSwitchInAd(Activity activity) {
        if (activity instanceof SplashInterstitialAdActivity) {
            return false;
        }
        if (ChannelCallbackHelper.inCooldown) {
            LogUtils.d(TAG, "[switchin ad skipped] in cooldown.");
            return false;
        }
        return AresAdSdk.getInstance().canShowAd(AdType.SPLASH, AresAdEvent.PAGE_SWITCHIN);
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
        startedCount--;
        if (startedCount == 0 && !activity.isChangingConfigurations()) {
            inBackground = true;
            LogUtils.d(TAG, "[to background] " + activity);
        }
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
