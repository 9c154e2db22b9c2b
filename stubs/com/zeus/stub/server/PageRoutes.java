/*
 * Part of the SDK server stand-in: the policy pages that the settings' URLs name
 * (/pages/<name>.html), a plain HTML page titled by its name.
 */
package com.zeus.stub.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.nio.charset.StandardCharsets;

/**
 * Builds each page from its name alone, rather than serving any real policy text.
 */
final class PageRoutes {

    private PageRoutes() {
    }

    static void register(ZeusStubServer server) {
        server.context("/pages/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                String name = exchange.getRequestURI().getPath().substring("/pages/".length()).replace(".html", "");
                if (name.isEmpty() || !name.matches("[a-z_]+")) {
                    ZeusStubServer.send(exchange, 404, new byte[0], "text/html");
                    return;
                }
                String title = name.replace('_', ' ');
                String page = "<html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h1>"
                        + title + "</h1><p>" + title + " of the game.</p></body></html>";
                ZeusStubServer.send(exchange, 200, page.getBytes(StandardCharsets.UTF_8), "text/html; charset=utf-8");
            }
        });
    }
}
