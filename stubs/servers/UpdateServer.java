/*
 * Stand-in update server (not the real one): answers the app's update API on loopback from its
 * own small list of releases, for the README and the tests.
 *   /api/v1/updates/check?ver=V&flavor=F&platform=P&hash=H   releases of flavor F newer than V
 *   /api/v1/updates/get-news?ver=V&flavor=F&lang=L            release V of flavor F, news in L
 *   /api/v1/updates/get-update-url?hash=H                     {"data":{"url":...}}, data null if unknown
 *                                                              or listed without a package
 *   /files/HASH.apk                                            the release's package of its size
 *
 * Run: java stubs/servers/UpdateServer.java [port]   (default 8091, the app's update_server_url;
 * 0 picks a free one; the first line printed is the base URL)
 */

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class UpdateServer {
    private static final String FLAVOR = "com.example.stb.emu.pro";

    /** Version, name, package size (0: listed without a package), English and Russian news. */
    private static final Object[][] RELEASES = {
            {10110600, "1.1.6", 180000, "Older fixes", "Старые исправления"},
            {10110800, "1.1.8", 0, "Withdrawn build", "Отозванная сборка"},
            {10110900, "1.1.9", 240000, "Faster channel lists", "Быстрые списки каналов"}};

    private static String base;

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8091;
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", UpdateServer::handle);
        server.start();
        base = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
        System.out.println(base);
        System.out.flush();
    }

    private static String hash(Object[] release) {
        return Integer.toHexString((FLAVOR + release[0]).hashCode());
    }

    private static void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        Map<String, String> query = parseQuery(exchange.getRequestURI().getRawQuery());
        try {
            if (path.equals("/api/v1/updates/check")) {
                int version = Integer.parseInt(query.getOrDefault("ver", "0"));
                send(exchange, 200, releases(release -> (Integer) release[0] > version, query.get("flavor"), null));
            } else if (path.equals("/api/v1/updates/get-news")) {
                int version = Integer.parseInt(query.getOrDefault("ver", "0"));
                send(exchange, 200, releases(release -> (Integer) release[0] == version, query.get("flavor"), query.get("lang")));
            } else if (path.equals("/api/v1/updates/get-update-url")) {
                String url = "null";
                for (Object[] release : RELEASES) {
                    if (hash(release).equals(query.get("hash")) && (Integer) release[2] > 0) {
                        url = "{\"url\":\"" + base + "files/" + hash(release) + ".apk\"}";
                    }
                }
                send(exchange, 200, "{\"data\":" + url + "}");
            } else if (path.startsWith("/files/")) {
                for (Object[] release : RELEASES) {
                    if (path.equals("/files/" + hash(release) + ".apk") && (Integer) release[2] > 0) {
                        byte[] data = new byte[(Integer) release[2]];
                        for (int i = 0; i < data.length; i++) {
                            data[i] = (byte) (i % 253);
                        }
                        exchange.getResponseHeaders().add("Content-Type", "application/vnd.android.package-archive");
                        exchange.sendResponseHeaders(200, data.length);
                        try (OutputStream out = exchange.getResponseBody()) {
                            out.write(data);
                        }
                        return;
                    }
                }
                send(exchange, 404, "{\"error\":\"no such file\"}");
            } else {
                send(exchange, 404, "{\"error\":\"not found\"}");
            }
        } catch (NumberFormatException e) {
            send(exchange, 400, "{\"error\":\"bad version\"}");
        }
    }

    /** The releases of the flavor that match, with their news in the language (all when null). */
    private static String releases(java.util.function.Predicate<Object[]> match, String flavor, String lang) {
        List<String> items = new ArrayList<>();
        for (Object[] release : RELEASES) {
            if (!FLAVOR.equals(flavor) || !match.test(release)) {
                continue;
            }
            List<String> news = new ArrayList<>();
            if (lang == null || lang.equals("en")) {
                news.add("{\"lang\":\"en\",\"text\":\"" + release[3] + "\"}");
            }
            if (lang == null || lang.equals("ru")) {
                news.add("{\"lang\":\"ru\",\"text\":\"" + release[4] + "\"}");
            }
            items.add("{\"ver\":" + release[0] + ",\"name\":\"" + release[1] + "\",\"size\":" + release[2]
                    + ",\"hash\":\"" + hash(release) + "\",\"flavor\":\"" + FLAVOR + "\",\"platforms\":[\"all\"],\"news\":["
                    + String.join(",", news) + "]}");
        }
        return "{\"releases\":[" + String.join(",", items) + "]}";
    }

    private static Map<String, String> parseQuery(String raw) {
        Map<String, String> query = new HashMap<>();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    query.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
                }
            }
        }
        return query;
    }

    private static void send(HttpExchange exchange, int status, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().add("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
