/*
 * Stand-in for the SDK server's named switches (开关), computed from the settings the client sends:
 * its channel and app version. A channel may have a version under review (审核); clients of that
 * version or newer on that channel are in review: "review" is on and the features hidden during
 * review ("cash_out", "share", "market") are off. No channel is under review until test code sets
 * one with setReviewVersion.
 *   GET /api/switch ?appId, channel, appVersion -> {review, cash_out, share, market} (true/false)
 */
package com.zeus.stub.server;

import com.alibaba.fastjson.JSONObject;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class SwitchRoutes {

    /** Channel to the first version under review there. */
    private static final Map<String, String> REVIEW_VERSIONS = new ConcurrentHashMap<>();

    private SwitchRoutes() {
    }

    /** Puts a channel's versions from this one on under review; null ends the review (for test code). */
    public static void setReviewVersion(String channel, String version) {
        if (version == null) {
            REVIEW_VERSIONS.remove(channel);
        } else {
            REVIEW_VERSIONS.put(channel, version);
        }
    }

    static void register(ZeusStubServer server) {
        server.route("/api/switch", new ZeusStubServer.Route() {
            @Override
            public Object handle(ZeusStubServer.Request request) throws ZeusStubServer.StubException {
                JSONObject settings = request.json();
                String channel = settings.getString("channel");
                String reviewVersion = channel == null ? null : REVIEW_VERSIONS.get(channel);
                boolean review = reviewVersion != null
                        && compareVersions(settings.getString("appVersion"), reviewVersion) >= 0;
                JSONObject switches = new JSONObject();
                switches.put("review", review);
                switches.put("cash_out", !review);
                switches.put("share", !review);
                switches.put("market", !review);
                return switches;
            }
        });
    }

    /** Compares dotted versions part by part as numbers; a missing or non-numeric part is 0. */
    static int compareVersions(String a, String b) {
        String[] left = a == null ? new String[0] : a.split("\\.");
        String[] right = b == null ? new String[0] : b.split("\\.");
        for (int i = 0; i < Math.max(left.length, right.length); i++) {
            int diff = Integer.compare(part(left, i), part(right, i));
            if (diff != 0) {
                return diff;
            }
        }
        return 0;
    }

    private static int part(String[] parts, int index) {
        if (index >= parts.length) {
            return 0;
        }
        try {
            return Integer.parseInt(parts[index].trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
