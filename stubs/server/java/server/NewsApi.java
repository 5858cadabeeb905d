// Part of the replacement backend server (see BackendServer): the main host's news calls
// (news.common.NewsApiService on the main host, main.app.ApiService's splash and nav calls): channels,
// lists, topics, video, audio, live, search, services, splash.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import static server.Http.ok;
import static server.Http.paged;
import static server.Store.brief;
import static server.Store.flag;
import static server.Store.i;
import static server.Store.s;

final class NewsApi {
    private final Store st;
    /** The ask calls, whose areas' counts the ask home shows (set by BackendServer). */
    AskApi ask;

    NewsApi(Store st) {
        this.st = st;
    }

    void routes(Http.Router r) {
        r.get("api/v2/menus", this::menus);
        r.get("api/v2/menus/{parentid}", q -> ok(children(q.p("parentid"))));
        r.get("api/v2/menus/getCityMenus", q -> {
            JsonArray out = new JsonArray();
            for (JsonObject c : channels("2")) {
                JsonObject o = new JsonObject();
                o.addProperty("label", s(c, "name"));
                o.addProperty("value", s(c, "categoryId"));
                out.add(o);
            }
            return ok(out);
        });
        r.get("api/v2/menus/getAreaByCode", q -> {
            for (JsonObject c : channels("2")) {
                if (s(c, "adcode").equals(q.q("adcode")) || s(c, "citycode").equals(q.q("citycode"))) {
                    JsonObject o = new JsonObject();
                    o.addProperty("categoryId", s(c, "categoryId"));
                    o.addProperty("name", s(c, "name"));
                    return ok(o);
                }
            }
            return Http.fail(-1, "no channel for this area");
        });
        r.get("api/v2/articles/{categoryId}", this::newsList);
        r.get("api/v2/articles/myHelpList", q -> list(st.articles, a -> a.has("helpers")
                && a.getAsJsonArray("helpers").toString().contains("\"" + q.q("userId") + "\""), q.q("pageToken"), q.q("size")));
        r.get("api/v2/articles/cardArticleList", q -> {
            JsonObject block = block("main", q.q("cardId"));
            return list(st.articles, a -> block != null && inBlock(block, a), q.q("pageToken"), q.q("size"));
        });
        r.get("api/v2/articles/hot24ArticleList", q -> {
            List<JsonObject> all = brief(Store.select(st.articles, a -> true));
            all.sort(Comparator.comparingInt((JsonObject a) -> i(a, "hits")).reversed());
            // The 24-hour card's "see all" opens this list itself: its category id is this path's last part,
            // so the 24-hour page's request (api/v2/articles/{categoryId}) comes here, not to a channel's list.
            JsonObject info = new JsonObject();
            info.addProperty("id", "hot24ArticleList");
            info.addProperty("name", "24小时");
            return group(new Http.Page(all, q.q("pageToken"), q.q("size"), 20), info);
        });
        r.get("api/v2/policyvoicecards", q -> ok(st.seedArray("leaders")));
        r.post("api/v2/articles/getRecommentData/{id}", q -> {
            JsonObject self = st.articles.get(q.p("id"));
            String cat = self == null ? "" : s(self, "categoryId");
            List<JsonObject> all = brief(Store.select(st.articles, a -> !s(a, "id").equals(q.p("id"))));
            all.sort(Comparator.comparingInt((JsonObject a) -> s(a, "categoryId").equals(cat) ? 0 : 1));
            // Each recommended item carries the id of the request that chose it.
            String requestId = "rec-" + q.p("id") + "-" + q.q("pageNo");
            for (JsonObject a : all) a.addProperty("request_id", requestId);
            return group(new Http.Page(all, q.q("pageNo"), q.q("pageSize"), 10), null);
        });
        r.get("api/v2/articles/fast/list/{categoryId}", q -> {
            List<JsonObject> all = brief(Store.select(st.articles, a -> s(a, "categoryId").equals(q.p("categoryId"))));
            return ok(all.subList(0, Math.min(5, all.size())));
        });
        r.get("api/columnFixedLocation/page", q -> columns(c -> s(c, "slug").equals(q.q("slug")), q));
        r.get("api/columnFixedLocation/pageById", q -> columns(c -> s(c, "clientMenuId").equals(q.q("menuId")), q));
        r.get("api/columnFixedLocation/list", q -> columns(c -> true, q));
        r.get("api/v2/floatingImgs/getLastFloatingImgs", q -> {
            for (JsonElement e : st.seedArray("floating")) {
                if (s(e.getAsJsonObject(), "categoryId").equals(q.q("categoryId"))) return ok(e);
            }
            return ok(null);
        });
        r.get("api/client/backGround/findRecord", q -> ok(st.seedObject("homeBackground")));
        r.get("api/v2/subjects/{articleId}", q -> topic("main", q.p("articleId"), q.q("size")));
        r.get("api/v2/blocks/{blockId}", q -> {
            JsonObject block = block("main", q.p("blockId"));
            if (block == null) return Http.fail(-1, "no such block");
            Http.Page pg = new Http.Page(blockArticles(block), q.q("pageToken"), q.q("size"), 10);
            return paged(ok(pg.items), pg);
        });
        r.get("api/v2/articles/ex", q -> {
            // The recommended-video list shows each video as a big playable card (viewType banner).
            List<JsonObject> videos = brief(Store.select(st.articles, a -> "video".equals(s(a, "type"))));
            for (JsonObject a : videos) a.addProperty("viewType", "banner");
            return group(new Http.Page(videos, q.q("pageToken"), q.q("size"), 10), null);
        });
        r.get("api/v2/articles/film", q -> {
            // The short-video grid names each video's author (doc_author) beside its avatar (filmAvatar),
            // over the video's own picture (imageUrl).
            List<JsonObject> films = brief(Store.select(st.articles, a -> "video".equals(s(a, "type"))));
            for (JsonObject a : films) {
                a.addProperty("doc_author", s(a, "authors"));
                a.addProperty("filmAvatar", s(a, "shareImage"));
                a.addProperty("imageUrl", s(a.getAsJsonArray("medias").get(0).getAsJsonObject(), "image"));
            }
            return group(new Http.Page(films, q.q("pageToken"), q.q("size"), 10), null);
        });
        r.get("api/v2/articles/getListening", q -> {
            JsonObject data = new JsonObject();
            List<JsonObject> audio = brief(Store.select(st.articles, a -> "audio".equals(s(a, "type"))));
            // AudioCategoryResult: two groups (NewsGroup), the recommended audio and the channel's audio.
            // the first five; a count above five makes the app add a "more" row opening the whole column
            JsonObject recommend = audioGroup(audio.subList(0, Math.min(5, audio.size())));
            recommend.addProperty("count", audio.size());
            data.add("recommend", recommend);
            // the featured columns: the audio subjects (topics whose episodes are all audio)
            List<JsonObject> columns = new ArrayList<>();
            for (JsonElement e : st.seedArray("topics")) {
                JsonObject t = e.getAsJsonObject();
                if (!s(t, "host").equals("main")) continue;
                boolean allAudio = t.getAsJsonArray("blocks").size() > 0;
                for (JsonElement b : t.getAsJsonArray("blocks")) {
                    for (JsonElement id : b.getAsJsonObject().getAsJsonArray("articleIds")) {
                        JsonObject a = st.articles.get(id.getAsString());
                        allAudio &= a != null && "audio".equals(s(a, "type"));
                    }
                }
                if (!allAudio) continue;
                JsonObject c = new JsonObject();
                for (String k : new String[]{"id", "title", "listTitle", "description", "image", "date"}) c.addProperty(k, s(t, k));
                c.addProperty("articleId", s(t, "id"));
                c.addProperty("type", "audio_subject");
                columns.add(c);
            }
            data.add("category", audioGroup(columns));
            return ok(data);
        });
        r.get("api/v2/articles/audioAddHits/{articleId}", q -> {
            JsonObject a = st.articles.get(q.p("articleId"));
            if (a == null) return Http.fail(-1, "no such article");
            st.hit(a);
            return Http.ok();
        });
        r.get("api/v2/live/predictionPage", q -> lives("1", q));
        r.get("api/v2/live/reviewPage", q -> lives("3", q));
        r.get("api/v2/live/liveHomePage", q -> {
            JsonObject data = new JsonObject();
            data.add("livingList", Http.GSON.toJsonTree(live("2")));
            data.add("predictionList", Http.GSON.toJsonTree(live("1")));
            JsonObject review = new JsonObject();
            Http.Page reviewPage = new Http.Page(live("3"), "1", "10", 10);
            review.add("list", reviewPage.items);
            review.add("pager", paged(new JsonObject(), reviewPage).get("page"));
            data.add("reviewQueryResult", review);
            return ok(data);
        });
        r.get("api/v2/articles/searchArticleV2", q -> {
            // scope 2: titles only; type "smallVideo" (the short-video tab) finds the videos the film list serves;
            // sysType "orgcms" searches the government articles.
            String type = "smallVideo".equals(q.q("type")) ? "video" : q.q("type");
            boolean gov = "orgcms".equals(q.q("sysType"));
            List<JsonObject> found = brief(Store.select(gov ? st.govArticles : st.articles, a -> matches(a, q.q("keyWord"), q.q("scope"))
                    && (type.isEmpty() || s(a, "type").equals(type))));
            if (gov) for (JsonObject a : found) a.addProperty("sysType", "orgcms");
            // the short-video tab's cards name the author beside the avatar over the video's picture, as the film list does
            if ("video".equals(type)) for (JsonObject a : found) {
                a.addProperty("doc_author", s(a, "authors"));
                a.addProperty("filmAvatar", s(a, "shareImage"));
                a.addProperty("imageUrl", s(a.getAsJsonArray("medias").get(0).getAsJsonObject(), "image"));
            }
            if ("2".equals(q.q("sortType"))) found.sort(Comparator.comparingInt((JsonObject a) -> i(a, "hits")).reversed());
            else found.sort(Comparator.comparing((JsonObject a) -> s(a, "date")).reversed());
            Http.Page pg = new Http.Page(found, q.q("pageToken"), q.q("size"), 20);
            JsonObject o = ok(pg.items);
            o.add("govData", Http.GSON.toJsonTree(brief(Store.select(st.govArticles, a -> Store.contains(a, q.q("keyWord"))))));
            return paged(o, pg);
        });
        r.get("api/keywords/keywordsList", q -> ok(st.seedArray("keywords")));
        r.get("api/serve/serveIndexPage", q -> ok(st.seedObject("services")));
        r.get("api/v2/threads/home", q -> {
            JsonObject data = new JsonObject();
            List<JsonObject> all = Store.select(st.asks, a -> true);
            List<JsonObject> hot = new ArrayList<>(all);
            hot.sort(Comparator.comparingInt((JsonObject a) -> i(a, "zanNum")).reversed());
            data.add("hotList", Http.GSON.toJsonTree(hot));
            data.add("lasAsList", Http.GSON.toJsonTree(all));
            data.add("viewPointList", Http.GSON.toJsonTree(all));
            data.addProperty("threadsTotal", all.size());
            data.addProperty("asTotal", (int) all.stream().filter(a -> !s(a, "asContent").isEmpty()).count());
            // the latest: the last days' messages and replies, as the ask lists' "latest" filter counts them
            long since = st.now() - AskApi.LATEST;
            data.addProperty("lastThreadsTotal", (int) all.stream().filter(a -> AskApi.time(a) >= since).count());
            data.addProperty("lastAsTotal", (int) all.stream().filter(a -> AskApi.replied(a) && AskApi.time(a) >= since).count());
            data.add("cityStatisticVOList", ask.progress());
            return ok(data);
        });
        // main.app.ApiService (missing interface; these paths are the server's choice, see BackendServer)
        r.get("api/v2/loadingImgs/getLastLoadingImgs", q -> ok(st.seedObject("splash")));
        r.post("api/v2/loadingImgs/click", q -> {
            JsonObject splash = st.seedObject("splash");
            if (!s(splash, "id").equals(q.field("adId", "id"))) return Http.fail(-1, "no such ad");
            synchronized (st) {
                splash.addProperty("clicks", i(splash, "clicks") + 1);
            }
            return Http.ok();
        });
        r.get("api/v2/navImgs/getNavImage", q -> ok(st.seedObject("navImage")));
    }

    private JsonObject audioGroup(List<JsonObject> audio) {
        JsonObject group = new JsonObject();
        group.add("categoryInfo", st.seedObject("audioCategory"));
        group.add("list", Http.GSON.toJsonTree(audio));
        group.addProperty("count", audio.size());
        return group;
    }

    private static boolean matches(JsonObject a, String words, String scope) {
        if (!"2".equals(scope)) return Store.contains(a, words);
        String w = words.trim().toLowerCase();
        return !w.isEmpty() && (s(a, "title").toLowerCase().contains(w) || s(a, "listTitle").toLowerCase().contains(w));
    }

    private List<JsonObject> channels(String tabType) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : st.seedArray("channels")) {
            JsonObject c = e.getAsJsonObject();
            if (s(c, "tabType").equals(tabType)) out.add(c);
        }
        out.sort(Comparator.comparingInt(c -> i(c, "sort")));
        return out;
    }

    private JsonArray children(String parentId) {
        JsonArray out = new JsonArray();
        for (JsonElement e : st.seedArray("channels")) {
            if (s(e.getAsJsonObject(), "parentId").equals(parentId)) out.add(e);
        }
        return out;
    }

    private Object menus(Http.Req q) {
        String tab = q.q("tabType").isEmpty() ? "1" : q.q("tabType");
        JsonArray out = new JsonArray();
        for (JsonObject c : channels(tab)) {
            if (!s(c, "parentId").isEmpty()) continue;
            JsonObject copy = c.deepCopy();
            copy.add("children", children(s(c, "id")));
            out.add(copy);
        }
        return ok(out);
    }

    private JsonObject channel(String categoryId) {
        for (JsonElement e : st.seedArray("channels")) {
            if (s(e.getAsJsonObject(), "categoryId").equals(categoryId)) return e.getAsJsonObject();
        }
        return null;
    }

    /** NewsResult: the channel's top and head articles on the first page, then its list paged. */
    private Object newsList(Http.Req q) {
        String cat = q.p("categoryId");
        JsonObject channel = channel(cat);
        if (channel == null) return Http.fail(-1, "no such channel");
        List<JsonObject> mine = brief(Store.select(st.articles, a -> s(a, "categoryId").equals(cat)
                || (a.has("alsoIn") && a.getAsJsonArray("alsoIn").toString().contains("\"" + cat + "\""))));
        List<JsonObject> top = new ArrayList<>();
        List<JsonObject> head = new ArrayList<>();
        List<JsonObject> rest = new ArrayList<>();
        int headMax = q.intQ("headPageSize", 5);
        for (JsonObject a : mine) {
            if (flag(a, "pinned")) top.add(a);
            else if (flag(a, "headline") && head.size() < headMax) head.add(a);
            else rest.add(a);
        }
        Http.Page pg = new Http.Page(rest, q.q("pageToken"), q.q("size"), 10);
        JsonObject data = groupData(pg);
        if (pg.page == 1) {
            data.add("top", Http.GSON.toJsonTree(top));
            data.add("head", Http.GSON.toJsonTree(head));
        }
        JsonObject info = new JsonObject();
        info.addProperty("name", s(channel, "name"));
        info.addProperty("description", s(channel, "description"));
        info.addProperty("image", s(channel, "image"));
        data.add("categoryInfo", info);
        return paged(ok(data), pg);
    }

    private static JsonObject groupData(Http.Page pg) {
        JsonObject data = new JsonObject();
        data.add("top", new JsonArray());
        data.add("head", new JsonArray());
        data.add("list", pg.items);
        data.addProperty("count", pg.total);
        return data;
    }

    private static JsonObject group(Http.Page pg, JsonObject categoryInfo) {
        JsonObject data = groupData(pg);
        if (categoryInfo != null) data.add("categoryInfo", categoryInfo);
        return paged(ok(data), pg);
    }

    private Object list(java.util.Map<String, JsonObject> from, java.util.function.Predicate<JsonObject> test, String token, String size) {
        return group(new Http.Page(brief(Store.select(from, test)), token, size, 10), null);
    }

    private List<JsonObject> live(String status) {
        return brief(Store.select(st.articles, a -> "live".equals(s(a, "type")) && status.equals(s(a, "liveStatus"))));
    }

    private Object lives(String status, Http.Req q) {
        Http.Page pg = new Http.Page(live(status), q.q("pageNum"), q.q("pageSize"), 10);
        return paged(ok(pg.items), pg);
    }

    private Object columns(java.util.function.Predicate<JsonObject> test, Http.Req q) {
        List<JsonObject> all = new ArrayList<>();
        for (JsonElement e : st.seedArray("columns")) if (test.test(e.getAsJsonObject())) all.add(e.getAsJsonObject());
        Http.Page pg = new Http.Page(all, q.q("pageNumber"), q.q("pageSize"), 10);
        return paged(ok(pg.items), pg);
    }

    // ---- topics: shared with the gov host, which has its own topics under the same paths ----

    JsonObject topicOf(String host, String id) {
        for (JsonElement e : st.seedArray("topics")) {
            JsonObject t = e.getAsJsonObject();
            if (s(t, "id").equals(id) && s(t, "host").equals(host)) return t;
        }
        return null;
    }

    JsonObject block(String host, String id) {
        for (JsonElement e : st.seedArray("topics")) {
            JsonObject t = e.getAsJsonObject();
            if (!s(t, "host").equals(host)) continue;
            for (JsonElement b : t.getAsJsonArray("blocks")) {
                if (s(b.getAsJsonObject(), "id").equals(id)) {
                    b.getAsJsonObject().addProperty("host", host);
                    return b.getAsJsonObject();
                }
            }
        }
        return null;
    }

    private static boolean inBlock(JsonObject block, JsonObject a) {
        return block.getAsJsonArray("articleIds").toString().contains("\"" + s(a, "id") + "\"");
    }

    List<JsonObject> blockArticles(JsonObject block) {
        boolean gov = "gov".equals(s(block, "host"));
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement id : block.getAsJsonArray("articleIds")) {
            JsonObject a = (gov ? st.govArticles : st.articles).get(id.getAsString());
            if (a != null) out.add(a);
        }
        // The app finds the block of a page of articles by their categoryId.
        List<JsonObject> list = brief(out);
        for (JsonObject a : list) a.addProperty("categoryId", s(block, "id"));
        return list;
    }

    /** TopicDetailResult: the topic with each block's first page of articles. */
    Object topic(String host, String id, String size) {
        JsonObject t = topicOf(host, id);
        if (t == null) return Http.fail(-1, "no such topic");
        JsonObject data = t.deepCopy();
        JsonArray blocks = new JsonArray();
        for (JsonElement e : t.getAsJsonArray("blocks")) {
            JsonObject b = e.getAsJsonObject();
            b.addProperty("host", host);
            Http.Page pg = new Http.Page(blockArticles(b), "1", size, 5);
            JsonObject copy = new JsonObject();
            copy.addProperty("id", s(b, "id"));
            copy.addProperty("title", s(b, "title"));
            copy.add("articles", pg.items);
            copy.add("page", paged(new JsonObject(), pg).get("page"));
            blocks.add(copy);
        }
        data.add("blocks", blocks);
        return ok(data);
    }
}
