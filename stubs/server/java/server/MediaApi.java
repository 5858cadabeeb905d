// Part of the replacement backend server (see BackendServer): on the main port (7001, which
// upload.example:7001 shares) the uploads (UploadFileManager.ApiService, multipart field "file"), the
// files it serves (plain generated PNGs, a silent WAV, a small video placeholder, stored uploads) and
// the H5 pages the app's WebViews load (article, gov article, question and paper pages); and the
// reports (AdvertStaticsManager.AdvertApiService, DailyStatisticUtil.DailyStatisticService, and any form
// post to the analytics SDK's host), which are stored as events.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import javax.imageio.ImageIO;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static server.Http.ok;
import static server.Store.s;

final class MediaApi {
    private final Store st;
    private final DetailApi detail;

    MediaApi(Store st, DetailApi detail) {
        this.st = st;
        this.detail = detail;
    }

    void routes(Http.Router r) {
        r.post("api/upload/file", q -> {
            List<String[]> names = new ArrayList<>();
            List<byte[]> files = multipart(q, names);
            if (files.isEmpty()) return Http.fail(-1, "no file");
            return ok(stored(names.get(0), files.get(0)));
        });
        r.post("api/upload/files", q -> {
            List<String[]> names = new ArrayList<>();
            List<byte[]> files = multipart(q, names);
            if (files.isEmpty()) return Http.fail(-1, "no file");
            JsonArray out = new JsonArray();
            for (int k = 0; k < files.size(); k++) out.add(stored(names.get(k), files.get(k)));
            return ok(out);
        });
        r.get("media/upload/{id}", q -> {
            Http.Raw raw = st.uploads.get(q.p("id"));
            return raw == null ? new Http.Raw("text/plain", "not found".getBytes(StandardCharsets.UTF_8)) : raw;
        });
        r.get("media/img/{name}", q -> png(q.p("name"), q.intQ("w", 640), q.intQ("h", 360)));
        r.get("media/audio/{name}", q -> new Http.Raw("audio/wav", silentWav()));
        r.get("media/video/{name}", q -> new Http.Raw("video/mp4", ("placeholder video " + q.p("name")).getBytes(StandardCharsets.UTF_8)));
        r.get("h5/article/{file}", q -> page(st.articles.get(id(q.p("file")))));
        r.get("h5/gov/{file}", q -> page(st.govArticles.get(id(q.p("file")))));
        r.get("h5/ask/{file}", q -> page(st.asks.get(id(q.p("file")))));
        r.get("h5/paper/item/{file}", q -> page(detail.paperItem(id(q.p("file")))));
        r.post("api/v2/articles/advStatus", q -> report("advert", q));
        r.post("api/app/buryingPoint/report", q -> report("daily", q));
    }

    /** The analytics SDK's host: every form post is an event. */
    void analyticsRoutes(Http.Router r) {
        r.fallback(q -> report("analytics", q));
    }

    private Object report(String kind, Http.Req q) {
        JsonObject data = q.json();
        if (data.entrySet().isEmpty()) for (java.util.Map.Entry<String, String> e : q.q.entrySet()) data.addProperty(e.getKey(), e.getValue());
        if (data.entrySet().isEmpty()) return Http.fail(-1, "empty report");
        st.event(kind, q.path, data);
        return Http.ok();
    }

    private static String id(String file) {
        return file.replaceAll("\\.html$", "");
    }

    private JsonObject stored(String[] name, byte[] bytes) {
        String id = st.upload(name[1], bytes);
        JsonObject o = new JsonObject();
        o.addProperty("fileName", name[0]);
        o.addProperty("fileType", name[1]);
        o.addProperty("file_url", "@/media/upload/" + id);
        o.addProperty("mediaInfoId", id);
        return o;
    }

    /** The file parts of a multipart body; names gets {file name, content type} for each. */
    static List<byte[]> multipart(Http.Req q, List<String[]> names) {
        List<byte[]> out = new ArrayList<>();
        Matcher m = Pattern.compile("boundary=\"?([^\";]+)").matcher(q.contentType);
        if (!m.find()) return out;
        String body = new String(q.body, StandardCharsets.ISO_8859_1);
        String sep = "--" + m.group(1);
        for (String part : body.split(Pattern.quote(sep))) {
            int split = part.indexOf("\r\n\r\n");
            if (split < 0) continue;
            String head = part.substring(0, split);
            Matcher fn = Pattern.compile("filename=\"([^\"]*)\"").matcher(head);
            if (!fn.find()) continue;
            Matcher ct = Pattern.compile("(?i)content-type:\\s*(\\S+)").matcher(head);
            String content = part.substring(split + 4);
            if (content.endsWith("\r\n")) content = content.substring(0, content.length() - 2);
            names.add(new String[]{fn.group(1), ct.find() ? ct.group(1) : "application/octet-stream"});
            out.add(content.getBytes(StandardCharsets.ISO_8859_1));
        }
        return out;
    }

    /** A plain PNG of one colour, chosen by the name, with a lighter band across the middle. */
    static Http.Raw png(String name, int w, int h) throws IOException {
        w = Math.max(1, Math.min(w, 2000));
        h = Math.max(1, Math.min(h, 2000));
        BufferedImage img = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        Color c = Color.getHSBColor((name.hashCode() & 0xffff) / 65535f, 0.45f, 0.8f);
        g.setColor(c);
        g.fillRect(0, 0, w, h);
        g.setColor(c.brighter());
        g.fillRect(0, h / 3, w, h / 3);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return new Http.Raw("image/png", out.toByteArray());
    }

    /** One second of silence, 8 kHz mono 8-bit PCM. */
    static byte[] silentWav() {
        int n = 8000;
        ByteBuffer b = ByteBuffer.allocate(44 + n).order(ByteOrder.LITTLE_ENDIAN);
        b.put("RIFF".getBytes(StandardCharsets.US_ASCII)).putInt(36 + n).put("WAVEfmt ".getBytes(StandardCharsets.US_ASCII));
        b.putInt(16).putShort((short) 1).putShort((short) 1).putInt(8000).putInt(8000).putShort((short) 1).putShort((short) 8);
        b.put("data".getBytes(StandardCharsets.US_ASCII)).putInt(n);
        for (int k = 0; k < n; k++) b.put((byte) 128);
        return b.array();
    }

    private static Http.Raw page(JsonObject a) {
        if (a == null) return new Http.Raw("text/html; charset=utf-8", "<html><body>not found</body></html>".getBytes(StandardCharsets.UTF_8));
        String title = s(a, "title").isEmpty() ? s(a, "subject") : s(a, "title");
        String body = (s(a, "content").isEmpty() ? s(a, "description") : s(a, "content")).replace("\"@/", "\"/");
        String html = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><meta name=\"viewport\" content=\"width=device-width\">"
                + "<title>" + esc(title) + "</title></head><body><h1>" + esc(title) + "</h1><p>" + esc(s(a, "date")) + " "
                + esc(s(a, "authors")) + "</p><div>" + body + "</div></body></html>";
        return new Http.Raw("text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
    }

    private static String esc(String t) {
        return t.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }
}
