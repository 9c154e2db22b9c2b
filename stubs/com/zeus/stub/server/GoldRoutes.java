/*
 * Stand-in for the SDK server's platform growth gold (平台成长金). A user earns BASE_GOLD plus one
 * gold for every FEN_PER_GOLD fen paid (OrderRoutes.payAmount); each of the user's roles may claim up
 * to that much. The gold given is kept in memory per user and role; the user comes from the
 * request's auth headers.
 *   POST /api/gold/give  {roleId, gold}     -> {roleId, gold, givenGold, giveGoldNum}
 *       401 not logged in; 400 no role or gold <= 0; 403 more than the role may still claim
 *   POST /api/gold/query {roleId, serverId} -> {roleId, serverId, totalGold, givenGold, giveGoldNum}
 *       401 not logged in; 400 no role
 */
package com.zeus.stub.server;

import com.alibaba.fastjson.JSONObject;

import java.util.HashMap;
import java.util.Map;

public final class GoldRoutes {

    static final int BASE_GOLD = 100;
    static final int FEN_PER_GOLD = 10;

    /** User id to role id to the gold given to that role. */
    private static final Map<Long, Map<String, Integer>> GIVEN = new HashMap<>();

    private GoldRoutes() {
    }

    static void register(ZeusStubServer server) {
        server.route("/api/gold/give", new ZeusStubServer.Route() {
            @Override
            public Object handle(ZeusStubServer.Request request) throws ZeusStubServer.StubException {
                return give(user(request), request.json());
            }
        });
        server.route("/api/gold/query", new ZeusStubServer.Route() {
            @Override
            public Object handle(ZeusStubServer.Request request) throws ZeusStubServer.StubException {
                return query(user(request), request.json());
            }
        });
    }

    static synchronized JSONObject give(long userId, JSONObject body) throws ZeusStubServer.StubException {
        String roleId = role(body);
        int gold = body.getIntValue("gold");
        if (gold <= 0) {
            throw new ZeusStubServer.StubException(400, "bad gold " + gold);
        }
        Map<String, Integer> given = givenOf(userId);
        int givenGold = given.containsKey(roleId) ? given.get(roleId) : 0;
        int rest = totalGold(userId) - givenGold;
        if (gold > rest) {
            throw new ZeusStubServer.StubException(403, "not enough gold: " + rest);
        }
        givenGold += gold;
        given.put(roleId, givenGold);
        JSONObject answer = new JSONObject();
        answer.put("roleId", roleId);
        answer.put("gold", gold);
        answer.put("givenGold", givenGold);
        answer.put("giveGoldNum", rest - gold);
        return answer;
    }

    static synchronized JSONObject query(long userId, JSONObject body) throws ZeusStubServer.StubException {
        String roleId = role(body);
        Map<String, Integer> given = givenOf(userId);
        int givenGold = given.containsKey(roleId) ? given.get(roleId) : 0;
        int totalGold = totalGold(userId);
        JSONObject info = new JSONObject();
        info.put("roleId", roleId);
        info.put("serverId", body.getString("serverId"));
        info.put("totalGold", totalGold);
        info.put("givenGold", givenGold);
        info.put("giveGoldNum", Math.max(0, totalGold - givenGold));
        return info;
    }

    private static int totalGold(long userId) {
        return BASE_GOLD + OrderRoutes.payAmount(userId) / FEN_PER_GOLD;
    }

    private static Map<String, Integer> givenOf(long userId) {
        Map<String, Integer> given = GIVEN.get(userId);
        if (given == null) {
            given = new HashMap<>();
            GIVEN.put(userId, given);
        }
        return given;
    }

    private static String role(JSONObject body) throws ZeusStubServer.StubException {
        String roleId = body.getString("roleId");
        if (roleId == null || roleId.isEmpty()) {
            throw new ZeusStubServer.StubException(400, "roleId is empty");
        }
        return roleId;
    }

    private static long user(ZeusStubServer.Request request) throws ZeusStubServer.StubException {
        Long userId = AccountRoutes.authUser(request);
        if (userId == null) {
            throw new ZeusStubServer.StubException(401, "not logged in");
        }
        return userId;
    }
}
