/*
 * A stand-in for the app's server: a small HTTP server on 127.0.0.1 that answers the legacy
 * commands (POST baseUrl + command, com.branelia.network.api.*) and the Retrofit routes
 * (com.branelia.network2.api.*) from the small JSON data files in stubs/server/data. Every answer
 * is computed from those data and the request (Routes holds the command table); logins, saves
 * and uploads are kept in memory. Media URLs point at placeholder files it makes itself.
 *
 * Start (from the project root, so it finds stubs/server/data):
 *   mvn -q -B compile exec:java -Dexec.mainClass=server.StandInServer [-Dstandin.port=8080]
 *   or java -cp <classes>:<gson.jar> server.StandInServer [port]   (default port 8080)
 * The app reaches it when the preference SP_SERVER_URL holds http://127.0.0.1:PORT/
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.zip.GZIPInputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.imageio.ImageIO;

public class StandInServer {

    /** One uploaded file, kept in memory and served back under upload/. */
    static final class Upload {
        final String name;
        final String contentType;
        final byte[] data;

        Upload(String name, String contentType, byte[] data) {
            this.name = name;
            this.contentType = contentType;
            this.data = data;
        }
    }

    /** A handler's refusal: legacy answers get flag/errorCode, Retrofit answers get code. */
    static final class Fail extends RuntimeException {
        final int code;
        final int errorCode;

        Fail(int code, int errorCode, String msg) {
            super(msg);
            this.code = code;
            this.errorCode = errorCode;
        }

        Fail(String msg) {
            this(1, 1, msg);
        }
    }

    /** What a handler sees of one request. */
    static final class Req {
        String command;
        boolean retrofit;
        final Map<String, String> p = new LinkedHashMap<>();
        final Map<String, Upload> files = new LinkedHashMap<>();
        JsonObject user;   // the signed-in user, or null
        JsonObject child;  // that user's default child, or null

        String s(String key) {
            String v = p.get(key);
            return v == null ? "" : v;
        }

        long l(String key, long def) {
            try {
                return Long.parseLong(s(key).trim());
            } catch (NumberFormatException e) {
                try {
                    return (long) Double.parseDouble(s(key).trim());
                } catch (NumberFormatException e2) {
                    return def;
                }
            }
        }

        int i(String key, int def) {
            return (int) l(key, def);
        }

        JsonObject needUser() {
            if (user == null) {
                throw new Fail(1, 2, "Please log in first");
            }
            return user;
        }

        JsonObject needChild() {
            needUser();
            if (child == null) {
                throw new Fail("No child profile");
            }
            return child;
        }
    }

    /** Session expired: legacy clients read flag 1 + errorCode 2, Retrofit clients code 20000. */
    static final int EXPIRED_RETROFIT = 20000;

    final Store store;
    final Routes routes;
    final Map<String, Upload> uploads = new ConcurrentHashMap<>();
    private HttpServer http;
    private String base;

    public StandInServer(Store store) {
        this.store = store;
        this.routes = new Routes(this);
    }

    public static StandInServer start(int port) throws IOException {
        StandInServer server = new StandInServer(Store.load());
        server.listen(port);
        return server;
    }

    public void listen(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::handle);
        http.setExecutor(Executors.newFixedThreadPool(4));
        http.start();
        base = "http://127.0.0.1:" + getPort() + "/";
    }

    public int getPort() {
        return http.getAddress().getPort();
    }

    /** The URL to store in SP_SERVER_URL (legacy base) and to use as the Retrofit base URL. */
    public String getBaseUrl() {
        return base;
    }

    /** One table of the store, as a copy (tests read what the app made: orders, sent codes). */
    public JsonArray table(String name) {
        synchronized (store) {
            return store.table(name).deepCopy();
        }
    }

    public void stop() {
        http.stop(0);
        ((java.util.concurrent.ExecutorService) http.getExecutor()).shutdownNow();
    }

    public static void main(String[] args) throws IOException {
        int port = Integer.parseInt(args.length > 0 ? args[0] : System.getProperty("standin.port", "8080"));
        StandInServer server = start(port);
        System.out.println("Stand-in server listening on " + server.getBaseUrl()
                + "  (" + server.routes.size() + " commands; store this URL in SP_SERVER_URL)");
    }

    // ------------------------------------------------------------------ HTTP

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            String name = path.substring(path.lastIndexOf('/') + 1);
            if (path.startsWith("/media/") || name.matches("(?i).+\\.(png|jpe?g|gif|mp3|wav|amr|mp4|zip)")) {
                // media/... from the data files, and any other picture/sound/video path
                // (e.g. group1/... under AppConfig.imageServerUrl)
                sendMedia(ex, path.startsWith("/media/") ? path.substring("/media/".length()) : name);
                return;
            }
            if (path.startsWith("/upload/")) {
                Upload up = uploads.get(path.substring("/upload/".length()));
                if (up == null) {
                    send(ex, 404, "text/plain", "no such upload".getBytes(StandardCharsets.UTF_8));
                } else {
                    send(ex, 200, up.contentType, up.data);
                }
                return;
            }
            if (name.endsWith(".jsp") || name.endsWith(".html") || path.startsWith("/api/f/")) {
                send(ex, 200, "text/html; charset=utf-8", sharePage(path, ex.getRequestURI().getRawQuery()));
                return;
            }
            Req req = parse(ex, name);
            JsonObject body = dispatch(req);
            send(ex, 200, "application/json; charset=utf-8",
                    store.gson.toJson(body).getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            e.printStackTrace();
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    /** Runs the command and wraps its answer in the envelope both client layers read. */
    JsonObject dispatch(Req req) {
        JsonObject out;
        try {
            Routes.Route route = routes.find(req.command);
            if (route == null) {
                throw new Fail(404, 404, "Unknown command: " + req.command);
            }
            synchronized (store) {
                if (!route.open) {
                    resolveSession(req);
                } else {
                    resolveSessionQuietly(req);
                }
                out = route.handler.handle(req);
            }
            if (out == null) {
                out = new JsonObject();
            }
            if (!out.has("code") && !out.has("flag")) {
                out.addProperty("flag", 0);
                out.addProperty("code", 0);
            }
            if (!out.has("msg")) {
                out.addProperty("msg", "ok");
            }
        } catch (Fail f) {
            out = new JsonObject();
            if (req.retrofit) {
                out.addProperty("code", f.code == 1 && f.errorCode == 2 ? EXPIRED_RETROFIT : f.code);
            } else {
                out.addProperty("flag", f.code);
                out.addProperty("errorCode", f.errorCode);
            }
            out.addProperty("msg", f.getMessage());
        }
        return (JsonObject) absolute(out);
    }

    /** A request that names a user must carry that user's current token. */
    private void resolveSession(Req req) {
        String userid = req.s("userid");
        if (userid.isEmpty()) {
            return;
        }
        JsonObject user = store.user(userid);
        String token = req.s("token");
        if (user == null || token.isEmpty() || store.where("sessions",
                o -> userid.equals(Store.str(o, "userid")) && token.equals(Store.str(o, "token"))).isEmpty()) {
            throw new Fail(1, 2, "Your login has expired, please log in again");
        }
        req.user = user;
        req.child = store.defaultChild(user);
    }

    private void resolveSessionQuietly(Req req) {
        try {
            resolveSession(req);
        } catch (Fail ignored) {
            req.user = null;
            req.child = null;
        }
    }

    /** Turns the data files' relative media paths into URLs on this server. */
    JsonElement absolute(JsonElement e) {
        if (e.isJsonObject()) {
            for (Map.Entry<String, JsonElement> en : e.getAsJsonObject().entrySet()) {
                en.setValue(absolute(en.getValue()));
            }
        } else if (e.isJsonArray()) {
            JsonArray a = e.getAsJsonArray();
            for (int i = 0; i < a.size(); i++) {
                a.set(i, absolute(a.get(i)));
            }
        } else if (e.isJsonPrimitive() && e.getAsJsonPrimitive().isString()) {
            String s = e.getAsString();
            if (s.startsWith("media/") || s.startsWith("upload/")) {
                // a list of pictures ("media/a.png,media/b.png", a think link's pages) gets an address for each
                return new JsonPrimitive(base + s.replace(",media/", "," + base + "media/"));
            }
        }
        return e;
    }

    /** Share and notice pages: names what the link points at (a work, a song list, a user). */
    private byte[] sharePage(String path, String query) {
        Map<String, String> q = new LinkedHashMap<>();
        if (query != null) {
            parseForm(query, q);
        }
        String title = path.substring(path.lastIndexOf('/') + 1);
        String text = "";
        synchronized (store) {
            JsonObject work = store.find("works", "workid", q.getOrDefault("mixvideoId", ""));
            JsonObject sheet = store.find("sheets", "sheetid", q.getOrDefault("sheetid", ""));
            JsonObject user = store.user(q.getOrDefault("userid", ""));
            if (work != null) {
                title = Store.str(work, "scenetitle");
                text = Store.str(store.child(Store.str(work, "childrenid")), "childrenname") + " - " + Store.str(work, "lessontitle");
            } else if (sheet != null) {
                title = Store.str(sheet, "title");
                text = Store.str(sheet, "content");
            } else if (user != null) {
                title = Store.str(store.defaultChild(user), "childrenname");
                text = "Invitation code " + Store.str(user, "invitecode");
            }
        }
        String html = "<html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h3>" + title
                + "</h3><p>" + text + "</p></body></html>";
        return html.getBytes(StandardCharsets.UTF_8);
    }

    // ------------------------------------------------------------------ request parsing

    private Req parse(HttpExchange ex, String command) throws IOException {
        Req req = new Req();
        req.command = command;
        String query = ex.getRequestURI().getRawQuery();
        req.retrofit = query != null && !query.isEmpty();
        if (query != null) {
            parseForm(query, req.p);
        }
        byte[] body = readAll(ex.getRequestBody());
        String encoding = ex.getRequestHeaders().getFirst("Content-Encoding");
        if (encoding != null && encoding.toLowerCase().contains("gzip") && body.length > 0) {
            body = readAll(new GZIPInputStream(new java.io.ByteArrayInputStream(body)));
        }
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        type = type == null ? "" : type.toLowerCase();
        String text = new String(body, StandardCharsets.UTF_8).trim();
        if (type.startsWith("multipart/") || text.startsWith("--")) {
            parseMultipart(body, type, req);
        } else if (text.startsWith("{")) {
            parseJson(text, req);
        } else if (!text.isEmpty()) {
            parseForm(text, req.p);
        }
        return req;
    }

    static void parseForm(String s, Map<String, String> into) {
        for (String pair : s.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
    }

    /** A JSON body (the legacy layer's JSON streamer); file values come as {name, contents}. */
    private void parseJson(String text, Req req) {
        JsonObject o = JsonParser.parseString(text).getAsJsonObject();
        for (Map.Entry<String, JsonElement> en : o.entrySet()) {
            JsonElement v = en.getValue();
            if (v.isJsonObject() && v.getAsJsonObject().has("contents")) {
                JsonObject f = v.getAsJsonObject();
                byte[] data = Base64.getMimeDecoder().decode(f.get("contents").getAsString());
                String fname = f.has("name") ? f.get("name").getAsString() : en.getKey();
                String ctype = f.has("type") ? f.get("type").getAsString() : "application/octet-stream";
                req.files.put(en.getKey(), new Upload(fname, ctype, data));
            } else if (!v.isJsonNull()) {
                req.p.put(en.getKey(), v.isJsonPrimitive() ? v.getAsString() : v.toString());
            }
        }
    }

    private void parseMultipart(byte[] body, String type, Req req) {
        String boundary = null;
        int bi = type.indexOf("boundary=");
        if (bi >= 0) {
            boundary = type.substring(bi + 9).replace("\"", "").split(";")[0].trim();
        } else {
            String first = new String(body, 0, Math.min(body.length, 200), StandardCharsets.ISO_8859_1);
            boundary = first.substring(2, first.indexOf("\r\n"));
        }
        byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length;
            if (start + 2 > body.length || (body[start] == '-' && body[start + 1] == '-')) {
                break;
            }
            start += 2; // CRLF
            int headerEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            int next = indexOf(body, delim, headerEnd);
            if (headerEnd < 0 || next < 0) {
                break;
            }
            String headers = new String(body, start, headerEnd - start, StandardCharsets.UTF_8);
            byte[] content = java.util.Arrays.copyOfRange(body, headerEnd + 4, Math.max(headerEnd + 4, next - 2));
            String fieldName = headerParam(headers, "name");
            String fileName = headerParam(headers, "filename");
            if (fileName != null) {
                String ctype = "application/octet-stream";
                for (String h : headers.split("\r\n")) {
                    if (h.toLowerCase().startsWith("content-type:")) {
                        ctype = h.substring(13).trim();
                    }
                }
                req.files.put(fieldName == null ? fileName : fieldName, new Upload(fileName, ctype, content));
            } else if (fieldName != null) {
                req.p.put(fieldName, new String(content, StandardCharsets.UTF_8));
            }
            pos = next;
        }
    }

    private static String headerParam(String headers, String key) {
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("[; ]" + key + "=\"([^\"]*)\"").matcher(headers);
        return m.find() ? m.group(1) : null;
    }

    private static int indexOf(byte[] hay, byte[] needle, int from) {
        if (from < 0) {
            return -1;
        }
        outer:
        for (int i = from; i <= hay.length - needle.length; i++) {
            for (int j = 0; j < needle.length; j++) {
                if (hay[i + j] != needle[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    /** Keeps an uploaded file and returns its relative path (made absolute on the way out). */
    String keep(Upload up, String prefix) {
        String safe = up.name == null ? "file" : up.name.replaceAll("[^A-Za-z0-9._-]", "_");
        String key = prefix + "_" + store.newId() + "_" + safe;
        uploads.put(key, up);
        return "upload/" + key;
    }

    // ------------------------------------------------------------------ media

    private void sendMedia(HttpExchange ex, String name) throws IOException {
        String lower = name.toLowerCase();
        if (lower.endsWith(".png") || lower.endsWith(".jpg") || lower.endsWith(".jpeg") || lower.endsWith(".gif")) {
            String format = lower.endsWith(".png") ? "png" : lower.endsWith(".gif") ? "gif" : "jpg";
            send(ex, 200, "image/" + (format.equals("jpg") ? "jpeg" : format), image(name, format));
        } else if (lower.endsWith(".mp3") || lower.endsWith(".wav") || lower.endsWith(".amr")) {
            send(ex, 200, "audio/mpeg", silentMp3(name.length() % 3 + 2));
        } else if (lower.endsWith(".mp4")) {
            send(ex, 200, "video/mp4", tinyMp4());
        } else if (lower.endsWith(".gram")) {
            send(ex, 200, "text/plain; charset=utf-8", Routes.gramText(name).getBytes(StandardCharsets.UTF_8));
        } else if (lower.endsWith(".zip")) {
            send(ex, 200, "application/zip", zipOf(name));
        } else if (lower.endsWith(".json") && routes.mazeMap(name) != null) {
            // a maze's game file: its grid from the data
            byte[] map;
            synchronized (store) {
                map = store.gson.toJson(routes.mazeMap(name)).getBytes(StandardCharsets.UTF_8);
            }
            send(ex, 200, "application/json; charset=utf-8", map);
        } else {
            send(ex, 200, "text/plain; charset=utf-8", ("placeholder " + name).getBytes(StandardCharsets.UTF_8));
        }
    }

    /** A small picture whose colour is drawn from its name, so different names look different. */
    static byte[] image(String name, String format) throws IOException {
        BufferedImage img = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        int h = name.hashCode();
        g.setColor(new Color(h & 0x7f | 0x80, (h >> 8) & 0x7f | 0x60, (h >> 16) & 0x7f | 0x40));
        g.fillRect(0, 0, 64, 64);
        g.setColor(Color.WHITE);
        g.fillOval(16, 16, 32, 32);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, format, out);
        return out.toByteArray();
    }

    /** MPEG-1 layer III frames (128 kbit/s, 44.1 kHz) with empty audio data: silence. */
    static byte[] silentMp3(int seconds) {
        int frames = seconds * 38;
        byte[] frame = new byte[417];
        frame[0] = (byte) 0xFF;
        frame[1] = (byte) 0xFB;
        frame[2] = (byte) 0x90;
        frame[3] = (byte) 0x64;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (int i = 0; i < frames; i++) {
            out.write(frame, 0, frame.length);
        }
        return out.toByteArray();
    }

    /** An ISO base-media file with its ftyp box and an empty mdat: a stand-in video file. */
    static byte[] tinyMp4() {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] ftyp = {0, 0, 0, 24, 'f', 't', 'y', 'p', 'i', 's', 'o', 'm', 0, 0, 2, 0, 'i', 's', 'o', 'm', 'm', 'p', '4', '1'};
        byte[] mdat = {0, 0, 0, 8, 'm', 'd', 'a', 't'};
        out.write(ftyp, 0, ftyp.length);
        out.write(mdat, 0, mdat.length);
        return out.toByteArray();
    }

    /** A resource package: a zip with one picture and one sound named after the package. */
    static byte[] zipOf(String name) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
            String stem = name.replaceAll("\\.zip$", "");
            zip.putNextEntry(new ZipEntry(stem + ".png"));
            zip.write(image(stem, "png"));
            zip.closeEntry();
            zip.putNextEntry(new ZipEntry(stem + ".mp3"));
            zip.write(silentMp3(1));
            zip.closeEntry();
        }
        return bytes.toByteArray();
    }

    private static void send(HttpExchange ex, int status, String type, byte[] data) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, data.length == 0 ? -1 : data.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(data);
        }
    }
}
