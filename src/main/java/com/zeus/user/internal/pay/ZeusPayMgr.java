package com.zeus.user.internal.pay;

import com.zeus.core.module.order.InfoUploader;
import com.zeus.core.utils.LogUtils;

/**
 * 支付模块的进程启动: orders paid earlier whose upload did not reach the server are sent again.
 */
public final class ZeusPayMgr {
    private static final String TAG = ZeusPayMgr.class.getName();

    private ZeusPayMgr() {
    }

    public static void init() {
        LogUtils.d(TAG, "[init]");
        InfoUploader.uploadUnreportedOrders();
    }
}
