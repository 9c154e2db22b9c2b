/*
 * Stand-in for the Xiaomi ad mediation SDK (not served by any registry): what its ads share here.
 * There is no ad server: a load answers on the main thread, failing (-100) for an empty tag id and
 * filling otherwise, and an ad is a plain coloured view saying "AD" with a close control ("X").
 * A tap on the view reports a click, a tap on "X" removes the view and reports the close.
 */
package com.xiaomi.ad.mediation.ad;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.xiaomi.ad.mediation.MMAdError;

abstract class PlaceholderAd {
    static final String TAG = "MediationAd";

    static final int STEP_LOAD = 1;
    static final int STEP_SHOW = 2;
    static final int STEP_HIDE = 3;
    static final int STEP_TIMER = 4;
    static final int STEP_REMOVE = 5;

    final Activity activity;
    final String tagId;
    final Handler handler = new Handler(Looper.getMainLooper());
    MediationAdListener listener;
    View adView;
    /**
     * Loaded and not shown yet.
     */
    boolean loaded;

    PlaceholderAd(Activity activity, String tagId) {
        this.activity = activity;
        this.tagId = tagId;
    }

    void startLoad(MediationAdListener listener) {
        this.listener = listener;
        Log.d(TAG, "[load] " + getClass().getSimpleName() + " tagId=" + tagId);
        handler.post(new AdStep(this, STEP_LOAD));
    }

    void post(int step) {
        handler.post(new AdStep(this, step));
    }

    void onStep(int step) {
        switch (step) {
            case STEP_LOAD:
                if (TextUtils.isEmpty(tagId)) {
                    listener.onAdFailed(new MMAdError(-100, "empty tag id"));
                } else {
                    loaded = true;
                    listener.onAdLoaded();
                    onLoaded();
                }
                break;
            case STEP_REMOVE:
                removeView();
                break;
            default:
                break;
        }
    }

    /**
     * Called after a successful load; the ads that show straight away override it.
     */
    void onLoaded() {
    }

    /**
     * Shows the loaded ad filling parent; false when none is loaded.
     */
    boolean showLoaded(ViewGroup parent, int color) {
        if (!loaded) {
            return false;
        }
        showIn(parent, fill(), color);
        return true;
    }

    void showIn(ViewGroup parent, ViewGroup.LayoutParams params, int color) {
        loaded = false;
        adView = createView(color);
        parent.addView(adView, params);
        Log.d(TAG, "[show] " + getClass().getSimpleName() + " tagId=" + tagId);
        listener.onAdShow();
    }

    void onViewClicked() {
        listener.onAdClick();
    }

    void onCloseClicked() {
        removeView();
        listener.onAdClose();
    }

    void removeView() {
        if (adView != null && adView.getParent() instanceof ViewGroup) {
            ((ViewGroup) adView.getParent()).removeView(adView);
        }
        adView = null;
    }

    ViewGroup content() {
        return (ViewGroup) activity.findViewById(android.R.id.content);
    }

    static ViewGroup.LayoutParams fill() {
        return new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
    }

    int dp(int value) {
        return (int) (value * activity.getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * Drops pending events and the view; the listener hears nothing more.
     */
    public void destroy() {
        handler.removeCallbacksAndMessages(null);
        loaded = false;
        if (Looper.myLooper() == Looper.getMainLooper()) {
            removeView();
        } else {
            post(STEP_REMOVE);
        }
    }

    private View createView(int color) {
        FrameLayout root = new FrameLayout(activity);
        root.setBackgroundColor(color);
        root.setOnClickListener(new ViewClick(this, false));
        TextView label = new TextView(activity);
        label.setText("AD");
        label.setTextColor(Color.WHITE);
        label.setTextSize(24);
        label.setTypeface(Typeface.DEFAULT_BOLD);
        root.addView(label, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        TextView close = new TextView(activity);
        close.setText("X");
        close.setContentDescription("close");
        close.setTextColor(Color.WHITE);
        close.setTextSize(18);
        close.setPadding(dp(12), dp(6), dp(12), dp(6));
        close.setOnClickListener(new ViewClick(this, true));
        root.addView(close, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.RIGHT));
        return root;
    }

    static final class AdStep implements Runnable {
        final PlaceholderAd ad;
        final int step;

        AdStep(PlaceholderAd ad, int step) {
            this.ad = ad;
            this.step = step;
        }

        @Override
        public void run() {
            ad.onStep(step);
        }
    }

    static final class ViewClick implements View.OnClickListener {
        final PlaceholderAd ad;
        final boolean close;

        ViewClick(PlaceholderAd ad, boolean close) {
            this.ad = ad;
            this.close = close;
        }

        @Override
        public void onClick(View v) {
            if (close) {
                ad.onCloseClicked();
            } else {
                ad.onViewClicked();
            }
        }
    }
}
