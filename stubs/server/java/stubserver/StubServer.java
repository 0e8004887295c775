// Stand-in for every server the app calls (community backend, image store, intercom "cmp" server, smart-home cloud, door-station accounts, update check), on 127.0.0.1.
package stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.BindException;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.URL;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.CRC32;
import java.util.zip.Deflater;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public class StubServer {

    /** The setting the app's stand-in addresses read too (default http://127.0.0.1:18080). */
    public static final String BASE = System.getProperty("stub.server", "http://127.0.0.1:18080");
    public static final int HTTP_PORT = java.net.URI.create(BASE).getPort();
    public static final int WS_PORT = HTTP_PORT + 1;
    /** Base of the image store, as the app's QN_TEST_URL. */
    public static final String IMG = BASE + "/img/";

    static JSONObject db;
    static final Map<String, byte[]> images = new ConcurrentHashMap<>();
    private static boolean started;

    /** Thrown by a handler to answer with another HTTP status. */
    static class Fail extends RuntimeException {
        final int status;
        final Object body;

        Fail(int status, Object body) {
            super(String.valueOf(body));
            this.status = status;
            this.body = body;
        }
    }

    public static void main(String[] args) {
        start();
    }

    /** Starts the server once; if another copy already listens on the port, that one is used. */
    public static synchronized void start() {
        if (started) {
            return;
        }
        HttpServer http;
        try {
            http = HttpServer.create(new InetSocketAddress("127.0.0.1", HTTP_PORT), 0);
        } catch (BindException e) {
            if (!running()) {
                throw new IllegalStateException("port " + HTTP_PORT + " is taken by another program", e);
            }
            System.out.println("[stub] a running copy answers on " + BASE + ", using it");
            started = true;
            return;
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        load();
        http.createContext("/", StubServer::handle);
        http.start();
        Iot.startWebSocket(WS_PORT);
        started = true;
        System.out.println("[stub] listening on " + BASE + " and ws://127.0.0.1:" + WS_PORT);
    }

    /** Puts the seed data back (in this process), so that each test starts from the same data. */
    public static synchronized void reset() {
        if (db != null) {
            images.clear();
            Iot.tokens.clear();
            load();
        }
    }

    private static boolean running() {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(BASE + "/app/version").openConnection();
            c.setConnectTimeout(2000);
            c.setReadTimeout(2000);
            return c.getResponseCode() == 200;
        } catch (IOException e) {
            return false;
        }
    }

    private static void load() {
        try {
            InputStream in = StubServer.class.getResourceAsStream("/seed/seed.json");
            if (in == null) {
                in = new FileInputStream(new File("stubs/server/resources/seed/seed.json"));
            }
            db = JSON.parseObject(new String(readAll(in), StandardCharsets.UTF_8).replace("http://127.0.0.1:18080/", BASE + "/"));
        } catch (IOException e) {
            throw new IllegalStateException("seed data not found", e);
        }
        resolveDates(db);
        for (Object o : db.getJSONArray("pictures")) {
            JSONObject p = (JSONObject) o;
            images.put(pictureKey(p), png(Integer.parseInt(p.getString("color"), 16)));
        }
        for (Map.Entry<String, Object> e : db.getJSONObject("images").entrySet()) {
            images.put(e.getKey(), png(Integer.parseInt((String) e.getValue(), 16)));
        }
    }

    static String pictureKey(JSONObject p) {
        if (p.getIntValue("type") == 6) {
            return "6-StartAD-" + p.getString("index") + p.getString("format");
        }
        return p.getIntValue("type") + "-" + p.getString("parentid") + "-" + p.getString("index") + p.getString("format");
    }

    private static final Pattern REL = Pattern.compile("now([+-]\\d+)([dhm]):(date|datetime|secs)");

    /** Replaces seed values such as "now+5d:date" with dates relative to the start. */
    private static void resolveDates(Object node) {
        if (node instanceof JSONArray) {
            for (Object o : (JSONArray) node) {
                resolveDates(o);
            }
        } else if (node instanceof JSONObject) {
            for (Map.Entry<String, Object> e : ((JSONObject) node).entrySet()) {
                Matcher m = e.getValue() instanceof String ? REL.matcher((String) e.getValue()) : null;
                if (m != null && m.matches()) {
                    long unit = m.group(2).equals("d") ? 86400000L : m.group(2).equals("h") ? 3600000L : 60000L;
                    long t = System.currentTimeMillis() + Long.parseLong(m.group(1)) * unit;
                    e.setValue(m.group(3).equals("secs") ? String.valueOf(t / 1000)
                            : time(t, m.group(3).equals("date") ? "yyyy-MM-dd" : "yyyy-MM-dd HH:mm:ss"));
                } else {
                    resolveDates(e.getValue());
                }
            }
        }
    }

    private static void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        String verb = ex.getRequestMethod();
        byte[] body = readAll(ex.getRequestBody());
        int status = 200;
        byte[] out;
        String type = "application/json;charset=UTF-8";
        String tag = "";
        try {
            Object reply;
            synchronized (StubServer.class) {
                if (path.startsWith("/img/")) {
                    String key = path.substring(5);
                    if (verb.equals("POST")) {
                        images.put(key, body);
                        reply = ok("key", key);
                    } else {
                        byte[] img = images.get(key);
                        if (img == null) {
                            throw new Fail(404, ok("error", "no image " + key));
                        }
                        reply = img;
                        type = img.length > 1 && img[1] == 'P' ? "image/png" : "image/jpeg";
                    }
                } else if (path.equals("/api") || path.equals("/api/")) {
                    Map<String, String> f = form(ex.getRequestURI().getRawQuery(), body);
                    tag = " " + f.get("method");
                    reply = Community.api(f);
                } else if (path.equals("/qrcode")) {
                    reply = Community.qrCode(JSON.parseObject(new String(body, StandardCharsets.UTF_8)));
                } else if (path.startsWith("/qr/")) {
                    reply = Community.qrGet(path.substring(4));
                } else if (path.startsWith("/dong/")) {
                    reply = Community.dong(path.substring(6), form(ex.getRequestURI().getRawQuery(), body));
                } else if (path.startsWith("/cmp/")) {
                    reply = Community.cmp(path.substring(4), form(ex.getRequestURI().getRawQuery(), body));
                } else if (path.startsWith("/oauth/")) {
                    reply = Iot.token(form(ex.getRequestURI().getRawQuery(), body));
                } else if (path.equals("/router/api")) {
                    Map<String, String> f = form(ex.getRequestURI().getRawQuery(), body);
                    tag = " " + f.get("method");
                    reply = Iot.api(f);
                } else if (path.equals("/app/version")) {
                    reply = db.getJSONObject("app");
                } else if (path.equals("/app/orange.apk")) {
                    reply = apk();
                    type = "application/vnd.android.package-archive";
                } else if (db.getJSONObject("pages").containsKey(path)) {
                    String title = db.getJSONObject("pages").getString(path);
                    reply = ("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h1>"
                            + title + "</h1></body></html>").getBytes(StandardCharsets.UTF_8);
                    type = "text/html;charset=UTF-8";
                } else {
                    throw new Fail(404, ok("error", "no such path"));
                }
            }
            out = reply instanceof byte[] ? (byte[]) reply : JSON.toJSONString(reply).getBytes(StandardCharsets.UTF_8);
        } catch (Fail f) {
            status = f.status;
            out = JSON.toJSONString(f.body).getBytes(StandardCharsets.UTF_8);
        } catch (RuntimeException e) {
            status = 500;
            out = JSON.toJSONString(ok("error", String.valueOf(e))).getBytes(StandardCharsets.UTF_8);
            e.printStackTrace();
        }
        String shown = type.startsWith("image") || type.startsWith("application/vnd") ? out.length + " bytes" : new String(out, StandardCharsets.UTF_8);
        System.out.println("[stub] " + verb + " " + path + tag + " -> " + status + " "
                + (shown.length() > 160 ? shown.substring(0, 160) + "..." : shown));
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, out.length == 0 ? -1 : out.length);
        OutputStream os = ex.getResponseBody();
        os.write(out);
        os.close();
    }

    // ---- small helpers shared by the parts ----

    static JSONObject ok(String key, Object value) {
        JSONObject o = new JSONObject();
        o.put(key, value);
        return o;
    }

    static Map<String, String> form(String query, byte[] body) throws IOException {
        Map<String, String> m = new LinkedHashMap<>();
        for (String s : new String[]{query, new String(body, StandardCharsets.UTF_8)}) {
            if (s == null || s.isEmpty() || s.startsWith("{")) {
                continue;
            }
            for (String pair : s.split("&")) {
                int i = pair.indexOf('=');
                if (i > 0) {
                    m.put(URLDecoder.decode(pair.substring(0, i), "UTF-8"), URLDecoder.decode(pair.substring(i + 1), "UTF-8"));
                } else if (!pair.isEmpty()) {
                    m.put(URLDecoder.decode(pair, "UTF-8"), "");
                }
            }
        }
        return m;
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) {
            bos.write(buf, 0, n);
        }
        in.close();
        return bos.toByteArray();
    }

    static String md5(String s) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8))) {
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    static String time(long millis, String pattern) {
        return new SimpleDateFormat(pattern).format(new Date(millis));
    }

    static String now() {
        return time(System.currentTimeMillis(), "yyyy-MM-dd HH:mm:ss");
    }

    static int num(String s) {
        try {
            return Integer.parseInt(s.trim());
        } catch (RuntimeException e) {
            return 0;
        }
    }

    /** The rows from offset, at most size of them (size 0 means all). */
    static List<JSONObject> page(List<JSONObject> rows, String offset, String size) {
        int from = Math.min(Math.max(num(offset), 0), rows.size());
        int n = num(size) <= 0 ? rows.size() : num(size);
        return new ArrayList<>(rows.subList(from, Math.min(rows.size(), from + n)));
    }

    /** The update's package: a zip whose one entry names the offered version. */
    static byte[] apk() throws IOException {
        // The zip holds only version.txt with the offered versionName. An installable Android
        // package also needs AndroidManifest.xml and compiled code, so this archive can be
        // downloaded and unzipped but not installed.
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        ZipOutputStream zip = new ZipOutputStream(bos);
        zip.putNextEntry(new ZipEntry("version.txt"));
        zip.write(db.getJSONObject("app").getString("versionName").getBytes(StandardCharsets.UTF_8));
        zip.close();
        return bos.toByteArray();
    }

    /** A solid-colour PNG, 64x64. */
    static byte[] png(int rgb) {
        try {
            int w = 64;
            ByteArrayOutputStream raw = new ByteArrayOutputStream();
            for (int y = 0; y < w; y++) {
                raw.write(0);
                for (int x = 0; x < w; x++) {
                    raw.write(rgb >> 16 & 0xff);
                    raw.write(rgb >> 8 & 0xff);
                    raw.write(rgb & 0xff);
                }
            }
            Deflater d = new Deflater();
            d.setInput(raw.toByteArray());
            d.finish();
            ByteArrayOutputStream z = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            while (!d.finished()) {
                z.write(buf, 0, d.deflate(buf));
            }
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            DataOutputStream out = new DataOutputStream(bos);
            out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', 13, 10, 26, 10});
            ByteArrayOutputStream hdr = new ByteArrayOutputStream();
            DataOutputStream h = new DataOutputStream(hdr);
            h.writeInt(w);
            h.writeInt(w);
            h.write(new byte[]{8, 2, 0, 0, 0});
            chunk(out, "IHDR", hdr.toByteArray());
            chunk(out, "IDAT", z.toByteArray());
            chunk(out, "IEND", new byte[0]);
            return bos.toByteArray();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void chunk(DataOutputStream out, String type, byte[] data) throws IOException {
        out.writeInt(data.length);
        byte[] t = type.getBytes(StandardCharsets.US_ASCII);
        out.write(t);
        out.write(data);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(data);
        out.writeInt((int) crc.getValue());
    }
}
