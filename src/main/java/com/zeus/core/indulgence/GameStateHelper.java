/*
 * Keeps the anti-addiction limits the server returns and applies them in two ways: pay checks
 * against per-order and monthly caps, and a one-second play-time countdown on the main thread.
 * requestLimits sends the player's age, real-name state and unreported seconds; the answer comes
 * back through IndulgenceLimitCallback and IndulgenceLimitTask to onLimits, which stores the
 * limits and starts or stops the countdown. Each IndulgenceCountdownTask tick calls onCountdown,
 * which posts itself again until no time is left and then opens the time-up notice. The limit
 * fields are volatile so getters on other threads see what the main thread wrote.
 */
package com.zeus.core.indulgence;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.alibaba.fastjson.JSONObject;
import com.zeus.core.ZeusSDK;
import com.zeus.core.api.activity.ZeusDialogActivity;
import com.zeus.core.certification.CertificationDialog;
import com.zeus.core.proxy.RequestProxy;
import com.zeus.core.ui.dialog.ZeusDefaultDialog;
import com.zeus.core.utils.LogUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 防沉迷：未成年人和未实名游客的每日游戏时长与充值限制。
 * 限制由服务器按玩家年龄、实名状态和用户id计算（URL key "indulgence"）。
 * 时间单位为秒，金额单位为元，-1 表示不限制（成年人，或尚未取得限制）。
 * 游戏中（setPlayingGame(true)）剩余时间在主线程每秒减一并通知监听器，到零时弹出防沉迷提示。
 */
public class GameStateHelper {

    private static final String TAG = GameStateHelper.class.getName();

    private static final long TICK_DELAY = 1000L;

    /**
     * playRestTime counts down locally between answers. maxPlayTime is used only for the minutes
     * shown in the time-up message.
     */
    private static volatile long maxPlayTime = -1;
    private static volatile long playRestTime = -1;
    private static volatile float maxPayEveryTime = -1;
    private static volatile float maxPayAmountOfMonth = -1;
    /**
     * A running sum, so it starts at 0 instead of -1; getPayBalanceOfMonth subtracts it from the
     * monthly cap.
     */
    private static volatile float payAmountOfMonth = 0;

    /**
     * Volatile because it can be set from any thread while onCountdown calls it on the main
     * thread.
     */
    private static volatile OnIndulgenceTimeListener2 timeListener;

    // The rest is touched on the main thread only.
    // The player's state the current limits were computed for; a change asks the server again.
    private static boolean limitsLoaded;
    private static int limitAge;
    private static boolean limitCertified;
    /**
     * True while a request is out, so refreshIfStale does not send another; only onLimits sets it
     * back to false.
     */
    private static boolean requesting;

    private static boolean playing;
    // Seconds played and not yet sent to the server.
    private static long unreportedPlayTime;
    /**
     * Keeps the notice to one per play start. onTimeUp sets it; a new start, or an answer that
     * gives time back, clears it.
     */
    private static boolean timeUpShown;
    /**
     * The one tick allowed to go on; setting it to null or replacing it ends the old chain,
     * because onCountdown compares by identity.
     */
    private static IndulgenceCountdownTask countdownTask;

    /**
     * 防沉迷剩余时间回调，restTime 单位为秒
     */
    public interface OnIndulgenceTimeListener2 {
        void onTick(long restTime);
    }

    /**
     * 防沉迷提示关闭回调
     */
    public interface IndulgenceListener {
        void OnIndulgenceEnd();
    }

    /**
     * Asks the server for the limits. It runs at ZeusSDK.init and again at ZeusPlatform.init; the
     * second call is not skipped, since the player may have logged in or certified in between.
     */
    public static void init() {
        LogUtils.d(TAG, "[init] ");
        requestLimits();
    }

    /**
     * Clearing countdownTask ends the pending tick when it next runs. The limits and the
     * unreported seconds are kept.
     */
    public static void destroy() {
        LogUtils.d(TAG, "[destroy] ");
        playing = false;
        countdownTask = null;
        timeListener = null;
    }

    public static float getMaxPayAmountOfMonth() {
        return maxPayAmountOfMonth;
    }

    public static float getMaxPayEveryTime() {
        return maxPayEveryTime;
    }

    public static long getMaxPlayTime() {
        return maxPlayTime;
    }

    public static float getPayAmountOfMonth() {
        return payAmountOfMonth;
    }

    /**
     * Example: cap 400 and 350 paid gives 50; 420 paid gives 0, never a negative value; with no
     * monthly cap the result is -1.
     */
    public static float getPayBalanceOfMonth() {
        float max = maxPayAmountOfMonth;
        if (max < 0) {
            return -1;
        }
        return Math.max(0, max - payAmountOfMonth);
    }

    public static long getPlayRestTime() {
        return playRestTime;
    }

    /**
     * 未成年人单笔超过限额或超过当月余额时不允许支付
     */
    public static boolean isPayAllowed(float yuan) {
        // If the age or real-name state has changed, this sends a new request, but the check below
        // still uses the current limits because the answer arrives later.
        refreshIfStale();
        float everyTime = maxPayEveryTime;
        float balance = getPayBalanceOfMonth();
        // Example: per-order cap 50 and balance 30: 40 is refused because of the balance, 20 is
        // allowed.
        boolean allowed = (everyTime < 0 || yuan <= everyTime) && (balance < 0 || yuan <= balance);
        LogUtils.d(TAG, "[isPayAllowed] " + yuan + ",everyTime=" + everyTime + ",balance=" + balance
                + ",allowed=" + allowed);
        return allowed;
    }

    /**
     * A paid order counts against the month at once; the server's next answer, which has the
     * reported orders, replaces the total.
     */
    public static void addPayAmountOfMonth(float yuan) {
        // Example: cap 400, 100 paid, a 50 order raises the total to 150 and the balance to 250,
        // until onLimits overwrites the total.
        payAmountOfMonth += yuan;
        LogUtils.d(TAG, "[addPayAmountOfMonth] " + yuan + ",payAmountOfMonth=" + payAmountOfMonth);
    }

    public static void setOnIndulgenceTimeListener(OnIndulgenceTimeListener2 listener) {
        LogUtils.d(TAG, "[setOnIndulgenceTimeListener] " + listener);
        timeListener = listener;
    }

    public static void setPlayingGame(boolean isPlaying) {
        LogUtils.d(TAG, "[setPlayingGame] " + isPlaying);
        // Safe to call from any thread; the state change itself always happens on the main thread.
        ZeusSDK.getInstance().runOnMainThread(new PlayingStateTask(isPlaying));
    }

    /**
     * The dialog cannot be cancelled, so only the confirm button ends it, and that calls the
     * listener through IndulgenceConfirmListener.
     */
    public static void showIndulgence(Activity activity, IndulgenceInfo info, IndulgenceListener listener) {
        LogUtils.d(TAG, "[showIndulgence] " + info);
        new ZeusDefaultDialog.Builder(activity)
                .setCancelable(false)
                .setTitle(info.getTitle())
                .setMessage(info.getMessage())
                .setConfirmButton(getString(activity, "zeus_indulgence_confirm"),
                        new IndulgenceConfirmListener(listener))
                .build()
                .show();
    }

    /**
     * On start, zero time left shows the notice at once, and -1 (no limit known yet) waits for
     * onLimits to decide. On stop, clearing countdownTask makes the pending tick end itself.
     */
    static void onPlayingChanged(boolean isPlaying) {
        playing = isPlaying;
        if (isPlaying) {
            // Each new start with no time left shows the notice again.
            timeUpShown = false;
            if (playRestTime == 0) {
                onTimeUp();
            } else if (playRestTime > 0) {
                startCountdown();
            }
        } else {
            countdownTask = null;
        }
        // Reports the seconds played so far and refreshes the limits.
        requestLimits();
    }

    static void onCountdown(IndulgenceCountdownTask task) {
        // A stopped or replaced countdown ends here.
        if (task != countdownTask) {
            return;
        }
        long rest = playRestTime;
        if (rest <= 0) {
            countdownTask = null;
            return;
        }
        // Each tick moves one second from the rest into the unreported count. Example: rest 3
        // ticks down to 2, 1 and 0; at 0 the notice opens and the 3 seconds are sent.
        rest--;
        playRestTime = rest;
        unreportedPlayTime++;
        OnIndulgenceTimeListener2 listener = timeListener;
        if (listener != null) {
            listener.onTick(rest);
        }
        if (rest == 0) {
            countdownTask = null;
            onTimeUp();
            requestLimits();
        } else {
            ZeusSDK.getInstance().runOnMainThread(task, TICK_DELAY);
            // Checked every second, so a player who certifies mid-game gets new limits without
            // waiting for the timer to run out.
            refreshIfStale();
        }
    }

    /**
     * age and certified describe the state the request was sent for, so refreshIfStale compares
     * the current state with what this answer covers.
     */
    static void onLimits(JSONObject data, int age, boolean certified, long reported) {
        requesting = false;
        if (data == null) {
            // Not delivered: these seconds go with the next request.
            unreportedPlayTime += reported;
            return;
        }
        limitsLoaded = true;
        limitAge = age;
        limitCertified = certified;
        maxPlayTime = data.getLongValue("maxPlayTime");
        maxPayEveryTime = data.getFloatValue("maxPayEveryTime");
        maxPayAmountOfMonth = data.getFloatValue("maxPayAmountOfMonth");
        payAmountOfMonth = data.getFloatValue("payAmountOfMonth");
        long rest = data.getLongValue("playRestTime");
        // Seconds played while the request was on its way are not in the answer yet.
        playRestTime = rest < 0 ? -1 : Math.max(0, rest - unreportedPlayTime);
        LogUtils.d(TAG, "[limits] maxPlayTime=" + maxPlayTime + ",playRestTime=" + playRestTime
                + ",maxPayEveryTime=" + maxPayEveryTime + ",maxPayAmountOfMonth=" + maxPayAmountOfMonth
                + ",payAmountOfMonth=" + payAmountOfMonth);
        // Time given back arms the notice again.
        if (playRestTime > 0) {
            timeUpShown = false;
        }
        if (playing) {
            if (playRestTime > 0) {
                startCountdown();
            } else {
                // Unlimited (-1) or no time left stops the ticking; only zero opens the notice.
                countdownTask = null;
                if (playRestTime == 0) {
                    onTimeUp();
                }
            }
        }
    }

    /**
     * Moves the unreported seconds into this request so each second is sent once; onLimits adds
     * them back if the request fails.
     */
    private static void requestLimits() {
        int age = CertificationDialog.getPlayerAge();
        boolean certified = CertificationDialog.isRealNameCertification();
        long played = unreportedPlayTime;
        unreportedPlayTime = 0;
        Map<String, String> params = new HashMap<>();
        params.put("user_id", String.valueOf(ZeusSDK.getInstance().getUserId()));
        params.put("age", String.valueOf(age));
        params.put("certified", String.valueOf(certified));
        params.put("play_time", String.valueOf(played));
        LogUtils.d(TAG, "[requestLimits] " + params);
        requesting = true;
        RequestProxy.sendGetRequest2(RequestProxy.getUrlByKey("indulgence"), params,
                new IndulgenceLimitCallback(age, certified, played));
    }

    /**
     * The limits depend on age and real-name state; after the player certifies they are asked again.
     */
    private static void refreshIfStale() {
        // Only after a first answer has arrived, and never while a request is out.
        if (limitsLoaded && !requesting
                && (CertificationDialog.getPlayerAge() != limitAge
                || CertificationDialog.isRealNameCertification() != limitCertified)) {
            requestLimits();
        }
    }

    private static void startCountdown() {
        // At most one tick chain exists; when new limits arrive, a countdown already running is
        // left as it is.
        if (countdownTask == null) {
            countdownTask = new IndulgenceCountdownTask();
            ZeusSDK.getInstance().runOnMainThread(countdownTask, TICK_DELAY);
        }
    }

    /**
     * 游戏时间用完，弹出防沉迷提示
     */
    private static void onTimeUp() {
        Context context = ZeusSDK.getInstance().getContext();
        if (timeUpShown || context == null) {
            return;
        }
        timeUpShown = true;
        // The message is picked by the real-name state the current limits were computed for, and
        // filled with maxPlayTime in whole minutes, e.g. 5400 seconds gives 90.
        int messageId = context.getResources().getIdentifier(
                limitCertified ? "zeus_indulgence_time_up" : "zeus_indulgence_guest_time_up",
                "string", context.getPackageName());
        IndulgenceInfo info = new IndulgenceInfo(getString(context, "zeus_indulgence_title"),
                context.getString(messageId, maxPlayTime / 60));
        LogUtils.d(TAG, "[onTimeUp] " + info);
        Intent intent = new Intent(context, ZeusDialogActivity.class);
        // Needed because the SDK context may not be an activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Dialog type 103, with the notice passed as the INDULGENCE_INFO extra.
        intent.putExtra("DIALOG_TYPE", 103);
        intent.putExtra("INDULGENCE_INFO", info);
        context.startActivity(intent);
    }

    private static String getString(Context context, String name) {
        // Looks the string up by name in the app's package. An unknown name gives id 0, and
        // getString then throws Resources.NotFoundException.
        return context.getString(context.getResources().getIdentifier(name, "string", context.getPackageName()));
    }
}
