/*
 * A Runnable that calls the plugin's pay with the order and the listener;
 * PayOrderDispatcher.channelPay posts it through ZeusSDK.runOnMainThread, so the channel payment
 * starts on the main thread.
 */
package com.zeus.pay.order;

import com.zeus.pay.api.IPay;
import com.zeus.pay.api.OnChannelPayListener;
import com.zeus.pay.api.entity.PayInfo;

/**
 * Starts the channel payment on the main thread.
 */
class ChannelPayRunnable implements Runnable {

    final IPay plugin;
    final PayInfo payInfo;
    final OnChannelPayListener listener;

    ChannelPayRunnable(IPay plugin, PayInfo payInfo, OnChannelPayListener listener) {
        this.plugin = plugin;
        this.payInfo = payInfo;
        this.listener = listener;
    }

    @Override
    public void run() {
        plugin.pay(payInfo, listener);
    }
}
