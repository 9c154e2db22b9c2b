/*
 * Click handler for the cash-out button; each click calls CashOutScreen.cashOut, which ignores it
 * unless an item is selected and no request is running.
 */
package com.zeus.core.internal.cash;

import android.view.View;

/**
 * Cash-out button: requests the selected item.
 */
class CashOutButtonListener implements View.OnClickListener {

    final CashOutScreen screen;

    CashOutButtonListener(CashOutScreen screen) {
        this.screen = screen;
    }

    @Override
    public void onClick(View v) {
        screen.cashOut();
    }
}
