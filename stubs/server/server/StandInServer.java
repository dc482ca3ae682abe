/*
 * Stand-in for the app's back ends (its own API, xcloud, myfilms and cineflix), which can't be had:
 * one small HTTP server on 127.0.0.1 that computes every answer from its catalogue file and the
 * request. Devices: the catalogue lists the known device ids; any other device is refused (403). The
 * device sign-in lets a known device in and reports its account expired (isExpired "1");
 * activation and transfer always refuse (403). Locks, favourites and the mobile pairing are kept in
 * memory. Media addresses point back here: a .mp4 plays feature.mp4 (the clip beside the catalogue);
 * the subtitles (.srt), pictures (.jpg) and update file (.apk) that the app fetches answer with a
 * tiny body, and other /media/ addresses are unknown (404).
 *
 * Usage: java server.StandInServer PORT CATALOGUE (runs until killed), or start(port, catalogue).
 */
package server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.ZoneOffset;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.function.Predicate;

/**
 * Routes each request in handle by path: /media/ addresses get the clip or a short text body,
 * /catchup/ and /live/ redirect (302) to /media/ addresses, and the rest go to answer, which
 * matches exact paths first and then the /epg/{id} and /cineflix/{movies|series}/{id} patterns.
 * The catalogue is parsed once, and links use the port actually bound, so start(0, catalogue)
 * still gives working addresses. A String answer goes out as text/plain and a JsonElement as JSON.
 * A Refused becomes an error body with its own status, and any other RuntimeException becomes a
 * 400.
 */
public final class StandInServer {
    private static final DateTimeFormatter EPG_TIME = DateTimeFormatter.ofPattern("yyyyMMddHHmmss Z");
    private static final int PAGE_SIZE = 20;

    private final JsonObject cat;
    private final HttpServer http;
    private final Map<String, Set<String>> locks = new ConcurrentHashMap<>();
    private final Map<String, Set<String>> favourites = new ConcurrentHashMap<>();
    private final Set<String> unpaired = ConcurrentHashMap.newKeySet();
    private final Gson gson = new Gson();
    /**
     * What every .mp4 plays: feature.mp4 beside the catalogue, the app's placeholder clip played 4
     * times slower (12 s), a real clip that players can play and be left midway in.
     */
    private final byte[] clip;

    /** Refuses a request with an HTTP status and a message. */
    private static final class Refused extends RuntimeException {
        final int status;

        Refused(int status, String message) {
            super(message);
            this.status = status;
        }
    }

    private StandInServer(int port, Path catalogue) throws IOException {
        try (Reader in = Files.newBufferedReader(catalogue, StandardCharsets.UTF_8)) {
            cat = new JsonParser().parse(in).getAsJsonObject();
        }
        Path clipFile = catalogue.toAbsolutePath().getParent().resolve("feature.mp4");
        clip = Files.exists(clipFile) ? Files.readAllBytes(clipFile) : null;
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.setExecutor(Executors.newCachedThreadPool());
        http.createContext("/", this::handle);
    }

    /** Starts a server on [port] (0: any free port) answering from [catalogue]. */
    public static StandInServer start(int port, Path catalogue) throws IOException {
        StandInServer server = new StandInServer(port, catalogue);
        server.http.start();
        return server;
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    public static void main(String[] args) throws IOException {
        StandInServer server = start(Integer.parseInt(args[0]), Paths.get(args[1]));
        System.out.println("stand-in server on http://127.0.0.1:" + server.port() + "/");
    }

    private void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        Map<String, String> q = query(ex.getRequestURI().getRawQuery());
        String base = "http://127.0.0.1:" + port() + "/";
        try {
            if (path.startsWith("/media/") && path.endsWith(".mp4") && clip != null) {
                reply(ex, 200, "video/mp4", clip);
            } else if (path.startsWith("/media/") && path.matches(".*\\.(mp4|srt|jpg|apk)")) {
                reply(ex, 200, path.endsWith(".srt") ? "text/plain" : "video/mp4",
                        ("stand-in media " + path).getBytes(StandardCharsets.UTF_8));
            } else if (path.startsWith("/catchup/")) { // a channel played back from ?start= (epoch seconds)
                ex.getResponseHeaders().add("Location", base + "media/" + path.split("/")[2] + "_catchup.mp4");
                reply(ex, 302, "text/plain", new byte[0]);
            } else if (path.startsWith("/live/")) {
                String[] p = path.split("/");
                ex.getResponseHeaders().add("Location", base + "media/" + p[2] + "_" + p[3] + ".mp4");
                reply(ex, 302, "text/plain", new byte[0]);
            } else {
                Object answer = answer(path, q, base);
                if (answer instanceof String) {
                    reply(ex, 200, "text/plain", ((String) answer).getBytes(StandardCharsets.UTF_8));
                } else {
                    reply(ex, 200, "application/json", gson.toJson((JsonElement) answer).getBytes(StandardCharsets.UTF_8));
                }
            }
        } catch (Refused r) {
            JsonObject error = new JsonObject();
            error.addProperty("status", "error");
            error.addProperty("message", r.getMessage());
            reply(ex, r.status, "application/json", gson.toJson(error).getBytes(StandardCharsets.UTF_8));
        } catch (RuntimeException e) {
            reply(ex, 400, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    private Object answer(String path, Map<String, String> q, String base) {
        String[] p = path.split("/");
        switch (path) {
            case "/api/device/auth": return account(device(q), "tok-" + q.get("deviceId"));
            case "/api/access":
                if (q.getOrDefault("accessToken", "").isEmpty()) throw new Refused(401, "no access token");
                return account(device(q), q.get("accessToken"));
            case "/api/activate": device(q); throw new Refused(403, "activation refused");
            case "/api/transfer": device(q); throw new Refused(403, "transfer refused");
            case "/api/content/index": device(q); return contentIndex(base);
            case "/api/content/list": return contentList(device(q), base);
            case "/api/locks": return idList(locks, "lock:" + device(q).get("deviceId").getAsString(), "lockKey");
            case "/api/locks/add": return change(locks, "lock:" + device(q).get("deviceId").getAsString(), channel(q.get("lockKey")).get("id").getAsString(), true);
            case "/api/locks/delete": return change(locks, "lock:" + device(q).get("deviceId").getAsString(), channel(q.get("lockKey")).get("id").getAsString(), false);
            case "/api/mobile": return mobile(device(q));
            case "/api/mobile/delete": return deleteMobile(device(q));
            case "/api/update": return update(base);
            case "/api/playable": return playable(q.getOrDefault("url", ""), base, device(q));
            case "/cineflix/languages": return map(cat.getAsJsonArray("languages"), l -> obj("id", str(l, "id"), "name", str(l, "name")));
            case "/cineflix/genres": return map(cat.getAsJsonArray("movieGenres"), g -> obj("id", str(g, "id"), "name", str(g, "name")));
            case "/cineflix/years": return years("series".equals(q.get("type")) ? "series" : "movies");
            case "/cineflix/movies": return movieList(q, base);
            case "/cineflix/series": return filter(cat.getAsJsonArray("series"), q, s -> cineflixSeries(s, base));
            case "/myfilms/movies": return myFilmsList("movies", q.get("categoryId"), base);
            case "/myfilms/series": return myFilmsList("series", q.get("categoryId"), base);
            case "/myfilms/stream": return myFilmsStream(q.get("streamId"), base);
            case "/myfilms/index": return obj("index", obj("languages", map(cat.getAsJsonArray("languages"), l -> obj("id", str(l, "id"), "name", str(l, "name"), "code", str(l, "code"), "order", str(l, "order"))),
                    "genres", map(cat.getAsJsonArray("movieGenres"), g -> obj("id", g.getAsJsonObject().get("id").getAsInt(), "name", str(g, "name"), "position", g.getAsJsonObject().get("id").getAsInt()))));
            case "/myfilms/subtitles": return obj("subtitles", map(subtitles(stream(q.get("streamId")), base), s -> obj("language", str(s, "name"), "url", str(s, "url"))));
            case "/xcloud/index": xcloudAccount(q); return xcloudIndex(base);
            case "/xcloud/vod": xcloudAccount(q); return vodDetail(q.get("vodId"), base);
            case "/xcloud/series": xcloudAccount(q); return seriesDetail(q.get("seriesId"), base);
            case "/xcloud/series/list": xcloudAccount(q); return seriesList(q, base);
            case "/xcloud/vod/list": xcloudAccount(q); return vodList(q, base);
            case "/xcloud/subtitles": xcloudAccount(q); return obj("subtitles", subtitles(stream(q.get("episodeId")), base));
            case "/xcloud/favourites/iptv": return favouriteList("user:" + str(xcloudAccount(q), "username"));
            case "/xcloud/favourites/iptv/add": return change(favourites, "user:" + str(xcloudAccount(q), "username"), movieOrStream(q.get("streamId")), true);
            case "/xcloud/favourites/iptv/delete": return change(favourites, "user:" + str(xcloudAccount(q), "username"), movieOrStream(q.get("streamId")), false);
            case "/xcloud/favourites": return favouriteList("profile:" + profile(q));
            case "/xcloud/favourites/add": return change(favourites, "profile:" + profile(q), stream(q.get("streamId")), true);
            case "/xcloud/favourites/delete": return change(favourites, "profile:" + profile(q), stream(q.get("streamId")), false);
            default:
        }
        if (p.length == 3 && "epg".equals(p[1])) return epg(channel(p[2]));
        if (p.length == 4 && "cineflix".equals(p[1]) && "movies".equals(p[2])) return cineflixMovie(find("movies", p[3]), base);
        if (p.length == 4 && "cineflix".equals(p[1]) && "series".equals(p[2])) return cineflixSeries(find("series", p[3]), base);
        throw new Refused(404, "no such call: " + path);
    }

    // --- devices and accounts ---

    private JsonObject device(Map<String, String> q) {
        for (JsonElement d : cat.getAsJsonArray("devices")) {
            if (str(d, "deviceId").equals(q.get("deviceId"))) return d.getAsJsonObject();
        }
        throw new Refused(403, "unknown device");
    }

    private JsonObject account(JsonObject d, String token) {
        return obj("accessToken", token, "username", str(d, "username"), "password", str(d, "password"),
                "serverId", str(d, "serverId"), "isExpired", "1", "expireDate", str(d, "expireDate"),
                "profiles", obj("profileId", d.get("profileId").getAsInt(), "name", str(d, "profileName")));
    }

    private JsonObject xcloudAccount(Map<String, String> q) {
        for (JsonElement d : cat.getAsJsonArray("devices")) {
            if (str(d, "username").equals(q.get("username")) && str(d, "password").equals(q.get("password"))) return d.getAsJsonObject();
        }
        throw new Refused(403, "wrong username or password");
    }

    private String profile(Map<String, String> q) {
        for (JsonElement d : cat.getAsJsonArray("devices")) {
            if (str(d, "profileId").equals(q.get("profileId"))) return q.get("profileId");
        }
        throw new Refused(404, "unknown profile");
    }

    /** The catalogue's update record, its file served from /media/. */
    private JsonObject update(String base) {
        JsonObject record = cat.getAsJsonObject("update").deepCopy();
        record.addProperty("url", base + "media/" + record.get("file").getAsString());
        return record;
    }

    private JsonObject mobile(JsonObject d) {
        JsonElement m = d.get("mobile");
        boolean paired = m != null && m.isJsonObject() && !unpaired.contains(str(d, "deviceId"));
        return paired ? obj("paired", true, "mobileDeviceId", str(m, "id"), "mobileDeviceName", str(m, "name")) : obj("paired", false);
    }

    private JsonObject deleteMobile(JsonObject d) {
        boolean paired = mobile(d).get("paired").getAsBoolean();
        unpaired.add(str(d, "deviceId"));
        return obj("success", paired, "message", paired ? "mobile device removed" : "no mobile device");
    }

    // --- live TV ---

    private JsonObject channel(String id) {
        for (JsonElement c : cat.getAsJsonArray("channels")) {
            if (str(c, "id").equals(id)) return c.getAsJsonObject();
        }
        throw new Refused(404, "unknown channel " + id);
    }

    private JsonObject contentIndex(String base) {
        JsonArray groups = new JsonArray();
        String[][] kinds = {{"1", "languages", "language"}, {"2", "countries", "country"}, {"3", "departments", "department"}};
        for (String[] k : kinds) {
            for (JsonElement e : cat.getAsJsonArray(k[1])) {
                int count = 0;
                for (JsonElement c : cat.getAsJsonArray("channels")) if (str(c, k[2]).equals(str(e, "id"))) count++;
                String order = e.getAsJsonObject().has("order") ? str(e, "order") : str(e, "id");
                groups.add(obj("id", str(e, "id"), "parentId", k[0], "sortOrder", order, "count", String.valueOf(count)));
            }
        }
        return obj("index", obj("contentTypes", contentTypes(),
                "genres", map(cat.getAsJsonArray("liveGenres"), g -> obj("id", str(g, "id"), "title", str(g, "title"), "slug", str(g, "slug"))),
                "languages", map(cat.getAsJsonArray("languages"), l -> obj("id", str(l, "id"), "name", str(l, "name"), "code", str(l, "code"), "order", str(l, "order"))),
                "countries", map(cat.getAsJsonArray("countries"), c -> obj("id", str(c, "id"), "name", str(c, "name"), "code", str(c, "code"))),
                "departments", map(cat.getAsJsonArray("departments"), d -> obj("id", str(d, "id"), "name", str(d, "name"), "code", str(d, "code"))),
                "groups", groups, "vod", obj("categories", vodCategories()), "home", obj("link", base + "media/home.mp4")));
    }

    private JsonObject contentList(JsonObject device, String base) {
        Set<String> locked = locks.getOrDefault("lock:" + str(device, "deviceId"), Set.of());
        JsonArray items = new JsonArray();
        int sort = 0;
        for (JsonElement e : cat.getAsJsonArray("channels")) {
            String id = str(e, "id");
            JsonArray lives = new JsonArray();
            JsonArray qualities = e.getAsJsonObject().getAsJsonArray("qualities");
            for (int i = 0; i < qualities.size(); i++) {
                String quality = qualities.get(i).getAsString();
                lives.add(obj("url", base + "live/" + id + "/" + quality, "quality", quality, "status", i == 0 ? "1" : "0"));
            }
            items.add(obj("contentId", id, "streamId", id, "title", str(e, "name"), "imageUrl", base + "media/logo_" + id + ".png",
                    "genreId", str(e, "genre"), "languageId", str(e, "language"), "countryId", str(e, "country"),
                    "departmentId", str(e, "department"), "languageCode", code("languages", str(e, "language")),
                    "countryCode", code("countries", str(e, "country")), "sort", String.valueOf(++sort),
                    "isFav", false, "isLocked", locked.contains(id),
                    "streams", obj("url", base + "catchup/" + id + "?start={time}", "lives", lives),
                    "m3U_EPG_ID", obj("id", id, "url", base + "epg/" + id),
                    // the channel's EPG id: its own id unless the catalogue gives it another (an empty one: none)
                    "epg", obj("id", e.getAsJsonObject().has("epgId") ? str(e, "epgId") : id)));
        }
        return obj("items", items);
    }

    /** The channel's programmes from the start of yesterday to the end of the day after tomorrow (UTC). */
    private JsonObject epg(JsonObject channel) {
        ZonedDateTime time = ZonedDateTime.now(ZoneOffset.UTC).truncatedTo(ChronoUnit.DAYS).minusDays(1);
        ZonedDateTime end = time.plusDays(4);
        JsonArray slots = channel.getAsJsonArray("programmes");
        JsonArray programmes = new JsonArray();
        for (int i = 0; time.isBefore(end); i++) {
            JsonArray slot = slots.get(i % slots.size()).getAsJsonArray();
            ZonedDateTime stop = time.plusMinutes(slot.get(1).getAsInt());
            JsonArray titles = new JsonArray();
            titles.add(obj("lang", code("languages", str(channel, "language")), "value", slot.get(0).getAsString()));
            programmes.add(obj("start", EPG_TIME.format(time), "stop", EPG_TIME.format(stop), "channel", str(channel, "id"), "titles", titles));
            time = stop;
        }
        return obj("programmes", programmes);
    }

    private String playable(String link, String base, JsonObject device) {
        String[] p = link.startsWith(base + "live/") ? link.substring(base.length()).split("/") : new String[0];
        if (p.length != 3 || !channel(p[1]).getAsJsonArray("qualities").contains(gson.toJsonTree(p[2]))) {
            throw new Refused(404, "not a channel link: " + link);
        }
        return base + "media/" + p[1] + "_" + p[2] + ".mp4?device=" + str(device, "deviceId");
    }

    // --- movies and series ---

    private JsonObject find(String kind, String id) {
        for (JsonElement e : cat.getAsJsonArray(kind)) {
            if (str(e, "id").equals(id)) return e.getAsJsonObject();
        }
        throw new Refused(404, "unknown " + kind + " " + id);
    }

    /** Every stream id: movies' streams and series episodes (series id, season and episode digits). */
    private Map<String, JsonObject> streams() {
        Map<String, JsonObject> all = new HashMap<>();
        for (JsonElement m : cat.getAsJsonArray("movies")) all.put(str(m, "streamId"), m.getAsJsonObject());
        for (JsonElement s : cat.getAsJsonArray("series")) {
            JsonArray seasons = s.getAsJsonObject().getAsJsonArray("seasons");
            for (int i = 0; i < seasons.size(); i++) {
                for (int j = 0; j < seasons.get(i).getAsJsonArray().size(); j++) all.put(episodeId(s, i, j), s.getAsJsonObject());
            }
        }
        for (JsonElement c : cat.getAsJsonArray("channels")) all.put(str(c, "id"), c.getAsJsonObject());
        return all;
    }

    private static String episodeId(JsonElement series, int season, int episode) {
        return String.valueOf(series.getAsJsonObject().get("id").getAsInt() * 100 + (season + 1) * 10 + episode + 1);
    }

    private String stream(String id) {
        if (id == null || !streams().containsKey(id)) throw new Refused(404, "unknown stream " + id);
        return id;
    }

    private JsonArray subtitles(String streamId, String base) {
        JsonElement langs = streams().get(streamId).get("subtitles");
        JsonArray list = new JsonArray();
        if (langs != null) {
            for (JsonElement l : langs.getAsJsonArray()) {
                list.add(obj("name", l.getAsString(), "url", base + "media/" + streamId + "_" + l.getAsString() + ".srt"));
            }
        }
        return list;
    }

    private JsonArray years(String kind) {
        TreeSet<String> years = new TreeSet<>();
        for (JsonElement e : cat.getAsJsonArray(kind)) years.add(str(e, "year"));
        JsonArray list = new JsonArray();
        for (String y : years.descendingSet()) list.add(obj("year", y));
        return list;
    }

    /** The items of [kind] passing the filters genre (or category), language, year and query; "All", "0" and "-21" pass all. */
    private JsonArray filter(JsonArray items, Map<String, String> q, java.util.function.Function<JsonElement, JsonElement> as) {
        String genre = q.getOrDefault("genre", q.get("category"));
        Predicate<JsonElement> keep = e -> any(genre, str(e, "genre")) && any(q.get("language"), str(e, "language"))
                && any(q.get("year"), str(e, "year"))
                && (q.get("query") == null || (str(e, e.getAsJsonObject().has("title") ? "title" : "name")).toLowerCase().contains(q.get("query").toLowerCase()));
        JsonArray list = new JsonArray();
        for (JsonElement e : items) if (keep.test(e)) list.add(as.apply(e));
        return list;
    }

    private static boolean any(String wanted, String value) {
        return wanted == null || wanted.isEmpty() || "All".equalsIgnoreCase(wanted) || "0".equals(wanted) || "-21".equals(wanted) || wanted.equals(value);
    }

    private JsonObject movieList(Map<String, String> q, String base) {
        JsonArray all = filter(cat.getAsJsonArray("movies"), q, m -> cineflixMovie(m.getAsJsonObject(), base));
        int page = Math.max(1, Integer.parseInt(q.getOrDefault("page", "1")));
        JsonArray data = new JsonArray();
        for (int i = (page - 1) * PAGE_SIZE; i < Math.min(all.size(), page * PAGE_SIZE); i++) data.add(all.get(i));
        return obj("data", data, "page", page, "totalPages", Math.max(1, (all.size() + PAGE_SIZE - 1) / PAGE_SIZE));
    }

    private JsonObject cineflixMovie(JsonObject m, String base) {
        return obj("id", str(m, "id"), "title", str(m, "title"), "poster", base + "media/poster_" + str(m, "id") + ".jpg",
                "year", str(m, "year"), "genreId", str(m, "genre"), "languageId", str(m, "language"), "plot", str(m, "plot"),
                "url", base + "media/" + str(m, "streamId") + ".mp4");
    }

    private JsonObject cineflixSeries(JsonElement s, String base) {
        return obj("id", str(s, "id"), "name", str(s, "name"), "image", base + "media/poster_" + str(s, "id") + ".jpg",
                "detail", str(s, "year") + " | " + genreName(str(s, "genre")), "info", str(s, "plot"),
                "seasonNumber", s.getAsJsonObject().getAsJsonArray("seasons").size(), "year", str(s, "year"),
                "genreId", str(s, "genre"), "languageId", str(s, "language"));
    }

    private JsonObject myFilmsList(String kind, String categoryId, String base) {
        JsonArray results = new JsonArray();
        for (JsonElement e : cat.getAsJsonArray(kind)) {
            if (!any(categoryId, str(e, "genre"))) continue;
            boolean movie = "movies".equals(kind);
            results.add(obj("id", e.getAsJsonObject().get("id").getAsInt(), "name", str(e, movie ? "title" : "name"),
                    "releaseDate", str(e, "year") + "-01-01", "year", str(e, "year"), "cover", base + "media/poster_" + str(e, "id") + ".jpg",
                    "plot", str(e, "plot"), "backdrop", base + "media/backdrop_" + str(e, "id") + ".jpg", "rating", str(e, "rating"),
                    "genre", genreName(str(e, "genre")), "seasonCount", movie ? 0 : e.getAsJsonObject().getAsJsonArray("seasons").size(),
                    "categoryId", str(e, "genre"), "favorite", false, "languageId", e.getAsJsonObject().get("language").getAsInt()));
        }
        return obj("results", results);
    }

    /** The account's favourite movies are kept by the movie's id (as its movie list names it), other favourites by stream. */
    private String movieOrStream(String id) {
        for (JsonElement m : cat.getAsJsonArray("movies")) {
            if (str(m, "id").equals(id)) return id;
        }
        return stream(id);
    }

    /** A myfilms item plays by its own id: a movie's id stands for its stream. */
    private JsonObject myFilmsStream(String id, String base) {
        for (JsonElement m : cat.getAsJsonArray("movies")) {
            if (str(m, "id").equals(id)) id = str(m, "streamId");
        }
        return obj("streamId", Integer.parseInt(stream(id)), "url", base + "media/" + stream(id) + ".mp4");
    }

    private JsonObject xcloudIndex(String base) {
        JsonObject remote = contentIndex(base).getAsJsonObject("index");
        JsonArray lives = map(remote.getAsJsonArray("groups"), g -> obj("id", g.getAsJsonObject().get("id").getAsInt(),
                "type", g.getAsJsonObject().get("parentId").getAsInt(), "value", g.getAsJsonObject().get("sortOrder").getAsInt(),
                "count", g.getAsJsonObject().get("count").getAsInt()));
        JsonObject server = cat.getAsJsonObject("server");
        return obj("index", obj("contentTypes", contentTypes(), "groups", obj("lives", lives),
                "genres", map(cat.getAsJsonArray("liveGenres"), g -> obj("id", g.getAsJsonObject().get("id"), "name", str(g, "title"), "slug", str(g, "slug"))),
                "languages", cat.get("languages"), "countries", cat.get("countries"), "departments", cat.get("departments"),
                "vod", obj("categories", vodCategories()), "home", obj("link", base + "media/home.mp4"), "info", server));
    }

    private JsonObject vodDetail(String id, String base) {
        JsonObject m = find("movies", id);
        return obj("detail", obj("id", m.get("id"), "streamId", m.get("streamId"), "name", str(m, "title"), "plot", str(m, "plot"),
                "year", str(m, "year"), "url", base + "media/" + str(m, "streamId") + ".mp4"));
    }

    private JsonObject seriesDetail(String id, String base) {
        JsonObject s = find("series", id);
        JsonArray episodes = new JsonArray();
        JsonArray seasons = s.getAsJsonArray("seasons");
        for (int i = 0; i < seasons.size(); i++) {
            for (int j = 0; j < seasons.get(i).getAsJsonArray().size(); j++) {
                String episode = episodeId(s, i, j);
                episodes.add(obj("id", episode, "title", seasons.get(i).getAsJsonArray().get(j).getAsString(), "season", i + 1,
                        "url", base + "media/" + episode + ".mp4"));
            }
        }
        return obj("detail", obj("id", str(s, "id"), "name", str(s, "name")), "episodes", episodes);
    }

    /** The movies of a category (genre; none or 0: all), each with its cover and trailer addresses. */
    private JsonObject vodList(Map<String, String> q, String base) {
        JsonArray vods = new JsonArray();
        for (JsonElement m : cat.getAsJsonArray("movies")) {
            if (!any(q.get("categoryId"), str(m, "genre"))) continue;
            vods.add(obj("id", m.getAsJsonObject().get("id"), "name", str(m, "title"), "vodLanguage", m.getAsJsonObject().get("language"),
                    "categoryId", m.getAsJsonObject().get("genre"), "cover", base + "media/backdrop_" + str(m, "id") + ".jpg",
                    "trailer", base + "media/trailer_" + str(m, "id") + ".mp4"));
        }
        return obj("vods", vods);
    }

    private JsonObject seriesList(Map<String, String> q, String base) {
        List<JsonElement> all = new ArrayList<>();
        for (JsonElement s : cat.getAsJsonArray("series")) if (any(q.get("categoryId"), str(s, "genre"))) all.add(s);
        int from = Integer.parseInt(q.getOrDefault("indexOff", "0"));
        JsonArray page = new JsonArray();
        for (JsonElement s : all.subList(Math.min(from, all.size()), Math.min(from + PAGE_SIZE, all.size()))) {
            page.add(obj("id", s.getAsJsonObject().get("id"), "name", str(s, "name"), "categoryId", s.getAsJsonObject().get("genre"),
                    "cover", "media/poster_" + str(s, "id") + ".jpg", "trailer", base + "media/trailer_" + str(s, "id") + ".mp4"));
        }
        return obj("series", page);
    }

    private JsonArray contentTypes() {
        JsonArray types = new JsonArray();
        types.add(obj("id", 1, "name", "live"));
        types.add(obj("id", 2, "name", "movie"));
        types.add(obj("id", 3, "name", "series"));
        return types;
    }

    private JsonArray vodCategories() {
        return map(cat.getAsJsonArray("movieGenres"), g -> obj("id", g.getAsJsonObject().get("id"), "name", str(g, "name")));
    }

    private String genreName(String id) {
        for (JsonElement g : cat.getAsJsonArray("movieGenres")) if (str(g, "id").equals(id)) return str(g, "name");
        return "";
    }

    private String code(String list, String id) {
        for (JsonElement e : cat.getAsJsonArray(list)) if (str(e, "id").equals(id)) return str(e, "code");
        return "";
    }

    // --- kept in memory: locks and favourites ---

    private JsonArray idList(Map<String, Set<String>> store, String key, String field) {
        JsonArray list = new JsonArray();
        for (String id : store.getOrDefault(key, Set.of())) list.add(obj(field, id));
        return list;
    }

    private JsonArray favouriteList(String key) {
        JsonArray list = new JsonArray();
        for (String id : favourites.getOrDefault(key, Set.of())) list.add(id);
        return list;
    }

    private JsonObject change(Map<String, Set<String>> store, String key, String id, boolean add) {
        Set<String> set = store.computeIfAbsent(key, k -> java.util.Collections.synchronizedSet(new LinkedHashSet<>()));
        boolean changed = add ? set.add(id) : set.remove(id);
        return obj("status", changed ? "ok" : "unchanged", "id", id);
    }

    // --- JSON and HTTP helpers ---

    private static String str(JsonElement e, String field) {
        JsonElement v = e.getAsJsonObject().get(field);
        return v == null || v.isJsonNull() ? "" : v.getAsString();
    }

    private JsonObject obj(Object... pairs) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < pairs.length; i += 2) o.add((String) pairs[i], pairs[i + 1] instanceof JsonElement ? (JsonElement) pairs[i + 1] : gson.toJsonTree(pairs[i + 1]));
        return o;
    }

    private static JsonArray map(JsonArray items, java.util.function.Function<JsonElement, JsonElement> f) {
        JsonArray out = new JsonArray();
        for (JsonElement e : items) out.add(f.apply(e));
        return out;
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> q = new HashMap<>();
        if (raw == null) return q;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) q.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8), URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
        return q;
    }

    private static void reply(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        System.out.println(ex.getRequestMethod() + " " + ex.getRequestURI().getPath() + " " + status); // ./run's target/server.log
        ex.getResponseHeaders().add("Content-Type", type + "; charset=utf-8");
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }
}
