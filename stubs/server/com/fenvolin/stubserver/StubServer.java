/*
 * Stand-in for the app's backend servers (bus API, user API, pay server, the two account gateways and
 * riding-code services, the coupon marketing server, config/ads/drawables). One local HTTP server;
 * each backend answers under its own path prefix from in-memory state. Not part of the app.
 */
package com.fenvolin.stubserver;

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
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;

public final class StubServer {

    /** The setting that points the app at a server: scheme, host and port of every backend base URL. */
    public static final String URL_PROPERTY = "app.server.url";

    /** One backend: answers the requests whose path starts with its prefix. */
    public interface Backend {
        String prefix();

        Reply handle(Request request) throws Exception;
    }

    public static final class Request {
        public final String method;
        /** The path below the backend's prefix, without a leading slash. */
        public final String path;
        public final Map<String, String> query;
        public final String body;
        public final Map<String, String> headers;

        Request(String method, String path, Map<String, String> query, String body, Map<String, String> headers) {
            this.method = method;
            this.path = path;
            this.query = query;
            this.body = body;
            this.headers = headers;
        }
    }

    public static final class Reply {
        public final int status;
        public final String contentType;
        public final byte[] body;

        public Reply(int status, String contentType, byte[] body) {
            this.status = status;
            this.contentType = contentType;
            this.body = body;
        }

        public static Reply json(String json) {
            return new Reply(200, "application/json; charset=utf-8", json.getBytes(StandardCharsets.UTF_8));
        }

        public static Reply status(int status, String text) {
            return new Reply(status, "text/plain; charset=utf-8", text.getBytes(StandardCharsets.UTF_8));
        }
    }

    private final HttpServer http;
    private final List<Backend> backends = new ArrayList<>();

    private StubServer(HttpServer http) {
        this.http = http;
        // Each backend is registered here, one line each.
        UserBackend userBackend = new UserBackend();
        // belrifen
        BelriFenBackend belriFen = new BelriFenBackend(userBackend);
        backends.add(belriFen);
        // jalrodex
        JalrodexBackend jalrodex = new JalrodexBackend(userBackend);
        backends.add(jalrodex);
        backends.add(new JalrodexBusBackend());
        // marketing
        backends.add(new MarketingBackend());
        // pay
        PayBackend pay = new PayBackend(userBackend, jalrodex, belriFen);
        backends.add(pay);
        // bus reader (a device)
        backends.add(new ReaderBackend(belriFen, jalrodex, pay));
        // user
        backends.add(userBackend);
        // bus
        backends.add(new BusBackend());
        backends.add(new AMapBackend(backend(BusBackend.class)));
        // config
        backends.add(new ConfigBackend());
    }

    /** Starts on 127.0.0.1 (port 0: any free port) and points the app at it. */
    public static StubServer start(int port) throws IOException {
        HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        StubServer server = new StubServer(http);
        http.createContext("/", server::serve);
        http.setExecutor(Executors.newCachedThreadPool());
        http.start();
        System.setProperty(URL_PROPERTY, server.url());
        return server;
    }

    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    @SuppressWarnings("unchecked")
    public <T extends Backend> T backend(Class<T> type) {
        for (Backend b : backends) {
            if (type.isInstance(b)) {
                return (T) b;
            }
        }
        throw new IllegalArgumentException(type.getName());
    }

    public void stop() {
        http.stop(0);
    }

    private void serve(HttpExchange ex) throws IOException {
        Reply reply;
        try {
            String full = ex.getRequestURI().getRawPath();
            Backend found = null;
            for (Backend b : backends) {
                if (full.startsWith(b.prefix()) && (found == null || b.prefix().length() > found.prefix().length())) {
                    found = b;
                }
            }
            if (found == null) {
                reply = Reply.status(404, "no backend for " + full);
            } else {
                String path = URLDecoder.decode(full.substring(found.prefix().length()), "UTF-8");
                while (path.startsWith("/")) {
                    path = path.substring(1);
                }
                Map<String, String> headers = new LinkedHashMap<>();
                for (Map.Entry<String, List<String>> h : ex.getRequestHeaders().entrySet()) {
                    headers.put(h.getKey().toLowerCase(), h.getValue().get(0));
                }
                reply = found.handle(new Request(ex.getRequestMethod(), path, parseQuery(ex.getRequestURI().getRawQuery()),
                        new String(readAll(ex.getRequestBody()), StandardCharsets.UTF_8), headers));
            }
        } catch (Exception e) {
            reply = Reply.status(500, String.valueOf(e));
        }
        ex.getResponseHeaders().set("Content-Type", reply.contentType);
        ex.sendResponseHeaders(reply.status, reply.body.length == 0 ? -1 : reply.body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(reply.body);
        }
    }

    public static Map<String, String> parseQuery(String raw) throws IOException {
        Map<String, String> query = new LinkedHashMap<>();
        if (raw != null && !raw.isEmpty()) {
            for (String pair : raw.split("&")) {
                int eq = pair.indexOf('=');
                String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
                query.put(key, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        return query;
    }

    public static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    /** Standalone run on 127.0.0.1 (default port 18080). */
    public static void main(String[] args) throws Exception {
        StubServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 18080);
        System.out.println("stand-in server at " + server.url());
    }
}
