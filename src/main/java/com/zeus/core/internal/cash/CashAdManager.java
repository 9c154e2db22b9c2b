/*
 * A static hub for the cash-out screen. showCashOutUI starts a dialog activity from the context
 * stored by init; showCashOut, given the host activity, filters and sorts the items and draws
 * CashOutScreen with the current CashUIAd. State changes reach every added listener through the
 * package-private notify methods. destroy clears the context, the ad and the listeners, after
 * which showCashOutUI only logs.
 */
package com.zeus.core.internal.cash;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Parcelable;

import com.zeus.core.api.activity.ZeusDialogActivity;
import com.zeus.core.common.cash.ad.CashUIAd;
import com.zeus.core.utils.LogUtils;
import com.zeus.pay.api.OnCashOutStateListener;
import com.zeus.pay.api.entity.CashOutItemInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 提现界面：经 ZeusDialogActivity（type 106）展示，提现状态通知给已添加的监听器。
 */
public class CashAdManager {

    private static final String TAG = CashAdManager.class.getName();

    /**
     * Stored by init and cleared by destroy; used only to start the dialog activity.
     */
    private static Context context;
    private static CashUIAd cashUIAd;
    /**
     * Copy-on-write, so a listener added while a notify loop runs causes no
     * ConcurrentModificationException. A listener added twice is notified twice.
     */
    private static final List<OnCashOutStateListener> stateListeners = new CopyOnWriteArrayList<>();

    /**
     * 提现界面关闭回调
     */
    public interface CashOutListener {
        void onFinish();
    }

    public static void init(Context ctx) {
        LogUtils.d(TAG, "[init] ");
        context = ctx;
    }

    public static void destroy() {
        LogUtils.d(TAG, "[destroy] ");
        stateListeners.clear();
        cashUIAd = null;
        context = null;
    }

    public static void addOnCashOutStateListener(OnCashOutStateListener listener) {
        // Nulls are dropped so the notify loops need no check. No remove method exists here; only
        // destroy empties the list.
        if (listener != null) {
            stateListeners.add(listener);
        }
    }

    public static void setCashUIAd(CashUIAd ad) {
        LogUtils.d(TAG, "[setCashUIAd] " + ad);
        // Used by the next showCashOut, and may be null.
        cashUIAd = ad;
    }

    /**
     * Draws the cash-out screen into the host activity (ZeusDialogActivity type 106).
     */
    public static void showCashOut(Activity activity, int amount, ArrayList<? extends Parcelable> items,
                                   CashOutListener listener) {
        LogUtils.d(TAG, "[showCashOut] " + amount + ":" + items);
        // Only CashOutItemInfo entries are kept; a null list gives an empty one.
        ArrayList<CashOutItemInfo> list = new ArrayList<>();
        if (items != null) {
            for (Parcelable item : items) {
                if (item instanceof CashOutItemInfo) {
                    list.add((CashOutItemInfo) item);
                }
            }
        }
        // Available items first, each group by cash ascending (CashOutItemInfo.compareTo).
        Collections.sort(list);
        // The list is passed to CashOutScreen already filtered and sorted.
        new CashOutScreen(activity, amount, list, listener).show(cashUIAd);
    }

    /**
     * 打开提现界面
     */
    public static void showCashOutUI(int amount, ArrayList<CashOutItemInfo> items) {
        LogUtils.d(TAG, "[showCashOutUI] " + amount + ":" + items);
        Context ctx = context;
        // Before init or after destroy, the call is logged and dropped.
        if (ctx == null) {
            LogUtils.e(TAG, "[showCashOutUI] not initialized");
            return;
        }
        Intent intent = new Intent(ctx, ZeusDialogActivity.class);
        // Needed because the stored context may not be an activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("DIALOG_TYPE", 106);
        intent.putExtra("CASH_OUT_AMOUNT", amount);
        // Sent as a Parcelable list; showCashOut accepts any Parcelable list and keeps only
        // CashOutItemInfo.
        intent.putParcelableArrayListExtra("CASH_OUT_ITEM_LIST", items);
        ctx.startActivity(intent);
    }

    /**
     * Each notify method runs on the caller's thread and calls the listeners in the order they
     * were added.
     */
    static void notifyRequestStart(CashOutItemInfo item, String orderId) {
        LogUtils.d(TAG, "[cash out request start] " + item + "," + orderId);
        for (OnCashOutStateListener listener : stateListeners) {
            listener.onCashOutRequestStart(item, orderId);
        }
    }

    static void notifySuccess(CashOutItemInfo item, String orderId) {
        LogUtils.d(TAG, "[cash out success] " + item + "," + orderId);
        for (OnCashOutStateListener listener : stateListeners) {
            listener.onCashOutSuccess(item, orderId);
        }
    }

    static void notifyFailed(int code, String msg, CashOutItemInfo item, String orderId) {
        LogUtils.d(TAG, "[cash out failed] code=" + code + ",msg=" + msg + "," + item + "," + orderId);
        for (OnCashOutStateListener listener : stateListeners) {
            listener.onCashOutFailed(code, msg, item, orderId);
        }
    }
}
