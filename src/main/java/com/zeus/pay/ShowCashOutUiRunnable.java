/*
 * Filters the cash-out items given to ZeusPay.showCashOutUI on the main thread and opens the
 * cash-out UI with what remains. When the list is null or empty, or nothing passes the filter, it
 * shows one of two toasts instead.
 */
package com.zeus.pay;

import com.zeus.core.internal.cash.CashAdManager;
import com.zeus.core.utils.ToastUtils;
import com.zeus.pay.api.entity.CashOutItemInfo;

import java.util.ArrayList;

class ShowCashOutUiRunnable
            implements Runnable {

        final ZeusPay              pay;
        final ArrayList<CashOutItemInfo> items;
        final int                        energy;

        ShowCashOutUiRunnable(ZeusPay pay, ArrayList<CashOutItemInfo> items, int energy) {
            this.pay = pay;
            this.items = items;
            this.energy = energy;
        }

        @Override
        public void run() {
            if (items != null && items.size() > 0) {
                ArrayList<CashOutItemInfo> shownItems = new ArrayList<>();
                for (CashOutItemInfo item : items) {
                    // Null items and items with cash under 10 are dropped. Items above energy stay
                    // but are marked unavailable by setState(false) on the caller's own objects,
                    // while items within energy keep whatever state they had. With energy 50 and
                    // cash 5, 20 and 80, only 20 and 80 are shown, and 80 is disabled.
                    if (item != null && item.getCash() >= 10) {
                        if (item.getCash() > energy) {
                            item.setState(false);
                        }
                        shownItems.add(item);
                    }
                }
                if (shownItems.size() > 0) {
                    CashAdManager.showCashOutUI(energy, shownItems);
                } else {
                    ToastUtils.showToast("不符合提现条件");
                }
            } else {
                ToastUtils.showToast("提现参数错误");
            }
        }
    }
