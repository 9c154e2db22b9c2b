/*
 * Receives the chooser's broadcast naming the app the player picked and rewards the pending share
 * at most once. takeShareCallback hands over SocialHelper's stored callback and clears it; the
 * reward carries the chosen package name, or an empty string when the broadcast names none.
 */
package com.zeus.core.module.social;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import com.zeus.core.api.base.OnRewardCallback;
import com.zeus.core.utils.LogUtils;

/**
 * The share sheet's report of the app the player picked: the open share is rewarded.
 */
class ShareChosenReceiver extends BroadcastReceiver {

    private static final String TAG = ShareChosenReceiver.class.getName();

    @Override
    public void onReceive(Context context, Intent intent) {
        ComponentName chosen = intent.getParcelableExtra(Intent.EXTRA_CHOSEN_COMPONENT);
        LogUtils.d(TAG, "[share chosen] " + chosen);
        OnRewardCallback callback = SocialHelper.takeShareCallback();
        if (callback != null) {
            callback.onReward(chosen != null ? chosen.getPackageName() : "");
        }
    }
}
