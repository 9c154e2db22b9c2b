/*
 * Sends gold claims and gold queries as JSON POSTs with the extra header. It also keeps, per user
 * and role, the last claimable-gold count the server reported. Both callbacks write that count
 * through setGiveGoldNum, and getGiveGoldNum reads it. Both accessors lock on the class, so
 * network callbacks and game calls can touch the map at the same time.
 */
package com.zeus.user.login.gold;

import com.alibaba.fastjson.JSONObject;
import com.zeus.core.ZeusSDK;
import com.zeus.core.proxy.RequestProxy;
import com.zeus.core.utils.LogUtils;
import com.zeus.user.api.activities.OnGiveGoldListener;
import com.zeus.user.api.activities.OnQueryGoldListener;

import java.util.HashMap;
import java.util.Map;

/**
 * 平台成长金：领取和查询（URL key：gold_give、gold_query），结果在主线程回调。
 * 每个角色可领取的数量取自服务器的最近一次回答。
 */
public class GoldManager {

    private static final String TAG = GoldManager.class.getName();

    /**
     * "userId:roleId" to the gold the role may still claim, from the server's last answer.
     */
    private static final Map<String, Integer> sGiveGoldNums = new HashMap<>();

    /**
     * 领取成长金到角色
     */
    public static void giveGold(String roleId, int gold, OnGiveGoldListener listener) {
        LogUtils.d(TAG, "[giveGold] roleId=" + roleId + ",gold=" + gold);
        JSONObject body = new JSONObject();
        body.put("roleId", roleId);
        body.put("gold", gold);
        // The callback receives key(roleId) now, at send time. If the user changes before the
        // answer arrives, the count still lands under the user who made the claim.
        RequestProxy.sendPostRequest2(RequestProxy.getUrlByKey("gold_give"), body.toJSONString(),
                RequestProxy.getExtraHeader(), new GiveGoldCallback(key(roleId), listener));
    }

    public static void queryGold(String roleId, String serverId, OnQueryGoldListener listener) {
        LogUtils.d(TAG, "[queryGold] roleId=" + roleId + ",serverId=" + serverId);
        JSONObject body = new JSONObject();
        body.put("roleId", roleId);
        body.put("serverId", serverId);
        RequestProxy.sendPostRequest2(RequestProxy.getUrlByKey("gold_query"), body.toJSONString(),
                RequestProxy.getExtraHeader(), new QueryGoldCallback(key(roleId), listener));
    }

    /**
     * 角色还可领取的金币数：最近一次查询或领取时服务器的回答，没有时为 0
     */
    public static synchronized int getGiveGoldNum(String roleId) {
        // The key uses the user id current at read time, so another user's count is never
        // returned. For example, user 5 with role "r1" reads key "5:r1".
        Integer num = sGiveGoldNums.get(key(roleId));
        return num != null ? num : 0;
    }

    static synchronized void setGiveGoldNum(String key, int num) {
        sGiveGoldNums.put(key, num);
    }

    /**
     * The role's key under the session's user.
     */
    private static String key(String roleId) {
        return ZeusSDK.getInstance().getUserId() + ":" + roleId;
    }
}
