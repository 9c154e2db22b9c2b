/*
 * Sends gift list queries and gift success reports as JSON POSTs through RequestProxy.
 * GiftListCallback records each list answer through setLastList, which tags every returned gift
 * object with that answer's role, server and magicNum. giftBagSuccess later groups the gifts it is
 * given by those tags and sends one report per group. Both static fields are read and written only
 * under the class lock.
 */
package com.zeus.user.login.gift;

import com.alibaba.fastjson.JSONObject;
import com.zeus.core.proxy.RequestProxy;
import com.zeus.core.utils.LogUtils;
import com.zeus.user.api.gift.OnGiftBagListener;
import com.zeus.user.api.gift.entity.GiftBagInfo;

import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 礼包：查询角色可领的礼包和上报已发放的礼包（URL key：gift_list、gift_success）。
 * 每个礼包按它所在的查询回答（其 magicNum 和角色）上报；游戏自己构造的礼包按最近一次回答上报。
 */
public class GiftBagManager {

    private static final String TAG = GiftBagManager.class.getName();

    // A list answer as {roleId, serverId, magicNum}: the last one, and the one each gift handed out came with.
    private static String[] sLastList = new String[3];
    /**
     * Keyed by object identity rather than equals, so a reported gift matches only the exact
     * instance that came in an answer. An equal copy built by the game falls back to sLastList.
     */
    private static final Map<GiftBagInfo, String[]> sGiftLists = new IdentityHashMap<>();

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
        // Array keys compare by identity, so gifts from the same answer share one entry.
        // LinkedHashMap sends the groups in the order they were first seen.
        Map<String[], List<GiftBagInfo>> reports = new LinkedHashMap<>();
        synchronized (GiftBagManager.class) {
            if (giftBags == null || giftBags.isEmpty()) {
                // A null or empty list still sends one report, tagged with the last answer and
                // carrying that list as it is.
                reports.put(sLastList, giftBags);
            } else {
                for (GiftBagInfo gift : giftBags) {
                    String[] list = sGiftLists.get(gift);
                    if (list == null) {
                        // Gifts from no recorded answer go under the last answer. Before any
                        // answer has arrived, that is an array of three nulls.
                        list = sLastList;
                    }
                    if (!reports.containsKey(list)) {
                        reports.put(list, new ArrayList<GiftBagInfo>());
                    }
                    reports.get(list).add(gift);
                }
            }
        }
        // Requests are sent after the lock is released. For example, gifts from two different
        // answers produce two POSTs.
        for (Map.Entry<String[], List<GiftBagInfo>> report : reports.entrySet()) {
            JSONObject body = new JSONObject();
            body.put("roleId", report.getKey()[0]);
            body.put("serverId", report.getKey()[1]);
            body.put("magicNum", report.getKey()[2]);
            body.put("gifts", report.getValue());
            LogUtils.d(TAG, "[giftBagSuccess] " + body.toJSONString());
            RequestProxy.sendPostRequest2(RequestProxy.getUrlByKey("gift_success"), body.toJSONString(),
                    RequestProxy.getExtraHeader(), new GiftSuccessCallback());
        }
    }

    static synchronized void setLastList(String roleId, String serverId, String magicNum, List<GiftBagInfo> gifts) {
        // A new array is made each time, so groups recorded earlier keep their own role, server
        // and magicNum.
        sLastList = new String[] {roleId, serverId, magicNum};
        // gifts is non-null here, because GiftListCallback passes an empty list when the answer
        // has none.
        for (GiftBagInfo gift : gifts) {
            sGiftLists.put(gift, sLastList);
        }
    }
}
