// Part of the replacement backend server (see BackendServer): the rest of the user center (port 7008),
// behind usercenter.common.UserApiService and IntegralApiService, whose paths are the app's choice:
//   POST api/user/checkOpenid {openid,type} -> data {hasThird "1"|"0"}
//   POST api/user/thirdRegister {avatar,nickName,openid,type} -> the account (token, oauth), made on first use
//   POST api/user/bindPhone (token) {phone,code,openid}, changeNickName {nickName}, changeAvatar {avatar},
//        changeGender {gender}, cancelAccount, dealHelp {userId,newsId} (toggles an article's helper)
//   GET  api/region/list
//   POST api/user/dealCollection (token) [items, flag 0 add / 1 delete], getFavors (token) -> data {favors}
//   POST api/integral/task {taskCode,userOpenId,...}: points for a task, up to its daily limit (code 1 past it)
//   GET  api/integral/myPoints ?userId, details ?pageNo&pageSize&userOpenId, goods/list ?pageNo&pageSize,
//        goods/detail ?goodsId, exchangeLog ?pageNo&pageSize&status(2 unused, 4 used, 3 expired)&userOpenId,
//        qr/{code}.png (the voucher's QR code)
//   POST api/integral/exchange (form) goodsId, userOpenId -> {code, msg, exchangeCode, exchangeUrl}
// Password login, registration and password changes are not served (the app sends RSA-encrypted
// passwords no screen asks for). Points tasks, gifts and rules come from data/usercenter.json.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import javax.imageio.ImageIO;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import static server.Http.fail;
import static server.Http.ok;
import static server.Store.i;
import static server.Store.s;

final class UserApi {
    static final long VOUCHER_TTL = 30L * 24 * 60 * 60 * 1000L;

    private final Store st;
    private final UserCenter uc;
    private final JsonObject data;
    private final SecureRandom random = new SecureRandom();
    /** gift id -> gift, with its stock (exchangeAmount) as it goes down */
    private final Map<String, JsonObject> gifts = new LinkedHashMap<>();

    UserApi(Store st, UserCenter uc) {
        this.st = st;
        this.uc = uc;
        try (InputStreamReader r = new InputStreamReader(Store.data("usercenter.json"), StandardCharsets.UTF_8)) {
            data = new JsonParser().parse(r).getAsJsonObject();
        } catch (IOException | RuntimeException e) {
            throw new IllegalStateException("usercenter.json could not be read", e);
        }
        for (JsonElement e : data.getAsJsonArray("gifts")) gifts.put(s(e.getAsJsonObject(), "id"), e.getAsJsonObject().deepCopy());
    }

    void routes(Http.Router r) {
        r.post("api/user/checkOpenid", q -> {
            JsonObject user = uc.account(q.field("type") + ":" + q.field("openid"));
            JsonObject d = new JsonObject();
            d.addProperty("hasThird", user != null && !s(user, "bindPhone").isEmpty() ? "1" : "0");
            return ok(d);
        });
        r.post("api/user/thirdRegister", q -> {
            String openid = q.field("openid");
            String type = q.field("type");
            if (openid.isEmpty() || !type.matches("[456]")) return fail(-1, "openid and type are required");
            JsonObject user;
            synchronized (uc) {
                user = uc.account(type + ":" + openid);
                if (user == null) {
                    user = new JsonObject();
                    user.addProperty("openid", UUID.randomUUID().toString().replace("-", ""));
                    user.addProperty("loginName", "");
                    user.addProperty("nickName", q.field("nickName"));
                    user.addProperty("avatar", q.field("avatar"));
                    user.addProperty("gender", 0);
                    user.addProperty("type", type);
                    user.addProperty("bindPhone", "");
                    user.addProperty("regType", "third");
                    user.addProperty("regTime", st.nowText());
                    uc.putAccount(type + ":" + openid, user);
                }
            }
            return login(user);
        });
        r.post("api/user/bindPhone", q -> {
            JsonObject user = uc.user(q.token());
            if (user == null) return UserCenter.expired();
            String phone = q.field("phone");
            if (!phone.matches("1\\d{10}")) return fail(-1009, "bad phone number");
            JsonObject holder = uc.account(phone);
            if (holder != null && !s(holder, "openid").equals(s(user, "openid"))) {
                return "2".equals(s(holder, "type")) ? fail(-1, "this phone number belongs to another account")
                        : fail(-1007, "this phone number is bound to a third-party account");
            }
            int check = uc.checkCode(phone, q.field("code"));
            if (check != 0) return fail(check, check == -1006 ? "the code has expired" : "wrong code");
            synchronized (uc) {
                user.addProperty("bindPhone", phone);
                uc.putAccount(phone, user);
            }
            return ok(user);
        });
        r.post("api/user/changeNickName", q -> {
            JsonObject user = uc.user(q.token());
            if (user == null) return UserCenter.expired();
            String name = q.field("nickName").trim();
            if (name.isEmpty()) return fail(-1, "the nickname is empty");
            if (name.length() > 16) return fail(-1, "the nickname is longer than 16");
            synchronized (uc) {
                user.addProperty("nickName", name);
            }
            return Http.ok();
        });
        r.post("api/user/changeAvatar", q -> {
            JsonObject user = uc.user(q.token());
            if (user == null) return UserCenter.expired();
            if (q.field("avatar").isEmpty()) return fail(-1, "no avatar");
            synchronized (uc) {
                user.addProperty("avatar", q.field("avatar"));
            }
            return Http.ok();
        });
        r.post("api/user/changeGender", q -> {
            JsonObject user = uc.user(q.token());
            if (user == null) return UserCenter.expired();
            if (!q.field("gender").matches("[012]")) return fail(-1, "bad gender");
            synchronized (uc) {
                user.addProperty("gender", Integer.parseInt(q.field("gender")));
            }
            return Http.ok();
        });
        r.post("api/user/cancelAccount", q -> {
            JsonObject user = uc.user(q.token());
            if (user == null) return UserCenter.expired();
            uc.remove(user);
            String openid = s(user, "openid");
            synchronized (st) {
                st.favors.remove(openid);
                st.subs.remove(openid);
            }
            return Http.ok();
        });
        r.get("api/region/list", q -> ok(data.getAsJsonArray("regions")));
        r.post("api/user/dealHelp", q -> {
            JsonObject user = uc.user(q.token());
            if (user == null) return UserCenter.expired();
            JsonObject article = st.articles.get(q.field("newsId"));
            if (article == null) return fail(-1, "no such article");
            synchronized (st) {
                JsonArray helpers = article.has("helpers") ? article.getAsJsonArray("helpers") : new JsonArray();
                JsonElement me = new com.google.gson.JsonPrimitive(s(user, "openid"));
                if (!helpers.remove(me)) helpers.add(me);
                article.add("helpers", helpers);
            }
            return Http.ok();
        });
        r.post("api/user/dealCollection", q -> {
            JsonObject user = uc.user(q.token());
            if (user == null) return UserCenter.expired();
            JsonElement body;
            try {
                body = new JsonParser().parse(new String(q.body, StandardCharsets.UTF_8));
            } catch (RuntimeException e) {
                return fail(-1, "the body is no list");
            }
            if (!body.isJsonArray()) return fail(-1, "the body is no list");
            synchronized (st) {
                Map<String, JsonObject> mine = st.favors.computeIfAbsent(s(user, "openid"), k -> new LinkedHashMap<>());
                for (JsonElement e : body.getAsJsonArray()) {
                    JsonObject item = e.getAsJsonObject().deepCopy();
                    String id = s(item, "articleId");
                    if (id.isEmpty()) continue;
                    if (i(item, "flag") == 1) {
                        mine.remove(id);
                    } else {
                        item.remove("baseObjId");
                        item.addProperty("flag", 0);
                        mine.remove(id);
                        mine.put(id, item);
                    }
                }
            }
            return favors(user);
        });
        r.post("api/user/getFavors", q -> {
            JsonObject user = uc.user(q.token());
            return user == null ? UserCenter.expired() : favors(user);
        });

        r.post("api/integral/task", this::task);
        r.get("api/integral/myPoints", q -> {
            String openid = q.q("userId");
            if (!known(openid)) return fail(-1, "no such user");
            JsonObject item = new JsonObject();
            JsonArray daily = new JsonArray();
            synchronized (st) {
                item.addProperty("score", String.valueOf(st.points.getOrDefault(openid, 0)));
                for (JsonElement e : data.getAsJsonArray("pointTasks")) {
                    JsonObject t = e.getAsJsonObject();
                    JsonObject d = new JsonObject();
                    d.addProperty("name", s(t, "name"));
                    d.addProperty("scoreStr", "+" + i(t, "score"));
                    d.addProperty("number", String.valueOf(st.taskCounts.getOrDefault(dayKey(openid, s(t, "code")), 0)));
                    d.addProperty("numberLimit", String.valueOf(i(t, "limit")));
                    daily.add(d);
                }
            }
            item.addProperty("scoreDesc", s(data, "pointsRule"));
            item.add("dailyList", daily);
            return Http.item(item);
        });
        r.get("api/integral/details", q -> {
            List<JsonObject> log;
            synchronized (st) {
                log = new ArrayList<>(st.pointsLog.getOrDefault(q.q("userOpenId"), new ArrayList<>()));
            }
            return page(log, q.q("pageNo"), q.q("pageSize"));
        });
        r.get("api/integral/goods/list", q -> {
            List<JsonObject> all;
            synchronized (this) {
                all = new ArrayList<>();
                for (JsonObject g : gifts.values()) all.add(g.deepCopy());
            }
            return page(all, q.q("pageNo"), q.q("pageSize"));
        });
        r.get("api/integral/goods/detail", q -> {
            synchronized (this) {
                JsonObject g = gifts.get(q.q("goodsId"));
                return g == null ? fail(-1, "no such gift") : Http.item(g.deepCopy());
            }
        });
        r.post("api/integral/exchange", this::exchange);
        r.get("api/integral/exchangeLog", q -> {
            String status = q.q("status");
            List<JsonObject> out = new ArrayList<>();
            synchronized (st) {
                for (JsonObject x : st.exchanges.getOrDefault(q.q("userOpenId"), new ArrayList<>())) {
                    if (status(x).equals(status)) out.add(x);
                }
            }
            return page(out, q.q("pageNo"), q.q("pageSize"));
        });
        r.get("api/integral/qr/{file}", q -> new Http.Raw("image/png", qr(q.p("file").replace(".png", ""))));
    }

    /** The login answer for an account: the account, a new token and its oauth block. */
    private JsonObject login(JsonObject user) {
        JsonObject d = user.deepCopy();
        JsonObject oauth = uc.grant(s(user, "openid"));
        d.addProperty("token", s(oauth, "access_token"));
        d.add("oauth", oauth);
        return ok(d);
    }

    private JsonObject favors(JsonObject user) {
        JsonArray list = new JsonArray();
        synchronized (st) {
            List<JsonObject> items = new ArrayList<>(st.favors.getOrDefault(s(user, "openid"), new LinkedHashMap<>()).values());
            for (int k = items.size() - 1; k >= 0; k--) list.add(items.get(k).deepCopy());
        }
        JsonObject d = new JsonObject();
        d.add("favors", list);
        return ok(d);
    }

    private boolean known(String openid) {
        if (openid.isEmpty()) return false;
        synchronized (st) {
            if (st.points.containsKey(openid)) return true;
        }
        return uc.byOpenid(openid) != null;
    }

    private String dayKey(String openid, String task) {
        return openid + "/" + task + "/" + new SimpleDateFormat("yyyy-MM-dd").format(new Date(st.now()));
    }

    /** Points for a task, once per time done, up to the task's daily limit. */
    private Object task(Http.Req q) {
        String openid = q.field("userOpenId");
        if (!known(openid)) return fail(-1, "no such user");
        JsonObject task = null;
        for (JsonElement e : data.getAsJsonArray("pointTasks")) {
            if (s(e.getAsJsonObject(), "code").equals(q.field("taskCode"))) task = e.getAsJsonObject();
        }
        if (task == null) return fail(-1, "no such task");
        synchronized (st) {
            String key = dayKey(openid, s(task, "code"));
            int done = st.taskCounts.getOrDefault(key, 0);
            if (done >= i(task, "limit")) return fail(1, "today's points for " + s(task, "name") + " are all given");
            st.taskCounts.put(key, done + 1);
            addPoints(openid, s(task, "name"), i(task, "score"));
        }
        return Http.fail(0, "+" + i(task, "score") + " 积分");
    }

    /** Call with st locked. */
    private void addPoints(String openid, String reason, int change) {
        st.points.put(openid, st.points.getOrDefault(openid, 0) + change);
        JsonObject e = new JsonObject();
        e.addProperty("reason", reason);
        e.addProperty("changeScore", change);
        e.addProperty("createAt", st.now());
        st.pointsLog.computeIfAbsent(openid, k -> new ArrayList<>()).add(0, e);
    }

    private Object exchange(Http.Req q) {
        String openid = q.field("userOpenId");
        if (!known(openid)) return fail(-1, "no such user");
        JsonObject answer;
        synchronized (this) {
            JsonObject g = gifts.get(q.field("goodsId"));
            if (g == null) return fail(-1, "no such gift");
            if (!"0".equals(s(g, "delFlag"))) return fail(-1, "该礼品已下线");
            if (i(g, "exchangeAmount") < 1) return fail(-1, "该礼品已兑换完");
            int cost = i(g, "score");
            synchronized (st) {
                if (st.points.getOrDefault(openid, 0) < cost) return fail(-1, "积分不足");
                addPoints(openid, "兑换" + s(g, "name"), -cost);
                g.addProperty("exchangeAmount", i(g, "exchangeAmount") - 1);
                String code = String.format("%08d", random.nextInt(100000000));
                String url = "http://" + q.host + ":" + BackendServer.USER_CENTER + "/api/integral/qr/" + code + ".png";
                JsonObject x = new JsonObject();
                x.addProperty("goodsId", s(g, "id"));
                x.addProperty("goodsName", s(g, "name"));
                x.addProperty("exchangeTime", st.nowText());
                x.addProperty("score", s(g, "score"));
                x.addProperty("exchangeCode", code);
                x.addProperty("exchangeUrl", url);
                x.addProperty("status", "2");
                x.addProperty("expires", st.now() + VOUCHER_TTL);
                st.exchanges.computeIfAbsent(openid, k -> new ArrayList<>()).add(0, x);
                answer = Http.ok();
                answer.addProperty("exchangeCode", code);
                answer.addProperty("exchangeUrl", url);
            }
        }
        return answer;
    }

    /** A voucher's status now: an unused one past its time is expired (3). */
    private String status(JsonObject x) {
        return "2".equals(s(x, "status")) && x.get("expires").getAsLong() < st.now() ? "3" : s(x, "status");
    }

    private static JsonObject page(List<JsonObject> all, String pageNo, String pageSize) {
        Http.Page pg = new Http.Page(all, pageNo, pageSize, 20);
        JsonObject o = Http.paged(Http.ok(), pg);
        o.add("item", pg.items);
        return o;
    }

    private static byte[] qr(String text) throws WriterException, IOException {
        BitMatrix m = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 240, 240);
        BufferedImage img = new BufferedImage(m.getWidth(), m.getHeight(), BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < m.getWidth(); x++) {
            for (int y = 0; y < m.getHeight(); y++) img.setRGB(x, y, m.get(x, y) ? 0x000000 : 0xFFFFFF);
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }
}
