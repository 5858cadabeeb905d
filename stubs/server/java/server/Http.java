// Part of the replacement backend server (see BackendServer): the small router every host uses, the
// request wrapper and the answer envelopes. JDK HttpServer + Gson only.
package server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class Http {
    static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();

    private Http() {
    }

    /** One call: method, path (no leading slash), query + form parameters, path parameters, body. */
    static final class Req {
        String method;
        String path;
        /** The host name the client used (Host header without port), for the URLs put in answers. */
        String host;
        final Map<String, String> q = new LinkedHashMap<>();
        final Map<String, String> p = new LinkedHashMap<>();
        final Map<String, String> headers = new LinkedHashMap<>();
        byte[] body = new byte[0];
        String contentType = "";
        private JsonElement json;

        String q(String name) {
            String v = q.get(name);
            return v == null ? "" : v;
        }

        String p(String name) {
            return p.get(name);
        }

        int intQ(String name, int def) {
            try {
                return Integer.parseInt(q(name).trim());
            } catch (NumberFormatException e) {
                return def;
            }
        }

        String header(String name) {
            String v = headers.get(name.toLowerCase());
            return v == null ? "" : v;
        }

        /** The JSON body (an empty object when there is none or it is not JSON). */
        JsonObject json() {
            if (json == null) {
                try {
                    json = new JsonParser().parse(new String(body, StandardCharsets.UTF_8));
                } catch (RuntimeException e) {
                    json = JsonNull.INSTANCE;
                }
            }
            return json.isJsonObject() ? json.getAsJsonObject() : new JsonObject();
        }

        /** The first non-empty of the given keys, looked up in the JSON body, then the parameters. */
        String field(String... keys) {
            JsonObject o = json();
            for (String k : keys) {
                if (o.has(k) && !o.get(k).isJsonNull()) {
                    String v = o.get(k).isJsonPrimitive() ? o.get(k).getAsString() : o.get(k).toString();
                    if (!v.isEmpty()) return v;
                }
                if (!q(k).isEmpty()) return q(k);
            }
            return "";
        }

        /** The access token: query access_token/token, header access_token/token, or a Bearer header. */
        String token() {
            String t = field("access_token", "token");
            if (t.isEmpty()) t = header("access_token");
            if (t.isEmpty()) t = header("token");
            if (t.isEmpty() && header("authorization").startsWith("Bearer ")) t = header("authorization").substring(7);
            return t.trim();
        }
    }

    interface Handler {
        /** Returns a JSON-able answer, or a {@link Raw} for files. */
        Object handle(Req r) throws Exception;
    }

    /** A non-JSON answer (images, media, pages). */
    static final class Raw {
        final String type;
        final byte[] bytes;

        Raw(String type, byte[] bytes) {
            this.type = type;
            this.bytes = bytes;
        }
    }

    private static final class Route {
        final String method;
        final String[] parts;
        final int params;
        final Handler h;

        Route(String method, String pattern, Handler h) {
            this.method = method;
            this.parts = pattern.split("/");
            int n = 0;
            for (String s : parts) if (s.startsWith("{")) n++;
            this.params = n;
            this.h = h;
        }

        boolean match(String method, String[] path, Map<String, String> out) {
            if (!this.method.equals("*") && !this.method.equals(method)) return false;
            if (path.length != parts.length) return false;
            for (int i = 0; i < parts.length; i++) {
                if (parts[i].startsWith("{")) out.put(parts[i].substring(1, parts[i].length() - 1), path[i]);
                else if (!parts[i].equals(path[i])) return false;
            }
            return true;
        }
    }

    /** One host's routes. Literal paths win over ones with {parameters}. */
    static final class Router implements HttpHandler {
        final String name;
        private final List<Route> routes = new ArrayList<>();
        private Handler fallback;

        Router(String name) {
            this.name = name;
        }

        Router get(String pattern, Handler h) {
            return add("GET", pattern, h);
        }

        Router post(String pattern, Handler h) {
            return add("POST", pattern, h);
        }

        Router any(String pattern, Handler h) {
            return add("*", pattern, h);
        }

        /** Answers every call no route takes (the analytics host takes any path). */
        Router fallback(Handler h) {
            fallback = h;
            return this;
        }

        private Router add(String method, String pattern, Handler h) {
            routes.add(new Route(method, trim(pattern), h));
            Collections.sort(routes, (a, b) -> a.params - b.params);
            return this;
        }

        @Override
        public void handle(HttpExchange ex) throws IOException {
            Req r = new Req();
            try {
                r.method = ex.getRequestMethod().toUpperCase();
                r.path = trim(ex.getRequestURI().getRawPath());
                String hostHeader = ex.getRequestHeaders().getFirst("Host");
                r.host = hostHeader == null ? "127.0.0.1" : hostHeader.replaceAll(":\\d+$", "");
                for (Map.Entry<String, List<String>> e : ex.getRequestHeaders().entrySet()) {
                    if (!e.getValue().isEmpty()) r.headers.put(e.getKey().toLowerCase(), e.getValue().get(0));
                }
                parseForm(ex.getRequestURI().getRawQuery(), r.q);
                r.body = readAll(ex.getRequestBody());
                r.contentType = r.header("content-type");
                if (r.contentType.startsWith("application/x-www-form-urlencoded")) {
                    parseForm(new String(r.body, StandardCharsets.UTF_8), r.q);
                }
                Object answer = null;
                Handler h = null;
                String[] path = r.path.split("/");
                for (Route route : routes) {
                    Map<String, String> params = new LinkedHashMap<>();
                    if (route.match(r.method, path, params)) {
                        for (Map.Entry<String, String> e : params.entrySet()) {
                            r.p.put(e.getKey(), URLDecoder.decode(e.getValue(), "UTF-8"));
                        }
                        h = route.h;
                        break;
                    }
                }
                if (h == null) h = fallback;
                answer = h == null ? fail(-1, "no such call: " + r.method + " /" + r.path) : h.handle(r);
                send(ex, r, answer);
            } catch (Exception e) {
                send(ex, r, fail(-1, "server error: " + e));
            }
        }
    }

    private static void send(HttpExchange ex, Req r, Object answer) throws IOException {
        byte[] bytes;
        String type;
        if (answer instanceof Raw) {
            bytes = ((Raw) answer).bytes;
            type = ((Raw) answer).type;
        } else {
            String text = answer instanceof JsonElement ? GSON.toJson((JsonElement) answer) : GSON.toJson(answer);
            // "@/" in seed and stored data stands for this machine's main host, as the client named it.
            text = text.replace("\"@/", "\"http://" + (r.host == null ? "127.0.0.1" : r.host) + ":" + BackendServer.MAIN + "/");
            bytes = text.getBytes(StandardCharsets.UTF_8);
            type = "application/json; charset=utf-8";
        }
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(200, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(bytes);
        }
    }

    static String trim(String path) {
        String s = path.replaceAll("/+", "/");
        if (s.startsWith("/")) s = s.substring(1);
        if (s.endsWith("/")) s = s.substring(0, s.length() - 1);
        return s;
    }

    static void parseForm(String raw, Map<String, String> into) throws IOException {
        if (raw == null || raw.isEmpty()) return;
        for (String pair : raw.split("&")) {
            if (pair.isEmpty()) continue;
            int i = pair.indexOf('=');
            String k = URLDecoder.decode(i < 0 ? pair : pair.substring(0, i), "UTF-8");
            String v = i < 0 ? "" : URLDecoder.decode(pair.substring(i + 1), "UTF-8");
            into.put(k, v);
        }
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    // ---- envelopes ----

    /** {code:0, msg:"ok", data} (BaseResult and its subclasses). */
    static JsonObject ok(Object data) {
        JsonObject o = env(0, "ok");
        o.add("data", GSON.toJsonTree(data));
        return o;
    }

    static JsonObject ok() {
        return env(0, "ok");
    }

    /** {code:0, msg, item} (the beans whose payload is under "item"). */
    static JsonObject item(Object item) {
        JsonObject o = env(0, "ok");
        o.add("item", GSON.toJsonTree(item));
        return o;
    }

    static JsonObject fail(int code, String msg) {
        return env(code, msg);
    }

    static JsonObject env(int code, String msg) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("msg", msg);
        return o;
    }

    /** Adds page {next, count} and more to an envelope; next is "" on the last page. */
    static JsonObject paged(JsonObject o, Page pg) {
        JsonObject page = new JsonObject();
        page.addProperty("next", pg.more ? String.valueOf(pg.page + 1) : "");
        page.addProperty("count", pg.total);
        o.add("page", page);
        o.addProperty("more", pg.more);
        return o;
    }

    /** The gov envelope {code, msg, data:{records, total}}. */
    static JsonObject govList(Page pg) {
        JsonObject data = new JsonObject();
        data.add("records", pg.items);
        data.addProperty("total", String.valueOf(pg.total));
        return ok(data);
    }

    /** One page of a list. Pages count from 1; a token that is empty or below 1 means the first. */
    static final class Page {
        final JsonArray items = new JsonArray();
        final int page;
        final int total;
        final boolean more;

        Page(List<? extends JsonElement> all, String pageToken, String size, int defSize) {
            int p;
            int s;
            try {
                p = Integer.parseInt(pageToken.trim());
            } catch (RuntimeException e) {
                p = 1;
            }
            try {
                s = Integer.parseInt(size.trim());
            } catch (RuntimeException e) {
                s = defSize;
            }
            if (p < 1) p = 1;
            if (s < 1) s = defSize;
            int from = Math.min(all.size(), (p - 1) * s);
            int to = Math.min(all.size(), from + s);
            for (int i = from; i < to; i++) items.add(all.get(i));
            page = p;
            total = all.size();
            more = to < all.size();
        }
    }
}
