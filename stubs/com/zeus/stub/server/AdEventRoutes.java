/*
 * Stand-in for the SDK server's in-house video ad event log. Each event is kept in memory, in the
 * order it came, under its video id (an event without one goes under "").
 *   POST /api/ad/event {videoId, event, packageName[, code, msg]} -> {videoId, event, count}
 *       event is one of start, click, end, close, error; 400 otherwise
 */
package com.zeus.stub.server;

import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class AdEventRoutes {

    private static final List<String> EVENTS = Arrays.asList("start", "click", "end", "close", "error");

    /** Video id to its events, in order. */
    private static final Map<String, List<JSONObject>> RECEIVED = new HashMap<>();

    private AdEventRoutes() {
    }

    static void register(ZeusStubServer server) {
        server.route("/api/ad/event", new ZeusStubServer.Route() {
            @Override
            public Object handle(ZeusStubServer.Request request) throws ZeusStubServer.StubException {
                return record(request.json());
            }
        });
    }

    static synchronized JSONObject record(JSONObject body) throws ZeusStubServer.StubException {
        String event = body.getString("event");
        if (!EVENTS.contains(event)) {
            throw new ZeusStubServer.StubException(400, "bad event " + event);
        }
        String videoId = body.getString("videoId") == null ? "" : body.getString("videoId");
        List<JSONObject> events = RECEIVED.get(videoId);
        if (events == null) {
            events = new ArrayList<>();
            RECEIVED.put(videoId, events);
        }
        events.add(body);
        JSONObject answer = new JSONObject();
        answer.put("videoId", videoId);
        answer.put("event", event);
        answer.put("count", events.size());
        return answer;
    }

    /** The events received for a video id, in order (a copy). */
    public static synchronized List<JSONObject> events(String videoId) {
        List<JSONObject> events = RECEIVED.get(videoId);
        return events == null ? new ArrayList<JSONObject>() : new ArrayList<>(events);
    }
}
