/*
 * Shows a full-screen splash ad in a blank FrameLayout and finishes on the second of two onNext
 * calls, which normally come from onResume and from the ad closing or failing. A handler posts a 5
 * second load timeout and, once the ad is shown, an 8 second auto-close. Both are routed back
 * through the listener. Back and home keys are swallowed until the ad is clicked, closed or fails.
 */
package com.zeus.sdk.ad.base.activity;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.zeus.core.utils.LogUtils;
import com.zeus.sdk.ad.AresAdSdk;
import com.zeus.sdk.ad.base.AdChannel;
import com.zeus.sdk.ad.base.AdType;
import com.zeus.sdk.ad.base.ISplashAdListener;

import java.lang.ref.WeakReference;

public class SplashInterstitialAdActivity extends Activity {

    static final String TAG = SplashInterstitialAdActivity.class.getName();
    private boolean nextReady = false;
    private ISplashAdListener adListener = new SplashAdListener(this);
    /**
     * Static and volatile, so every instance shares it. Each load resets it to false, and
     * onAdLoaded, onAdShow or the timeout set it to true, which stops the timeout from reporting a
     * failure once the ad has arrived.
     */
    static volatile boolean adLoaded;
    SplashHandler handler;
    boolean adDismissed = false;
    AdChannel channel;


    /**
     * 消息1：加载超时；消息2：展示后自动关闭
     */
    public static class SplashHandler extends Handler {
        /**
         * Held weakly, so a pending delayed message does not by itself keep the listener alive. If
         * the listener has been collected, the message does nothing.
         */
        private WeakReference<ISplashAdListener> listenerRef;

        SplashHandler(ISplashAdListener listener) {
            listenerRef = new WeakReference<>(listener);
        }

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    if (!adLoaded) {
                        if (listenerRef != null && listenerRef.get() != null) {
                            listenerRef.get().onAdFailed("load ad timeout");
                        }
                        adLoaded = true;
                    }
                    break;
                case 2:
                    if (listenerRef != null && listenerRef.get() != null) {
                        listenerRef.get().onAdClose();
                    }
                    break;
            }
        }
    }

    private void loadSplashAd(ViewGroup contentLayout, String eventType) {
        adLoaded = false;
        handler = new SplashHandler(adListener);
        // If no load or show callback arrives within 5000 ms, message 1 reports onAdFailed, which
        // in turn calls onNext.
        handler.sendEmptyMessageDelayed(1, 5000);
        AresAdSdk.getInstance().showSplashAd(this, null, contentLayout, 0,
                TextUtils.isEmpty(eventType) ? "switchin" : eventType, adListener);
    }

    final void onNext() {
        LogUtils.d(TAG, "[next] ");
        // Example: onResume calls this first and sets nextReady, then onAdClose calls it, finds
        // nextReady true and finishes. The two calls can also arrive in the reverse order.
        if (this.nextReady) {
            closeActivity();
        }
        this.nextReady = true;
    }

    private void closeActivity() {
        LogUtils.d(TAG, "[finish] ");
        finish();
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK || event.getKeyCode() == KeyEvent.KEYCODE_HOME) {
            if (!adDismissed) {
                return true;
            }
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    public void onBackPressed() {
        if (!adDismissed) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        FrameLayout contentLayout = new FrameLayout(this);
        setContentView(contentLayout, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        String eventType = getIntent().getStringExtra("eventType");
        LogUtils.d(TAG, "[load splash ad]eventType = " + eventType);
        loadSplashAd(contentLayout, eventType);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        LogUtils.d(TAG, "[onDestroy] ");
        try {
            if (handler != null) {
                // Drops pending timeout and auto-close messages so they cannot reach the listener
                // after destruction.
                handler.removeCallbacksAndMessages(null);
                handler = null;
            }
            AresAdSdk.getInstance().closeAd(AdType.SPLASH);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        LogUtils.d(TAG, "[onPause] ");
        nextReady = false;
        // For these three channels, nextReady stays true across a pause, so the onNext from the
        // following onResume finishes the activity. For other channels, the pause clears it and
        // the resume only sets it again.
        if (channel == AdChannel.XIAOMI_AD || channel == AdChannel.TT_AD || channel == AdChannel.HUAWEI_AD) {
            nextReady = true;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        LogUtils.d(TAG, "[onResume] ");
        onNext();
    }

    @Override
    protected void onStop() {
        super.onStop();
        LogUtils.d(TAG, "[onStop] ");
    }
}
