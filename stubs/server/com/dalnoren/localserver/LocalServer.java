// Part of the local replacement of the app's backend (not the real server): starts the HTTP side
// (JDK HttpServer, every base URL on one port) and the socket.io side, parses request bodies, and
// offers a small static API for tests.
package com.dalnoren.localserver;

import com.dalnoren.localserver.Router.Req;
import com.dalnoren.localserver.Router.Res;
import com.dalnoren.localserver.Router.Upload;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Local stand-in backend. {@code main} serves HTTP on {@code dalnoren.server.port} (8765) and
 * socket.io on {@code dalnoren.socket.port} (6001); tests use {@link #start(int, int)} and
 * {@link #stop()}.
 */
public final class LocalServer {

    private static HttpServer http;
    private static ExecutorService pool;
    private static SocketHub hub;
    private static Store store;

    private LocalServer() {
    }

    public static void main(String[] args) throws IOException {
        int httpPort = Integer.getInteger("dalnoren.server.port", 8765);
        int socketPort = Integer.getInteger("dalnoren.socket.port", 6001);
        String url = start(httpPort, socketPort);
        Runtime.getRuntime().addShutdownHook(new java.lang.Thread(LocalServer::stop));
        System.out.println("Local backend (HTTP): " + url + "  -> run the app with -Ddalnoren.server=" + url);
        System.out.println("Local backend (socket.io): http://127.0.0.1:" + socketPort);
    }

    /**
     * Starts a fresh server (empty state plus seed data). An HTTP port of 0 picks a free one; a
     * negative socket port starts no socket.io server.
     *
     * @return the HTTP base address, e.g. "http://127.0.0.1:8765"
     */
    public static synchronized String start(int httpPort, int socketPort) throws IOException {
        stop();
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", httpPort), 0);
        store = new Store("http://127.0.0.1:" + http.getAddress().getPort());
        Router router = new Router(store);
        http.createContext("/", exchange -> serve(router, exchange));
        pool = Executors.newFixedThreadPool(8);
        http.setExecutor(pool);
        http.start();
        if (socketPort >= 0) {
            hub = new SocketHub(store, socketPort);
            store.hub = hub;
        }
        return store.base;
    }

    public static synchronized void stop() {
        if (hub != null) {
            hub.stop();
            hub = null;
        }
        if (http != null) {
            http.stop(0);
            pool.shutdownNow();
            store.close();
            http = null;
        }
    }

    /** Test check: the last position {lat, lng} that the user with this phone number sent, or null. */
    public static double[] position(String phone) {
        synchronized (store) {
            Store.User u = user(phone);
            return u.lat == null ? null : new double[] {u.lat, u.lng};
        }
    }

    /** Test check: until when (ms) the user with this phone number hid the location chat so titled, or 0. */
    public static long hiddenUntil(String phone, String title) {
        synchronized (store) {
            Store.User u = user(phone);
            for (Store.LocChat l : store.locChats.values()) {
                if (title.equals(l.title)) {
                    return l.hiddenUntil.getOrDefault(u.uuid, 0L);
                }
            }
            return 0;
        }
    }

    /** Whether an app listens on the socket channel of the user with this uuid (test waits). */
    public static boolean listening(String uuid) {
        return hub != null && hub.clients("private-user-" + uuid) > 0;
    }

    /** Whether an app listens on the socket channel of the chat with this uuid (test waits). */
    public static boolean listeningToChat(String threadUuid) {
        return hub != null && hub.clients("private-thread-" + threadUuid) > 0;
    }

    /** Test setup: every token issued so far expires now (they can still be refreshed). */
    public static void expireTokens() {
        synchronized (store) {
            long now = System.currentTimeMillis() - 1;
            store.tokens.values().forEach(t -> t.expires = Math.min(t.expires, now));
        }
    }

    /** Test setup: the news desk publishes these articles (newest first); returns the ones it had. */
    public static List<JsonObject> setArticles(List<JsonObject> articles) {
        synchronized (store) {
            List<JsonObject> had = new ArrayList<>(store.articles);
            store.articles.clear();
            store.articles.addAll(articles);
            return had;
        }
    }

    /** Test setup: how long after issue a token can still be refreshed (default 14 days); returns the old one. */
    public static long setRefreshWindowMillis(long millis) {
        synchronized (store) {
            long had = store.refreshWindowMs;
            store.refreshWindowMs = millis;
            return had;
        }
    }

    /** Test setup: disables the user with this phone number; logging in is refused (403). */
    public static void disableUser(String phone) {
        synchronized (store) {
            user(phone).disabled = true;
        }
    }

    /** The push device tokens registered for the user with this phone number. */
    public static java.util.Set<String> devices(String phone) {
        synchronized (store) {
            return new java.util.LinkedHashSet<>(user(phone).devices);
        }
    }

    private static Store.User user(String phone) {
        for (Store.User u : store.users.values()) {
            if (!u.seed && phone.equals(u.phone)) {
                return u;
            }
        }
        throw new IllegalArgumentException("No user with phone " + phone);
    }

    // ---------------------------------------------------------------- HTTP plumbing

    private static void serve(Router router, HttpExchange ex) throws IOException {
        Res res;
        try {
            res = router.handle(read(ex));
        } catch (Json.Fail f) {
            res = new Res(f.code, f.body());
        } catch (RuntimeException e) {
            e.printStackTrace();
            res = new Res(500, new Json.Fail(500, "Server error: " + e).body());
        }
        try {
            if (res.bytes == null) {
                ex.sendResponseHeaders(res.code, -1);
            } else {
                ex.getResponseHeaders().set("Content-Type", res.type);
                ex.sendResponseHeaders(res.code, res.bytes.length);
                try (OutputStream out = ex.getResponseBody()) {
                    out.write(res.bytes);
                }
            }
        } finally {
            ex.close();
        }
    }

    private static Req read(HttpExchange ex) throws IOException {
        Req r = new Req();
        r.method = ex.getRequestMethod().toUpperCase();
        r.path = ex.getRequestURI().getPath();
        r.auth = ex.getRequestHeaders().getFirst("Authorization");
        r.query = new LinkedHashMap<>();
        JsonObject query = form(ex.getRequestURI().getRawQuery());
        for (Map.Entry<String, JsonElement> e : query.entrySet()) {
            r.query.put(e.getKey(), Json.str(query, e.getKey()));
        }
        byte[] body = readAll(ex.getRequestBody());
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        type = type == null ? "" : type.toLowerCase();
        if (body.length == 0) {
            return r;
        }
        if (type.startsWith("multipart/")) {
            Matcher m = Pattern.compile("boundary=\"?([^\";]+)\"?", Pattern.CASE_INSENSITIVE)
                    .matcher(ex.getRequestHeaders().getFirst("Content-Type"));
            if (!m.find()) {
                throw new Json.Fail(400, "Multipart body without boundary");
            }
            r.files = new HashMap<>();
            multipart(body, m.group(1), r.body, r.files);
        } else if (type.startsWith("application/x-www-form-urlencoded")) {
            r.body = form(new String(body, StandardCharsets.UTF_8));
        } else {
            try {
                JsonElement json = JsonParser.parseString(new String(body, StandardCharsets.UTF_8));
                if (json.isJsonObject()) {
                    r.body = json.getAsJsonObject();
                }
            } catch (RuntimeException e) {
                throw new Json.Fail(400, "The body is not valid JSON.");
            }
        }
        return r;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    /** Adds a field; a repeated field becomes a JSON array. */
    private static void put(JsonObject o, String key, String value) {
        JsonElement old = o.get(key);
        if (old == null) {
            o.addProperty(key, value);
        } else {
            JsonArray a = old.isJsonArray() ? old.getAsJsonArray() : new JsonArray();
            if (!old.isJsonArray()) {
                a.add(old);
            }
            a.add(value);
            o.add(key, a);
        }
    }

    private static JsonObject form(String raw) {
        JsonObject o = new JsonObject();
        if (raw == null || raw.isEmpty()) {
            return o;
        }
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            try {
                put(o, URLDecoder.decode(k, "UTF-8"), URLDecoder.decode(v, "UTF-8"));
            } catch (IOException | IllegalArgumentException e) {
                put(o, k, v);
            }
        }
        return o;
    }

    private static final Pattern NAME = Pattern.compile("(?:^|;)\\s*name=\"([^\"]*)\"", Pattern.CASE_INSENSITIVE);
    private static final Pattern FILE = Pattern.compile(";\\s*filename=\"([^\"]*)\"", Pattern.CASE_INSENSITIVE);

    private static void multipart(byte[] body, String boundary, JsonObject fields, Map<String, Upload> files) {
        byte[] delimiter = ("\r\n--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        byte[] blank = "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1);
        // The first delimiter has no leading CRLF: search from a virtual CRLF before the body.
        byte[] all = new byte[body.length + 2];
        all[0] = '\r';
        all[1] = '\n';
        System.arraycopy(body, 0, all, 2, body.length);
        int pos = indexOf(all, delimiter, 0);
        while (pos >= 0) {
            int start = pos + delimiter.length;
            if (start + 1 < all.length && all[start] == '-' && all[start + 1] == '-') {
                break;
            }
            start += 2;
            int headerEnd = indexOf(all, blank, start);
            int next = headerEnd < 0 ? -1 : indexOf(all, delimiter, headerEnd + 4);
            if (next < 0) {
                break;
            }
            String headers = new String(all, start, headerEnd - start, StandardCharsets.UTF_8);
            byte[] content = Arrays.copyOfRange(all, headerEnd + 4, next);
            String disposition = "";
            for (String line : headers.split("\r\n")) {
                if (line.toLowerCase().startsWith("content-disposition:")) {
                    disposition = line.substring(line.indexOf(':') + 1);
                }
            }
            Matcher name = NAME.matcher(disposition);
            Matcher file = FILE.matcher(disposition);
            if (name.find()) {
                if (file.find()) {
                    files.put(name.group(1), new Upload(file.group(1), content));
                } else {
                    put(fields, name.group(1), new String(content, StandardCharsets.UTF_8));
                }
            }
            pos = next;
        }
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = Math.max(0, from); i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }
}
