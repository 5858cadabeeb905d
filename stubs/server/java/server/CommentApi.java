// Part of the replacement backend server (see BackendServer): comment.common.CommentApiService on the
// main host. Its interface was missing, so the paths are the server's choice (the app's CommentApiService
// names them): comment lists per article, the user's own comments and the replies to them, submit,
// delete and like; each listed comment carries its article's title. Comments are kept in Store (by
// sysCode/articleId, newest first), so a submitted comment shows in later lists and counts on its
// article. The author is the user of the access token when the body carries a known one, else the
// body's userOpenId; with neither the submit is refused.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static server.Http.ok;
import static server.Http.paged;
import static server.Store.i;
import static server.Store.s;

final class CommentApi {
    private final Store st;
    private final UserCenter users;

    CommentApi(Store st, UserCenter users) {
        this.st = st;
        this.users = users;
    }

    void routes(Http.Router r) {
        r.get("api/v2/comments/list/{sysCode}/{articleId}", q -> list(st.commentsOf(q.p("sysCode"), q.p("articleId")), q));
        r.get("api/v2/comments/my", q -> {
            String me = q.q("userOpenId");
            List<JsonObject> mine = new ArrayList<>();
            for (JsonObject c : all()) if (!me.isEmpty() && me.equals(s(c, "userOpenId"))) mine.add(c);
            return list(mine, q);
        });
        r.get("api/v2/comments/replyMe", q -> {
            String me = q.q("userOpenId");
            List<JsonObject> replies = new ArrayList<>();
            for (JsonObject c : all()) {
                JsonObject parent = c.has("parent") && c.get("parent").isJsonObject() ? c.getAsJsonObject("parent") : null;
                if (!me.isEmpty() && parent != null && me.equals(s(parent, "userOpenId")) && !me.equals(s(c, "userOpenId"))) {
                    replies.add(c);
                }
            }
            return list(replies, q);
        });
        r.post("api/v2/comments/submit", q -> {
            JsonObject b = q.json();
            String content = s(b, "content").trim();
            if (content.isEmpty()) return Http.fail(-1, "empty comment");
            String sysCode = s(b, "sysCode");
            String articleId = s(b, "articleId");
            if (articleId.isEmpty()) return Http.fail(-1, "no article");
            JsonObject c = new JsonObject();
            JsonObject user = s(b, "userToken").isEmpty() ? null : users.user(s(b, "userToken"));
            if (user != null) {
                c.addProperty("userOpenId", s(user, "openid"));
                c.addProperty("userName", s(user, "nickName"));
                c.addProperty("username", s(user, "nickName"));
                c.addProperty("userIcon", s(user, "avatar"));
            } else if (!s(b, "userOpenId").isEmpty()) {
                c.addProperty("userOpenId", s(b, "userOpenId"));
                c.addProperty("userName", s(b, "userName"));
                c.addProperty("username", s(b, "userName"));
                c.addProperty("userIcon", s(b, "userIcon"));
            } else {
                return Http.fail(-1, "please log in");
            }
            c.addProperty("content", content);
            c.addProperty("categoryId", s(b, "categoryId"));
            c.addProperty("userSysType", i(b, "userSysType"));
            c.addProperty("likes", 0);
            JsonArray images = b.has("imageUrls") && b.get("imageUrls").isJsonArray() ? b.getAsJsonArray("imageUrls") : new JsonArray();
            c.add("imageUrls", images);
            c.addProperty("image", images.size() > 0 ? images.get(0).getAsString() : "");
            c.addProperty("videoUrl", s(b, "videoUrl"));
            JsonObject parent = find(s(b, "replyCommentId").isEmpty() ? s(b, "commentId") : s(b, "replyCommentId"));
            if (parent != null) {
                JsonObject p = parent.deepCopy();
                p.remove("parent");
                p.remove("replies");
                c.add("parent", p);
            }
            JsonObject saved = st.addComment(sysCode, articleId, c);
            return ok(saved);
        });
        r.post("api/v2/comments/delete", q -> {
            String id = q.field("commentId");
            String me = q.field("userOpenId");
            synchronized (st) {
                for (Map.Entry<String, List<JsonObject>> e : st.comments.entrySet()) {
                    for (JsonObject c : e.getValue()) {
                        if (!s(c, "id").equals(id)) continue;
                        if (me.isEmpty() || !me.equals(s(c, "userOpenId"))) return Http.fail(-1, "not your comment");
                        e.getValue().remove(c);
                        String articleId = s(c, "articleId");
                        JsonObject a = "gov".equals(s(c, "sysCode")) ? st.govArticles.get(articleId) : st.articles.get(articleId);
                        if (a != null) a.addProperty("comments", Math.max(0, i(a, "comments") - 1));
                        return Http.ok();
                    }
                }
            }
            return Http.fail(-1, "no such comment");
        });
        r.post("api/v2/comments/like", q -> {
            JsonObject c = find(q.field("commentId"));
            if (c == null) return Http.fail(-1, "no such comment");
            synchronized (st) {
                c.addProperty("likes", i(c, "likes") + ("0".equals(q.field("likeOrNot")) ? 0 : 1));
            }
            return Http.ok();
        });
    }

    /** Every stored comment, newest first. */
    private List<JsonObject> all() {
        List<JsonObject> out = new ArrayList<>();
        synchronized (st) {
            for (List<JsonObject> l : st.comments.values()) out.addAll(l);
        }
        out.sort((a, b) -> s(b, "date").compareTo(s(a, "date")));
        return out;
    }

    /** A copy of the comment with its article's title (from the data), which "my comments" shows. */
    private JsonObject withTitle(JsonObject c) {
        JsonObject a = "gov".equals(s(c, "sysCode")) ? st.govArticles.get(s(c, "articleId")) : st.articles.get(s(c, "articleId"));
        JsonObject out = c.deepCopy();
        if (a != null) out.addProperty("title", s(a, "title"));
        return out;
    }

    private JsonObject find(String id) {
        if (id.isEmpty()) return null;
        synchronized (st) {
            for (List<JsonObject> l : st.comments.values()) {
                for (JsonObject c : l) if (s(c, "id").equals(id)) return c;
            }
        }
        return null;
    }

    private Object list(List<JsonObject> comments, Http.Req q) {
        List<JsonElement> copy = new ArrayList<>();
        synchronized (st) {
            for (JsonObject c : comments) copy.add(withTitle(c));
        }
        Http.Page pg = new Http.Page(copy, q.q("pageToken"), q.q("size"), 20);
        return paged(ok(pg.items), pg);
    }
}
