package server;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import org.junit.BeforeClass;
import org.junit.Test;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

public class BackendServerTest {
    private static BackendServer server;

    @BeforeClass
    public static void up() {
        server = BackendServer.start();
    }

    static JsonObject call(String method, int port, String path, String json) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:" + port + "/" + path).openConnection();
        c.setRequestMethod(method);
        if (json != null) {
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/json");
            try (OutputStream os = c.getOutputStream()) {
                os.write(json.getBytes(StandardCharsets.UTF_8));
            }
        }
        assertEquals(200, c.getResponseCode());
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (InputStream in = c.getInputStream()) {
            byte[] buf = new byte[4096];
            for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        }
        return new JsonParser().parse(out.toString("UTF-8")).getAsJsonObject();
    }

    static String login(String phone) throws Exception {
        call("POST", BackendServer.USER_CENTER, "api/sms/sendCode", "{\"phone\":\"" + phone + "\"}");
        JsonObject r = call("POST", BackendServer.USER_CENTER, "api/user/phoneLogin",
                "{\"client_id\":\"people\",\"phone\":\"" + phone + "\",\"code\":\"" + server.smsCode(phone) + "\"}");
        assertEquals(0, r.get("code").getAsInt());
        return r.getAsJsonObject("data").getAsJsonObject("oauth").get("access_token").getAsString();
    }

    @Test
    public void aLikeMovesTheCountOnItsOwnHostOnly() throws Exception {
        int main = call("GET", BackendServer.MAIN, "api/v2/articles/detail/202", null).getAsJsonObject("data").get("likes").getAsInt();
        call("POST", BackendServer.GOV, "api/v2/articles/likeArticleOrNot?articleId=402&likeOrNot=1", null);
        call("POST", BackendServer.MAIN, "api/v2/articles/likeArticleOrNot?articleId=202&likeOrNot=1", null);
        call("POST", BackendServer.MAIN, "api/v2/articles/likeArticleOrNot?articleId=202&likeOrNot=1", null);
        JsonObject d = call("GET", BackendServer.MAIN, "api/v2/articles/detail/202", null).getAsJsonObject("data");
        assertEquals(main + 1, d.get("likes").getAsInt());
        assertTrue(d.get("likeOrNot").getAsBoolean());
        call("POST", BackendServer.MAIN, "api/v2/articles/likeArticleOrNot?articleId=202&likeOrNot=0", null);
        assertEquals(main, call("GET", BackendServer.MAIN, "api/v2/articles/detail/202", null).getAsJsonObject("data").get("likes").getAsInt());
    }

    @Test
    public void aChannelListPagesByTheCursorItReturns() throws Exception {
        JsonObject first = call("GET", BackendServer.MAIN, "api/v2/articles/1?pageToken=&size=2", null);
        assertEquals(1, first.getAsJsonObject("data").getAsJsonArray("top").size());
        String next = first.getAsJsonObject("page").get("next").getAsString();
        assertEquals("2", next);
        JsonObject second = call("GET", BackendServer.MAIN, "api/v2/articles/1?pageToken=" + next + "&size=2", null);
        assertEquals(0, second.getAsJsonObject("data").getAsJsonArray("top").size());
        assertNotEquals(first.getAsJsonObject("data").getAsJsonArray("list").get(0), second.getAsJsonObject("data").getAsJsonArray("list").get(0));
    }

    @Test
    public void aWrongOrExpiredCodeIsRefused() throws Exception {
        String phone = "13800000001";
        call("POST", BackendServer.USER_CENTER, "api/sms/sendCode", "{\"phone\":\"" + phone + "\"}");
        String wrong = server.smsCode(phone).equals("000000") ? "000001" : "000000";
        assertEquals(-1005, call("POST", BackendServer.USER_CENTER, "api/user/phoneLogin",
                "{\"phone\":\"" + phone + "\",\"code\":\"" + wrong + "\"}").get("code").getAsInt());
        server.advanceClock(UserCenter.CODE_TTL + 1000);
        assertEquals(-1006, call("POST", BackendServer.USER_CENTER, "api/user/phoneLogin",
                "{\"phone\":\"" + phone + "\",\"code\":\"" + server.smsCode(phone) + "\"}").get("code").getAsInt());
        assertEquals(-1009, call("POST", BackendServer.USER_CENTER, "api/sms/sendCode", "{\"phone\":\"123\"}").get("code").getAsInt());
    }

    @Test
    public void anExpiredTokenAnswersMinusTwoUntilRefreshed() throws Exception {
        String phone = "13800000002";
        call("POST", BackendServer.USER_CENTER, "api/sms/sendCode", "{\"phone\":\"" + phone + "\"}");
        JsonObject oauth = call("POST", BackendServer.USER_CENTER, "api/user/phoneLogin",
                "{\"phone\":\"" + phone + "\",\"code\":\"" + server.smsCode(phone) + "\"}").getAsJsonObject("data").getAsJsonObject("oauth");
        String token = oauth.get("access_token").getAsString();
        assertEquals(0, call("GET", BackendServer.MAIN, "api/v2/trade/getUserBalance?access_token=" + token, null).get("code").getAsInt());
        server.advanceClock(UserCenter.ACCESS_TTL + 1000);
        assertEquals(-2, call("GET", BackendServer.MAIN, "api/v2/trade/getUserBalance?access_token=" + token, null).get("code").getAsInt());
        JsonObject r = call("POST", BackendServer.USER_CENTER, "api/oauth/refreshToken",
                "{\"grant_type\":\"refresh_token\",\"refresh_token\":\"" + oauth.get("refresh_token").getAsString() + "\"}");
        String fresh = r.getAsJsonObject("data").getAsJsonObject("oauth").get("access_token").getAsString();
        assertEquals(0, call("GET", BackendServer.MAIN, "api/v2/trade/getUserBalance?access_token=" + fresh, null).get("code").getAsInt());
        assertEquals(-2, call("POST", BackendServer.USER_CENTER, "api/oauth/refreshToken",
                "{\"refresh_token\":\"" + oauth.get("refresh_token").getAsString() + "\"}").get("code").getAsInt());
    }

    @Test
    public void anOrderCreditsCoinsOnlyOnceMarkedPaid() throws Exception {
        String token = login("13800000003");
        String order = call("POST", BackendServer.MAIN, "api/v2/alipay/createOrder?access_token=" + token, "{\"packageId\":\"1\"}")
                .get("data").getAsString();
        String balance = "api/v2/trade/getUserBalance?access_token=" + token;
        assertEquals("0", call("GET", BackendServer.MAIN, balance, null).get("data").getAsString());
        assertTrue(server.markPaid(order.replaceAll("^out_trade_no=([^&]+).*$", "$1")));
        assertEquals("60", call("GET", BackendServer.MAIN, balance, null).get("data").getAsString());
    }

    @Test
    public void aSubscriptionShowsInTheGovAnswers() throws Exception {
        String token = login("13800000004");
        JsonObject r = call("POST", BackendServer.USER_CENTER, "api/user/subscribeOrNot?access_token=" + token, "{\"orgId\":\"303\"}");
        assertEquals("303", r.get("data").getAsString());
        String openid = call("POST", BackendServer.USER_CENTER, "api/user/getUserInfo?access_token=" + token, "{}")
                .getAsJsonObject("data").get("openid").getAsString();
        assertTrue(call("GET", BackendServer.GOV, "api/v2/organize/info/303?userId=" + openid, null)
                .getAsJsonObject("data").get("likeOrNot").getAsBoolean());
        assertEquals("405", call("GET", BackendServer.GOV, "api/v2/sub/list?pageNum=1&pageSize=5&userId=" + openid, null)
                .getAsJsonObject("data").getAsJsonArray("records").get(0).getAsJsonObject().get("id").getAsString());
    }
}
