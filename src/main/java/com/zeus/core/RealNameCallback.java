/*
 * Wraps a caller's real-name certification listener: each result is forwarded first, when a
 * listener was given, and then a short toast reporting success or failure is shown using the SDK
 * context.
 */
package com.zeus.core;

import android.widget.Toast;

import com.zeus.user.api.OnRealNameCertificationListener;

class RealNameCallback implements OnRealNameCertificationListener {

    final OnRealNameCertificationListener listener;
    final ZeusSDK sdk;

    RealNameCallback(ZeusSDK sdk, OnRealNameCertificationListener listener) {
        this.sdk = sdk;
        this.listener = listener;
    }

    @Override
    public void onCertificationFailed() {
        if (listener != null) {
            listener.onCertificationFailed();
        }
        // The toast appears even when listener is null.
        Toast.makeText(ZeusSDK.getInstance().getContext(), "实名认证失败", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onCertificationSuccess(int age) {
        if (listener != null) {
            listener.onCertificationSuccess(age);
        }
        Toast.makeText(ZeusSDK.getInstance().getContext(), "实名认证成功", Toast.LENGTH_SHORT).show();
    }
}
