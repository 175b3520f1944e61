// Stand-in for the app's config server (POST <base>/api/queryConfigByKey, form field "key"), run on
// this machine: answers from a JSON file of entries by key, re-read on every request. An entry holds
// "obj" (string map), "vacation", "closeAd", and optionally "code" (default 200) and "httpStatus"
// (a non-200 status answers with an empty body, so the request fails). An unknown key answers code 404.
// Run: java -cp <gson.jar>:<classes> configserver.ConfigServer [port] [data file]
package configserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

public final class ConfigServer {
    private final HttpServer server;
    private final Path data;
    private final Map<String, AtomicInteger> counts = new ConcurrentHashMap<>();

    private ConfigServer(HttpServer server, Path data) {
        this.server = server;
        this.data = data;
    }

    /** Starts on 127.0.0.1; port 0 takes a free one. */
    public static ConfigServer start(int port, Path data) throws IOException {
        HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        ConfigServer server = new ConfigServer(http, data);
        http.createContext("/", server::handle);
        http.start();
        return server;
    }

    /** The base URL to put in the system property editing.baseUrl. */
    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/m/";
    }

    /** How many queries have asked for this key. */
    public int requestCount(String key) {
        AtomicInteger n = counts.get(key);
        return n == null ? 0 : n.get();
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            if (!"POST".equals(exchange.getRequestMethod())
                    || !exchange.getRequestURI().getPath().endsWith("api/queryConfigByKey")) {
                send(exchange, 404, "");
                return;
            }
            String key = null;
            String form = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            for (String pair : form.split("&")) {
                String[] kv = pair.split("=", 2);
                if (kv.length == 2 && "key".equals(URLDecoder.decode(kv[0], StandardCharsets.UTF_8))) {
                    key = URLDecoder.decode(kv[1], StandardCharsets.UTF_8);
                }
            }
            counts.computeIfAbsent(key == null ? "" : key, k -> new AtomicInteger()).incrementAndGet();

            JsonObject configs = JsonParser.parseString(Files.readString(data)).getAsJsonObject();
            JsonElement found = key == null ? null : configs.get(key);
            JsonObject entry = found != null && found.isJsonObject() ? found.getAsJsonObject() : null;
            int status = intOf(entry, "httpStatus", 200);
            if (status != 200) {
                send(exchange, status, "");
                return;
            }
            JsonObject reply = new JsonObject();
            reply.addProperty("code", entry == null ? 404 : intOf(entry, "code", 200));
            reply.addProperty("msg", entry == null ? "no config for key" : "ok");
            reply.add("obj", entry == null || !entry.has("obj") ? JsonNull.INSTANCE : entry.get("obj"));
            reply.addProperty("vacation", intOf(entry, "vacation", 0));
            reply.addProperty("closeAd", intOf(entry, "closeAd", 0));
            exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            send(exchange, 200, reply.toString());
        } finally {
            exchange.close();
        }
    }

    private static int intOf(JsonObject entry, String name, int fallback) {
        return entry != null && entry.has(name) ? entry.get(name).getAsInt() : fallback;
    }

    private static void send(HttpExchange exchange, int status, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        if (bytes.length > 0) {
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        }
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8089;
        Path data = Paths.get(args.length > 1 ? args[1] : "stubs/configserver/configs.json");
        System.out.println("config server at " + start(port, data).baseUrl() + " serving " + data);
    }
}
