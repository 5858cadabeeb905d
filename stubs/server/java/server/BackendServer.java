// The replacement backend server: a small stand-in for every backend host the app calls,
// listening on 127.0.0.1, one port per host, keeping the hosts' own ports. Data comes from the seed file
// (stubs/server/data/seed.json, on the test class path as /server/seed.json); what the app writes is
// kept in memory. Answers are always HTTP 200 with {code, msg, data|item, page:{next, count}, more}
// (code 0 = ok, -2 = token expired); the gov host answers {code, msg, data:{records, total}}.
//
// Host -> port (a host the code names without a port gets a fixed port of its own):
//
//   host in the code                                         port  served by
//   appapi.news-portal.example:7001 (Host.IMAGE_SERVER, base)  7001  NewsApi, DetailApi, PayApi.main, MediaApi
//   upload.example:7001                                       7001  MediaApi (uploads; same port as main)
//   govapi.example / gov-api.example / api.portal.example /
//   weather.example / jghapi.news-portal.example :7003        7003  GovApi
//   app-api.example:7004 (hbappapi..., red packets)           7004  PayApi.redPackets
//   pay-api.example:7005 (hbpayapi..., Alipay)                7005  PayApi.pay
//   api.example:7008 (https; USERCENTER_API)                  7008  UserCenter (plain http here)
//   newsapi.example (no port, http)                           7080  DetailApi.extNews
//   paper-api.example (no port, http)                         7081  DetailApi.extPaper
//   mbduser.newaircloud.com (no port, https; analytics SDK)   7443  MediaApi.analytics (any path)
//
// The app is pointed here by the system property backend.host (e.g. -Dbackend.host=127.0.0.1): each
// request keeps its port, gets this host and plain http; a port-less host takes the port above.
// Paths of the calls whose service interface is missing (the server's choice):
//   main.app.ApiService: GET api/v2/loadingImgs/getLastLoadingImgs, POST api/v2/loadingImgs/click {adId},
//                        GET api/v2/navImgs/getNavImage
//   UserApiService:      POST api/sms/sendCode {phone,codeType,flag,captcha,...},
//                        POST api/user/phoneLogin {client_id,client_secret,phone,code},
//                        POST api/oauth/refreshToken {client_id,client_secret,grant_type,refresh_token},
//                        POST api/user/getUserInfo (token) {openId,type},
//                        POST api/user/subscribeOrNot (token) {orgId} -> data "id1,id2" (GovDbResult)
//                        the rest of UserApiService and IntegralApiService: see UserApi
//   CommentApiService:   GET api/v2/comments/list/{sysCode}/{articleId}, GET api/v2/comments/my,
//                        GET api/v2/comments/replyMe, POST api/v2/comments/{submit,delete,like}
// Start: mvn -q -B test-compile, then run server.BackendServer with the test class path (README).
package server;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.BindException;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;

public final class BackendServer {
    public static final int MAIN = 7001;
    public static final int GOV = 7003;
    public static final int RED_PACKET = 7004;
    public static final int PAY = 7005;
    public static final int USER_CENTER = 7008;
    public static final int EXT_NEWS = 7080;
    public static final int EXT_PAPER = 7081;
    public static final int ANALYTICS = 7443;

    private static final String STOP_KEY = "server.BackendServer.stop";
    private static BackendServer running;
    private final Runnable stopper = () -> {
        synchronized (BackendServer.class) {
            stop();
        }
    };

    final Store store;
    final UserCenter users;
    final PayApi pay;
    private final List<HttpServer> servers = new ArrayList<>();

    private BackendServer(Store store) {
        this.store = store;
        this.users = new UserCenter(store);
        this.pay = new PayApi(store, users);
    }

    /** Starts the server once per JVM and returns it; later calls return the running one. */
    public static synchronized BackendServer start() {
        // Robolectric loads these classes once per sandbox: the copy that starts last takes over the
        // ports from a copy in another class loader (it finds that copy's stop in the system properties).
        Object other = System.getProperties().get(STOP_KEY);
        if (running != null && other == running.stopper) return running;
        if (other instanceof Runnable) ((Runnable) other).run();
        System.setProperty("java.awt.headless", "true");
        try {
            BackendServer s = new BackendServer(Store.load());
            NewsApi news = new NewsApi(s.store);
            DetailApi detail = new DetailApi(s.store);
            MediaApi media = new MediaApi(s.store, detail);
            Http.Router main = new Http.Router("main");
            news.routes(main);
            detail.routes(main);
            new CommentApi(s.store, s.users).routes(main);
            news.ask = new AskApi(s.store, s.users);
            news.ask.routes(main);
            new LiveApi(s.store).routes(main);
            s.pay.mainRoutes(main);
            media.routes(main);
            new MineApi(s.store).routes(main);
            Http.Router gov = new Http.Router("gov");
            new GovApi(s.store, news).routes(gov);
            Http.Router rp = new Http.Router("redPacket");
            s.pay.redPacketRoutes(rp);
            Http.Router payR = new Http.Router("pay");
            s.pay.payRoutes(payR);
            Http.Router uc = new Http.Router("userCenter");
            s.users.routes(uc);
            new UserApi(s.store, s.users).routes(uc);
            Http.Router extNews = new Http.Router("extNews");
            detail.extNewsRoutes(extNews);
            Http.Router extPaper = new Http.Router("extPaper");
            detail.extPaperRoutes(extPaper);
            Http.Router analytics = new Http.Router("analytics");
            media.analyticsRoutes(analytics);
            try {
                s.listen(MAIN, main);
                s.listen(GOV, gov);
                s.listen(RED_PACKET, rp);
                s.listen(PAY, payR);
                s.listen(USER_CENTER, uc);
                s.listen(EXT_NEWS, extNews);
                s.listen(EXT_PAPER, extPaper);
                s.listen(ANALYTICS, analytics);
            } catch (IOException e) {
                s.close();
                throw e;
            }
            running = s;
            System.getProperties().put(STOP_KEY, s.stopper);
        } catch (IOException e) {
            throw new IllegalStateException("backend server could not start: " + e, e);
        }
        try {
            // the old version's hosts (com.garlevel), written in a class of their own when it exists
            Class.forName("server.OldBackend").getMethod("start").invoke(null);
        } catch (ClassNotFoundException ignored) {
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("old backend could not start", e);
        }
        return running;
    }

    /** Binds a port, waiting up to 30 s while another process (another test run) still holds it. */
    private void listen(int port, Http.Router router) throws IOException {
        for (int tries = 0; ; tries++) {
            try {
                HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
                server.createContext("/", router);
                server.setExecutor(Executors.newFixedThreadPool(4, r -> {
                    Thread t = new Thread(r, "backend-" + router.name);
                    t.setDaemon(true);
                    return t;
                }));
                server.start();
                servers.add(server);
                return;
            } catch (BindException e) {
                if (tries >= 60) throw e;
                try {
                    Thread.sleep(500);
                } catch (InterruptedException ie) {
                    Thread.currentThread().interrupt();
                    throw e;
                }
            }
        }
    }

    private void close() {
        for (HttpServer server : servers) server.stop(0);
        servers.clear();
    }

    /** Stops the running server; the next start() loads the seed afresh. */
    public static synchronized void stop() {
        if (running != null) {
            running.close();
            running = null;
        }
        try {
            Class.forName("server.OldBackend").getMethod("stop").invoke(null);
        } catch (ReflectiveOperationException ignored) {
        }
    }

    // ---- what only a test (or the person running the server) does ----

    /** The code last sent to this phone by SMS, or null. */
    public String smsCode(String phone) {
        return users.lastCode(phone);
    }

    /** The form of this user's last gov account application (as the app sent it), or null. */
    public com.google.gson.JsonObject lastApplication(String openId) {
        synchronized (store) {
            List<com.google.gson.JsonObject> mine = store.applications.get(openId);
            return mine == null || mine.isEmpty() ? null : mine.get(mine.size() - 1).getAsJsonObject("info");
        }
    }

    /** Moves the server's clock forward, so codes and tokens expire. */
    public void advanceClock(long millis) {
        store.clockOffset += millis;
    }

    /** The id of the order made last (paid or not), or null. */
    public String lastOrder() {
        return pay.lastOrder();
    }

    /** Marks an order paid, as the payment provider's notice would; false if unknown or already paid. */
    public boolean markPaid(String orderId) {
        return pay.markPaid(orderId);
    }

    /** The number of events of a kind ("advert", "daily", "analytics") reported so far. */
    public int eventCount(String kind) {
        synchronized (store) {
            int n = 0;
            for (com.google.gson.JsonObject e : store.events) if (kind.equals(Store.s(e, "kind"))) n++;
            return n;
        }
    }

    public static void main(String[] args) throws InterruptedException {
        start();
        System.out.println("backend server on 127.0.0.1: main " + MAIN + ", gov " + GOV + ", red packets " + RED_PACKET
                + ", pay " + PAY + ", user center " + USER_CENTER + ", newsapi " + EXT_NEWS + ", paper-api " + EXT_PAPER
                + ", analytics " + ANALYTICS);
        Thread.currentThread().join();
    }
}
