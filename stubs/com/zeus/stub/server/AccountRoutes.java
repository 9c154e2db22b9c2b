/*
 * Stand-in for the account side of the SDK's own server: channel sign-in, binding an offline
 * game's guest to a channel account, the user's server data, the client's city and the server
 * clock. Users live in memory; ids are derived from the channel user (or guest) id and tokens are
 * signed from the user id, so a token stays valid for as long as its user id does.
 *
 * Location: the stand-in has no address database. A loopback client (the only kind this server
 * accepts) is placed in LOOPBACK_CITY_CODE, 310115 (上海市浦东新区); any other address has no city.
 */
package com.zeus.stub.server;

import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.net.InetAddress;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public final class AccountRoutes {

    /** The city code answered for a loopback client. */
    public static final String LOOPBACK_CITY_CODE = "310115";

    /** How a user came to be (user_info's userSource). */
    static final int SOURCE_CHANNEL = 1;
    static final int SOURCE_GUEST = 2;

    static final String HEADER_USER_ID = "zeus-user-id";
    static final String HEADER_TOKEN = "zeus-token";

    private static final String TOKEN_KEY = "zeus-stub-token-key";

    /** Channel account key ("channel:uid") to the id of the user it is bound to. */
    private static final Map<String, Long> ACCOUNT_OWNERS = new ConcurrentHashMap<>();
    private static final Map<Long, User> USERS = new ConcurrentHashMap<>();
    private static final Map<Long, String> USER_LISTS = new ConcurrentHashMap<>();

    private AccountRoutes() {
    }

    private static final class User {
        final long userId;
        final int source;
        volatile String nickName;
        volatile String accountKey;

        User(long userId, int source) {
            this.userId = userId;
            this.source = source;
        }
    }

    /** Puts a user on a list such as "whitelist" (server-side data; for test code only). */
    public static void setUserList(long userId, String list) {
        if (list == null || list.isEmpty()) {
            USER_LISTS.remove(userId);
        } else {
            USER_LISTS.put(userId, list);
        }
    }

    static void register(ZeusStubServer server) {
        server.route("/api/user/login", new ZeusStubServer.Route() {
            @Override
            public Object handle(ZeusStubServer.Request request) throws ZeusStubServer.StubException {
                JSONObject body = request.json();
                String accountKey = checkChannelUser(body);
                synchronized (AccountRoutes.class) {
                    Long owner = ACCOUNT_OWNERS.get(accountKey);
                    User user = owner != null ? USERS.get(owner) : null;
                    if (user == null) {
                        // First sign-in of this channel account: a user of its own.
                        user = new User(deriveId("user", accountKey), SOURCE_CHANNEL);
                        user.accountKey = accountKey;
                        USERS.put(user.userId, user);
                        ACCOUNT_OWNERS.put(accountKey, user.userId);
                    }
                    setNickName(user, body);
                    return answer(user);
                }
            }
        });
        server.route("/api/user/bind", new ZeusStubServer.Route() {
            @Override
            public Object handle(ZeusStubServer.Request request) throws ZeusStubServer.StubException {
                JSONObject body = request.json();
                String accountKey = checkChannelUser(body);
                String guestId = body.getString("guestId");
                if (isEmpty(guestId)) {
                    throw new ZeusStubServer.StubException(400, "guestId is empty");
                }
                synchronized (AccountRoutes.class) {
                    long guestUserId = deriveId("guest", guestId);
                    User guest = USERS.get(guestUserId);
                    if (guest == null) {
                        guest = new User(guestUserId, SOURCE_GUEST);
                        USERS.put(guestUserId, guest);
                    }
                    Long owner = ACCOUNT_OWNERS.get(accountKey);
                    if (owner != null && owner != guestUserId) {
                        throw new ZeusStubServer.StubException(409, "account is bound to another user");
                    }
                    if (guest.accountKey != null && !guest.accountKey.equals(accountKey)) {
                        throw new ZeusStubServer.StubException(409, "guest is bound to another account");
                    }
                    guest.accountKey = accountKey;
                    setNickName(guest, body);
                    ACCOUNT_OWNERS.put(accountKey, guestUserId);
                    return answer(guest);
                }
            }
        });
        server.route("/api/user/info", new ZeusStubServer.Route() {
            @Override
            public Object handle(ZeusStubServer.Request request) throws ZeusStubServer.StubException {
                Long userId = authUser(request);
                if (userId == null) {
                    throw new ZeusStubServer.StubException(401, "not logged in");
                }
                User user = USERS.get(userId);
                String list = USER_LISTS.get(userId);
                JSONObject info = new JSONObject();
                info.put("userId", userId);
                info.put("payAmount", OrderRoutes.payAmount(userId));
                info.put("userSource", user != null ? user.source : 0);
                info.put("userList", list != null ? list : "");
                return info;
            }
        });
        server.route("/api/time", new ZeusStubServer.Route() {
            @Override
            public Object handle(ZeusStubServer.Request request) {
                JSONObject time = new JSONObject();
                time.put("time", System.currentTimeMillis());
                return time;
            }
        });
        // The client's address is not part of a Route's Request: a plain handler that answers
        // the same envelope.
        server.context("/api/location", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                ZeusStubServer.readAll(exchange.getRequestBody());
                InetAddress address = exchange.getRemoteAddress().getAddress();
                JSONObject envelope = new JSONObject();
                if (address != null && address.isLoopbackAddress()) {
                    JSONObject location = new JSONObject();
                    location.put("cityCode", LOOPBACK_CITY_CODE);
                    envelope.put("code", 1);
                    envelope.put("msg", "success");
                    envelope.put("data", location.toJSONString());
                } else {
                    envelope.put("code", 404);
                    envelope.put("msg", "no city for " + address);
                }
                ZeusStubServer.send(exchange, 200, envelope.toJSONString().getBytes(StandardCharsets.UTF_8),
                        "application/json");
            }
        });
    }

    /**
     * The user of the request's auth headers; null without them; 401 when the token is not the
     * user's.
     */
    static Long authUser(ZeusStubServer.Request request) throws ZeusStubServer.StubException {
        String userId = request.header(HEADER_USER_ID);
        String token = request.header(HEADER_TOKEN);
        if (isEmpty(userId) && isEmpty(token)) {
            return null;
        }
        long id;
        try {
            id = Long.parseLong(userId);
        } catch (NumberFormatException e) {
            throw new ZeusStubServer.StubException(401, "bad user id");
        }
        if (token == null || !MessageDigest.isEqual(token.getBytes(StandardCharsets.UTF_8),
                sign(id).getBytes(StandardCharsets.UTF_8))) {
            throw new ZeusStubServer.StubException(401, "bad token");
        }
        return id;
    }

    /**
     * The channel account key of a sign-in body. When the channel's extra info carries the
     * session's uid ("sid"), it must be the channel user id.
     */
    private static String checkChannelUser(JSONObject body) throws ZeusStubServer.StubException {
        String channelName = body.getString("channelName");
        String channelUserId = body.getString("channelUserId");
        if (isEmpty(channelName) || isEmpty(channelUserId)) {
            throw new ZeusStubServer.StubException(400, "channel user is empty");
        }
        String extra = body.getString("channelExtraInfo");
        if (!isEmpty(extra)) {
            JSONObject extraInfo;
            try {
                extraInfo = JSONObject.parseObject(extra);
            } catch (RuntimeException e) {
                throw new ZeusStubServer.StubException(400, "bad channel extra info");
            }
            String sid = extraInfo != null ? extraInfo.getString("sid") : null;
            if (sid != null && !sid.equals(channelUserId)) {
                throw new ZeusStubServer.StubException(401, "channel session is not the user's");
            }
        }
        return channelName + ":" + channelUserId;
    }

    /** The channel's nick name, when the channel gives one. */
    private static void setNickName(User user, JSONObject body) {
        String nickName = body.getString("channelUserName");
        if (!isEmpty(nickName)) {
            user.nickName = nickName;
        }
    }

    /** The entity answered at sign-in and bind (the SDK's UserEntity). */
    private static JSONObject answer(User user) {
        JSONObject answer = new JSONObject();
        answer.put("userId", user.userId);
        answer.put("userName", "zeus" + user.userId);
        answer.put("nickName", user.nickName);
        answer.put("token", sign(user.userId));
        if (user.accountKey != null) {
            JSONObject account = new JSONObject();
            account.put("id", deriveId("account", user.accountKey));
            answer.put("account", account);
        }
        return answer;
    }

    /** A ten-digit id from the SHA-256 of kind and key. */
    private static long deriveId(String kind, String key) {
        byte[] hash = digest("SHA-256", (kind + ":" + key).getBytes(StandardCharsets.UTF_8));
        long value = 0;
        for (int i = 0; i < 8; i++) {
            value = (value << 8) | (hash[i] & 0xff);
        }
        return 1000000000L + (value & Long.MAX_VALUE) % 9000000000L;
    }

    /** HMAC-SHA256 of the user id, in hex. */
    static String sign(long userId) {
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(TOKEN_KEY.getBytes(StandardCharsets.UTF_8), "HmacSHA256"));
            return hex(mac.doFinal(String.valueOf(userId).getBytes(StandardCharsets.UTF_8)));
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    private static byte[] digest(String algorithm, byte[] data) {
        try {
            return MessageDigest.getInstance(algorithm).digest(data);
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String hex(byte[] bytes) {
        StringBuilder text = new StringBuilder();
        for (byte b : bytes) {
            text.append(String.format("%02x", b & 0xff));
        }
        return text.toString();
    }

    private static boolean isEmpty(String text) {
        return text == null || text.isEmpty();
    }
}
