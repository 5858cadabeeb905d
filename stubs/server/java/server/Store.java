// Part of the replacement backend server (see BackendServer): the data loaded from the seed file
// (stubs/server/data/seed.json) and everything the app writes (likes, hits, comments, uploads,
// subscriptions, applications, analytics events), kept in memory while the server runs.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.Predicate;

final class Store {
    final JsonObject seed;
    /** Main-host articles (news, video, audio, live) and the gov host's own articles, by id. */
    final Map<String, JsonObject> articles = new LinkedHashMap<>();
    final Map<String, JsonObject> govArticles = new LinkedHashMap<>();
    final Map<String, JsonObject> orgs = new LinkedHashMap<>();
    final Map<String, JsonObject> asks = new LinkedHashMap<>();
    /** Comments by sysCode + "/" + articleId, newest first. */
    final Map<String, List<JsonObject>> comments = new LinkedHashMap<>();
    /** Live room posts by live article id, newest first (LiveApi). */
    final Map<String, List<JsonObject>> livePosts = new LinkedHashMap<>();
    /** Subscribed org ids per user openid. */
    final Map<String, Set<String>> subs = new LinkedHashMap<>();
    /** Gov account applications per user, the last one last. */
    final Map<String, List<JsonObject>> applications = new LinkedHashMap<>();
    final Map<String, Http.Raw> uploads = new LinkedHashMap<>();
    /** Every reported event: {kind, path, data}, in order (ad reports, daily reports, analytics posts). */
    final List<JsonObject> events = new ArrayList<>();
    /** Per-host flag of whether an article is currently liked (the app sends likeOrNot 1|0). */
    final Set<String> liked = new LinkedHashSet<>();
    /** The user center's own data per user openid: favourites by article id, points (balance, history
     *  newest first, task counts per day) and points-mall exchanges, newest first. */
    final Map<String, Map<String, JsonObject>> favors = new LinkedHashMap<>();
    final Map<String, Integer> points = new LinkedHashMap<>();
    final Map<String, List<JsonObject>> pointsLog = new LinkedHashMap<>();
    final Map<String, Integer> taskCounts = new LinkedHashMap<>();
    final Map<String, List<JsonObject>> exchanges = new LinkedHashMap<>();
    final AtomicInteger ids = new AtomicInteger(1000);
    /** The mine module's (MineApi): feedback and news tips sent, invite codes used (code/device), the
     *  update on offer (null: the one in mine.json). */
    final List<JsonObject> feedbacks = new ArrayList<>();
    final List<JsonObject> tips = new ArrayList<>();
    final Set<String> invitesUsed = new LinkedHashSet<>();
    volatile JsonObject update;
    /** Added to the real time; tests move it forward to let tokens and codes expire. */
    volatile long clockOffset;

    Store(JsonObject seed) {
        this.seed = seed;
        index(seed, "articles", articles);
        index(seed, "govArticles", govArticles);
        index(seed, "orgs", orgs);
        index(seed, "asks", asks);
        if (seed.has("comments")) {
            for (JsonElement e : seed.getAsJsonArray("comments")) {
                JsonObject c = e.getAsJsonObject();
                commentsOf(c.get("sysCode").getAsString(), c.get("articleId").getAsString()).add(c);
                count(c.get("sysCode").getAsString(), c.get("articleId").getAsString());
            }
        }
        if (seed.has("subscriptions")) {
            for (Map.Entry<String, JsonElement> e : seed.getAsJsonObject("subscriptions").entrySet()) {
                for (JsonElement id : e.getValue().getAsJsonArray()) subsOf(e.getKey()).add(id.getAsString());
            }
        }
    }

    private static void index(JsonObject seed, String key, Map<String, JsonObject> into) {
        if (!seed.has(key)) return;
        for (JsonElement e : seed.getAsJsonArray(key)) {
            JsonObject o = e.getAsJsonObject();
            into.put(o.get("id").getAsString(), o);
        }
    }

    static Store load() throws IOException {
        try (InputStreamReader r = new InputStreamReader(data("seed.json"), StandardCharsets.UTF_8)) {
            return new Store(new JsonParser().parse(r).getAsJsonObject());
        }
    }

    /** A data file: the one of that name in the folder of the system property backend.data (a run's own
     *  data), else the shipped one (stubs/server/data). */
    static InputStream data(String name) throws IOException {
        File own = new File(System.getProperty("backend.data", ""), name);
        if (System.getProperty("backend.data") != null && own.isFile()) return new FileInputStream(own);
        InputStream in = Store.class.getResourceAsStream("/server/" + name);
        return in != null ? in : new FileInputStream(new File("stubs/server/data/" + name));
    }

    long now() {
        return System.currentTimeMillis() + clockOffset;
    }

    String nowText() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(now()));
    }

    String newId() {
        return String.valueOf(ids.incrementAndGet());
    }

    JsonArray seedArray(String key) {
        return seed.has(key) ? seed.getAsJsonArray(key) : new JsonArray();
    }

    JsonObject seedObject(String key) {
        return seed.has(key) ? seed.getAsJsonObject(key) : new JsonObject();
    }

    static String s(JsonObject o, String key) {
        return o != null && o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : "";
    }

    static int i(JsonObject o, String key) {
        try {
            return o.has(key) ? o.get(key).getAsInt() : 0;
        } catch (RuntimeException e) {
            return 0;
        }
    }

    static boolean flag(JsonObject o, String key) {
        return o.has(key) && o.get(key).isJsonPrimitive() && o.get(key).getAsBoolean();
    }

    /** The objects of a map that pass the test, newest (by "date") first. */
    static List<JsonObject> select(Map<String, JsonObject> from, Predicate<JsonObject> test) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : from.values()) if (test.test(o)) out.add(o);
        Collections.sort(out, Comparator.comparing((JsonObject o) -> s(o, "date")).reversed());
        return out;
    }

    /** A list item: the article without its body. */
    static List<JsonObject> brief(List<JsonObject> list) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : list) {
            JsonObject c = o.deepCopy();
            c.remove("content");
            out.add(c);
        }
        return out;
    }

    static boolean contains(JsonObject o, String words) {
        String w = words.trim().toLowerCase();
        if (w.isEmpty()) return false;
        for (String key : new String[]{"title", "listTitle", "description", "content", "tags"}) {
            if (s(o, key).toLowerCase().contains(w)) return true;
        }
        return false;
    }

    /** Sets the like state of an article for one host ("main"|"gov") and moves its count. */
    synchronized int like(String host, JsonObject article, boolean like) {
        String key = host + "/" + s(article, "id");
        int likes = i(article, "likes");
        if (like && liked.add(key)) likes++;
        else if (!like && liked.remove(key)) likes = Math.max(0, likes - 1);
        article.addProperty("likes", likes);
        return likes;
    }

    boolean isLiked(String host, JsonObject article) {
        return liked.contains(host + "/" + s(article, "id"));
    }

    synchronized int hit(JsonObject article) {
        int hits = i(article, "hits") + 1;
        article.addProperty("hits", hits);
        return hits;
    }

    synchronized List<JsonObject> commentsOf(String sysCode, String articleId) {
        return comments.computeIfAbsent(sysCode + "/" + articleId, k -> new ArrayList<>());
    }

    /** Stores a comment on an article and counts it on the article. */
    synchronized JsonObject addComment(String sysCode, String articleId, JsonObject comment) {
        comment.addProperty("id", newId());
        comment.addProperty("articleId", articleId);
        comment.addProperty("sysCode", sysCode);
        comment.addProperty("date", nowText());
        commentsOf(sysCode, articleId).add(0, comment);
        count(sysCode, articleId);
        return comment;
    }

    /** Counts one more comment on its article. */
    private void count(String sysCode, String articleId) {
        JsonObject a = "gov".equals(sysCode) ? govArticles.get(articleId) : articles.get(articleId);
        if (a != null) a.addProperty("comments", i(a, "comments") + 1);
    }

    synchronized Set<String> subsOf(String openId) {
        return subs.computeIfAbsent(openId, k -> new LinkedHashSet<>());
    }

    /**
     * Subscribes or unsubscribes a user to an org; an empty orgId changes nothing; several ids
     * ("301,302", the gov list's "subscribe all") subscribe to each.
     */
    synchronized Set<String> toggleSub(String openId, String orgId) {
        Set<String> set = subsOf(openId);
        if (orgId.contains(",")) set.addAll(java.util.Arrays.asList(orgId.split(",")));
        else if (!orgId.isEmpty() && !set.remove(orgId)) set.add(orgId);
        return set;
    }

    synchronized void event(String kind, String path, JsonElement data) {
        JsonObject e = new JsonObject();
        e.addProperty("kind", kind);
        e.addProperty("path", path);
        e.addProperty("time", nowText());
        e.add("data", data);
        events.add(e);
    }

    synchronized String upload(String type, byte[] bytes) {
        String id = newId();
        uploads.put(id, new Http.Raw(type, bytes));
        return id;
    }
}
