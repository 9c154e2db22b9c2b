/*
 * Builds and drives a cash-out screen inside the given Activity: show inflates the layout by
 * resource name, wires the click listeners and an optional ad, then renders. State lives in
 * amount, selected and requesting; select and cashOut change it, and the CashOutRequester outcome
 * comes back through onCashOutSuccess or onCashOutFailed. Every state change ends in render, which
 * rebuilds the item rows from scratch. show must run before the other methods, because render uses
 * the views that show finds. An item is selectable only while its cash is no more than the
 * remaining amount.
 */
package com.zeus.core.internal.cash;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zeus.core.ZeusSDK;
import com.zeus.core.common.cash.ad.CashUIAd;
import com.zeus.core.module.cashout.request.CashOutRequester;
import com.zeus.core.utils.LogUtils;
import com.zeus.core.utils.ToastUtils;
import com.zeus.pay.api.entity.CashOutInfo;
import com.zeus.pay.api.entity.CashOutItemInfo;

import java.util.List;

/**
 * 提现界面：玩家的额度、提现条目（额度足够时可选）、提现按钮和关闭按钮。
 */
class CashOutScreen {

    private static final String TAG = CashOutScreen.class.getName();

    final Activity activity;
    final List<CashOutItemInfo> items;
    final CashAdManager.CashOutListener listener;

    private int amount;
    private CashOutItemInfo selected;
    /**
     * True from cashOut until a result callback; while it is set, select and cashOut return at
     * once and the button stays disabled, so only one request runs at a time.
     */
    private boolean requesting;

    private TextView amountView;
    private LinearLayout itemsView;
    private TextView cashOutButton;

    CashOutScreen(Activity activity, int amount, List<CashOutItemInfo> items, CashAdManager.CashOutListener listener) {
        this.activity = activity;
        this.amount = amount;
        this.items = items;
        this.listener = listener;
    }

    void show(CashUIAd ad) {
        // Layouts and ids are looked up by name at run time, so resources with these names must
        // exist in the host app's package; getIdentifier gives 0 for a missing one.
        View root = View.inflate(activity, resId("zeus_cash_out", "layout"), null);
        activity.setContentView(root);
        amountView = (TextView) root.findViewById(resId("zeus_cash_out_amount", "id"));
        itemsView = (LinearLayout) root.findViewById(resId("zeus_cash_out_items", "id"));
        cashOutButton = (TextView) root.findViewById(resId("zeus_cash_out_btn", "id"));
        cashOutButton.setOnClickListener(new CashOutButtonListener(this));
        root.findViewById(resId("zeus_cash_out_close", "id")).setOnClickListener(new CashOutCloseListener(listener));
        if (ad != null) {
            ViewGroup adContainer = (ViewGroup) root.findViewById(resId("zeus_cash_out_ad", "id"));
            adContainer.setVisibility(View.VISIBLE);
            ad.showAd(activity, adContainer);
        }
        render();
    }

    void select(CashOutItemInfo item) {
        if (requesting || !isSelectable(item)) {
            return;
        }
        LogUtils.d(TAG, "[select] " + item);
        selected = item;
        render();
    }

    void cashOut() {
        CashOutItemInfo item = selected;
        if (requesting || item == null) {
            return;
        }
        // The flag is set and the screen redrawn before the request goes out, so the button is
        // already disabled when a second click could reach cashOut.
        requesting = true;
        render();
        // The order id is CO, then the user id, an underscore and the millisecond clock; for
        // example, user 42 gets CO42_ followed by the current time.
        String orderId = "CO" + ZeusSDK.getInstance().getUserId() + "_" + System.currentTimeMillis();
        CashOutInfo info = new CashOutInfo();
        info.setOrderId(orderId);
        info.setCash(item.getCash());
        LogUtils.d(TAG, "[cashOut] " + info);
        CashAdManager.notifyRequestStart(item, orderId);
        CashOutRequester.cashOut(info, new CashOutResultListener(this, item, orderId));
    }

    void onCashOutSuccess(CashOutItemInfo item, String orderId) {
        requesting = false;
        // With amount 100 and a paid item of 30, 70 remains, so an item of 50 stays selectable and
        // an item of 80 does not.
        amount -= item.getCash();
        // Items the rest no longer covers become unavailable, as in ShowCashOutUiRunnable.
        for (CashOutItemInfo info : items) {
            if (info.getCash() > amount) {
                info.setState(false);
            }
        }
        // The paid item is deselected even if it is still affordable, so the player must choose
        // again.
        selected = null;
        render();
        ToastUtils.showToast(getString("zeus_cash_out_success"));
        CashAdManager.notifySuccess(item, orderId);
    }

    void onCashOutFailed(int code, String msg, CashOutItemInfo item, String orderId) {
        // On failure the amount and the selection are kept, so the same item can be requested
        // again right away.
        requesting = false;
        render();
        ToastUtils.showToast(getString("zeus_cash_out_failed", msg));
        CashAdManager.notifyFailed(code, msg, item, orderId);
    }

    private boolean isSelectable(CashOutItemInfo item) {
        return item.getCash() <= amount;
    }

    private void render() {
        amountView.setText(getString("zeus_cash_out_amount", amount));
        // Rows are removed and re-inflated on every render, each with a fresh CashOutItemListener,
        // so the enabled and selected states always reflect the current amount and selection.
        itemsView.removeAllViews();
        LayoutInflater inflater = LayoutInflater.from(activity);
        int itemLayout = resId("zeus_cash_out_item", "layout");
        for (CashOutItemInfo item : items) {
            TextView view = (TextView) inflater.inflate(itemLayout, itemsView, false);
            view.setText(getString("zeus_cash_out_item", item.getCash()));
            view.setEnabled(isSelectable(item));
            // This is an identity comparison; it works because select stores the same object from
            // items that the row listener carries.
            view.setSelected(item == selected);
            view.setOnClickListener(new CashOutItemListener(this, item));
            itemsView.addView(view);
        }
        cashOutButton.setEnabled(selected != null && !requesting);
    }

    private String getString(String name, Object... args) {
        return activity.getString(resId(name, "string"), args);
    }

    private int resId(String name, String type) {
        return activity.getResources().getIdentifier(name, type, activity.getPackageName());
    }
}
