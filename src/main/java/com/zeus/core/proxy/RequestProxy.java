/*
 * Static facade for the networking layer: URL fixing and lookup, the host, extra headers and
 * GET/POST sending are each forwarded to ContextInitializer, AccountSupportHelper or
 * EnvironmentHelper. The plain send methods pass the caller's callback straight through.
 * sendGetRequest2 and sendPostRequest2 instead wrap it in DefaultRequestCallback, which reads a
 * JSON envelope of code, msg and data. On code 1 the wrapper caches msg and hands only data on; an
 * empty body, unparsable text or any other code becomes onFailed.
 */
package com.zeus.core.proxy;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.zeus.core.api.ZeusCode;
import com.zeus.core.data.account.AccountSupportHelper;
import com.zeus.core.internal.env.EnvironmentHelper;
import com.zeus.core.internal.net.ContextInitializer;
import com.zeus.core.cache.ZeusCache;
import com.zeus.core.callback.RequestCallback;
import com.zeus.core.utils.StringUtils;

import java.util.Map;

public class RequestProxy {

    /**
     * Each of the four lookups is a pure pass-through, so results and null handling come from the
     * called helper.
     */
    public static String fixUrl(String url) {
        return ContextInitializer.fixUrl(url);
    }

    public static Map<String, String> getExtraHeader() {
        return AccountSupportHelper.getExtraHeader();
    }

    public static String getHost() {
        return EnvironmentHelper.getHost();
    }

    public static String getUrlByKey(String key) {
        return ContextInitializer.getUrlByKey(key);
    }

    /**
     * Same as the three-argument form with a null parameter map.
     */
    public static void sendGetRequest(final String url, final RequestCallback callback) {
        sendGetRequest(url, null, callback);
    }

    public static void sendGetRequest(final String url, final Map<String, String> paramsMap, final RequestCallback callback) {
        ContextInitializer.sendGetRequest(url, paramsMap, callback);
    }

    /**
     * Same request as sendGetRequest, but on success the caller sees only the envelope's data, and
     * envelope-level failures arrive through onFailed.
     */
    public static void sendGetRequest2(final String url, final Map<String, String> paramsMap, final RequestCallback callback) {
        ContextInitializer.sendGetRequest(url, paramsMap, new DefaultRequestCallback(url, callback));
    }

    public static void sendPostRequest(final String url, final String param, final RequestCallback callback) {
        sendPostRequest(url, param, null, callback);
    }

    public static void sendPostRequest(final String url, final String param, final Map<String, String> extraHttpHead, final RequestCallback callback) {
        ContextInitializer.sendPostRequest(url, param, extraHttpHead, callback);
    }

    /**
     * POST counterpart of sendGetRequest2; the wrapper keeps the URL because it is the source of
     * the cache key.
     */
    public static void sendPostRequest2(final String url, final String param, final Map<String, String> extraHttpHead, final RequestCallback callback) {
        ContextInitializer.sendPostRequest(url, param, extraHttpHead, new DefaultRequestCallback(url, callback));
    }

    /**
     * Adapts the raw response body for the caller, so each outcome reaches mCallback at most once.
     * A null mCallback drops the result silently, but msg is still cached.
     */
    private static class DefaultRequestCallback implements RequestCallback {

        String mUrl;
        RequestCallback mCallback;

        DefaultRequestCallback(String url, RequestCallback callback) {
            mUrl = url;
            mCallback = callback;
        }

        @Override
        public void onFailed(int code, String message) {
            if (mCallback != null) {
                mCallback.onFailed(code, message);
            }
        }

        @Override
        public void onSuccess(String message) {
            if (TextUtils.isEmpty(message)) {
                if (mCallback != null) {
                    mCallback.onFailed(ZeusCode.CODE_REQUEST_ERROR, "response is null.");
                }
                return;
            }
            JSONObject envelope;
            try {
                envelope = JSON.parseObject(message);
            } catch (RuntimeException e) {
                if (mCallback != null) {
                    mCallback.onFailed(ZeusCode.CODE_REQUEST_ERROR, "response is not json.");
                }
                return;
            }
            // getIntValue yields 0 when code is absent, so a body without it is treated as a
            // failure.
            int code = envelope.getIntValue("code");
            String msg = envelope.getString("msg");
            String data = envelope.getString("data");
            if (code == 1) {
                // msg is cached only when it is non-empty and StringUtils.isNormalStr accepts it.
                if (!TextUtils.isEmpty(msg) && StringUtils.isNormalStr(msg)) {
                    // 请求成功后把msg缓存起来。
                    String key = mUrl;
                    // The cache key ignores the query string, so "/api/cfg?uid=1" and
                    // "/api/cfg?uid=2" share one entry, stored under the decimal hashCode of
                    // "/api/cfg".
                    if (mUrl.contains("?")) {
                        key = mUrl.substring(0, mUrl.indexOf("?"));
                    }
                    ZeusCache.getInstance().saveString(String.valueOf(key.hashCode()), msg);
                }
                if (mCallback != null) {
                    // data is handed on as text even when it holds a JSON object, and it is null
                    // if the envelope has no data field.
                    mCallback.onSuccess(data);
                }
            } else {
                if (mCallback != null) {
                    // Example: {"code":0,"msg":"busy"} reports "code=0,msg=busy" with
                    // CODE_REQUEST_FAILED. This code is distinct from the CODE_REQUEST_ERROR used
                    // for empty or non-JSON bodies.
                    mCallback.onFailed(ZeusCode.CODE_REQUEST_FAILED, "code=" + code + ",msg=" + msg);
                }
            }
        }
    }
}
