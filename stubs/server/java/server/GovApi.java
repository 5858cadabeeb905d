// Part of the replacement backend server (see BackendServer): the gov host, port 7003 (govapi.example,
// gov-api.example, api.portal.example and weather.example in the code): gov.common.GovApiService, the
// gov calls of NewsApiService and DetailApiService, WeatherUtils.WeatherApi. Orgs, their articles and
// topics, per-user subscriptions, account applications, weather. The office/* calls answer under
// "item" (GovInfoResult, OfficeGradeResult, MyGovResult).
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;
import java.util.Set;

import static server.Http.govList;
import static server.Http.ok;
import static server.Store.brief;
import static server.Store.s;

final class GovApi {
    private final Store st;
    private final NewsApi news;
    private final Random random = new Random();

    GovApi(Store st, NewsApi news) {
        this.st = st;
        this.news = news;
    }

    void routes(Http.Router r) {
        r.get("api/v2/organize/list", q -> govList(new Http.Page(orgs(q.q("userId"), o -> true), q.q("pageNum"), q.q("pageSize"), 20)));
        r.get("api/v2/articles/newRecommend/list", q -> govList(new Http.Page(arts(a -> true), q.q("pageNum"), q.q("pageSize"), 10)));
        r.get("api/v2/articles/newList", q -> govList(new Http.Page(arts(a -> true), q.q("pageNum"), q.q("pageSize"), 10)));
        r.get("api/v2/articles/list", q -> govList(new Http.Page(arts(a -> s(a, "categoryId").equals(q.q("categoryId"))
                || s(a, "orgId").equals(q.q("categoryId"))), q.q("pageNum"), q.q("pageSize"), 10)));
        r.get("api/v2/sub/list", q -> govList(new Http.Page(subscribed(q.q("userId")), q.q("pageNum"), q.q("pageSize"), 10)));
        r.get("api/v2/articles/subscib/list", q -> {
            // code 1: the user has subscribed to no account yet (GovResultUtils.isNoSubscribe)
            if (st.subsOf(q.q("userId")).isEmpty()) return Http.fail(1, "no subscription");
            return govList(new Http.Page(subscribed(q.q("userId")), q.q("pageNum"), q.q("pageSize"), 10));
        });
        r.get("api/v2/articles/bannerList", q -> govList(new Http.Page(arts(a -> Store.flag(a, "headline")), q.q("pageNum"), q.q("pageSize"), 5)));
        r.get("api/local/getGovLocalArticleList", q -> {
            String id = q.q("categoryId");
            if (!isArea(id)) return govList(new Http.Page(arts(a -> s(a, "categoryId").equals(id)), q.q("pageToken"), q.q("size"), 10));
            // an area: each category of its orgs, a title row (opens the category) then its first articles
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject o : orgs("", o -> s(o, "area").equals(id))) {
                for (JsonElement e : o.has("categoryList") ? o.getAsJsonArray("categoryList") : new JsonArray()) {
                    String cat = s(e.getAsJsonObject(), "id");
                    JsonObject title = new JsonObject();
                    title.addProperty("id", "local" + cat);
                    title.addProperty("viewType", "localtitle");
                    title.addProperty("categoryId", cat);
                    title.addProperty("categoryName", s(o, "name") + " · " + s(e.getAsJsonObject(), "name"));
                    rows.add(title);
                    for (JsonElement a : new Http.Page(arts(x -> s(x, "categoryId").equals(cat)), "1", q.q("size"), 8).items) {
                        rows.add(a.getAsJsonObject());
                    }
                }
            }
            return govList(new Http.Page(rows, "1", String.valueOf(rows.size()), 1));
        });
        r.get("api/v2/subjects/{articleId}", q -> news.topic("gov", q.p("articleId"), q.q("size")));
        r.get("api/v2/blocks/{blockId}", q -> {
            JsonObject block = news.block("gov", q.p("blockId"));
            if (block == null) return Http.fail(-1, "no such block");
            return govList(new Http.Page(news.blockArticles(block), q.q("pageToken"), q.q("size"), 10));
        });
        r.get("api/v2/organize/unsubscib/random1", q -> {
            List<JsonObject> left = orgs(q.q("userId"), o -> !st.subsOf(q.q("userId")).contains(s(o, "id")));
            JsonArray out = new JsonArray();
            if (!left.isEmpty()) out.add(left.get(random.nextInt(left.size())));
            return ok(out);
        });
        r.get("api/v2/sub/index", q -> {
            String user = q.q("userId");
            JsonObject data = new JsonObject();
            boolean any = !st.subsOf(user).isEmpty();
            data.add("subscibPage", govList(new Http.Page(subscribed(user), "1", "10", 10)).get("data"));
            data.add("organizePage", govList(new Http.Page(orgs(user, o -> true), "1", "20", 20)).get("data"));
            data.addProperty("dataType", any ? 1 : 2);
            return ok(data);
        });
        r.get("api/v2/organize/subscib/list", q -> ok(orgs(q.q("userId"), o -> st.subsOf(q.q("userId")).contains(s(o, "id")))));
        r.get("api/v2/organize/recommend/list", q -> ok(orgs(q.q("userId"), o -> Store.flag(o, "recommend"))));
        r.get("api/v2/organize/random5/list", q -> {
            List<JsonObject> all = orgs("", o -> true);
            Collections.shuffle(all, random);
            return govList(new Http.Page(all, "1", "5", 5));
        });
        r.get("api/v2/organize/types", q -> ok(st.seedArray("replyTypes")));
        r.get("api/orgs/{id}", q -> org(q.p("id"), ""));
        r.get("api/articles/officeArticleList", q -> {
            JsonObject o = st.orgs.get(q.q("id"));
            if (o == null) return Http.fail(-1, "no such org");
            JsonObject item = new JsonObject();
            item.add("office", o);
            item.add("categoryList", o.has("categoryList") ? o.get("categoryList") : new JsonArray());
            return ok(item);
        });
        r.post("api/v2/apply/office", q -> {
            JsonObject body = q.json();
            if (s(body, "name").isEmpty() || s(body, "phone").isEmpty()) return Http.fail(-1, "name and phone are required");
            JsonObject result = new JsonObject();
            synchronized (st) {
                result.addProperty("id", Integer.parseInt(st.newId()));
                result.addProperty("name", s(body, "name"));
                result.addProperty("delFlag", "9");
                result.addProperty("opinion", "");
                result.add("info", body);
                st.applications.computeIfAbsent(s(body, "userId"), k -> new ArrayList<>()).add(result);
            }
            return ok(result);
        });
        r.get("api/v2/apply/office/last", q -> {
            List<JsonObject> mine = st.applications.get(q.q("userId"));
            if (mine == null || mine.isEmpty()) return ok(null);
            JsonObject last = mine.get(mine.size() - 1).deepCopy();
            last.remove("info");
            return ok(last);
        });
        r.get("office/getLocalOfficeGrade", q -> Http.item(st.seedArray("grades")));
        r.get("office/getOfficeListByGrade", q -> Http.item(orgs(q.q("userId"), o -> s(o, "grade").equals(q.q("grade"))
                && (q.q("type").isEmpty() || s(o, "type").equals(q.q("type"))))));
        r.get("api/v2/organize/areas", q -> ok(st.seedArray("areas")));
        r.get("api/v2/organize/info/{id}", q -> org(q.p("id"), q.q("userId")));
        // "grade" here is the area picked from api/v2/organize/areas (its value), matched to the org's area
        r.get("api/v2/organize/type/list/{type}", q -> ok(orgs(q.q("userId"), o -> s(o, "type").equals(q.p("type"))
                && (q.q("grade").isEmpty() || s(o, "area").equals(q.q("grade"))))));
        r.get("office/getOfficeInfo/{id}", q -> {
            JsonObject o = st.orgs.get(q.p("id"));
            return o == null ? Http.fail(-1, "no such org") : Http.item(withFlag(o, q.q("userId")));
        });
        r.get("api/local/getAreaByCode", q -> {
            for (JsonElement e : st.seedArray("areas")) {
                JsonObject a = e.getAsJsonObject();
                if (s(a, "adcode").equals(q.q("adcode")) || s(a, "citycode").equals(q.q("citycode"))) return ok(a);
            }
            return Http.fail(-1, "no such area");
        });
        r.get("office/getMyLikeOfficeList", q -> Http.item(orgs(q.q("userId"), o -> st.subsOf(q.q("userId")).contains(s(o, "id")))));
        r.get("api/local/getWeather/{categoryId}", q -> {
            JsonObject w = st.seedObject("weather");
            return w.has(q.p("categoryId")) ? ok(w.get(q.p("categoryId"))) : Http.fail(-1, "no weather for this area");
        });
        r.get("api/v2/articles/info/{id}", q -> {
            JsonObject a = st.govArticles.get(q.p("id"));
            if (a == null) return Http.fail(-1, "no such article");
            st.hit(a);
            JsonObject d = a.deepCopy();
            d.addProperty("likeOrNot", st.isLiked("gov", a));
            d.addProperty("shareUrl", "@/h5/gov/" + s(a, "id") + ".html");
            JsonObject org = st.orgs.get(s(a, "orgId"));
            if (org != null) {
                JsonObject info = new JsonObject();
                info.addProperty("id", s(org, "id"));
                info.addProperty("type", s(org, "type"));
                info.addProperty("name", s(org, "name"));
                info.addProperty("logo", s(org, "logo"));
                info.addProperty("likeOrNot", st.subsOf(q.q("userId")).contains(s(org, "id")));
                d.add("orgInfo", info);
            }
            return ok(d);
        });
        r.post("api/v2/articles/likeArticleOrNot", q -> {
            JsonObject a = st.govArticles.get(q.q("articleId"));
            if (a == null) return Http.fail(-1, "no such article");
            st.like("gov", a, "1".equals(q.q("likeOrNot")));
            return Http.ok();
        });
        r.get("api/articles/searchArticle", q -> {
            Http.Page pg = new Http.Page(arts(a -> Store.contains(a, q.q("keyWord"))
                    && (q.q("date").isEmpty() || s(a, "date").startsWith(q.q("date")))), q.q("pageToken"), q.q("size"), 20);
            return Http.paged(ok(pg.items), pg);
        });
    }

    private List<JsonObject> arts(java.util.function.Predicate<JsonObject> test) {
        List<JsonObject> out = brief(Store.select(st.govArticles, test));
        // "head" marks a banner article in the seed; in the app's NewsData it is a list of articles
        for (JsonObject a : out) a.remove("head");
        return out;
    }

    private boolean isArea(String id) {
        for (JsonElement e : st.seedArray("areas")) if (s(e.getAsJsonObject(), "id").equals(id)) return true;
        return false;
    }

    private List<JsonObject> subscribed(String user) {
        Set<String> mine = st.subsOf(user);
        return arts(a -> mine.contains(s(a, "orgId")));
    }

    /** Orgs with the user's subscribed flag (likeOrNot) and their subscriber count (likes). */
    private List<JsonObject> orgs(String user, java.util.function.Predicate<JsonObject> test) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : st.orgs.values()) if (test.test(o)) out.add(withFlag(o, user));
        return out;
    }

    private JsonObject withFlag(JsonObject o, String user) {
        JsonObject c = o.deepCopy();
        c.addProperty("likeOrNot", st.subsOf(user).contains(s(o, "id")));
        int count = 0;
        synchronized (st) {
            for (Set<String> set : st.subs.values()) if (set.contains(s(o, "id"))) count++;
        }
        c.addProperty("likes", String.valueOf(count));
        if (!c.has("shareUrl")) c.addProperty("shareUrl", "@/h5/org/" + s(o, "id") + ".html");
        return c;
    }

    private Object org(String id, String user) {
        JsonObject o = st.orgs.get(id);
        if (o == null) return Http.fail(-1, "no such org");
        return ok(withFlag(o, user));
    }
}
