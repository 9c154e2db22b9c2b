/*
 * Stand-in for the SDK server's cash-out (提现) service. Orders are kept in memory per user; the
 * user comes from the "zeus-user-id" header or the user_id parameter.
 *   POST /api/cash/out      {orderId?, cash, account?, realName?, reason?} -> the order
 *       13005 not logged in; 13001 cash <= 0; 13002 the order id belongs to another user;
 *       13003 the order id exists with another amount (same amount: the same order again);
 *       13004 less than 3 seconds after the user's last cash-out. Without an order id one is made.
 *       The stand-in pays out at once, so a new order's status is "success".
 *   GET  /api/cash/history  user_id -> the user's orders, newest first (13006 not logged in)
 *   GET  /api/cash/order    user_id, order_id -> that order of the user (13007 unknown)
 */
package com.zeus.stub.server;

import com.alibaba.fastjson.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

public final class CashOutRoutes {

    private static final long MIN_INTERVAL_MILLIS = 3000;

    private static final Map<String, List<JSONObject>> ORDERS_BY_USER = new HashMap<>();
    private static final Map<String, JSONObject> ORDERS_BY_ID = new HashMap<>();
    private static final Map<String, Long> LAST_CASH_OUT = new HashMap<>();
    private static int sSequence;

    private CashOutRoutes() {
    }

    static void register(ZeusStubServer server) {
        server.route("/api/cash/out", new ZeusStubServer.Route() {
            @Override
            public Object handle(ZeusStubServer.Request request) throws ZeusStubServer.StubException {
                return cashOut(user(request), request.json());
            }
        });
        server.route("/api/cash/history", new ZeusStubServer.Route() {
            @Override
            public Object handle(ZeusStubServer.Request request) throws ZeusStubServer.StubException {
                return history(user(request));
            }
        });
        server.route("/api/cash/order", new ZeusStubServer.Route() {
            @Override
            public Object handle(ZeusStubServer.Request request) throws ZeusStubServer.StubException {
                return order(user(request), request.json().getString("order_id"));
            }
        });
    }

    static synchronized JSONObject cashOut(String userId, JSONObject body) throws ZeusStubServer.StubException {
        if (userId == null) {
            throw new ZeusStubServer.StubException(13005, "not logged in");
        }
        int cash = body.getIntValue("cash");
        if (cash <= 0) {
            throw new ZeusStubServer.StubException(13001, "bad cash " + cash);
        }
        String orderId = body.getString("orderId");
        if (orderId != null && !orderId.isEmpty()) {
            JSONObject existing = ORDERS_BY_ID.get(orderId);
            if (existing != null) {
                if (!userId.equals(existing.getString("userId"))) {
                    throw new ZeusStubServer.StubException(13002, "order " + orderId + " is not this user's");
                }
                if (existing.getIntValue("cash") != cash) {
                    throw new ZeusStubServer.StubException(13003,
                            "order " + orderId + " has cash " + existing.getIntValue("cash"));
                }
                return existing;
            }
        }
        long now = System.currentTimeMillis();
        Long last = LAST_CASH_OUT.get(userId);
        if (last != null && now - last < MIN_INTERVAL_MILLIS) {
            throw new ZeusStubServer.StubException(13004, "too frequently");
        }
        if (orderId == null || orderId.isEmpty()) {
            orderId = "ZC" + format("yyyyMMddHHmmss", now) + String.format(Locale.US, "%04d", ++sSequence);
        }
        JSONObject order = new JSONObject();
        order.put("orderId", orderId);
        order.put("userId", userId);
        order.put("cash", cash);
        order.put("date", format("yyyy-MM-dd HH:mm:ss", now));
        order.put("status", "success");
        order.put("account", body.getString("account"));
        order.put("realName", body.getString("realName"));
        order.put("reason", body.getString("reason"));
        List<JSONObject> orders = ORDERS_BY_USER.get(userId);
        if (orders == null) {
            orders = new ArrayList<>();
            ORDERS_BY_USER.put(userId, orders);
        }
        orders.add(0, order);
        ORDERS_BY_ID.put(orderId, order);
        LAST_CASH_OUT.put(userId, now);
        return order;
    }

    static synchronized List<JSONObject> history(String userId) throws ZeusStubServer.StubException {
        if (userId == null) {
            throw new ZeusStubServer.StubException(13006, "not logged in");
        }
        List<JSONObject> orders = ORDERS_BY_USER.get(userId);
        return orders == null ? new ArrayList<JSONObject>() : new ArrayList<>(orders);
    }

    static synchronized JSONObject order(String userId, String orderId) throws ZeusStubServer.StubException {
        JSONObject order = orderId == null ? null : ORDERS_BY_ID.get(orderId);
        if (order == null || userId == null || !userId.equals(order.getString("userId"))) {
            throw new ZeusStubServer.StubException(13007, "no order " + orderId);
        }
        return order;
    }

    /** The logged-in user, or null (no id, or 0). */
    private static String user(ZeusStubServer.Request request) {
        String userId = request.header(AccountRoutes.HEADER_USER_ID);
        if (userId == null || userId.isEmpty()) {
            userId = request.query.get("user_id");
        }
        if (userId == null || userId.isEmpty() || "0".equals(userId)) {
            return null;
        }
        return userId;
    }

    private static String format(String pattern, long time) {
        SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("Asia/Shanghai"));
        return format.format(new Date(time));
    }
}
