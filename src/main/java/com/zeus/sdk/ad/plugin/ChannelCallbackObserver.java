package com.zeus.sdk.ad.plugin;

import com.zeus.sdk.ad.base.AdCallbackType;
import com.zeus.sdk.ad.base.AdChannel;
import com.zeus.sdk.ad.base.AdType;

/**
 * <p>Description: 回调观察者</p>
 */
public interface ChannelCallbackObserver {
    /**
     * Description: 广告通用回调方法
     * @param adChannel 广告渠道
     * @param adType 广告类型
     * @param callbackType 回调类型
     * @param eventType 事件类型
     * @param isReward 是否奖励
     */
    void onCallback(
            AdChannel adChannel,
            AdType adType,
            AdCallbackType callbackType,
            String eventType,
            boolean isReward
    );
}
