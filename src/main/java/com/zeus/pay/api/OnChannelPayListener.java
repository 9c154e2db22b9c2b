/*
 * Result callback for a plugin's pay call: success with a ChannelPayResult, failure with a type
 * and message, or cancel.
 */
package com.zeus.pay.api;

import com.zeus.pay.api.entity.ChannelPayResult;

public interface OnChannelPayListener {

    void onPaySuccess(ChannelPayResult result);

    void onPayFailed(int errorType, String message);

    void onPayCancel();
}
