/*
 * Stand-in for the pay-order side of the SDK's own server: the orders the SDK makes before a
 * channel payment, and the outcome the SDK reports after it. Orders are kept in memory per user
 * (the user of the request's auth headers; 0 for requests without them).
 *   POST /api/pay/order/create {userId, orderId?, productId, productName, productDesc, price (fen),
 *       productCategory, payScene, developerPayload, payPlatform, notifyUrl} -> the order, with a new
 *       zeusOrderId and status "created"; 400 without a product id or with a price <= 0.
 *   POST /api/pay/order/report {zeusOrderId, status (paid|failed|cancel), channelOrderId?} -> the
 *       order; 404 for an order the user does not have; 409 when a paid order is reported unpaid.
 *       A payment is counted once, against the month total of the order's userId (the id the
 *       anti-addiction service knows the player by; the auth user when the body has none).
 */
package com.zeus.stub.server;

import com.alibaba.fastjson.JSONObject;

import java.util.HashMap;
import java.util.Map;

public final class PayRoutes {

    static final String STATUS_CREATED = "created";
    static final String STATUS_PAID = "paid";
    static final String STATUS_FAILED = "failed";
    static final String STATUS_CANCEL = "cancel";

    // user -> zeusOrderId -> order
    private static final Map<String, Map<String, JSONObject>> ORDERS = new HashMap<>();
    private static final Map<String, Integer> SEQUENCES = new HashMap<>();

    private PayRoutes() {
    }

    static void register(ZeusStubServer server) {
        server.route("/api/pay/order/create", new ZeusStubServer.Route() {
            @Override
            public Object handle(ZeusStubServer.Request request) throws ZeusStubServer.StubException {
                return create(user(request), request.json());
            }
        });
        server.route("/api/pay/order/report", new ZeusStubServer.Route() {
            @Override
            public Object handle(ZeusStubServer.Request request) throws ZeusStubServer.StubException {
                return report(user(request), request.json());
            }
        });
    }

    static synchronized JSONObject create(String user, JSONObject body) throws ZeusStubServer.StubException {
        String productId = body.getString("productId");
        if (isEmpty(productId)) {
            throw new ZeusStubServer.StubException(400, "productId is empty");
        }
        int price = body.getIntValue("price");
        if (price <= 0) {
            throw new ZeusStubServer.StubException(400, "bad price " + price);
        }
        Integer last = SEQUENCES.get(user);
        int sequence = last == null ? 1 : last + 1;
        SEQUENCES.put(user, sequence);
        // e.g. "Z1234567890_1700000000000_3": the user, the time and the user's count of orders.
        String zeusOrderId = "Z" + user + "_" + System.currentTimeMillis() + "_" + sequence;

        JSONObject order = new JSONObject();
        String userId = body.getString("userId");
        order.put("userId", isEmpty(userId) ? user : userId);
        order.put("zeusOrderId", zeusOrderId);
        order.put("orderId", body.getString("orderId"));
        order.put("productId", productId);
        order.put("productName", body.getString("productName"));
        order.put("productDesc", body.getString("productDesc"));
        order.put("productCategory", body.getString("productCategory"));
        order.put("payScene", body.getString("payScene"));
        order.put("price", price);
        order.put("developerPayload", body.getString("developerPayload"));
        order.put("payPlatform", body.getString("payPlatform"));
        order.put("notifyUrl", body.getString("notifyUrl"));
        order.put("status", STATUS_CREATED);
        order.put("createTime", System.currentTimeMillis());
        ordersOf(user).put(zeusOrderId, order);
        return order;
    }

    static synchronized JSONObject report(String user, JSONObject body) throws ZeusStubServer.StubException {
        String zeusOrderId = body.getString("zeusOrderId");
        if (isEmpty(zeusOrderId)) {
            throw new ZeusStubServer.StubException(400, "zeusOrderId is empty");
        }
        String status = body.getString("status");
        if (!STATUS_PAID.equals(status) && !STATUS_FAILED.equals(status) && !STATUS_CANCEL.equals(status)) {
            throw new ZeusStubServer.StubException(400, "bad status " + status);
        }
        JSONObject order = ordersOf(user).get(zeusOrderId);
        if (order == null) {
            throw new ZeusStubServer.StubException(404, "order not found");
        }
        if (STATUS_PAID.equals(order.getString("status"))) {
            if (STATUS_PAID.equals(status)) {
                // Reported again: counted once.
                return order;
            }
            throw new ZeusStubServer.StubException(409, "order is paid");
        }
        order.put("status", status);
        String channelOrderId = body.getString("channelOrderId");
        if (!isEmpty(channelOrderId)) {
            order.put("channelOrderId", channelOrderId);
        }
        if (STATUS_PAID.equals(status)) {
            order.put("payTime", System.currentTimeMillis());
            IndulgenceRoutes.recordPay(order.getString("userId"), order.getIntValue("price") / 100f);
        }
        return order;
    }

    /** The user's pay order with this orderId or zeusOrderId, or null. */
    static synchronized JSONObject find(String user, String orderId) {
        return OrderRoutes.find(ordersOf(user).values(), orderId);
    }

    private static String user(ZeusStubServer.Request request) throws ZeusStubServer.StubException {
        Long userId = AccountRoutes.authUser(request);
        return String.valueOf(userId != null ? userId : 0L);
    }

    private static Map<String, JSONObject> ordersOf(String user) {
        Map<String, JSONObject> orders = ORDERS.get(user);
        if (orders == null) {
            orders = new HashMap<>();
            ORDERS.put(user, orders);
        }
        return orders;
    }

    private static boolean isEmpty(String text) {
        return text == null || text.isEmpty();
    }
}
