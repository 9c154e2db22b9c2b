/*
 * Stand-in for the server's plain file downloads (APKs for DownloadManager): GET /files/<name>?size=N
 * answers N bytes computed from the name, honours a Range header (206 with Content-Range), and
 * with fail=K cuts the connection after K bytes the first time a name is asked for.
 */
package com.zeus.stub.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.io.OutputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Serves bytes computed from the file name and the size query, one linear congruential step per
 * byte, instead of a real file's content, so a download here is no real APK; the same name and
 * size always give the same bytes, so a client can compare what it got with content().
 */
public final class FilesRoutes {

    // Names whose first download has already been cut.
    private static final Map<String, Boolean> sCut = new ConcurrentHashMap<>();

    private FilesRoutes() {
    }

    public static void register(ZeusStubServer server) {
        server.context("/files/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                serve(exchange);
            }
        });
    }

    /** The file's bytes: the same name and size always give the same bytes. */
    public static byte[] content(String name, int size) {
        byte[] bytes = new byte[size];
        int seed = name.hashCode();
        for (int i = 0; i < size; i++) {
            seed = seed * 1103515245 + 12345;
            bytes[i] = (byte) (seed >>> 16);
        }
        return bytes;
    }

    private static void serve(HttpExchange exchange) throws IOException {
        String name = exchange.getRequestURI().getPath().substring("/files/".length());
        Map<String, String> query = query(exchange.getRequestURI().getRawQuery());
        int size;
        try {
            size = Integer.parseInt(query.get("size"));
        } catch (NumberFormatException e) {
            ZeusStubServer.send(exchange, 400, "size wanted".getBytes(StandardCharsets.UTF_8), "text/plain");
            return;
        }
        byte[] body = content(name, size);
        int start = 0;
        int status = 200;
        String range = exchange.getRequestHeaders().getFirst("Range");
        if (range != null && range.startsWith("bytes=")) {
            String[] bounds = range.substring("bytes=".length()).split("-", 2);
            start = Integer.parseInt(bounds[0].trim());
            int end = bounds.length > 1 && !bounds[1].trim().isEmpty()
                    ? Math.min(Integer.parseInt(bounds[1].trim()), size - 1) : size - 1;
            if (start >= size || end < start) {
                exchange.getResponseHeaders().set("Content-Range", "bytes */" + size);
                ZeusStubServer.send(exchange, 416, new byte[0], "application/octet-stream");
                return;
            }
            status = 206;
            exchange.getResponseHeaders().set("Content-Range", "bytes " + start + "-" + end + "/" + size);
            size = end + 1;
        }
        int length = size - start;
        exchange.getResponseHeaders().set("Content-Type", "application/vnd.android.package-archive");
        exchange.getResponseHeaders().set("Accept-Ranges", "bytes");
        exchange.sendResponseHeaders(status, length);
        OutputStream out = exchange.getResponseBody();
        String fail = query.get("fail");
        if (fail != null && sCut.putIfAbsent(name, Boolean.TRUE) == null) {
            int cut = Math.min(Integer.parseInt(fail), length);
            out.write(body, start, cut);
            out.flush();
            // Closing short of the announced length drops the connection.
            exchange.close();
            return;
        }
        out.write(body, start, length);
        out.close();
    }

    private static Map<String, String> query(String raw) throws IOException {
        Map<String, String> query = new ConcurrentHashMap<>();
        if (raw == null || raw.isEmpty()) {
            return query;
        }
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                query.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"),
                        URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        return query;
    }
}
