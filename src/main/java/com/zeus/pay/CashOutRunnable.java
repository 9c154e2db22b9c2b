/*
 * Carries a cash-out request that ZeusPay.cashOut posts to the main thread, where run hands the
 * info and listener unchanged to CashOutRequester.cashOut.
 */
package com.zeus.pay;

import com.zeus.core.module.cashout.request.CashOutRequester;
import com.zeus.pay.api.OnCashOutListener;
import com.zeus.pay.api.entity.CashOutInfo;

class CashOutRunnable
            implements Runnable {

        final ZeusPay          pay;
        final CashOutInfo      cashOutInfo;
        final OnCashOutListener listener;

        CashOutRunnable(ZeusPay pay, CashOutInfo cashOutInfo, OnCashOutListener listener) {
            this.pay = pay;
            this.cashOutInfo = cashOutInfo;
            this.listener = listener;
        }

        @Override
        public void run() {
            // The listener is passed on as is, so any result it receives comes from
            // CashOutRequester, not from this class.
            CashOutRequester.cashOut(cashOutInfo, listener);
        }
    }
