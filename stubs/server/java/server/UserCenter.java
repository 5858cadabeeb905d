// Part of the replacement backend server (see BackendServer): the user center, port 7008
// (usercenter.BuildConfig.USERCENTER_API, https in the code, plain http here). Its service interface
// (usercenter.common.UserApiService) is missing, so these paths are the server's choice; the token is read
// from the access_token/token query parameter or header, or "Authorization: Bearer" (the client id
// "people" is not checked). SMS codes are
// issued per phone number and checked; access tokens expire and refresh (code -2 when expired).
package server;

import com.google.gson.JsonObject;

import java.security.SecureRandom;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

import static server.Http.fail;
import static server.Http.ok;
import static server.Store.s;

final class UserCenter {
    static final long CODE_TTL = 5 * 60 * 1000L;
    static final long ACCESS_TTL = 2 * 60 * 60 * 1000L;
    static final long REFRESH_TTL = 30L * 24 * 60 * 60 * 1000L;

    private final Store st;
    private final SecureRandom random = new SecureRandom();
    /** phone -> {code, expires} */
    private final Map<String, long[]> codes = new LinkedHashMap<>();
    /** phone -> user (UserData) */
    private final Map<String, JsonObject> users = new LinkedHashMap<>();
    /** access token -> {openid, expires}; refresh token -> {openid, expires} */
    private final Map<String, Object[]> access = new LinkedHashMap<>();
    private final Map<String, Object[]> refresh = new LinkedHashMap<>();

    UserCenter(Store st) {
        this.st = st;
    }

    void routes(Http.Router r) {
        r.post("api/sms/sendCode", q -> {
            String phone = q.field("phone", "mobile");
            if (!phone.matches("1\\d{10}")) return fail(-1009, "bad phone number");
            // the SMS a phone would get: on the server's console, for whoever runs the start command
            System.out.println("SMS to " + phone + ": your code is " + issueCode(phone));
            return Http.ok();
        });
        r.post("api/user/phoneLogin", q -> {
            String phone = q.field("phone", "mobile");
            if (!phone.matches("1\\d{10}")) return fail(-1009, "bad phone number");
            int check = checkCode(phone, q.field("code", "smsCode", "verifyCode"));
            if (check != 0) return fail(check, check == -1006 ? "the code has expired" : "wrong code");
            JsonObject user;
            synchronized (this) {
                user = users.get(phone);
                if (user == null) {
                    user = new JsonObject();
                    user.addProperty("openid", UUID.randomUUID().toString().replace("-", ""));
                    user.addProperty("loginName", phone);
                    user.addProperty("nickName", "user" + phone.substring(7));
                    user.addProperty("avatar", "@/media/img/avatar-" + phone + ".png");
                    user.addProperty("gender", 0);
                    user.addProperty("type", "2");
                    user.addProperty("bindPhone", phone);
                    user.addProperty("regType", "phone");
                    user.addProperty("regTime", st.nowText());
                    users.put(phone, user);
                }
            }
            JsonObject data = user.deepCopy();
            JsonObject oauth = grant(s(user, "openid"));
            data.addProperty("token", s(oauth, "access_token"));
            data.add("oauth", oauth);
            return ok(data);
        });
        r.post("api/oauth/refreshToken", q -> {
            String old = q.field("refresh_token", "refreshToken");
            String openid;
            synchronized (this) {
                Object[] rec = refresh.remove(old);
                if (rec == null || (Long) rec[1] < st.now()) return fail(-2, "please log in again");
                openid = (String) rec[0];
            }
            JsonObject data = new JsonObject();
            data.add("oauth", grant(openid));
            return ok(data);
        });
        r.post("api/user/getUserInfo", q -> {
            JsonObject user = user(q.token());
            if (user == null) return expired();
            JsonObject data = user.deepCopy();
            data.addProperty("token", q.token());
            return ok(data);
        });
        r.post("api/user/subscribeOrNot", this::subscribeOrNot);
    }

    /** Subscribes to or unsubscribes from an org (an empty orgId only reads); data is every subscribed org id. */
    private Object subscribeOrNot(Http.Req q) {
        JsonObject user = user(q.token());
        if (user == null) return expired();
        return ok(String.join(",", st.toggleSub(s(user, "openid"), q.field("orgId"))));
    }

    static JsonObject expired() {
        return fail(-2, "token expired");
    }

    synchronized String issueCode(String phone) {
        String code = String.format("%06d", random.nextInt(1000000));
        codes.put(phone, new long[]{Long.parseLong(code), st.now() + CODE_TTL});
        return code;
    }

    /** 0 when right (the code is then used up), -1005 wrong, -1006 expired. */
    synchronized int checkCode(String phone, String code) {
        long[] c = codes.get(phone);
        if (c == null || !code.matches("\\d{6}") || Long.parseLong(code) != c[0]) return -1005;
        if (c[1] < st.now()) return -1006;
        codes.remove(phone);
        return 0;
    }

    /** The last code sent to a phone (what its SMS inbox shows), or null. */
    synchronized String lastCode(String phone) {
        long[] c = codes.get(phone);
        return c == null ? null : String.format("%06d", c[0]);
    }

    synchronized JsonObject grant(String openid) {
        String a = UUID.randomUUID().toString().replace("-", "");
        String r = UUID.randomUUID().toString().replace("-", "");
        access.put(a, new Object[]{openid, st.now() + ACCESS_TTL});
        refresh.put(r, new Object[]{openid, st.now() + REFRESH_TTL});
        JsonObject o = new JsonObject();
        o.addProperty("access_token", a);
        o.addProperty("refresh_token", r);
        o.addProperty("expires_in", ACCESS_TTL / 1000);
        return o;
    }

    /** The account under a key (a phone number, or "type:openid" of a third-party account), or null. */
    synchronized JsonObject account(String key) {
        return users.get(key);
    }

    /** The account with this openid, or null. */
    synchronized JsonObject byOpenid(String openid) {
        for (JsonObject u : users.values()) if (s(u, "openid").equals(openid)) return u;
        return null;
    }

    /** Files an account under one more key (a third-party account's bound phone). */
    synchronized void putAccount(String key, JsonObject user) {
        users.put(key, user);
    }

    /** Deletes an account: every key it is filed under and every token it holds. */
    synchronized void remove(JsonObject user) {
        String openid = s(user, "openid");
        users.values().removeIf(u -> s(u, "openid").equals(openid));
        access.values().removeIf(rec -> openid.equals(rec[0]));
        refresh.values().removeIf(rec -> openid.equals(rec[0]));
    }

    /** The user an access token belongs to, or null when it is unknown or expired. */
    synchronized JsonObject user(String token) {
        Object[] rec = access.get(token);
        if (rec == null || (Long) rec[1] < st.now()) return null;
        for (JsonObject u : users.values()) if (s(u, "openid").equals(rec[0])) return u;
        return null;
    }
}
