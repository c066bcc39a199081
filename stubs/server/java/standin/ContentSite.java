/*
 * Stand-in for the sites the app and the ad library talk to (www.cricketsite.example,
 * www.sportsnews.example, the ad server and its tracking hosts), which can't be had.
 * A small HTTP server on 127.0.0.1 that the JVM's proxy settings point at: it serves the
 * files under stubs/site/<host>/<path>, answers the push registration and the feedback
 * POST, and records every request it gets (method, URL, form body).
 */
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ContentSite {

    public static class Request {
        public final String method;
        public final String url;
        public final String body;

        Request(String method, String url, String body) {
            this.method = method;
            this.url = url;
            this.body = body;
        }

        @Override
        public String toString() {
            return method + " " + url + (body.isEmpty() ? "" : " [" + body + "]");
        }
    }

    private final Path root;
    private final HttpServer server;
    private final List<Request> requests = new ArrayList<>();
    private final Map<String, String[]> answers = new HashMap<>();

    private ContentSite(Path root) throws IOException {
        this.root = root;
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    /** Starts the stand-in and points the JVM's http proxy at it. */
    public static ContentSite start() throws IOException {
        ContentSite site = new ContentSite(Paths.get("stubs", "site"));
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(site.server.getAddress().getPort()));
        return site;
    }

    public void stop() {
        server.stop(0);
        System.clearProperty("http.proxyHost");
        System.clearProperty("http.proxyPort");
    }

    /** Answers the given URL with this status and body instead of a file. */
    public synchronized void answer(String url, int status, String body) {
        answers.put(url, new String[] {String.valueOf(status), body});
    }

    public synchronized List<Request> requests() {
        return new ArrayList<>(requests);
    }

    private void handle(HttpExchange exchange) throws IOException {
        URI uri = exchange.getRequestURI();
        String host = uri.getHost() != null ? uri.getHost() : exchange.getRequestHeaders().getFirst("Host").split(":")[0];
        String url = "http://" + host + uri.getRawPath() + (uri.getRawQuery() == null ? "" : "?" + uri.getRawQuery());
        String body;
        try (InputStream in = exchange.getRequestBody()) {
            body = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        String[] answer;
        synchronized (this) {
            requests.add(new Request(exchange.getRequestMethod(), url, body));
            answer = answers.get(url);
        }
        Path file = root.resolve(host + uri.getPath()).normalize();
        if (answer != null) {
            send(exchange, Integer.parseInt(answer[0]), answer[1].getBytes(StandardCharsets.UTF_8));
        } else if (uri.getPath().endsWith(".php")) {
            send(exchange, 200, "OK".getBytes(StandardCharsets.UTF_8));
        } else if (file.startsWith(root) && Files.isRegularFile(file)) {
            send(exchange, 200, Files.readAllBytes(file));
        } else {
            send(exchange, 404, "Not found".getBytes(StandardCharsets.UTF_8));
        }
    }

    private static void send(HttpExchange exchange, int status, byte[] data) throws IOException {
        exchange.sendResponseHeaders(status, data.length == 0 ? -1 : data.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(data);
        }
    }
}
