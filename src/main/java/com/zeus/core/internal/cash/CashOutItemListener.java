/*
 * Click handler bound to one item row; render creates a new one for each row on every redraw, and
 * a click passes its item to CashOutScreen.select, which may ignore it.
 */
package com.zeus.core.internal.cash;

import android.view.View;

import com.zeus.pay.api.entity.CashOutItemInfo;

/**
 * Selects one cash-out item.
 */
class CashOutItemListener implements View.OnClickListener {

    final CashOutScreen screen;
    final CashOutItemInfo item;

    CashOutItemListener(CashOutScreen screen, CashOutItemInfo item) {
        this.screen = screen;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        screen.select(item);
    }
}
