package com.zeus.core.api.base;

/**
 * 奖励通知回调
 */
public interface OnRewardCallback {


    /**
     * 完成奖励回调
     *
     * @param extraData 额外数据
     */
    void onReward(String extraData);
}
