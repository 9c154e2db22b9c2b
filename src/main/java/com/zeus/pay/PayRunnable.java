/*
 * Validates a pay request on the main thread, where it is posted by ZeusPay.pay, and forwards it
 * to PayOrderDispatcher only if every check passes. Checks run in a fixed order: the first failure
 * reports code 12004 and returns, so this method reports at most one failure. Before dispatch the
 * price is normalized to fen, and the request is gated by GameStateHelper.isPayAllowed, which
 * fails it with 12003 when refused.
 */
package com.zeus.pay;

import android.text.TextUtils;

import com.zeus.core.indulgence.GameStateHelper;
import com.zeus.core.utils.LogUtils;
import com.zeus.pay.order.PayOrderDispatcher;
import com.zeus.pay.api.OnPayListener;
import com.zeus.pay.api.entity.PayParams;

class PayRunnable
        implements Runnable {

    final ZeusPay       pay;
    final PayParams     params;
    final OnPayListener listener;

    PayRunnable(ZeusPay pay, PayParams params, OnPayListener listener) {
        this.pay = pay;
        this.params = params;
        this.listener = listener;
    }

    @Override
    public void run() {
        if (params != null) {
            LogUtils.d(ZeusPay.logTag, "[pay] " + params);
            if (TextUtils.isEmpty(params.getProductId())) {
                if (listener != null) {
                    listener.onPayFailed(12004, "支付参数错误，productId不可为空.");
                }
                return;
            }
            // String.matches must cover the whole text, so "1001" passes while "10a1" or "-5"
            // fail.
            if (!params.getProductId().matches("[0-9]+")) {
                if (listener != null) {
                    listener.onPayFailed(12004, "支付参数错误，productId非纯数字.");
                }
                return;
            }

            if (TextUtils.isEmpty(params.getProductName())) {
                if (listener != null) {
                    listener.onPayFailed(12004, "支付参数错误，productName不可为空.");
                }
                return;
            }
            // Rejects the name if any single character from the bracketed set appears anywhere,
            // since the leading and trailing .* let the match span the whole string. The same
            // pattern is applied to productDesc below.
            if (params.getProductName().matches(".*[\\#\\'\\&\\/\\?\\$\\^\\*\\:\\\uff09\\\uff08\\<\\>\\,\\\\\\|\\%\\+\\!\\-\\=\\)\\(\\@\\`\\\u00b7\\\u3001\\.\\;\\}\\{\\[\\]\\ ]+.*")) {
                if (listener != null) {
                    listener.onPayFailed(12004, "支付参数错误，productName包含特殊字符.");
                }
                return;
            }

            if (TextUtils.isEmpty(params.getProductDesc())) {
                if (listener != null) {
                    listener.onPayFailed(12004, "支付参数错误，productDesc不可为空.");
                }
                return;
            }
            if (params.getProductDesc().matches(".*[\\#\\'\\&\\/\\?\\$\\^\\*\\:\\\uff09\\\uff08\\<\\>\\,\\\\\\|\\%\\+\\!\\-\\=\\)\\(\\@\\`\\\u00b7\\\u3001\\.\\;\\}\\{\\[\\]\\ ]+.*")) {
                if (listener != null) {
                    listener.onPayFailed(12004, "支付参数错误，productDesc包含特殊字符.");
                }
                return;
            }

            if (params.getPrice() <= 0) {
                if (listener != null) {
                    listener.onPayFailed(12004, "支付参数错误，price必须大于0.");
                }
                return;
            }

            // orderId and developerPayload are optional and an empty value skips their checks. A
            // present orderId must use only letters, digits or underscores and be at most 30
            // characters.
            if (!TextUtils.isEmpty(params.getOrderId())
                    && !params.getOrderId().matches("[0-9a-zA-Z_]+")) {
                if (listener != null) {
                    listener.onPayFailed(12004, "支付参数错误，orderId只可以包含数字、字母和下划线.");
                }
                return;
            }

            if (!TextUtils.isEmpty(params.getOrderId())
                    && params.getOrderId().length() > 30) {
                if (listener != null) {
                    listener.onPayFailed(12004, "支付参数错误，orderId长度不能超过30个字符.");
                }
                return;
            }

            if (!TextUtils.isEmpty(params.getDeveloperPayload())
                    && params.getDeveloperPayload().length() > 64) {
                if (listener != null) {
                    listener.onPayFailed(12004, "支付参数错误，developerPayload长度不能超过64个字符.");
                }
                return;
            }

            PayParams.UNIT unit = params.getUnit();
            // A missing unit is treated as yuan.
            if (unit == null) {
                unit = PayParams.UNIT.RMB_YUAN;
            }
            int price = params.getPrice();
            // 以元为单位的价格统一转换为分
            if (unit == PayParams.UNIT.RMB_YUAN) {
                unit = PayParams.UNIT.RMB_FEN;
                // Writes the converted unit and price back into the caller's PayParams. Reusing
                // that object for a second call does not multiply the price again, because its
                // unit is then already fen.
                params.setUnit(unit);
                params.setPrice(price * 100);
            }
            // Dividing by 100f turns fen back into yuan for the limit check; for example, 6 yuan
            // becomes price 600 and is checked as 6.0.
            if (GameStateHelper.isPayAllowed(params.getPrice() / 100f)) {
                PayOrderDispatcher.pay(params, listener);
            } else {
                if (listener != null) {
                    listener.onPayFailed(12003, "未成年人支付限制.");
                }
            }
        } else {
            // A null params object skips all checks and fails with 12004.
            if (listener != null) {
                listener.onPayFailed(12004, "payParams is null.");
            }
        }
    }
}
