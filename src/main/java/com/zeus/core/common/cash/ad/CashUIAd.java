package com.zeus.core.common.cash.ad;

import android.app.Activity;
import android.view.ViewGroup;

/**
 * 提现界面中的广告，由广告层实现并通过 ZeusSDK.setCashUIAd 设置。
 */
public interface CashUIAd {

    /**
     * 在提现界面打开时调用，把广告放进 container
     */
    void showAd(Activity activity, ViewGroup container);
}
