package com.zeus.user.login.gift;

import com.alibaba.fastjson.JSONObject;
import com.zeus.core.proxy.RequestProxy;
import com.zeus.core.utils.LogUtils;
import com.zeus.user.api.gift.OnGiftBagListener;
import com.zeus.user.api.gift.entity.GiftBagInfo;

import java.util.List;

/**
 * 礼包：查询角色可领的礼包和上报已发放的礼包（URL key：gift_list、gift_success）。
 * 上报针对最近一次查询的回答（其 magicNum 和角色）。
 */
public class GiftBagManager {

    private static final String TAG = GiftBagManager.class.getName();

    private static String sRoleId;
    private static String sServerId;
    private static String sMagicNum;

    /**
     * 查询礼包，结果在主线程回调
     */
    public static void getGiftBagList(String roleId, String serverId, OnGiftBagListener listener) {
        JSONObject body = new JSONObject();
        body.put("roleId", roleId);
        body.put("serverId", serverId);
        RequestProxy.sendPostRequest2(RequestProxy.getUrlByKey("gift_list"), body.toJSONString(),
                RequestProxy.getExtraHeader(), new GiftListCallback(roleId, serverId, listener));
    }

    /**
     * 上报游戏实际发给玩家的礼包
     */
    public static void giftBagSuccess(List<GiftBagInfo> giftBags) {
        JSONObject body = new JSONObject();
        synchronized (GiftBagManager.class) {
            body.put("roleId", sRoleId);
            body.put("serverId", sServerId);
            body.put("magicNum", sMagicNum);
        }
        body.put("gifts", giftBags);
        LogUtils.d(TAG, "[giftBagSuccess] " + body.toJSONString());
        RequestProxy.sendPostRequest2(RequestProxy.getUrlByKey("gift_success"), body.toJSONString(),
                RequestProxy.getExtraHeader(), new GiftSuccessCallback());
    }

    static synchronized void setLastList(String roleId, String serverId, String magicNum) {
        sRoleId = roleId;
        sServerId = serverId;
        sMagicNum = magicNum;
    }
}
