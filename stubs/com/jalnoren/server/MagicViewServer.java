package com.jalnoren.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Stand-in for the maker's magic-view server (plain Java, no Android): a POST is a feedback form,
 * whose fields it prints and keeps; a GET is the bus-icon request, answered with the JSON file it
 * was given. Start: java -cp target/classes com.jalnoren.server.MagicViewServer PORT BUS_ICON_JSON
 */
public class MagicViewServer {

    private final HttpServer server;
    private final byte[] busIconJson;
    private volatile Map<String, String> lastFeedback;

    public MagicViewServer(int port, String busIconJsonFile) throws IOException {
        busIconJson = Files.readAllBytes(Paths.get(busIconJsonFile));
        server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
        server.createContext("/", this::handle);
    }

    public void start() {
        server.start();
    }

    public void stop() {
        server.stop(0);
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    public Map<String, String> getLastFeedback() {
        return lastFeedback;
    }

    private void handle(HttpExchange exchange) throws IOException {
        byte[] answer;
        if ("POST".equals(exchange.getRequestMethod())) {
            String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            Map<String, String> fields = new LinkedHashMap<>();
            for (String pair : body.split("&")) {
                String[] kv = pair.split("=", 2);
                fields.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8),
                        kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
            }
            lastFeedback = fields;
            System.out.println("feedback " + exchange.getRequestURI() + " " + fields);
            answer = "{}".getBytes(StandardCharsets.UTF_8);
        } else {
            answer = busIconJson;
        }
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(200, answer.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(answer);
        }
    }

    public static void main(String[] args) throws IOException {
        MagicViewServer server = new MagicViewServer(Integer.parseInt(args[0]), args[1]);
        server.start();
        System.out.println("magic-view server stand-in on http://localhost:" + server.getPort() + "/");
    }
}
