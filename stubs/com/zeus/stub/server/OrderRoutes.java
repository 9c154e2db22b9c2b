/*
 * Stand-in for the order side of the SDK's own server: general info uploads, pay order uploads
 * and order queries. Everything is kept in memory per user (the user of the request's auth
 * headers; 0 for requests without them). An order is keyed by its zeusOrderId, or its orderId when
 * it has none, so uploading it again replaces it. A user's pay amount is the sum of the prices
 * (fen) of the orders uploaded for them. A query finds an uploaded order, else one of the user's
 * pay orders (PayRoutes), by orderId or zeusOrderId.
 */
package com.zeus.stub.server;

import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class OrderRoutes {

    private static final Map<Long, Map<String, JSONObject>> ORDERS = new ConcurrentHashMap<>();
    private static final Map<Long, List<String>> INFOS = new ConcurrentHashMap<>();

    private OrderRoutes() {
    }

    static void register(ZeusStubServer server) {
        server.route("/api/info/upload", new ZeusStubServer.Route() {
            @Override
            public Object handle(ZeusStubServer.Request request) throws ZeusStubServer.StubException {
                if (request.body == null || request.body.isEmpty()) {
                    throw new ZeusStubServer.StubException(400, "info is empty");
                }
                List<String> infos = infosOf(user(request));
                JSONObject answer = new JSONObject();
                synchronized (infos) {
                    infos.add(request.body);
                    answer.put("count", infos.size());
                }
                return answer;
            }
        });
        server.route("/api/pay/order/upload", new ZeusStubServer.Route() {
            @Override
            public Object handle(ZeusStubServer.Request request) throws ZeusStubServer.StubException {
                long userId = user(request);
                JSONObject order = request.json();
                String zeusOrderId = order.getString("zeusOrderId");
                String orderId = order.getString("orderId");
                String key = !isEmpty(zeusOrderId) ? zeusOrderId : orderId;
                if (isEmpty(key)) {
                    throw new ZeusStubServer.StubException(400, "order id is empty");
                }
                if (order.getIntValue("price") < 0) {
                    throw new ZeusStubServer.StubException(400, "price is negative");
                }
                ordersOf(userId).put(key, order);
                JSONObject answer = new JSONObject();
                answer.put("orderId", orderId);
                answer.put("zeusOrderId", zeusOrderId);
                answer.put("payAmount", payAmount(userId));
                return answer;
            }
        });
        server.route("/api/pay/order/query", new ZeusStubServer.Route() {
            @Override
            public Object handle(ZeusStubServer.Request request) throws ZeusStubServer.StubException {
                long userId = user(request);
                String orderId = request.json().getString("orderId");
                if (isEmpty(orderId)) {
                    throw new ZeusStubServer.StubException(400, "order id is empty");
                }
                JSONObject order = find(ordersOf(userId).values(), orderId);
                if (order == null) {
                    order = PayRoutes.find(String.valueOf(userId), orderId);
                }
                if (order != null) {
                    return order;
                }
                throw new ZeusStubServer.StubException(404, "order not found");
            }
        });
    }

    /** The order with this orderId or zeusOrderId, or null. */
    static JSONObject find(Iterable<JSONObject> orders, String orderId) {
        for (JSONObject order : orders) {
            if (orderId.equals(order.getString("orderId")) || orderId.equals(order.getString("zeusOrderId"))) {
                return order;
            }
        }
        return null;
    }

    /** 累计支付金额: the user's uploaded orders' prices, in fen. */
    static int payAmount(long userId) {
        int amount = 0;
        for (JSONObject order : ordersOf(userId).values()) {
            amount += order.getIntValue("price");
        }
        return amount;
    }

    private static long user(ZeusStubServer.Request request) throws ZeusStubServer.StubException {
        Long userId = AccountRoutes.authUser(request);
        return userId != null ? userId : 0L;
    }

    private static Map<String, JSONObject> ordersOf(long userId) {
        Map<String, JSONObject> orders = ORDERS.get(userId);
        if (orders == null) {
            ORDERS.putIfAbsent(userId, new ConcurrentHashMap<String, JSONObject>());
            orders = ORDERS.get(userId);
        }
        return orders;
    }

    private static List<String> infosOf(long userId) {
        List<String> infos = INFOS.get(userId);
        if (infos == null) {
            INFOS.putIfAbsent(userId, Collections.synchronizedList(new ArrayList<String>()));
            infos = INFOS.get(userId);
        }
        return infos;
    }

    private static boolean isEmpty(String text) {
        return text == null || text.isEmpty();
    }
}
