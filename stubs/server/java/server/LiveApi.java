// Part of the replacement backend server (see BackendServer): live.common.LiveApiService on the main
// host. Its interface was missing, so the paths are the server's choice (the app's LiveApiService names
// them): a live article's detail, its live room (the host's and guests' posts, newest first, paged by
// pageToken/size, and the posts after a preTime for polling) and its chat room (the comments stored
// under sysCode "live", oldest first as a chat reads, and those after a preTime). Polling answers carry
// status {time: the next preTime, status: the article's liveStatus ("2" while live)}. The room's posts
// are kept in Store.livePosts: each live article starts with a few posts made from its own text, and
// POST api/v2/live/room/publish (the host's side) adds one.
package server;

import com.google.gson.JsonObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import static server.Http.ok;
import static server.Store.s;

final class LiveApi {
    private final Store st;

    LiveApi(Store st) {
        this.st = st;
    }

    void routes(Http.Router r) {
        r.get("api/v2/live/detail", q -> {
            JsonObject a = article(q.q("articleId"));
            if (a == null) return Http.fail(-1, "no such live");
            JsonObject d = new JsonObject();
            for (String k : new String[]{"articleId", "title", "description", "liveStatus", "beginTime", "liveImage", "liveVideo", "shareUrl", "hits"}) {
                if (a.has(k)) d.add(k, a.get(k));
            }
            return ok(d);
        });
        r.get("api/v2/live/room", q -> {
            JsonObject a = article(q.q("articleId"));
            if (a == null) return Http.fail(-1, "no such live");
            Http.Page pg = new Http.Page(posts(a), q.q("pageToken"), q.q("size"), 20);
            return withStatus(Http.paged(ok(pg.items), pg), a);
        });
        r.get("api/v2/live/room/new", q -> {
            JsonObject a = article(q.q("articleId"));
            if (a == null) return Http.fail(-1, "no such live");
            return withStatus(ok(after(posts(a), q.q("preTime"))), a);
        });
        r.post("api/v2/live/room/publish", q -> {
            JsonObject a = article(q.field("articleId"));
            if (a == null) return Http.fail(-1, "no such live");
            JsonObject p = post(a, q.field("content"), "host");
            synchronized (st) {
                posts(a).add(0, p);
            }
            return ok(p);
        });
        r.get("api/v2/live/chat", q -> {
            JsonObject a = article(q.q("articleId"));
            if (a == null) return Http.fail(-1, "no such live");
            List<JsonObject> chat = chat(q.q("articleId"), q.q("sysCode"));
            Http.Page pg = new Http.Page(chat, q.q("pageToken"), q.q("size"), 20);
            return withStatus(Http.paged(ok(pg.items), pg), a);
        });
        r.get("api/v2/live/chat/new", q -> {
            JsonObject a = article(q.q("articleId"));
            if (a == null) return Http.fail(-1, "no such live");
            return withStatus(ok(after(chat(q.q("articleId"), q.q("sysCode")), q.q("preTime"))), a);
        });
    }

    private JsonObject article(String id) {
        JsonObject a = st.articles.get(id);
        return a != null && "live".equals(s(a, "type")) ? a : null;
    }

    /** The room's posts, newest first; the first call for an article makes its opening posts. */
    private List<JsonObject> posts(JsonObject a) {
        synchronized (st) {
            String id = s(a, "articleId");
            List<JsonObject> l = st.livePosts.get(id);
            if (l == null) {
                l = new ArrayList<>();
                st.livePosts.put(id, l);
                JsonObject first = post(a, s(a, "title"), "host");
                first.addProperty("date", s(a, "beginTime").isEmpty() ? s(a, "date") : s(a, "beginTime"));
                JsonObject second = post(a, s(a, "description"), "guest");
                second.addProperty("date", s(a, "beginTime").isEmpty() ? s(a, "date") : s(a, "beginTime"));
                l.add(second);
                l.add(first);
            }
            return l;
        }
    }

    private JsonObject post(JsonObject a, String content, String userType) {
        JsonObject p = new JsonObject();
        p.addProperty("id", st.newId());
        p.addProperty("content", content);
        p.addProperty("date", st.nowText());
        p.addProperty("userType", userType);
        p.addProperty("userName", "host".equals(userType) ? "主持人" : "嘉宾");
        p.addProperty("username", "host".equals(userType) ? "主持人" : "嘉宾");
        p.addProperty("userIcon", "");
        p.addProperty("top", false);
        return p;
    }

    /** The chat room: the article's comments under the given sysCode, oldest first. */
    private List<JsonObject> chat(String articleId, String sysCode) {
        List<JsonObject> l;
        synchronized (st) {
            l = new ArrayList<>(st.commentsOf(sysCode.isEmpty() ? "live" : sysCode, articleId));
        }
        java.util.Collections.reverse(l);
        return l;
    }

    /** The items dated after preTime (milliseconds; "0" or empty means all). */
    private List<JsonObject> after(List<JsonObject> all, String preTime) {
        long t;
        try {
            t = Long.parseLong(preTime.trim());
        } catch (RuntimeException e) {
            t = 0;
        }
        List<JsonObject> out = new ArrayList<>();
        synchronized (st) {
            for (JsonObject o : all) if (millis(s(o, "date")) > t - 1000) out.add(o);
        }
        return out;
    }

    private static long millis(String date) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(date).getTime();
        } catch (ParseException e) {
            return 0;
        }
    }

    private JsonObject withStatus(JsonObject o, JsonObject a) {
        JsonObject status = new JsonObject();
        status.addProperty("time", String.valueOf(st.now()));
        status.addProperty("status", s(a, "liveStatus"));
        o.add("status", status);
        return o;
    }
}
