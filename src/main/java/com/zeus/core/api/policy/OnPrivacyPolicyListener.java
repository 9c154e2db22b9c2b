package com.zeus.core.api.policy;

/**
 * 隐私政策
 */
public interface OnPrivacyPolicyListener {

    /**
     * 同意协议
     */
    void onAccept();

    /**
     * 拒绝协议
     */
    void onRefuse();
}
