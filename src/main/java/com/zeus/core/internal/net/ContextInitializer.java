/*
 * HTTP client for the SDK. URLS maps short keys to server paths, fixUrl puts the configured host
 * in front of relative paths, and sendGetRequest and sendPostRequest wrap a request in a
 * RequestTask run on a lazily created pool of three threads. Each task calls the blocking
 * requestSync and turns its outcome into one RequestCallback call: onSuccess with the body,
 * onFailed with the status for a non-2xx reply, or onFailed with ZeusCode.CODE_REQUEST_ERROR for
 * other errors. Callbacks run on the pool thread. release shuts the pool down, and the next
 * request builds a new one.
 */
package com.zeus.core.internal.net;

import android.content.Context;
import android.text.TextUtils;

import com.zeus.core.api.ZeusCode;
import com.zeus.core.callback.RequestCallback;
import com.zeus.core.internal.env.EnvironmentHelper;
import com.zeus.core.utils.IoUtils;
import com.zeus.core.utils.LogUtils;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * SDK 的 HTTP 客户端: a URL table by key, relative to the server host, and asynchronous GET/POST
 * that hand the raw response body to a RequestCallback on a worker thread.
 */
public final class ContextInitializer {
    private static final String TAG = ContextInitializer.class.getName();

    /**
     * Milliseconds, applied separately to connecting and to reading.
     */
    private static final int TIMEOUT = 15000;

    private static final Map<String, String> URLS = new HashMap<>();

    static {
        URLS.put("login", "/api/user/login");
        URLS.put("bind_account", "/api/user/bind");
        URLS.put("user_info", "/api/user/info");
        URLS.put("standard_time", "/api/time");
        URLS.put("location", "/api/location");
        URLS.put("real_name", "/api/user/realname");
        URLS.put("indulgence", "/api/user/indulgence");
        URLS.put("upload_info", "/api/info/upload");
        URLS.put("order_query", "/api/pay/order/query");
        URLS.put("order_upload", "/api/pay/order/upload");
        URLS.put("cash_out", "/api/cash/out");
        URLS.put("cash_out_history", "/api/cash/history");
        URLS.put("cash_out_order", "/api/cash/order");
        URLS.put("pay_order_create", "/api/pay/order/create");
        URLS.put("pay_order_report", "/api/pay/order/report");
        URLS.put("gold_give", "/api/gold/give");
        URLS.put("gold_query", "/api/gold/query");
        URLS.put("gift_list", "/api/gift/list");
        URLS.put("gift_success", "/api/gift/success");
        URLS.put("cd_key", "/api/cdkey/use");
        URLS.put("switch", "/api/switch");
        URLS.put("config_condition", "/api/config/condition");
        URLS.put("config_key_value", "/api/config/keyvalue");
        URLS.put("download", "/files/");
        URLS.put("ad_event", "/api/ad/event");
    }

    private static final Object LOCK = new Object();
    /**
     * Null until the first request and again after release; every read and write happens under
     * LOCK.
     */
    private static ExecutorService sExecutor;

    private ContextInitializer() {
    }

    /** Requests work before this too: the request threads start with the first request. */
    public static void init(Context context) {
        LogUtils.d(TAG, "[init] host=" + EnvironmentHelper.getHost());
    }

    /** Stops the request threads; requests made later start new ones. */
    public static void release() {
        synchronized (LOCK) {
            if (sExecutor != null) {
                // shutdown lets queued and running tasks finish without interrupting them.
                sExecutor.shutdown();
                sExecutor = null;
            }
        }
    }

    /** A path ("/api/...") gets the host in front; a full URL is kept. */
    public static String fixUrl(String url) {
        // For example, host "H/" and path "api/time" give "H/api/time"; the trailing slash is
        // trimmed and a leading one added, so exactly one slash joins them.
        if (TextUtils.isEmpty(url) || url.startsWith("http://") || url.startsWith("https://")) {
            return url;
        }
        String host = EnvironmentHelper.getHost();
        // Without a host setting the relative path is returned unchanged, and requestSync then
        // fails on it.
        if (host == null) {
            return url;
        }
        if (host.endsWith("/")) {
            host = host.substring(0, host.length() - 1);
        }
        return host + (url.startsWith("/") ? url : "/" + url);
    }

    /** The full URL of a key of the table, or null for an unknown key. */
    public static String getUrlByKey(String key) {
        String path = URLS.get(key);
        return path == null ? null : fixUrl(path);
    }

    public static void sendGetRequest(String url, Map<String, String> params, RequestCallback callback) {
        String fullUrl = fixUrl(url);
        if (params != null && !params.isEmpty()) {
            // The separator is & when the URL already has a query; for example, "/x?a=1" with b="c
            // d" ends in "?a=1&b=c+d", because URLEncoder turns spaces into +.
            fullUrl = fullUrl + (fullUrl.contains("?") ? "&" : "?") + encode(params);
        }
        execute(new RequestTask(fullUrl, null, null, callback));
    }

    public static void sendPostRequest(String url, String body, Map<String, String> headers, RequestCallback callback) {
        // A null body becomes "" because RequestTask and requestSync treat a null body as a GET;
        // this keeps every call made here a POST.
        execute(new RequestTask(fixUrl(url), body == null ? "" : body, headers, callback));
    }

    /**
     * The same request made on the caller's thread, for callers already on a worker thread; a null
     * body makes a GET.
     */
    public static String requestSync(String url, String body, Map<String, String> headers) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(fixUrl(url)).openConnection();
        InputStream in = null;
        try {
            connection.setConnectTimeout(TIMEOUT);
            connection.setReadTimeout(TIMEOUT);
            if (headers != null) {
                for (Map.Entry<String, String> header : headers.entrySet()) {
                    connection.setRequestProperty(header.getKey(), header.getValue());
                }
            }
            if (body != null) {
                // A body switches the method to POST with a JSON content type; since Content-Type
                // is set after the caller's headers, it replaces any Content-Type passed in.
                connection.setRequestMethod("POST");
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
                OutputStream out = connection.getOutputStream();
                out.write(body.getBytes("UTF-8"));
                out.close();
            }
            // getResponseCode sends the request and waits for the status; a non-2xx status throws
            // before getInputStream, so an error body is never read.
            int status = connection.getResponseCode();
            if (status < 200 || status >= 300) {
                throw new HttpStatusException(status);
            }
            in = connection.getInputStream();
            return IoUtils.readUtf8(in);
        } finally {
            IoUtils.close(in);
            // This runs on every path, including when HttpStatusException is thrown.
            connection.disconnect();
        }
    }

    private static void execute(Runnable task) {
        synchronized (LOCK) {
            if (sExecutor == null) {
                // At most three requests run at once; later ones wait in the pool's queue.
                sExecutor = Executors.newFixedThreadPool(3);
            }
            sExecutor.execute(task);
        }
    }

    private static String encode(Map<String, String> params) {
        StringBuilder query = new StringBuilder();
        try {
            for (Map.Entry<String, String> e : params.entrySet()) {
                if (query.length() > 0) {
                    query.append('&');
                }
                // A null value is sent as empty; for example, a=null gives "a=".
                query.append(URLEncoder.encode(e.getKey(), "UTF-8")).append('=')
                        .append(URLEncoder.encode(e.getValue() == null ? "" : e.getValue(), "UTF-8"));
            }
        } catch (UnsupportedEncodingException e) {
            // Java always supports UTF-8, so this is not expected to run; if it did, the query
            // built so far would be returned.
            LogUtils.e(TAG, "[encode] ", e);
        }
        return query.toString();
    }

    /** A response outside 2xx. */
    static class HttpStatusException extends IOException {
        /**
         * The HTTP status is kept so that RequestTask can pass it to onFailed as the error code.
         */
        final int status;

        HttpStatusException(int status) {
            super("http status " + status);
            this.status = status;
        }
    }

    /** One request on a worker thread. */
    private static class RequestTask implements Runnable {
        final String url;
        final String body;
        final Map<String, String> headers;
        final RequestCallback callback;

        RequestTask(String url, String body, Map<String, String> headers, RequestCallback callback) {
            this.url = url;
            this.body = body;
            this.headers = headers;
            this.callback = callback;
        }

        @Override
        public void run() {
            LogUtils.d(TAG, "[request] " + (body == null ? "GET " : "POST ") + url);
            String response;
            try {
                response = requestSync(url, body, headers);
            } catch (HttpStatusException e) {
                LogUtils.w(TAG, "[request failed] " + url + "," + e.getMessage());
                if (callback != null) {
                    callback.onFailed(e.status, e.getMessage());
                }
                return;
            } catch (IOException | RuntimeException e) {
                LogUtils.w(TAG, "[request failed] " + url + "," + e);
                if (callback != null) {
                    callback.onFailed(ZeusCode.CODE_REQUEST_ERROR, String.valueOf(e));
                }
                return;
            }
            // onSuccess is called outside the try, so an exception thrown by the callback is not
            // turned into an onFailed call.
            if (callback != null) {
                callback.onSuccess(response);
            }
        }
    }
}
