/*
 * Stand-in for the SDK server's anti-addiction (防沉迷) service. GET /api/user/indulgence with
 * user_id, age, certified and play_time (seconds played since the client's last report) answers the
 * player's limits. Rules (seconds and yuan; -1 = no limit):
 *   real-name certified, age >= 18: no limits;
 *   not certified (guest): 60 minutes of play a day, no pay;
 *   certified, age < 8: 90 minutes a day, no pay;
 *   certified, 8 <= age < 16: 90 minutes a day, 50 a payment, 200 a month;
 *   certified, 16 <= age < 18: 90 minutes a day, 100 a payment, 400 a month.
 * Play time is summed per user and day, pay per user and month (Beijing time). The pay routes add
 * paid amounts through recordPay.
 */
package com.zeus.stub.server;

import com.alibaba.fastjson.JSONObject;

import java.time.LocalDate;
import java.time.ZoneId;
import java.util.HashMap;
import java.util.Map;

public final class IndulgenceRoutes {

    private static final ZoneId ZONE = ZoneId.of("Asia/Shanghai");

    // user id + "/" + day -> seconds played; user id + "/" + month -> yuan paid
    private static final Map<String, Long> PLAYED = new HashMap<>();
    private static final Map<String, Float> PAID = new HashMap<>();

    private IndulgenceRoutes() {
    }

    static void register(ZeusStubServer server) {
        server.route("/api/user/indulgence", new ZeusStubServer.Route() {
            @Override
            public Object handle(ZeusStubServer.Request request) throws ZeusStubServer.StubException {
                return limits(request.json());
            }
        });
    }

    /** A payment of the user, counted against this month's limit. */
    public static synchronized void recordPay(String userId, float yuan) {
        String key = userId + "/" + month();
        Float paid = PAID.get(key);
        PAID.put(key, (paid == null ? 0f : paid) + yuan);
    }

    static synchronized JSONObject limits(JSONObject params) throws ZeusStubServer.StubException {
        String userId = params.getString("user_id");
        if (userId == null || userId.isEmpty()) {
            throw new ZeusStubServer.StubException(400, "user_id missing");
        }
        int age = params.getIntValue("age");
        boolean certified = params.getBooleanValue("certified");
        long playTime = Math.max(0, params.getLongValue("play_time"));

        long maxPlayTime;
        float maxPayEveryTime;
        float maxPayAmountOfMonth;
        if (certified && age >= 18) {
            maxPlayTime = -1;
            maxPayEveryTime = -1;
            maxPayAmountOfMonth = -1;
        } else if (!certified) {
            maxPlayTime = 60 * 60;
            maxPayEveryTime = 0;
            maxPayAmountOfMonth = 0;
        } else if (age < 8) {
            maxPlayTime = 90 * 60;
            maxPayEveryTime = 0;
            maxPayAmountOfMonth = 0;
        } else if (age < 16) {
            maxPlayTime = 90 * 60;
            maxPayEveryTime = 50;
            maxPayAmountOfMonth = 200;
        } else {
            maxPlayTime = 90 * 60;
            maxPayEveryTime = 100;
            maxPayAmountOfMonth = 400;
        }

        String dayKey = userId + "/" + LocalDate.now(ZONE);
        Long played = PLAYED.get(dayKey);
        long playedToday = (played == null ? 0 : played) + playTime;
        PLAYED.put(dayKey, playedToday);
        Float paid = PAID.get(userId + "/" + month());

        JSONObject data = new JSONObject();
        data.put("maxPlayTime", maxPlayTime);
        data.put("playRestTime", maxPlayTime < 0 ? -1 : Math.max(0, maxPlayTime - playedToday));
        data.put("maxPayEveryTime", maxPayEveryTime);
        data.put("maxPayAmountOfMonth", maxPayAmountOfMonth);
        data.put("payAmountOfMonth", paid == null ? 0f : paid);
        return data;
    }

    private static String month() {
        LocalDate today = LocalDate.now(ZONE);
        return today.getYear() + "-" + today.getMonthValue();
    }
}
