// Part of the replacement backend server (see BackendServer): mine.common.MineApiService on the main
// host. Its interface was missing, so the paths are the app's choice (MineApiService names them):
//   GET  api/v2/version/check ?versionCode -> data {type "0" none | "1" optional | "2" forced, description,
//        download_url}: the update of data/mine.json (or the one a test offers with offerUpdate) when its
//        versionCode is above the app's; GET api/v2/version/apk/{file} serves the package's bytes
//   POST api/v2/feedback/submit {content, contactInfo, deviceType, ...} (an empty content is refused)
//   GET  api/v2/lifeService/list -> data {focus:[{title, imageUrl, link}]}
//   GET  api/v2/points/signInfo ?openId -> data {sign (signed in today), signTimes (days in a row up to
//        today or yesterday), signList (points for each of the 7 days)}; a sign-in is the user center's
//        daily task open_client (UserApi), so this reads its day counts
//   POST api/v2/broke/submit {userId, name, title, content, contactInfo, medias} (no title or content: refused)
//   POST api/v2/inviteCode/use (form) deviceType, pjCode, deviceId, time, sign=MD5(time+pjCode+deviceId+secret),
//        code: a known code, once per device; code -1 with a message otherwise
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.Date;

import static server.Http.fail;
import static server.Http.ok;
import static server.Store.i;
import static server.Store.s;

public final class MineApi {
    private static final long DAY = 24L * 60 * 60 * 1000;
    private final Store st;
    private final JsonObject data;

    MineApi(Store st) {
        this.st = st;
        try (InputStreamReader r = new InputStreamReader(Store.data("mine.json"), StandardCharsets.UTF_8)) {
            data = new JsonParser().parse(r).getAsJsonObject();
        } catch (IOException | RuntimeException e) {
            throw new IllegalStateException("mine.json could not be read", e);
        }
    }

    /** What a test (or the person running the server) does: offers an update of the given type ("0" none,
     *  "1" optional, "2" forced) with a version above any the app has. */
    public static void offerUpdate(BackendServer server, String type) {
        JsonObject u = new JsonObject();
        u.addProperty("versionCode", Integer.MAX_VALUE);
        u.addProperty("type", type);
        u.addProperty("description", "新版本");
        u.addProperty("file", "news-" + type + ".apk");
        u.addProperty("size", 65536);
        server.store.update = u;
    }

    /** The feedback (kind "feedback") or news tips (kind "tip") received so far, oldest first. */
    public static JsonArray received(BackendServer server, String kind) {
        JsonArray a = new JsonArray();
        synchronized (server.store) {
            for (JsonObject o : "tip".equals(kind) ? server.store.tips : server.store.feedbacks) a.add(o.deepCopy());
        }
        return a;
    }

    void routes(Http.Router r) {
        r.get("api/v2/version/check", q -> {
            JsonObject u = st.update != null ? st.update : data.getAsJsonObject("update");
            JsonObject d = new JsonObject();
            boolean newer = i(u, "versionCode") > q.intQ("versionCode", 0);
            d.addProperty("type", newer ? s(u, "type") : "0");
            d.addProperty("description", s(u, "description"));
            d.addProperty("download_url", "http://" + q.host + ":" + BackendServer.MAIN + "/api/v2/version/apk/" + s(u, "file"));
            return ok(d);
        });
        r.get("api/v2/version/apk/{file}", q -> {
            JsonObject u = st.update != null ? st.update : data.getAsJsonObject("update");
            byte[] bytes = new byte[Math.max(1, i(u, "size"))];
            for (int k = 0; k < bytes.length; k++) bytes[k] = (byte) k;
            return new Http.Raw("application/vnd.android.package-archive", bytes);
        });
        r.post("api/v2/feedback/submit", q -> {
            JsonObject b = q.json();
            if (s(b, "content").trim().isEmpty()) return fail(-1, "请输入反馈内容");
            synchronized (st) {
                st.feedbacks.add(b);
            }
            return ok();
        });
        r.get("api/v2/lifeService/list", q -> {
            JsonArray focus = new JsonArray();
            for (JsonElement e : data.getAsJsonArray("lifeServices")) {
                JsonObject f = e.getAsJsonObject().deepCopy();
                if (!s(f, "imageUrl").startsWith("http")) {
                    f.addProperty("imageUrl", "http://" + q.host + ":" + BackendServer.MAIN + "/" + s(f, "imageUrl"));
                }
                focus.add(f);
            }
            JsonObject d = new JsonObject();
            d.add("focus", focus);
            return ok(d);
        });
        r.get("api/v2/points/signInfo", q -> {
            String openId = q.q("openId");
            JsonObject d = new JsonObject();
            synchronized (st) {
                boolean today = signed(openId, 0);
                int times = 0;
                for (int back = today ? 0 : 1; signed(openId, back); back++) times++;
                d.addProperty("sign", today);
                d.addProperty("signTimes", times);
            }
            d.add("signList", data.getAsJsonArray("signList").deepCopy());
            return ok(d);
        });
        r.post("api/v2/broke/submit", q -> {
            JsonObject b = q.json();
            if (s(b, "title").trim().isEmpty() || s(b, "content").trim().isEmpty()) return fail(-1, "请输入爆料主题和内容");
            synchronized (st) {
                st.tips.add(b);
            }
            return ok();
        });
        r.post("api/v2/inviteCode/use", q -> {
            String expected = md5(q.q("time") + q.q("pjCode") + q.q("deviceId") + s(data, "signSecret"));
            if (!expected.equalsIgnoreCase(q.q("sign"))) return fail(-1, "签名错误");
            String code = q.q("code").trim();
            boolean known = false;
            for (JsonElement e : data.getAsJsonArray("inviteCodes")) known |= e.getAsString().equalsIgnoreCase(code);
            if (!known) return fail(-1, "邀请码无效");
            synchronized (st) {
                if (!st.invitesUsed.add(q.q("deviceId"))) return fail(-1, "您已填写过邀请码");
            }
            return fail(0, "邀请码填写成功");
        });
    }

    /** Call with st locked: whether openId signed in (the daily task open_client) daysBack days ago. */
    private boolean signed(String openId, int daysBack) {
        if (openId.isEmpty()) return false;
        String day = new SimpleDateFormat("yyyy-MM-dd").format(new Date(st.now() - daysBack * DAY));
        return st.taskCounts.getOrDefault(openId + "/open_client/" + day, 0) > 0;
    }

    private static String md5(String text) throws Exception {
        StringBuilder sb = new StringBuilder();
        for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) {
            sb.append(String.format("%02x", b & 0xff));
        }
        return sb.toString();
    }
}
