// Part of the replacement backend server (see BackendServer): pay.common.PayApiService. Coins, orders
// and rewards on the main host (7001), red packets on app-api.example (7004), Alipay auth and binding on
// pay-api.example (7005). Orders never turn paid by themselves: only markPaid (a test's own call) pays one.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import static server.Http.fail;
import static server.Http.ok;
import static server.Store.i;
import static server.Store.s;

final class PayApi {
    private final Store st;
    private final UserCenter uc;
    final Map<String, JsonObject> orders = new LinkedHashMap<>();
    private final Map<String, Integer> balances = new LinkedHashMap<>();
    private final Map<String, List<JsonObject>> tradeLog = new LinkedHashMap<>();
    /** openid -> Alipay auth code it was bound with */
    private final Map<String, String> alipay = new LinkedHashMap<>();
    /** openid + "/" + activityId -> record {activityId, activityName, amount, endTime, status} */
    private final Map<String, JsonObject> packets = new LinkedHashMap<>();

    PayApi(Store st, UserCenter uc) {
        this.st = st;
        this.uc = uc;
    }

    void mainRoutes(Http.Router r) {
        r.get("api/v2/trade/rechargeList", q -> ok(st.seedArray("rechargePackages")));
        r.post("api/v2/alipay/createOrder", q -> {
            JsonObject user = uc.user(q.token());
            if (user == null) return UserCenter.expired();
            JsonObject pkg = pkg(q.field("packageId"));
            if (pkg == null) return fail(-1, "no such package");
            JsonObject order = new JsonObject();
            String id = "O" + st.newId();
            order.addProperty("orderId", id);
            order.addProperty("openid", s(user, "openid"));
            order.addProperty("coins", i(pkg, "coinAmount"));
            order.addProperty("rmb", s(pkg, "rmbPrice"));
            order.addProperty("status", "unpaid");
            synchronized (this) {
                orders.put(id, order);
            }
            // what the Alipay SDK is handed to pay
            return ok("out_trade_no=" + id + "&total_amount=" + s(pkg, "rmbPrice") + "&subject=coins" + i(pkg, "coinAmount"));
        });
        r.get("api/v2/trade/getUserBalance", q -> {
            JsonObject user = uc.user(q.token());
            return user == null ? UserCenter.expired() : ok(String.valueOf(balance(s(user, "openid"))));
        });
        r.get("api/v2/trade/userTradeDetailLog", q -> {
            JsonObject user = uc.user(q.token());
            if (user == null) return UserCenter.expired();
            String openid = s(user, "openid");
            List<JsonObject> log;
            synchronized (this) {
                log = new ArrayList<>(tradeLog.getOrDefault(openid, new ArrayList<>()));
            }
            Http.Page pg = new Http.Page(log, q.q("pageNo"), q.q("pageSize"), 20);
            JsonObject list = Http.paged(new JsonObject(), pg);
            list.add("item", pg.items);
            JsonObject data = new JsonObject();
            data.addProperty("banlance", String.valueOf(balance(openid)));
            data.add("tradeLogList", list);
            return ok(data);
        });
        r.get("read/aaa/aaa", q -> uc.user(q.token()) == null ? UserCenter.expired() : ok(null));
        r.post("api/v2/trade/reward", q -> {
            JsonObject user = uc.user(q.token());
            if (user == null) return UserCenter.expired();
            int amount;
            try {
                amount = Integer.parseInt(q.field("giftAmount"));
            } catch (NumberFormatException e) {
                return fail(-1, "bad amount");
            }
            String openid = s(user, "openid");
            synchronized (this) {
                if (amount <= 0 || balance(openid) < amount) return fail(-1, "not enough coins");
                balances.put(openid, balance(openid) - amount);
                log(openid, "reward", -amount);
            }
            return Http.ok();
        });
    }

    void redPacketRoutes(Http.Router r) {
        r.post("redCashRecord/isReceive", q -> packet(q.field("userId"), q.field("activityId")));
        r.post("redCashRecord/receive", q -> {
            String user = q.field("userId");
            JsonObject act = activity(q.field("activityId"));
            if (user.isEmpty() || act == null) return fail(-1, "no such activity");
            if (s(act, "endTime").compareTo(st.nowText()) < 0) return fail(-1, "the activity has ended");
            synchronized (this) {
                String key = user + "/" + s(act, "activityId");
                if (packets.containsKey(key)) return fail(-1, "already received");
                JsonObject rec = new JsonObject();
                for (String k : new String[]{"activityId", "activityName", "amount", "endTime"}) rec.add(k, act.get(k));
                rec.addProperty("status", 0);
                packets.put(key, rec);
            }
            return packet(user, s(act, "activityId"));
        });
        r.post("redCashRecord/directReceive", q -> {
            String user = q.field("userId");
            synchronized (this) {
                JsonObject rec = packets.get(user + "/" + q.field("activityId"));
                if (rec == null) return fail(-1, "not received");
                if (!alipay.containsKey(user)) return fail(-1, "bind Alipay first");
                if (i(rec, "status") == 1) return fail(-1, "already withdrawn");
                rec.addProperty("status", 1);
            }
            return Http.ok();
        });
    }

    void payRoutes(Http.Router r) {
        r.get("pay/getAuthInfo", q -> ok("apiname=com.alipay.account.auth&app_id=local&method=alipay.open.auth.sdk.code.get"
                + "&pid=local&product_id=APP_FAST_LOGIN&scope=kuaijie&target_id=" + UUID.randomUUID().toString().replace("-", "")));
        r.post("pay/bind", q -> {
            if (q.field("openId").isEmpty() || q.field("userCode").isEmpty()) return fail(-1, "openId and userCode are required");
            synchronized (this) {
                alipay.put(q.field("openId"), q.field("userCode"));
            }
            return Http.ok();
        });
    }

    private JsonObject pkg(String id) {
        for (JsonElement e : st.seedArray("rechargePackages")) if (s(e.getAsJsonObject(), "id").equals(id)) return e.getAsJsonObject();
        return null;
    }

    private JsonObject activity(String id) {
        for (JsonElement e : st.seedArray("redPackets")) if (s(e.getAsJsonObject(), "activityId").equals(id)) return e.getAsJsonObject();
        return null;
    }

    private synchronized JsonObject packet(String user, String activityId) {
        JsonObject act = activity(activityId);
        if (act == null) return fail(-1, "no such activity");
        JsonObject rec = packets.get(user + "/" + activityId);
        JsonObject data = new JsonObject();
        data.addProperty("shareUrl", s(act, "shareUrl"));
        data.addProperty("amount", rec == null ? "" : s(rec, "amount"));
        data.addProperty("bindStatus", alipay.containsKey(user) ? 1 : 0);
        data.addProperty("description", s(act, "description"));
        // 4: the activity has ended (its end time has passed)
        data.addProperty("receiveStatus", s(act, "endTime").compareTo(st.nowText()) < 0 ? 4 : rec == null ? 0 : 1);
        JsonArray list = new JsonArray();
        for (Map.Entry<String, JsonObject> e : packets.entrySet()) if (e.getKey().startsWith(user + "/")) list.add(e.getValue());
        data.add("recordList", list);
        return ok(data);
    }

    private synchronized int balance(String openid) {
        return balances.getOrDefault(openid, 0);
    }

    private void log(String openid, String payType, int amount) {
        JsonObject e = new JsonObject();
        e.addProperty("createTime", st.nowText());
        e.addProperty("payType", payType);
        e.addProperty("tradeAmount", String.valueOf(amount));
        tradeLog.computeIfAbsent(openid, k -> new ArrayList<>()).add(0, e);
    }

    synchronized String lastOrder() {
        String id = null;
        for (String k : orders.keySet()) id = k;
        return id;
    }

    /** Marks an unpaid order paid (as the payment provider's notice would) and credits its coins. */
    synchronized boolean markPaid(String orderId) {
        JsonObject o = orders.get(orderId);
        if (o == null || !"unpaid".equals(s(o, "status"))) return false;
        o.addProperty("status", "paid");
        String openid = s(o, "openid");
        balances.put(openid, balance(openid) + i(o, "coins"));
        log(openid, "alipay", i(o, "coins"));
        return true;
    }
}
