package com.galvovex.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;

/**
 * Opening an article posts an articleview event (app id, device, time, column and article) to the
 * analytics host.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class DataAnalySdkInitTest {

    @Test
    public void anArticleViewIsPostedToTheAnalyticsHost() throws Exception {
        final BlockingQueue<String[]> received = new ArrayBlockingQueue<>(4);
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            InputStream in = exchange.getRequestBody();
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            byte[] buf = new byte[1024];
            int n;
            while ((n = in.read(buf)) > 0) {
                body.write(buf, 0, n);
            }
            received.add(new String[]{exchange.getRequestURI().getPath(), body.toString("UTF-8")});
            exchange.sendResponseHeaders(200, -1);
            exchange.close();
        });
        server.start();
        try {
            DataAnalySdkInit.DataAnalyctx = RuntimeEnvironment.getApplication();
            DataAnalySdkInit.appid = "26658";
            DataAnalySdkInit.timespan = "0";
            DataAnalySdkInit.hostURL = "http://127.0.0.1:" + server.getAddress().getPort();
            new DataAnalySdkInit().articleviewDateAnaly("u1", "要闻", "a42", "");

            String[] request = received.poll(10, TimeUnit.SECONDS);
            assertNotNull(request);
            assertEquals(UrlContents.articleview.substring(DataAnalySdkInit.hostURL.length()), request[0]);
            Map<String, String> form = new HashMap<>();
            for (String pair : request[1].split("&")) {
                String[] kv = pair.split("=", 2);
                form.put(URLDecoder.decode(kv[0], "UTF-8"), URLDecoder.decode(kv[1], "UTF-8"));
            }
            assertEquals("26658", form.get("appid"));
            assertEquals("a42", form.get("aid"));
            assertEquals("要闻", form.get("cname"));
            assertEquals("u1", form.get("uid"));
            assertTrue(form.containsKey("dev") && form.containsKey("t"));

            // With a reporting interval the reading time is kept and goes out with the next batch.
            DataAnalySdkInit.timespan = "60";
            new DataAnalySdkInit().articleDateAnaly("a42", "", "35");
            AlarmReceiver.onReceive(RuntimeEnvironment.getApplication(), new okhttp3.OkHttpClient());
            request = received.poll(10, TimeUnit.SECONDS);
            assertNotNull(request);
            assertEquals(UrlContents.batchcommit.substring(DataAnalySdkInit.hostURL.length()), request[0]);
            String data = URLDecoder.decode(request[1].replaceAll(".*(^|&)data=([^&]*).*", "$2"), "UTF-8");
            org.json.JSONObject article = new org.json.JSONObject(data).getJSONArray("article").getJSONObject(0);
            assertEquals("35", article.getString("duration"));
        } finally {
            server.stop(0);
        }
    }
}
