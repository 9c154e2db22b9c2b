/*
 * Stand-in for the SDK server's CD keys (兑换码). A key is 12 characters of KEY_ALPHABET: a 4-character
 * batch, a 6-character serial and 2 check characters taken from the HMAC-SHA256 of the first 10
 * (see makeKey). The batch decides the reward (BATCH_REWARDS). Each user may use a key once; used
 * keys are kept in memory per user, the user coming from the request's auth headers.
 *   POST /api/cdkey/use {cdKey, extra} -> {code: 1101, msg, cdKey, reward, extra}
 *       1104 not 12 characters of the alphabet (letters in any case); 1102 not logged in, wrong
 *       check characters or an unknown batch; 1103 used by this user before
 */
package com.zeus.stub.server;

import com.alibaba.fastjson.JSONObject;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public final class CdKeyRoutes {

    /** Digits and capitals without 0, 1, I and O. */
    static final String KEY_ALPHABET = "23456789ABCDEFGHJKLMNPQRSTUVWXYZ";

    private static final String CHECK_KEY = "zeus-stub-cdkey-key";

    /** Batch to its reward. */
    private static final Map<String, JSONObject> BATCH_REWARDS = new HashMap<>();

    static {
        BATCH_REWARDS.put("GEMS", reward("gem", 50));
        BATCH_REWARDS.put("CASH", reward("gold", 1000));
        BATCH_REWARDS.put("STAR", reward("star", 3));
    }

    /** User id to the keys that user has used. */
    private static final Map<Long, Set<String>> USED = new HashMap<>();

    private CdKeyRoutes() {
    }

    static void register(ZeusStubServer server) {
        server.route("/api/cdkey/use", new ZeusStubServer.Route() {
            @Override
            public Object handle(ZeusStubServer.Request request) throws ZeusStubServer.StubException {
                Long userId;
                try {
                    userId = AccountRoutes.authUser(request);
                } catch (ZeusStubServer.StubException e) {
                    throw new ZeusStubServer.StubException(1102, e.getMessage());
                }
                return use(userId, request.json());
            }
        });
    }

    /** A valid key of a batch (4 characters of the alphabet) and serial (6); for test code. */
    public static String makeKey(String batch, String serial) {
        String body = (batch + serial).toUpperCase(Locale.US);
        return body + check(body);
    }

    static synchronized JSONObject use(Long userId, JSONObject body) throws ZeusStubServer.StubException {
        String cdKey = body.getString("cdKey");
        String key = cdKey == null ? "" : cdKey.toUpperCase(Locale.US);
        if (key.length() != 12 || !inAlphabet(key)) {
            throw new ZeusStubServer.StubException(1104, "bad cd key format " + cdKey);
        }
        if (userId == null) {
            throw new ZeusStubServer.StubException(1102, "not logged in");
        }
        if (!check(key.substring(0, 10)).equals(key.substring(10))) {
            throw new ZeusStubServer.StubException(1102, "invalid cd key " + cdKey);
        }
        JSONObject reward = BATCH_REWARDS.get(key.substring(0, 4));
        if (reward == null) {
            throw new ZeusStubServer.StubException(1102, "unknown batch " + key.substring(0, 4));
        }
        Set<String> used = USED.get(userId);
        if (used == null) {
            used = new HashSet<>();
            USED.put(userId, used);
        }
        if (!used.add(key)) {
            throw new ZeusStubServer.StubException(1103, "cd key used " + cdKey);
        }
        JSONObject answer = new JSONObject();
        answer.put("code", 1101);
        answer.put("msg", "兑换成功");
        answer.put("cdKey", key);
        answer.put("reward", reward);
        answer.put("extra", body.getString("extra"));
        return answer;
    }

    /** Two alphabet characters from the first two bytes of the HMAC of the key's body. */
    private static String check(String body) {
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(CHECK_KEY.getBytes(StandardCharsets.UTF_8), "HmacSHA256"));
            byte[] hash = mac.doFinal(body.getBytes(StandardCharsets.UTF_8));
            return "" + KEY_ALPHABET.charAt(hash[0] & 31) + KEY_ALPHABET.charAt(hash[1] & 31);
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    private static boolean inAlphabet(String key) {
        for (int i = 0; i < key.length(); i++) {
            if (KEY_ALPHABET.indexOf(key.charAt(i)) < 0) {
                return false;
            }
        }
        return true;
    }

    private static JSONObject reward(String item, int count) {
        JSONObject reward = new JSONObject();
        reward.put("item", item);
        reward.put("count", count);
        return reward;
    }
}
