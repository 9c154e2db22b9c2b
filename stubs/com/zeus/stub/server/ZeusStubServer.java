/*
 * Stand-in for the SDK's own server (the real one can't be had here): a plain HTTP server on
 * loopback, on the host that the SDK's settings name. Each route computes its answer from the
 * request and the server wraps it in the {code, msg, data} envelope that RequestProxy parses.
 * The routes of each area live beside this class in *Routes classes.
 */
package com.zeus.stub.server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.BindException;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;

public final class ZeusStubServer {

    /** One route: computes the envelope's data from the request, or throws StubException. */
    public interface Route {
        Object handle(Request request) throws StubException;
    }

    /** A failed request: its code (never 1) and message go into the envelope. */
    public static class StubException extends Exception {
        public final int code;

        public StubException(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    public static final class Request {
        public final String method;
        public final String path;
        public final Map<String, String> query;
        public final Map<String, String> headers;
        public final String body;

        Request(String method, String path, Map<String, String> query, Map<String, String> headers, String body) {
            this.method = method;
            this.path = path;
            this.query = query;
            this.headers = headers;
            this.body = body;
        }

        /** The body as a JSON object, or the query parameters when the body is empty. */
        public JSONObject json() throws StubException {
            if (body == null || body.trim().isEmpty()) {
                return new JSONObject(new HashMap<String, Object>(query));
            }
            try {
                return JSON.parseObject(body);
            } catch (RuntimeException e) {
                throw new StubException(400, "bad json");
            }
        }

        /** A header, matched without regard to case. */
        public String header(String name) {
            for (Map.Entry<String, String> e : headers.entrySet()) {
                if (e.getKey().equalsIgnoreCase(name)) {
                    return e.getValue();
                }
            }
            return null;
        }
    }

    private static ZeusStubServer sInstance;

    private final HttpServer mServer;
    private final Map<String, Route> mRoutes = new ConcurrentHashMap<>();

    private ZeusStubServer(HttpServer server) {
        mServer = server;
    }

    /**
     * Starts the server on the port of the given host URL (loopback only), once per process, and
     * registers every area's routes.
     */
    public static synchronized ZeusStubServer start(String host) throws IOException {
        if (sInstance != null) {
            return sInstance;
        }
        URI uri = URI.create(host);
        HttpServer server;
        try {
            server = HttpServer.create(new InetSocketAddress("127.0.0.1", uri.getPort()), 0);
        } catch (BindException e) {
            // Already serving in this process, started from another class loader.
            return null;
        }
        server.setExecutor(Executors.newCachedThreadPool());
        final ZeusStubServer stub = new ZeusStubServer(server);
        server.createContext("/api/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                stub.dispatch(exchange);
            }
        });
        PageRoutes.register(stub);
        AccountRoutes.register(stub);
        OrderRoutes.register(stub);
        CertificationRoutes.register(stub);
        IndulgenceRoutes.register(stub);
        CashOutRoutes.register(stub);
        FilesRoutes.register(stub);
        PayRoutes.register(stub);
        GoldRoutes.register(stub);
        GiftRoutes.register(stub);
        CdKeyRoutes.register(stub);
        SwitchRoutes.register(stub);
        AdEventRoutes.register(stub);
        ConfigRoutes.register(stub);
        server.start();
        sInstance = stub;
        return stub;
    }

    public static synchronized ZeusStubServer get() {
        return sInstance;
    }

    public void route(String path, Route route) {
        mRoutes.put(path, route);
    }

    /** For answers that are not enveloped (files, pages): a plain handler on its own path. */
    public void context(String path, HttpHandler handler) {
        mServer.createContext(path, handler);
    }

    private void dispatch(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        Route route = mRoutes.get(path);
        JSONObject envelope = new JSONObject();
        int status = 200;
        if (route == null) {
            status = 404;
            envelope.put("code", 404);
            envelope.put("msg", "no route " + path);
        } else {
            try {
                Request request = new Request(exchange.getRequestMethod(), path,
                        parseQuery(exchange.getRequestURI().getRawQuery()), headers(exchange),
                        new String(readAll(exchange.getRequestBody()), StandardCharsets.UTF_8));
                Object data = route.handle(request);
                envelope.put("code", 1);
                envelope.put("msg", "success");
                envelope.put("data", data == null || data instanceof String ? data : JSON.toJSONString(data));
            } catch (StubException e) {
                envelope.put("code", e.code);
                envelope.put("msg", e.getMessage());
            } catch (RuntimeException e) {
                envelope.put("code", 500);
                envelope.put("msg", String.valueOf(e));
            }
        }
        send(exchange, status, envelope.toJSONString().getBytes(StandardCharsets.UTF_8), "application/json");
    }

    public static void send(HttpExchange exchange, int status, byte[] body, String type) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        OutputStream out = exchange.getResponseBody();
        out.write(body);
        out.close();
    }

    public static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int n;
        while ((n = in.read(buffer)) > 0) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    private static Map<String, String> headers(HttpExchange exchange) {
        Map<String, String> headers = new HashMap<>();
        for (Map.Entry<String, List<String>> e : exchange.getRequestHeaders().entrySet()) {
            if (!e.getValue().isEmpty()) {
                headers.put(e.getKey(), e.getValue().get(0));
            }
        }
        return headers;
    }

    private static Map<String, String> parseQuery(String raw) throws UnsupportedEncodingException {
        Map<String, String> query = new HashMap<>();
        if (raw == null || raw.isEmpty()) {
            return query;
        }
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            query.put(URLDecoder.decode(key, "UTF-8"), URLDecoder.decode(value, "UTF-8"));
        }
        return query;
    }
}
