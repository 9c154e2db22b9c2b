/*
 * Stand-in for the SDK server's gift bags (礼包). For each user and role the server grants a
 * newcomer bag ("newbie", once) and a daily bag ("daily_<yyyyMMdd>", Beijing date). A list answers
 * the granted bags the role has not claimed, under a new magicNum; a success report claims bags of
 * the list that its magicNum came with. Lists and claims are kept in memory per user; the user comes
 * from the request's auth headers.
 *   POST /api/gift/list    {roleId, serverId} -> {magicNum, gifts: [{giftId, count}]}
 *       401 not logged in; 400 no role
 *   POST /api/gift/success {magicNum, roleId, serverId, gifts: [{giftId, count}]} -> {roleId, claimed: [giftId]}
 *       401 not logged in; 400 a magicNum not issued to this user and role; 409 a bag not in that
 *       list or claimed before (then nothing is claimed)
 */
package com.zeus.stub.server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;
import java.util.UUID;

public final class GiftRoutes {

    static final String NEWBIE = "newbie";
    static final String DAILY = "daily_";

    /** "userId:roleId" to the ids of the bags claimed. */
    private static final Map<String, Set<String>> CLAIMED = new HashMap<>();
    /** magicNum to the list it came with. */
    private static final Map<String, IssuedList> LISTS = new HashMap<>();

    private GiftRoutes() {
    }

    private static final class IssuedList {
        final long userId;
        final String roleId;
        final Set<String> giftIds;

        IssuedList(long userId, String roleId, Set<String> giftIds) {
            this.userId = userId;
            this.roleId = roleId;
            this.giftIds = giftIds;
        }
    }

    static void register(ZeusStubServer server) {
        server.route("/api/gift/list", new ZeusStubServer.Route() {
            @Override
            public Object handle(ZeusStubServer.Request request) throws ZeusStubServer.StubException {
                return list(user(request), request.json());
            }
        });
        server.route("/api/gift/success", new ZeusStubServer.Route() {
            @Override
            public Object handle(ZeusStubServer.Request request) throws ZeusStubServer.StubException {
                return success(user(request), request.json());
            }
        });
    }

    static synchronized JSONObject list(long userId, JSONObject body) throws ZeusStubServer.StubException {
        String roleId = body.getString("roleId");
        if (roleId == null || roleId.isEmpty()) {
            throw new ZeusStubServer.StubException(400, "roleId is empty");
        }
        Set<String> claimed = claimedOf(userId, roleId);
        Set<String> giftIds = new HashSet<>();
        JSONArray gifts = new JSONArray();
        for (String giftId : granted()) {
            if (!claimed.contains(giftId)) {
                giftIds.add(giftId);
                JSONObject gift = new JSONObject();
                gift.put("giftId", giftId);
                gift.put("count", 1);
                gifts.add(gift);
            }
        }
        String magicNum = UUID.randomUUID().toString().replace("-", "");
        LISTS.put(magicNum, new IssuedList(userId, roleId, giftIds));
        JSONObject answer = new JSONObject();
        answer.put("magicNum", magicNum);
        answer.put("gifts", gifts);
        return answer;
    }

    static synchronized JSONObject success(long userId, JSONObject body) throws ZeusStubServer.StubException {
        String magicNum = body.getString("magicNum");
        IssuedList issued = magicNum == null ? null : LISTS.get(magicNum);
        if (issued == null || issued.userId != userId || !issued.roleId.equals(body.getString("roleId"))) {
            throw new ZeusStubServer.StubException(400, "unknown magicNum " + magicNum);
        }
        Set<String> claimed = claimedOf(userId, issued.roleId);
        List<String> claiming = new ArrayList<>();
        JSONArray gifts = body.getJSONArray("gifts");
        if (gifts != null) {
            for (int i = 0; i < gifts.size(); i++) {
                JSONObject gift = gifts.getJSONObject(i);
                String giftId = gift == null ? null : gift.getString("giftId");
                if (giftId == null || !issued.giftIds.contains(giftId) || claimed.contains(giftId)
                        || claiming.contains(giftId)) {
                    throw new ZeusStubServer.StubException(409, "gift " + giftId + " can't be claimed");
                }
                claiming.add(giftId);
            }
        }
        claimed.addAll(claiming);
        JSONObject answer = new JSONObject();
        answer.put("roleId", issued.roleId);
        answer.put("claimed", claiming);
        return answer;
    }

    /** The bags granted to every role now: the newcomer bag and today's bag. */
    private static List<String> granted() {
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("Asia/Shanghai"));
        List<String> granted = new ArrayList<>();
        granted.add(NEWBIE);
        granted.add(DAILY + format.format(new Date()));
        return granted;
    }

    private static Set<String> claimedOf(long userId, String roleId) {
        String key = userId + ":" + roleId;
        Set<String> claimed = CLAIMED.get(key);
        if (claimed == null) {
            claimed = new HashSet<>();
            CLAIMED.put(key, claimed);
        }
        return claimed;
    }

    private static long user(ZeusStubServer.Request request) throws ZeusStubServer.StubException {
        Long userId = AccountRoutes.authUser(request);
        if (userId == null) {
            throw new ZeusStubServer.StubException(401, "not logged in");
        }
        return userId;
    }
}
