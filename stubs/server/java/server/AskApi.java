// Part of the replacement backend server (see BackendServer): the ask (问政) calls of the app's
// AskApiService, on the main port. Paths (the server's choice; the interface is written from its callers):
//   GET  api/v2/threads/list ?pageToken&size&title      questions, searched by title (AskListResult)
//   GET  api/v2/threads/types | domains                 question types {typeId,typeName} | domains {id,name}
//   POST api/v2/threads/save  (AskSubmitInfo JSON)      a question from a signed-in user (userId = openid)
//   GET  api/v2/threads/my ?userId&pageToken&size       the user's own questions, newest first
//   GET  api/v2/threads/progress                        per area: messages and replies {id,name,threadsTotal,asTotal}
//   GET  api/v2/threads/replyList ?type&cityId&domainId&typeId&statusId&pageToken&size
//        type 1 all messages, 2 all replies, 3|4 the same of the last 7 days; statusId 1 replied, 0 not yet
//   GET  api/v2/threads/areas | leaders ?cid | offices ?aid   areas, an area's leaders, a department's offices
//                                                       (aid 10: the province departments)
//   GET  api/v2/threads/randomReplies ?userId            a random batch of answered questions
// Questions live in Store.asks (seeded ones, and the ones data/ask.json adds and places); the types,
// domains, areas, leaders and offices come from data/ask.json.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Random;

import static server.Http.ok;
import static server.Http.paged;
import static server.Store.s;

final class AskApi {
    static final long LATEST = 7L * 24 * 60 * 60 * 1000L;
    static final int RANDOM_BATCH = 3;
    /** The parent id of the province departments; also the area of questions sent to them. */
    static final String PROVINCE = "10";

    private final Store st;
    private final UserCenter uc;
    private final JsonObject data;
    private final Random random = new Random();

    AskApi(Store st, UserCenter uc) {
        this.st = st;
        this.uc = uc;
        try (InputStreamReader r = new InputStreamReader(Store.data("ask.json"), StandardCharsets.UTF_8)) {
            data = new JsonParser().parse(r).getAsJsonObject();
        } catch (IOException | RuntimeException e) {
            throw new IllegalStateException("ask.json could not be read", e);
        }
        synchronized (st) {
            for (Map.Entry<String, JsonElement> e : data.getAsJsonObject("placed").entrySet()) {
                JsonObject a = st.asks.get(e.getKey());
                if (a == null) continue;
                for (Map.Entry<String, JsonElement> f : e.getValue().getAsJsonObject().entrySet()) a.add(f.getKey(), f.getValue());
            }
            for (JsonElement e : data.getAsJsonArray("asks")) {
                JsonObject a = e.getAsJsonObject().deepCopy();
                // a question of the last days, so the latest counts and lists have some
                if (a.has("daysAgo")) for (String k : new String[]{"createTime", "date", "questionTime", "asDateline"})
                    if (!s(a, k).isEmpty()) a.addProperty(k, new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(st.now() - a.get("daysAgo").getAsLong() * 24 * 60 * 60 * 1000)));
                st.asks.putIfAbsent(s(a, "id"), a);
            }
        }
    }

    void routes(Http.Router r) {
        r.get("api/v2/threads/list", q -> {
            String title = q.q("title").trim();
            return page(Store.select(st.asks, a -> title.isEmpty() || s(a, "subject").contains(title) || s(a, "title").contains(title)), q);
        });
        r.get("api/v2/threads/types", q -> ok(data.getAsJsonArray("types")));
        r.get("api/v2/threads/domains", q -> ok(data.getAsJsonArray("domains")));
        r.post("api/v2/threads/save", this::save);
        r.get("api/v2/threads/my", q -> {
            String uid = q.q("userId");
            return page(Store.select(st.asks, a -> !uid.isEmpty() && uid.equals(s(a, "userId"))), q);
        });
        r.get("api/v2/threads/progress", q -> {
            JsonArray out = progress();
            JsonObject o = ok(out);
            JsonObject page = new JsonObject();
            page.addProperty("next", "");
            page.addProperty("count", out.size());
            o.add("page", page);
            o.addProperty("more", false);
            return o;
        });
        r.get("api/v2/threads/replyList", q -> {
            String type = q.q("type");
            boolean replies = "2".equals(type) || "4".equals(type);
            boolean latest = "3".equals(type) || "4".equals(type);
            long since = st.now() - LATEST;
            return page(Store.select(st.asks, a -> (!replies || replied(a))
                    && (!latest || time(a) >= since)
                    && matches(q.q("cityId"), s(a, "cityId"))
                    && matches(q.q("domainId"), s(a, "domainId"))
                    && matches(q.q("typeId"), s(a, "typeId"))
                    && (q.q("statusId").isEmpty() || ("1".equals(q.q("statusId")) == replied(a)))), q);
        });
        r.get("api/v2/threads/areas", q -> ok(data.getAsJsonArray("areas")));
        r.get("api/v2/threads/leaders", q -> ok(children("leaders", q.q("cid"))));
        r.get("api/v2/threads/offices", q -> ok(children("offices", q.q("aid"))));
        r.get("api/v2/threads/randomReplies", q -> {
            List<JsonObject> answered = Store.select(st.asks, AskApi::replied);
            Collections.shuffle(answered, random);
            return ok(answered.subList(0, Math.min(RANDOM_BATCH, answered.size())));
        });
    }

    /** A question: a signed-in user, a known office or leader, type and domain, a title and a body. */
    private Object save(Http.Req q) {
        JsonObject in = q.json();
        String userId = s(in, "userId");
        JsonObject user = userId.isEmpty() ? null : uc.byOpenid(userId);
        if (user == null) return Http.fail(-1, "请先登录");
        String subject = s(in, "subject").trim();
        String content = s(in, "content").trim();
        if (subject.isEmpty() || content.isEmpty()) return Http.fail(-1, "请填写问题标题和内容");
        if (s(in, "mobile").trim().isEmpty()) return Http.fail(-1, "请填写手机号");
        String cityId = areaOf(s(in, "fid"));
        if (cityId == null) return Http.fail(-1, "没有这个部门或领导");
        if (!has(data.getAsJsonArray("types"), "typeId", s(in, "typeId"))) return Http.fail(-1, "请选择类别");
        if (!has(data.getAsJsonArray("domains"), "id", s(in, "domainId"))) return Http.fail(-1, "请选择领域");
        JsonObject a = new JsonObject();
        synchronized (st) {
            a.addProperty("id", st.newId());
            a.addProperty("subject", subject);
            a.addProperty("title", subject);
            a.addProperty("content", content);
            a.addProperty("nickName", s(in, "nickName").isEmpty() ? s(user, "nickName") : s(in, "nickName"));
            a.addProperty("userId", userId);
            a.addProperty("mobile", s(in, "mobile"));
            if (in.has("info") && in.get("info").isJsonObject()) a.add("info", in.get("info"));
            String now = st.nowText();
            a.addProperty("createTime", now);
            a.addProperty("date", now);
            a.addProperty("questionTime", now);
            a.addProperty("organization", s(in, "govermentStr"));
            a.addProperty("asOrgName", "");
            a.addProperty("asContent", "");
            a.addProperty("asDateline", "");
            a.addProperty("handleState", 0);
            a.addProperty("threadState", 0);
            a.addProperty("cityId", cityId);
            a.addProperty("fid", s(in, "fid"));
            a.addProperty("domainId", s(in, "domainId"));
            a.addProperty("typeId", s(in, "typeId"));
            a.addProperty("zanNum", 0);
            a.addProperty("sysCode", "threads");
            a.addProperty("type", "ask");
            JsonArray images = new JsonArray();
            if (in.has("imageList") && in.get("imageList").isJsonArray()) {
                for (JsonElement e : in.getAsJsonArray("imageList")) {
                    String url = s(e.getAsJsonObject(), "attachment");
                    if (!url.isEmpty()) images.add(url);
                }
            }
            a.add("images", images);
            if (images.size() > 0) a.addProperty("image", images.get(0).getAsString());
            st.asks.put(s(a, "id"), a);
        }
        return ok(a);
    }

    private Object page(List<JsonObject> all, Http.Req q) {
        Http.Page pg = new Http.Page(Store.brief(all), q.q("pageToken"), q.q("size"), 20);
        return paged(ok(pg.items), pg);
    }

    /** Per area (and the province departments): messages and replies; also the ask home's 办理进度 row. */
    JsonArray progress() {
        JsonArray out = new JsonArray();
        for (JsonElement e : data.getAsJsonArray("areas")) {
            JsonObject area = e.getAsJsonObject();
            out.add(progress(s(area, "id"), s(area, "name")));
        }
        out.add(progress(PROVINCE, s(data, "provinceName")));
        return out;
    }

    private JsonObject progress(String id, String name) {
        int threads = 0;
        int answers = 0;
        synchronized (st) {
            for (JsonObject a : st.asks.values()) {
                if (!id.equals(s(a, "cityId"))) continue;
                threads++;
                if (replied(a)) answers++;
            }
        }
        JsonObject o = new JsonObject();
        o.addProperty("id", id);
        o.addProperty("name", name);
        o.addProperty("threadsTotal", String.valueOf(threads));
        o.addProperty("asTotal", String.valueOf(answers));
        return o;
    }

    /** The area a leader or office belongs to: the leader's area, or PROVINCE for any office; null if unknown. */
    private String areaOf(String fid) {
        for (Map.Entry<String, JsonElement> e : data.getAsJsonObject("leaders").entrySet()) {
            if (has(e.getValue().getAsJsonArray(), "id", fid)) return e.getKey();
        }
        for (Map.Entry<String, JsonElement> e : data.getAsJsonObject("offices").entrySet()) {
            if (has(e.getValue().getAsJsonArray(), "id", fid)) return PROVINCE;
        }
        return null;
    }

    private JsonArray children(String table, String id) {
        JsonObject t = data.getAsJsonObject(table);
        return t.has(id) ? t.getAsJsonArray(id) : new JsonArray();
    }

    private static boolean has(JsonArray list, String key, String value) {
        for (JsonElement e : list) if (s(e.getAsJsonObject(), key).equals(value)) return true;
        return false;
    }

    private static boolean matches(String filter, String value) {
        return filter.isEmpty() || filter.equals(value);
    }

    static boolean replied(JsonObject a) {
        return !s(a, "asContent").isEmpty();
    }

    static long time(JsonObject a) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(s(a, "createTime")).getTime();
        } catch (ParseException e) {
            return 0L;
        }
    }
}
