/*
 * Each public method builds the shared body through event(). For errors it then adds code and msg.
 * The body goes to report(), which posts it through RequestProxy to the URL resolved for the
 * ad_event key. Nothing is retried or returned to the caller. The callback keeps the video id and
 * event only so its log lines name the request.
 */
package com.zeus.ads.internal.report.video;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.zeus.core.callback.RequestCallback;
import com.zeus.core.proxy.RequestProxy;
import com.zeus.core.utils.LogUtils;

/**
 * 视频广告事件上报（URL key：ad_event）: start, click, end, close and error, each under the video id,
 * posted as {videoId, event, packageName[, code, msg]}. The answer is only logged.
 */
public final class AdEventReporter {
    private static final String TAG = AdEventReporter.class.getName();

    /**
     * This key is resolved through RequestProxy.getUrlByKey on each report, not stored.
     */
    private static final String URL_KEY = "ad_event";

    private AdEventReporter() {
    }

    public static void reportPlayStart(Context context, String videoId) {
        report(event(context, videoId, "start"));
    }

    public static void reportClick(Context context, String videoId) {
        report(event(context, videoId, "click"));
    }

    public static void reportVideoEnd(Context context, String videoId) {
        report(event(context, videoId, "end"));
    }

    public static void reportClose(Context context, String videoId) {
        report(event(context, videoId, "close"));
    }

    public static void reportError(Context context, String videoId, int code, String msg) {
        // For example, reportError(ctx, "v1", 100, "timeout") posts {videoId:"v1", event:"error",
        // packageName:<this app's package>, code:100, msg:"timeout"}.
        JSONObject body = event(context, videoId, "error");
        body.put("code", code);
        body.put("msg", msg);
        report(body);
    }

    private static JSONObject event(Context context, String videoId, String event) {
        JSONObject body = new JSONObject();
        body.put("videoId", videoId);
        body.put("event", event);
        // The package comes from the given context, so any context of this app gives the same
        // value. A null context throws here before anything is sent.
        body.put("packageName", context.getPackageName());
        return body;
    }

    private static void report(JSONObject body) {
        LogUtils.d(TAG, "[report] " + body);
        // The callback's videoId and event are read back from the body, so the log lines match
        // what was posted.
        RequestProxy.sendPostRequest2(RequestProxy.getUrlByKey(URL_KEY), body.toJSONString(), null,
                new ReportCallback(body.getString("videoId"), body.getString("event")));
    }

    private static class ReportCallback implements RequestCallback {
        final String videoId;
        final String event;

        ReportCallback(String videoId, String event) {
            this.videoId = videoId;
            this.event = event;
        }

        @Override
        public void onSuccess(String data) {
            LogUtils.d(TAG, "[report success] videoId=" + videoId + ",event=" + event);
        }

        @Override
        public void onFailed(int code, String msg) {
            LogUtils.w(TAG, "[report failed] videoId=" + videoId + ",event=" + event + ",code=" + code + ",msg=" + msg);
        }
    }
}
