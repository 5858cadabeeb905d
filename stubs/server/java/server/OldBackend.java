// The replacement backend of the older version (com.garlevel): the DBNewsAppService calls its
// PublicValue addresses name, answered from stubs/server/data/old.json (seed; on the test class
// path as /server/old.json) with the `ret` envelope and Gson items; comments, likes, votes,
// members and messages are kept in memory.
//
// Ports (127.0.0.1): 8080 (app.example:8080, the base and image addresses), 8380 (the LAN and
// fixed-IP addresses 192.168.66.188:8380 / 203.0.113.10:8380), and 7090 for the addresses
// without a port (app.example:80, the image server 192.168.66.179): PublicValue maps port 80 to
// 7090 when the system property backend.host is set. Any path prefix (/DBNewsAppService_v1.3.0/,
// /DBNewsAppService1.3.0/, /DBNewsAppService/) is accepted; the call is the path's last part.
// Started by server.BackendServer.start() (reflectively), or alone through main().
package server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.BindException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

public final class OldBackend {
    public static final int[] PORTS = {8080, 8380, 7090};
    private static final String STOP_KEY = "server.OldBackend.stop";
    private static OldBackend running;
    private final Runnable stopper = OldBackend::stop;

    private final JsonObject data;
    private final List<HttpServer> servers = new ArrayList<>();
    private final Set<String> likes = new HashSet<>();
    private final Set<String> voted = new HashSet<>();
    private int nextId = 10000;

    private OldBackend(JsonObject data) {
        this.data = data;
    }

    /** Starts the server once (later calls return the running one). */
    public static synchronized OldBackend start() throws IOException {
        // as BackendServer: the copy in the class loader that starts last takes over the ports
        Object other = System.getProperties().get(STOP_KEY);
        if (running != null && other == running.stopper) return running;
        if (other instanceof Runnable) ((Runnable) other).run();
        OldBackend b = new OldBackend(seed());
        for (int port : PORTS) {
            try {
                HttpServer s = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
                s.createContext("/", b::handle);
                s.setExecutor(Executors.newCachedThreadPool());
                s.start();
                b.servers.add(s);
            } catch (BindException e) {
                System.err.println("OldBackend: port " + port + " is taken");
            }
        }
        running = b;
        System.getProperties().put(STOP_KEY, b.stopper);
        return b;
    }

    public static synchronized void stop() {
        if (running == null) return;
        for (HttpServer s : running.servers) s.stop(0);
        running = null;
    }

    public static void main(String[] args) throws IOException {
        start();
        System.out.println("OldBackend on 127.0.0.1 ports 8080, 8380, 7090");
    }

    private static JsonObject seed() throws IOException {
        try (Reader r = new InputStreamReader(Store.data("old.json"), StandardCharsets.UTF_8)) {
            JsonObject data = new JsonParser().parse(r).getAsJsonObject();
            // The e-paper's issues (newest first) fall on today and the days before it, as the date popup
            // offers them.
            for (JsonElement e : data.getAsJsonArray("papers")) {
                JsonObject paper = e.getAsJsonObject();
                paper.addProperty("date", new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date(System.currentTimeMillis() - num(paper, "daysAgo") * 86400000L)));
            }
            // Picture paths (/img/...) become absolute URLs on this machine, as the app loads them (its
            // IMAGE_SERVER_PATH prefix is ""); but the splash's, which the splash prefixes with its own address.
            for (Map.Entry<String, JsonElement> e : data.entrySet())
                if (!e.getKey().equals("splash")) absolute(e.getValue());
            return data;
        }
    }

    private static void absolute(JsonElement e) {
        if (e.isJsonArray()) for (JsonElement x : e.getAsJsonArray()) absolute(x);
        if (!e.isJsonObject()) return;
        for (Map.Entry<String, JsonElement> f : e.getAsJsonObject().entrySet()) {
            if (f.getValue().isJsonPrimitive() && f.getValue().getAsString().startsWith("/img/"))
                f.setValue(new JsonPrimitive("http://" + System.getProperty("backend.host", "127.0.0.1") + ":" + PORTS[0] + f.getValue().getAsString()));
            else absolute(f.getValue());
        }
    }

    // ---- request handling ----

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            Map<String, String> p = new HashMap<>();
            parse(ex.getRequestURI().getRawQuery(), p);
            if ("POST".equals(ex.getRequestMethod())) {
                byte[] body = readAll(ex.getRequestBody());
                String type = ex.getRequestHeaders().getFirst("Content-Type");
                if (type != null && type.startsWith("multipart/")) multipart(body, type, p);
                else parse(new String(body, StandardCharsets.UTF_8), p);
            }
            if (path.contains("/img/")) {
                send(ex, 200, "image/png", png(path));
                return;
            }
            String call = path.substring(path.lastIndexOf('/') + 1);
            String parent = path.substring(0, path.lastIndexOf('/'));
            parent = parent.substring(parent.lastIndexOf('/') + 1);
            Object answer;
            synchronized (this) {
                answer = answer(parent, call, p);
            }
            if (answer == null) {
                send(ex, 404, "text/plain", "no such call".getBytes(StandardCharsets.UTF_8));
            } else if (answer instanceof String) {
                send(ex, 200, "text/html; charset=utf-8", ((String) answer).getBytes(StandardCharsets.UTF_8));
            } else {
                send(ex, 200, "application/json; charset=utf-8", new Gson().toJson((JsonElement) answer).getBytes(StandardCharsets.UTF_8));
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    private Object answer(String parent, String call, Map<String, String> p) {
        switch (parent.equals("vote") || parent.equals("member") || parent.equals("complaint") ? parent + "/" + call : call) {
            case "getSplash.do": {
                JsonObject o = ret(1);
                copy(data.getAsJsonObject("splash"), o);
                return o;
            }
            case "getInitInfo.do": {
                JsonObject o = ret(1);
                o.add("listCategory", data.get("categories"));
                o.add("listLeader", data.get("leaders"));
                o.add("ad", data.get("ad"));
                o.add("version", data.get("version"));
                return o;
            }
            case "getVersion.do": {
                JsonObject o = ret(1);
                o.addProperty("version", data.getAsJsonObject("version").get("version").getAsString());
                return o;
            }
            case "getNewsList.do": return page(news(n -> num(n, "cid") == i(p, "cid") && num(n, "sid") == 0), p);
            case "getNewsListByArea.do": return page(news(n -> num(n, "areaid") == i(p, "areaid")), p);
            case "getNewsListByLeader.do": return page(news(n -> num(n, "leaderid") == i(p, "leaderid")), p);
            case "getNewsListBySubject.do": return page(news(n -> num(n, "sid") == i(p, "sid")), p);
            case "getSubjectList.do": return page(news(n -> n.getAsJsonObject("newsPubExt").get("infotype").getAsInt() == 2), p);
            case "getLiveNewsList.do": return page(news(n -> n.getAsJsonObject("newsPubExt").get("infotype").getAsInt() == 4), p);
            case "newsSearch.do": {
                String key = p.getOrDefault("key", "");
                return page(news(n -> !key.isEmpty() && (str(n, "title").contains(key) || str(n, "digest").contains(key))), p);
            }
            case "getNewsDetail.do":
            case "getNewsDetailInfo.do": {
                JsonObject n = byId(data.getAsJsonArray("news"), i(p, "newsid"));
                return n == null ? ret(0) : detail(n);
            }
            case "getLateReadPaper.do": {
                List<JsonObject> read = news(n -> n.getAsJsonObject("newsPubExt").get("showstyle").getAsInt() == 6);
                return read.isEmpty() ? ret(0) : detail(read.get(0));
            }
            case "newsSupport.do": {
                boolean first = likes.add(p.get("newsid") + "/" + p.get("uuid"));
                return ret(first ? 1 : 0);
            }
            case "postComment.do":
            case "addnexposurecomment.do": {
                String content = p.getOrDefault("content", "").trim();
                int newsId = p.containsKey("newsid") ? i(p, "newsid") : i(p, "nid");
                if (content.isEmpty() || content.length() > 200) return msg(0, "评论内容不能为空或超过200字");
                JsonObject member = byId(data.getAsJsonArray("members"), p.containsKey("memberid") ? i(p, "memberid") : i(p, "userid"));
                JsonObject c = new JsonObject();
                c.addProperty("id", ++nextId);
                c.addProperty("newsid", newsId);
                c.addProperty("nickname", member != null ? str(member, "nickname") : p.getOrDefault("username", "网友"));
                c.addProperty("content", content);
                c.addProperty("createTime", now());
                data.getAsJsonArray("comments").add(c);
                JsonObject n = byId(data.getAsJsonArray("news"), newsId);
                if (n != null) {
                    JsonObject e = n.getAsJsonObject("newsPubExt");
                    e.addProperty("reviewcount", e.get("reviewcount").getAsInt() + 1);
                }
                return ret(1);
            }
            case "getComments.do":
            case "getnexposurecomment.do": {
                int newsId = p.containsKey("newsid") ? i(p, "newsid") : i(p, "nid");
                List<JsonObject> list = new ArrayList<>();
                for (JsonElement e : data.getAsJsonArray("comments"))
                    if (num(e.getAsJsonObject(), "newsid") == newsId) list.add(0, e.getAsJsonObject());
                return page(list, p);
            }
            case "getPaperPages.do": {
                String date = p.getOrDefault("date", "");
                for (JsonElement e : data.getAsJsonArray("papers")) {
                    JsonObject paper = e.getAsJsonObject();
                    if (str(paper, "paper").equals(p.getOrDefault("paper", "")) && (date.isEmpty() || str(paper, "date").equals(date))) {
                        JsonObject o = ret(1);
                        o.add("date", paper.get("date"));
                        o.add("pages", paper.get("pages"));
                        return o;
                    }
                }
                return ret(0);
            }
            case "vote/list.do": {
                List<JsonObject> list = new ArrayList<>();
                for (JsonElement e : data.getAsJsonArray("votes")) list.add(e.getAsJsonObject());
                return page(list, p);
            }
            case "vote/detail.do": {
                JsonObject v = byId(data.getAsJsonArray("votes"), i(p, "voteid"));
                if (v == null) return ret(0);
                JsonObject o = ret(1);
                o.add("data", v);
                o.addProperty("voted", voted.contains(v.get("id") + "/" + voterOf(p.get("memberid"), p.get("uuid"))));
                return o;
            }
            case "vote/post.do": {
                String[] ids = p.getOrDefault("itemids", "").split(",");
                String voter = voterOf(p.get("userid"), p.get("code"));
                for (JsonElement e : data.getAsJsonArray("votes")) {
                    JsonObject v = e.getAsJsonObject();
                    List<JsonObject> chosen = new ArrayList<>();
                    for (JsonElement it : v.getAsJsonArray("items"))
                        for (String id : ids) if (id.trim().equals(it.getAsJsonObject().get("id").getAsString())) chosen.add(it.getAsJsonObject());
                    if (chosen.isEmpty()) continue;
                    if (!voted.add(v.get("id") + "/" + voter)) return msg(2, "您已经投过票了");
                    for (JsonObject it : chosen) it.addProperty("count", it.get("count").getAsInt() + 1);
                    return msg(1, "投票成功");
                }
                return msg(0, "请选择选项");
            }
            case "member/login.do": {
                for (JsonElement e : data.getAsJsonArray("members")) {
                    JsonObject m = e.getAsJsonObject();
                    if (str(m, "memcode").equals(p.get("memcode")) && str(m, "password").equalsIgnoreCase(p.getOrDefault("password", ""))) {
                        JsonObject o = ret(1);
                        o.add("data", publicMember(m));
                        return o;
                    }
                }
                return msg(0, "用户名或密码错误");
            }
            case "member/regist.do": {
                String code = p.getOrDefault("memcode", "").trim();
                if (code.isEmpty() || p.getOrDefault("password", "").isEmpty()) return msg(0, "注册信息不完整");
                for (JsonElement e : data.getAsJsonArray("members"))
                    if (str(e.getAsJsonObject(), "memcode").equals(code)) return msg(0, "用户名已存在");
                JsonObject m = new JsonObject();
                m.addProperty("id", ++nextId);
                m.addProperty("memcode", code);
                m.addProperty("password", p.get("password"));
                m.addProperty("nickname", p.getOrDefault("nickname", code));
                m.addProperty("photo", p.getOrDefault("photo", ""));
                m.addProperty("email", p.getOrDefault("email", ""));
                data.getAsJsonArray("members").add(m);
                return msg(1, "注册成功");
            }
            case "member/findPwd.do": {
                for (JsonElement e : data.getAsJsonArray("members")) {
                    JsonObject m = e.getAsJsonObject();
                    if (str(m, "memcode").equals(p.get("memcode")))
                        return str(m, "email").equalsIgnoreCase(p.getOrDefault("email", ""))
                                ? msg(1, "密码已发送到您的邮箱") : msg(0, "邮箱与用户名不符");
                }
                return msg(0, "用户不存在");
            }
            case "complaint/types.do": {
                JsonObject o = ret(1);
                o.add("data", data.get("complaintTypes"));
                return o;
            }
            case "complaint/list.do":
                return page(complaints(c -> num(c, "isAudit") == 1 && (i(p, "personType") <= 0 || num(c, "personType") == i(p, "personType"))), p);
            case "complaint/search.do": {
                String key = p.getOrDefault("key", "");
                boolean mine = p.containsKey("memberId");
                return page(complaints(c -> (mine ? num(c, "memberId") == i(p, "memberId") : num(c, "isAudit") == 1)
                        && (str(c, "title").contains(key) || str(c, "content").contains(key))), p);
            }
            case "complaint/my.do": {
                String key = p.getOrDefault("key", "");
                boolean mine = p.containsKey("memberId");
                int board = p.containsKey("personType") ? i(p, "personType") : -1;
                Map<String, String> q = new HashMap<>(p);
                if (p.containsKey("startId ")) q.put("startid", p.get("startId "));
                return page(complaints(c -> (mine ? num(c, "memberId") == i(p, "memberId") : num(c, "isAudit") == 1)
                        && (board <= 0 || num(c, "personType") == board)
                        && (str(c, "title").contains(key) || str(c, "content").contains(key))), q);
            }
            case "complaint/detail.do": {
                JsonObject c = byId(data.getAsJsonArray("complaints"), i(p, "id"));
                if (c == null) return ret(0);
                JsonObject o = ret(1);
                o.add("entity", withType(c));
                return o;
            }
            case "complaint/submit.do": {
                String title = p.getOrDefault("title", "").trim(), content = p.getOrDefault("content", "").trim();
                if (title.isEmpty() || content.isEmpty()) return msg(0, "标题和内容不能为空");
                if (byId(data.getAsJsonArray("members"), i(p, "memberId")) == null) return msg(0, "请先登录");
                JsonObject c = new JsonObject();
                c.addProperty("id", ++nextId);
                for (String k : new String[] {"realName", "phone"}) c.addProperty(k, p.getOrDefault(k, ""));
                c.addProperty("title", title);
                c.addProperty("content", content);
                c.addProperty("typeId", i(p, "typeId"));
                c.addProperty("memberId", i(p, "memberId"));
                c.addProperty("personType", i(p, "personType"));
                c.addProperty("isAudit", 0);
                c.addProperty("createTime", now());
                JsonArray images = new JsonArray(); // the pictures sent with it, served as plain generated ones
                for (String name : p.getOrDefault("myfiles", "").split(","))
                    if (!name.isEmpty()) images.add("img/complaint-" + c.get("id").getAsInt() + "-" + name);
                c.add("images", images);
                data.getAsJsonArray("complaints").add(c);
                return ret(1);
            }
            case "validate.do": // the manuscript editor is open to members marked "editor"
                for (JsonElement e : data.getAsJsonArray("members"))
                    if (str(e.getAsJsonObject(), "memcode").equals(p.get("username")))
                        return ret(num(e.getAsJsonObject(), "editor") == 1 ? 1 : 0);
                return ret(0);
            case "lookHtmlFromTemplet.do": {
                if (p.containsKey("aid")) {
                    for (JsonElement paper : data.getAsJsonArray("papers"))
                        for (JsonElement page : paper.getAsJsonObject().getAsJsonArray("pages"))
                            for (JsonElement a : page.getAsJsonObject().getAsJsonArray("articles"))
                                if (a.getAsJsonObject().get("id").getAsInt() == i(p, "aid"))
                                    return html(str(a.getAsJsonObject(), "title"), str(a.getAsJsonObject(), "content"));
                    return html("电子报", "没有这篇文章");
                }
                JsonObject n = byId(data.getAsJsonArray("news"), i(p, "newsid"));
                return n == null ? html("新闻", "没有这篇新闻") : html(str(n, "title"), str(n, "body"));
            }
            case "showLive.do": {
                for (JsonObject n : news(x -> x.getAsJsonObject("newsPubExt").get("liveId").getAsInt() == i(p, "liveid")))
                    return html(str(n, "title"), str(n, "body"));
                return html("直播", "没有这场直播");
            }
            case "showSubject.do": {
                JsonObject n = byId(data.getAsJsonArray("news"), i(p, "id"));
                return n == null ? html("专题", "没有这个专题") : html(str(n, "title"), str(n, "body"));
            }
            default:
                return null;
        }
    }

    // ---- helpers ----

    private interface Test {
        boolean ok(JsonObject o);
    }

    private List<JsonObject> news(Test t) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : data.getAsJsonArray("news")) if (t.ok(e.getAsJsonObject())) list.add(e.getAsJsonObject());
        list.sort((a, b) -> num(b, "id") - num(a, "id"));
        return list;
    }

    private List<JsonObject> complaints(Test t) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : data.getAsJsonArray("complaints"))
            if (t.ok(e.getAsJsonObject())) list.add(0, withType(e.getAsJsonObject()));
        return list;
    }

    private JsonObject withType(JsonObject c) {
        JsonObject o = c.deepCopy();
        JsonObject type = byId(data.getAsJsonArray("complaintTypes"), num(c, "typeId"));
        o.add("complaintType", type == null ? new JsonObject() : type);
        return o;
    }

    /** Items after startid (ids descending; startid <= 0: from the first), count of them, and how many matched. */
    private static JsonObject page(List<JsonObject> items, Map<String, String> p) {
        int startid = p.containsKey("startid") ? i(p, "startid") : p.containsKey("startId") ? i(p, "startId") : 0;
        int count = p.containsKey("count") ? i(p, "count") : 10;
        JsonArray out = new JsonArray();
        boolean started = startid <= 0;
        for (JsonObject o : items) {
            if (out.size() >= count) break;
            if (started) out.add(o);
            else if (num(o, "id") == startid) started = true;
        }
        JsonObject o = ret(1);
        o.add("data", out);
        o.addProperty("queryCount", items.size());
        return o;
    }

    private JsonObject detail(JsonObject n) {
        JsonObject o = ret(1);
        o.add("data", n);
        int likes = 0;
        for (String l : this.likes) if (l.startsWith(n.get("id").getAsString() + "/")) likes++;
        o.addProperty("supportCount", likes);
        return o;
    }

    private static JsonObject publicMember(JsonObject m) {
        JsonObject o = m.deepCopy();
        o.remove("password");
        return o;
    }

    private static String voterOf(String member, String device) {
        return member != null && !member.equals("-1") && !member.equals("0") ? "m" + member : "d" + device;
    }

    private static JsonObject byId(JsonArray array, int id) {
        for (JsonElement e : array) if (e.getAsJsonObject().get("id").getAsInt() == id) return e.getAsJsonObject();
        return null;
    }

    private static void copy(JsonObject from, JsonObject to) {
        for (Map.Entry<String, JsonElement> e : from.entrySet()) to.add(e.getKey(), e.getValue());
    }

    private static JsonObject ret(int ret) {
        JsonObject o = new JsonObject();
        o.addProperty("ret", ret);
        return o;
    }

    private static JsonObject msg(int ret, String msg) {
        JsonObject o = ret(ret);
        o.addProperty("msg", msg);
        return o;
    }

    private static int num(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? 0 : e.getAsInt();
    }

    private static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    private static int i(Map<String, String> p, String key) {
        try {
            return Integer.parseInt(p.getOrDefault(key, "0").trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date());
    }

    private static String html(String title, String body) {
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + esc(title) + "</title></head><body><h2>"
                + esc(title) + "</h2><p>" + esc(body) + "</p></body></html>";
    }

    private static String esc(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    /** A plain picture whose colour follows its path. */
    private static byte[] png(String path) throws IOException {
        BufferedImage img = new BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB);
        Color c = new Color(0x404040 | (path.hashCode() & 0xBFBFBF));
        for (int y = 0; y < 48; y++) for (int x = 0; x < 64; x++) img.setRGB(x, y, c.getRGB());
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }

    private static void parse(String raw, Map<String, String> into) throws IOException {
        if (raw == null || raw.isEmpty()) return;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String k = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            into.put(k, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
    }

    /** A multipart form's text fields into `into`; a file field gets its file names, joined by commas. */
    private static void multipart(byte[] body, String type, Map<String, String> into) {
        String boundary = "--" + type.replaceAll(".*boundary=\"?([^\";]+).*", "$1");
        for (String part : new String(body, StandardCharsets.UTF_8).split(Pattern.quote(boundary))) {
            int split = part.indexOf("\r\n\r\n");
            Matcher name = Pattern.compile("name=\"([^\"]*)\"(; filename=\"([^\"]*)\")?").matcher(part);
            if (split < 0 || !name.find() || name.start() > split) continue;
            String value = part.substring(split + 4).replaceAll("\r\n$", "");
            if (name.group(3) == null) into.put(name.group(1), value);
            else into.merge(name.group(1), name.group(3), (a, b) -> a + "," + b);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    private static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }
}
