// Part of the replacement backend server (see BackendServer): detail.common.DetailApiService and
// paper.common.PaperApiservice on the main host and on the external paper hosts (newsapi.example,
// paper-api.example): article, ask and paper details, likes, comments, e-paper pages.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeSet;

import static server.Http.ok;
import static server.Store.i;
import static server.Store.s;

final class DetailApi {
    private final Store st;

    DetailApi(Store st) {
        this.st = st;
    }

    void routes(Http.Router r) {
        r.get("api/v2/articles/detail/{articleId}", q -> {
            JsonObject a = st.articles.get(q.p("articleId"));
            if (a == null) return Http.fail(-1, "no such article");
            st.hit(a);
            JsonObject d = a.deepCopy();
            d.addProperty("likeOrNot", st.isLiked("main", a));
            d.addProperty("shareUrl", "@/h5/article/" + s(a, "id") + ".html");
            d.addProperty("detailUrl", "@/h5/article/" + s(a, "id") + ".html");
            return ok(d);
        });
        r.post("api/v2/articles/likeArticleOrNot", q -> {
            JsonObject a = st.articles.get(q.q("articleId"));
            if (a == null) return Http.fail(-1, "no such article");
            st.like("main", a, "1".equals(q.q("likeOrNot")));
            return Http.ok();
        });
        r.get("api/v2/threads/getThreadsById/{articleId}", q -> {
            JsonObject a = st.asks.get(q.p("articleId"));
            if (a == null) return Http.fail(-1, "no such question");
            JsonObject d = a.deepCopy();
            d.addProperty("commentsNum", st.commentsOf("threads", s(a, "id")).size());
            d.addProperty("shareUrl", "@/h5/ask/" + s(a, "id") + ".html");
            return ok(d);
        });
        r.get("api/asks/support/{articleId}", q -> {
            JsonObject a = st.asks.get(q.p("articleId"));
            if (a == null) return Http.fail(-1, "no such question");
            synchronized (st) {
                a.addProperty("zanNum", i(a, "zanNum") + 1);
            }
            return Http.ok();
        });
        r.get("conent/test", q -> Http.ok());
        r.get("api/comments/{sysCode}/{articleId}", q -> {
            Http.Page pg = new Http.Page(st.commentsOf(q.p("sysCode"), q.p("articleId")), q.q("pageToken"), q.q("size"), 20);
            return Http.paged(ok(pg.items), pg);
        });
        r.get("api/v2/paper/detail", q -> paperDetail(q.q("articleId"), q.q("paperName")));
        r.get("api/v2/paper/list", q -> paperList(q.q("paperName"), q.q("date"), q.q("pagesSize")));
        r.get("api/v2/paper/prepaper", q -> paperHistory(q.q("paperName")));
        r.get("api/v2/paper/pageList", q -> {
            String date = q.q("date");
            JsonObject item = new JsonObject();
            for (JsonElement e : st.seedArray("papers")) {
                JsonObject p = e.getAsJsonObject();
                if (!date.isEmpty() && !sameDay(s(p, "date"), date)) continue;
                JsonArray pages = p.getAsJsonArray("pages");
                if (pages.size() > 0 && !item.has(s(p, "paperName"))) {
                    item.addProperty(s(p, "paperName"), s(pages.get(0).getAsJsonObject(), "pagePic"));
                }
            }
            return Http.item(item);
        });
    }

    /** The external paper hosts (port-less in the code; see BackendServer's table). */
    void extNewsRoutes(Http.Router r) {
        r.get("paper/getlist", q -> paperList("rmrb", q.q("date"), q.q("pages_size")));
        r.get("paper/prepaper", q -> paperHistory("rmrb"));
    }

    void extPaperRoutes(Http.Router r) {
        r.get("content/getdetail", q -> paperDetail(q.q("articleid"), "rmrb"));
    }

    /** The issues of one paper, newest first. */
    private List<JsonObject> issues(String paperName) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : st.seedArray("papers")) {
            JsonObject p = e.getAsJsonObject();
            if (paperName.isEmpty() || s(p, "paperName").equals(paperName)) out.add(p);
        }
        out.sort((a, b) -> s(b, "date").compareTo(s(a, "date")));
        return out;
    }

    /** PaperResult: the pages of the issue of that date (the latest when no date), at most pagesSize. */
    private Object paperList(String paperName, String date, String pagesSize) {
        for (JsonObject p : issues(paperName)) {
            if (!date.isEmpty() && !sameDay(s(p, "date"), date)) continue;
            JsonArray pages = new JsonArray();
            int max = pagesSize.matches("\\d+") ? Integer.parseInt(pagesSize) : Integer.MAX_VALUE;
            for (JsonElement e : p.getAsJsonArray("pages")) {
                if (pages.size() >= max) break;
                JsonObject page = e.getAsJsonObject().deepCopy();
                page.addProperty("shareUrl", "@/h5/paper/" + s(p, "paperName") + "/" + s(p, "date") + "/" + s(page, "pageNum") + ".html");
                for (JsonElement it : page.getAsJsonArray("paperItemList")) {
                    it.getAsJsonObject().addProperty("paperName", s(p, "paperName"));
                }
                pages.add(page);
            }
            JsonObject o = ok(pages);
            o.add("item", pages);
            return o;
        }
        return Http.fail(-1, "no paper for " + (date.isEmpty() ? "today" : date));
    }

    /** The app asks for an issue as "yyyyMMdd" (PaperFragment.getFormatDate); the seed keeps "yyyy-MM-dd". */
    private static boolean sameDay(String a, String b) {
        return a.replace("-", "").equals(b.replace("-", ""));
    }

    private Object paperHistory(String paperName) {
        TreeSet<String> dates = new TreeSet<>();
        for (JsonObject p : issues(paperName)) dates.add(s(p, "date"));
        JsonArray out = new JsonArray();
        for (String d : dates.descendingSet()) {
            JsonObject o = new JsonObject();
            o.addProperty("date", d);
            out.add(o);
        }
        JsonObject o = ok(out);
        o.add("item", out);
        return o;
    }

    private Object paperDetail(String articleId, String paperName) {
        for (JsonObject p : issues(paperName)) {
            for (JsonElement pe : p.getAsJsonArray("pages")) {
                for (JsonElement ie : pe.getAsJsonObject().getAsJsonArray("paperItemList")) {
                    JsonObject it = ie.getAsJsonObject();
                    if (!s(it, "id").equals(articleId)) continue;
                    JsonObject d = new JsonObject();
                    d.addProperty("articleId", articleId);
                    d.addProperty("categoryId", s(it, "categoryId"));
                    d.addProperty("title", s(it, "title"));
                    d.addProperty("shortTitle", s(it, "title"));
                    d.addProperty("description", s(it, "description"));
                    d.addProperty("cover", s(pe.getAsJsonObject(), "pagePic"));
                    // PaperDetailData.newsTimestamp is a long (milliseconds); the seed keeps the date text
                    d.addProperty("newsTimestamp", millis(s(it, "newsTimestamp")));
                    d.addProperty("shareUrl", "@/h5/paper/item/" + articleId + ".html");
                    d.addProperty("sysCode", "paper");
                    return ok(d);
                }
            }
        }
        return Http.fail(-1, "no such paper article");
    }

    /** "yyyy-MM-dd HH:mm:ss" (or digits already in milliseconds) as epoch milliseconds; 0 when unreadable. */
    private static long millis(String text) {
        if (text.matches("\\d+")) return Long.parseLong(text);
        try {
            return new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(text).getTime();
        } catch (java.text.ParseException e) {
            return 0L;
        }
    }

    /** The paper article's body, for the H5 page. */
    JsonObject paperItem(String id) {
        for (JsonObject p : issues("")) {
            for (JsonElement pe : p.getAsJsonArray("pages")) {
                for (JsonElement ie : pe.getAsJsonObject().getAsJsonArray("paperItemList")) {
                    if (s(ie.getAsJsonObject(), "id").equals(id)) return ie.getAsJsonObject();
                }
            }
        }
        return null;
    }
}
