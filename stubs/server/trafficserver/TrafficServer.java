/*
 * Stand-in for the traffic and ads server that the app calls (it can't be had here): a JDK
 * HttpServer on 127.0.0.1 that answers from traffic-data.json, computing each answer from the
 * request's parameters. JSON field names are the property names of api/ItemData.kt and the
 * @SerializedName names of the ads classes. Paths in the data that start with "/" are handed out as
 * URLs on this server, which serves the images under img/.
 */
package trafficserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;
import java.util.function.Predicate;

/**
 * Loads the data file once, listens on a free loopback port and sends every request to handle.
 * handle first asks answer for a JSON reply built from the query. If there is none, or building it
 * throws, handle serves a PNG from img/ or replies 404. answer builds replies as ordered maps and
 * lists for Gson, using fields, link and map to copy, rewrite and filter data items. The clicks
 * list is the only state written after start.
 */
public class TrafficServer {

    private final Gson gson = new Gson();

    private final Path dir;

    private final JsonObject data;

    private final HttpServer server;

    /**
     * It is written on the server's handler thread and read by callers of clicks, hence the
     * synchronized wrapper.
     */
    private final List<Map<String, String>> clicks = Collections.synchronizedList(new ArrayList<>());

    private TrafficServer(Path dataFile) throws IOException {
        dir = dataFile.toAbsolutePath().getParent();
        data = gson.fromJson(Files.readString(dataFile), JsonObject.class);
        // Port 0 lets the system pick a free port, which url reads back. A backlog of 0 means the
        // system default.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    /** Starts on a free port with the data file named by the traffic.data property. */
    public static TrafficServer start() throws IOException {
        return new TrafficServer(Paths.get(System.getProperty("traffic.data", "stubs/server/traffic-data.json")));
    }

    /** Points the app's traffic.api.url and traffic.ads.url settings at this server. */
    public TrafficServer pointAppHere() {
        // Both bases end in a slash and match the /traffic_rx/ and /ads/ cases in answer.
        System.setProperty("traffic.api.url", url("/traffic_rx/"));
        System.setProperty("traffic.ads.url", url("/ads/"));
        return this;
    }

    public String url(String path) {
        return "http://127.0.0.1:" + server.getAddress().getPort() + path;
    }

    /** The ad clicks click_insert.php has recorded, each as its query parameters. */
    public List<Map<String, String>> clicks() {
        return new ArrayList<>(clicks);
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        Map<String, String> q = query(exchange.getRequestURI().getRawQuery());
        Object answer;
        // Any failure while building a reply falls through to the file check, and then to 404
        // unless the path names an image. Failures include a missing parameter
        // (Double.parseDouble(null) throws), an unknown highway or camera number, and a missing
        // data field.
        try {
            answer = answer(path, q);
        } catch (RuntimeException e) {
            answer = null;
        }
        byte[] body;
        String type = "application/json; charset=utf-8";
        // normalize folds .. segments, so /img/../traffic-data.json becomes the data file itself
        // and fails the img/ check below.
        Path file = dir.resolve(path.substring(1)).normalize();
        if (answer != null) {
            body = gson.toJson(answer).getBytes(StandardCharsets.UTF_8);
        } else if (file.startsWith(dir.resolve("img")) && Files.isRegularFile(file)) {
            body = Files.readAllBytes(file);
            type = "image/png";
        } else {
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
            return;
        }
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private Object answer(String path, Map<String, String> q) {
        switch (path) {
            case "/traffic_rx/highway_list.php":
                return map(data.getAsJsonArray("highways"), h -> true, h -> fields(h, "num", "title", "course", "code", "oilId"));
            case "/traffic_rx/highway_detail_info.php":
                return fields(highway(q.get("highway_num")), "num", "num2", "title", "course", "code");
            case "/traffic_rx/highway_detail_list.php":
                // Each section is joined with its camera by cctvNum; a section with no matching
                // camera gets empty URL fields. The put order sets the reply's key order: title,
                // cctvNum, the two URLs, then the speed fields.
                return map(highway(q.get("highway_num")).getAsJsonArray("sections"), s -> true, s -> {
                    JsonObject cctv = cctv(s.get("cctvNum").getAsString());
                    Map<String, Object> row = fields(s, "title", "cctvNum");
                    row.put("cctvUrl", cctv == null ? "" : link(cctv.get("url").getAsString()));
                    row.put("cctvImgUrl", cctv == null ? "" : link(cctv.get("imgUrl").getAsString()));
                    row.putAll(fields(s, "speedColor", "wayEnd", "speed", "passTime", "wayLength"));
                    return row;
                });
            case "/traffic_rx/acc_list_map.php":
                return map(data.getAsJsonArray("accidents"), a -> true, a -> fields(a, "div", "lineNm", "course", "msg", "gpsX", "gpsY", "img"));
            case "/traffic_rx/cctv_highway_list.php":
                // A missing line_num never equals a camera's lineNum, so the list comes back empty
                // rather than failing.
                return map(cctvs(), c -> c.get("lineNum").getAsString().equals(q.get("line_num")),
                        c -> fields(c, "num", "div", "title", "gpsY", "gpsX", "url"));
            case "/traffic_rx/cctv_url.php": {
                JsonObject cctv = cctv(q.get("cctv_num"));
                // An unknown cctv_num leaves cctv null, so fields throws and the request ends in
                // 404.
                Map<String, Object> info = fields(cctv, "num", "cctvId", "div", "lineNum", "lineName", "gpsX", "gpsY", "title", "url");
                // num is the highway num of the camera's line: the app reads it as the road icon's index.
                JsonObject line = byField(data.getAsJsonArray("highways"), "code", cctv.get("lineNum").getAsString());
                // If no highway has this code, num keeps the camera's own number.
                if (line != null) {
                    info.put("num", line.get("num").getAsString());
                }
                return info;
            }
            case "/traffic_rx/cctv_pic_list.php":
                return map(cctvs(), c -> c.get("lineNum").getAsString().equals(q.get("line_num")), c -> {
                    Map<String, Object> row = fields(c, "title");
                    row.put("cctvNum", c.get("num").getAsString());
                    row.put("Url", link(c.get("url").getAsString()));
                    row.put("imgUrl", link(c.get("imgUrl").getAsString()));
                    return row;
                });
            case "/traffic_rx/cctv_list_map.php": {
                // Bounds are inclusive: gpsY is compared with bottom and top, and gpsX with left
                // and right. For example, top 37.6, bottom 37.5, left 126.9 and right 127.0 keep a
                // camera at 37.55, 126.95 and drop one at 37.65. A swapped top and bottom match
                // nothing.
                double top = Double.parseDouble(q.get("point_top"));
                double left = Double.parseDouble(q.get("point_left"));
                double right = Double.parseDouble(q.get("point_right"));
                double bottom = Double.parseDouble(q.get("point_bottom"));
                return map(cctvs(), c -> {
                    double x = c.get("gpsX").getAsDouble();
                    double y = c.get("gpsY").getAsDouble();
                    return y <= top && y >= bottom && x >= left && x <= right;
                }, c -> {
                    Map<String, Object> row = fields(c, "cctvId", "title", "gpsX", "gpsY");
                    row.put("cctvNum", c.get("num").getAsString());
                    return row;
                });
            }
            case "/traffic_rx/search.php": {
                List<String> words = new ArrayList<>();
                // Empty pieces from repeated spaces are dropped: "a  b" splits into a, an empty
                // piece and b, and keeps only a and b.
                for (String word : q.getOrDefault("srh_nm", "").split(" ")) {
                    if (!word.isEmpty()) {
                        words.add(word);
                    }
                }
                // Each word must occur, case-sensitively, in the title or the address, and the
                // words may be split between the two fields. With no words at all nothing matches,
                // so an empty search lists nothing.
                return map(cctvs(), c -> !words.isEmpty() && words.stream().allMatch(w ->
                                c.get("title").getAsString().contains(w) || c.get("addr").getAsString().contains(w)),
                        c -> fields(c, "num", "title", "addr"));
            }
            case "/ads/ip_check.php":
                // The first ad whose app matches the app parameter and whose placement matches the
                // ads parameter wins. If none matches, null leads to 404.
                for (JsonElement e : data.getAsJsonArray("ads")) {
                    JsonObject ad = e.getAsJsonObject();
                    if (ad.get("app").getAsString().equals(q.get("app")) && ad.get("placement").getAsString().equals(q.get("ads"))) {
                        Map<String, Object> info = fields(ad, "ads");
                        info.put("house_img", link(ad.get("house_img").getAsString()));
                        // house_url is passed on as stored, while house_img is turned into a
                        // server URL if it starts with a slash.
                        info.put("house_url", ad.get("house_url").getAsString());
                        return Map.of("ad_info", info);
                    }
                }
                return null;
            case "/ads/click_insert.php":
                // The decoded query is kept whole. result is the count after adding, so the first
                // click answers 1.
                clicks.add(q);
                return Map.of("ad_info", Map.of("result", clicks.size()));
            default:
                return null;
        }
    }

    private JsonObject highway(String num) {
        return byField(data.getAsJsonArray("highways"), "num", num);
    }

    private JsonArray cctvs() {
        return data.getAsJsonArray("cctvs");
    }

    private JsonObject cctv(String num) {
        return byField(cctvs(), "num", num);
    }

    /**
     * Compares as text, so a JSON number 12 in the data matches the query value "12". The first
     * match wins, and an item lacking the field throws.
     */
    private static JsonObject byField(JsonArray items, String name, String value) {
        for (JsonElement e : items) {
            if (e.getAsJsonObject().get(name).getAsString().equals(value)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private String link(String value) {
        // A value starting with a slash becomes this server's URL for that path, as url builds it;
        // full URLs pass through unchanged.
        return value.startsWith("/") ? url(value) : value;
    }

    private Map<String, Object> fields(JsonObject from, String... names) {
        Map<String, Object> row = new LinkedHashMap<>();
        for (String name : names) {
            JsonElement value = from.get(name);
            // Every named field must be present and primitive, or this throws. Numbers come out as
            // Double, so a stored 5 is sent as 5.0. Strings under url or img go through link.
            String text = value.getAsString();
            row.put(name, value.getAsJsonPrimitive().isNumber() ? (Object) value.getAsDouble()
                    : name.equals("url") || name.equals("img") ? link(text) : text);
        }
        return row;
    }

    private static List<Map<String, Object>> map(JsonArray items, Predicate<JsonObject> keep,
                                                 Function<JsonObject, Map<String, Object>> row) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (JsonElement e : items) {
            if (keep.test(e.getAsJsonObject())) {
                rows.add(row.apply(e.getAsJsonObject()));
            }
        }
        return rows;
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> q = new HashMap<>();
        if (raw != null) {
            // A pair without = gets an empty value, and a repeated key keeps its last value.
            // URLDecoder turns + into a space, so srh_nm=a+b reaches search as two words.
            for (String pair : raw.split("&")) {
                int eq = pair.indexOf('=');
                String key = eq < 0 ? pair : pair.substring(0, eq);
                String value = eq < 0 ? "" : pair.substring(eq + 1);
                q.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
            }
        }
        return q;
    }
}
