/*
 * Stand-in for the sites the app and the ad library talk to (www.cricketsite.example,
 * www.sportsnews.example, the ad server and its tracking hosts), which can't be had.
 * A small HTTP server on 127.0.0.1 that the JVM's proxy settings point at: it serves the
 * files under stubs/site/<host>/<path>, answers the push registration and the feedback
 * POST, and records every request it gets (method, URL, form body). https requests come
 * through a tunnel (CONNECT) to the same server behind TLS, with a certificate for
 * www.sportsnews.example that it makes with keytool and that the JVM is told to trust.
 */
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsExchange;
import com.sun.net.httpserver.HttpsServer;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManagerFactory;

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
    private final HttpsServer tlsServer;
    private final ServerSocket tunnel;
    private final SSLSocketFactory jvmSocketFactory = HttpsURLConnection.getDefaultSSLSocketFactory();
    private final List<Request> requests = new ArrayList<>();
    private final Map<String, String[]> answers = new HashMap<>();

    private ContentSite(Path root) throws IOException {
        this.root = root;
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", this::handle);
        server.start();
        SSLContext tls = tls();
        tlsServer = HttpsServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        tlsServer.setHttpsConfigurator(new HttpsConfigurator(tls));
        tlsServer.createContext("/", this::handle);
        tlsServer.start();
        HttpsURLConnection.setDefaultSSLSocketFactory(tls.getSocketFactory());
        tunnel = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
        Thread accept = new Thread(this::acceptTunnels, "stand-in tunnel");
        accept.setDaemon(true);
        accept.start();
    }

    /** A TLS context with the stand-in's key, trusting that key only (made once, with the JDK's keytool). */
    private static SSLContext tls() throws IOException {
        try {
            File store = new File(System.getProperty("java.io.tmpdir"), "standin-tls.p12");
            if (!store.isFile()) {
                Process keytool = new ProcessBuilder(Paths.get(System.getProperty("java.home"), "bin", "keytool").toString(),
                        "-genkeypair", "-alias", "site", "-keyalg", "RSA", "-keysize", "2048", "-validity", "3650",
                        "-dname", "CN=www.sportsnews.example", "-ext", "SAN=dns:www.sportsnews.example",
                        "-storetype", "PKCS12", "-keystore", store.getPath(), "-storepass", "standin").inheritIO().start();
                if (keytool.waitFor() != 0) {
                    throw new IOException("keytool failed");
                }
            }
            KeyStore keys = KeyStore.getInstance("PKCS12");
            try (InputStream in = new FileInputStream(store)) {
                keys.load(in, "standin".toCharArray());
            }
            KeyManagerFactory km = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            km.init(keys, "standin".toCharArray());
            TrustManagerFactory tm = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            tm.init(keys);
            SSLContext context = SSLContext.getInstance("TLS");
            context.init(km.getKeyManagers(), tm.getTrustManagers(), null);
            return context;
        } catch (IOException e) {
            throw e;
        } catch (Exception e) {
            throw new IOException(e);
        }
    }

    /** Answers each CONNECT with 200 and pipes the tunnel to the TLS server. */
    private void acceptTunnels() {
        while (!tunnel.isClosed()) {
            try {
                Socket client = tunnel.accept();
                InputStream in = client.getInputStream();
                int last = 0;
                for (int b; (b = in.read()) != -1; ) { // the request head, up to its blank line
                    last = (last << 8) | b;
                    if (last == 0x0d0a0d0a) {
                        break;
                    }
                }
                client.getOutputStream().write("HTTP/1.1 200 Connection established\r\n\r\n".getBytes(StandardCharsets.US_ASCII));
                // A real proxy opens the host and port named in the CONNECT line; this one reads
                // that line only to skip it and sends every tunnel to its own TLS server.
                Socket tls = new Socket(InetAddress.getLoopbackAddress(), tlsServer.getAddress().getPort());
                pipe(in, tls.getOutputStream(), tls);
                pipe(tls.getInputStream(), client.getOutputStream(), client);
            } catch (IOException e) {
                // closed by stop(), or a client that went away
            }
        }
    }

    private static void pipe(InputStream from, OutputStream to, Socket closeAtEnd) {
        Thread t = new Thread(() -> {
            try {
                from.transferTo(to);
            } catch (IOException e) {
                // the other side closed
            } finally {
                try {
                    closeAtEnd.close();
                } catch (IOException e) {
                    // already closed
                }
            }
        }, "stand-in pipe");
        t.setDaemon(true);
        t.start();
    }

    /** Starts the stand-in and points the JVM's http proxy at it. */
    public static ContentSite start() throws IOException {
        ContentSite site = new ContentSite(Paths.get("stubs", "site"));
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(site.server.getAddress().getPort()));
        System.setProperty("https.proxyHost", "127.0.0.1");
        System.setProperty("https.proxyPort", String.valueOf(site.tunnel.getLocalPort()));
        return site;
    }

    public void stop() {
        server.stop(0);
        tlsServer.stop(0);
        try {
            tunnel.close();
        } catch (IOException e) {
            // already closed
        }
        HttpsURLConnection.setDefaultSSLSocketFactory(jvmSocketFactory);
        System.clearProperty("http.proxyHost");
        System.clearProperty("http.proxyPort");
        System.clearProperty("https.proxyHost");
        System.clearProperty("https.proxyPort");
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
        String url = (exchange instanceof HttpsExchange ? "https://" : "http://") + host + uri.getRawPath() + (uri.getRawQuery() == null ? "" : "?" + uri.getRawQuery());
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
