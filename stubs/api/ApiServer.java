package api;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.BindException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * Stand-in for the app's remote API (https://api.sample-host.example/) and its web site
 * (https://site.example/): an HTTPS server on 127.0.0.1:443 that answers from the data files in
 * stubs/api (config.json, questions.json, img/, privacy_policy.html). The app's URLs reach it
 * through a hosts file (-Djdk.net.hosts.file) and trust its certificate through
 * -Djavax.net.ssl.trustStore; stubs/api/cert.sh makes both.
 * Start from the project root: java stubs/api/ApiServer.java target/stub (serves until killed).
 */
public class ApiServer {
    public static final Path DATA = Paths.get("stubs/api");
    static final char[] PASSWORD = "changeit".toCharArray();
    static final Pattern CATEGORY = Pattern.compile("\"categoria\"\\s*:\\s*\"(\\d+)\"");

    public static void main(String[] args) throws Exception {
        create(args.length > 0 ? args[0] : "target/stub").start();
        System.out.println("ApiServer listening on https://127.0.0.1:443");
    }

    /** Starts the server in this JVM on daemon threads, unless something already listens on 443. */
    public static synchronized void ensureStarted() {
        try {
            HttpsServer server = create(System.getProperty("api.stub.dir", "target/stub"));
            // The dispatcher thread inherits the daemon flag of the thread that starts it.
            Thread starter = new Thread(server::start);
            starter.setDaemon(true);
            starter.start();
            starter.join();
        } catch (BindException alreadyServed) {
            // started before, by this or another class loader, or by the README's command
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    static HttpsServer create(String keyDir) throws Exception {
        KeyStore keyStore = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(Paths.get(keyDir, "server.p12").toFile())) {
            keyStore.load(in, PASSWORD);
        }
        KeyManagerFactory keys = KeyManagerFactory.getInstance("SunX509");
        keys.init(keyStore, PASSWORD);
        SSLContext context = SSLContext.getInstance("TLS");
        context.init(keys.getKeyManagers(), null, null);
        HttpsServer server = HttpsServer.create(new InetSocketAddress("127.0.0.1", 443), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(context));
        server.createContext("/", ApiServer::handle);
        return server;
    }

    static void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().replaceAll("/+", "/");
        Map<String, String> query = query(exchange.getRequestURI().getRawQuery());
        byte[] body = null;
        String type = "application/json; charset=utf-8";
        if (path.equals("/api/kr/1/ec/")) {
            body = Files.readAllBytes(DATA.resolve("config.json"));
        } else if (path.equals("/ec/simulacros/")) {
            body = questions(query).getBytes(StandardCharsets.UTF_8);
        } else if (path.equals("/privacy_policy.php")) {
            body = Files.readAllBytes(DATA.resolve("privacy_policy.html"));
            type = "text/html; charset=utf-8";
        } else if (path.matches("/img/\\w+\\.png") && Files.isRegularFile(DATA.resolve(path.substring(1)))) {
            body = Files.readAllBytes(DATA.resolve(path.substring(1)));
            type = "image/png";
        }
        int status = 200;
        if (body == null) {
            status = 404;
            body = "Not found".getBytes(StandardCharsets.UTF_8);
            type = "text/plain; charset=utf-8";
        }
        exchange.getResponseHeaders().add("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /** The questions of query's categoria (one object a line in questions.json), shuffled on order=random, cut at limit. */
    static String questions(Map<String, String> query) throws IOException {
        List<String> found = new ArrayList<>();
        for (String line : Files.readAllLines(DATA.resolve("questions.json"), StandardCharsets.UTF_8)) {
            Matcher matcher = CATEGORY.matcher(line);
            if (line.startsWith("{") && matcher.find() && matcher.group(1).equals(query.get("categoria"))) {
                found.add(line.replaceAll(",\\s*$", ""));
            }
        }
        if ("random".equals(query.get("order"))) {
            Collections.shuffle(found);
        }
        if (query.containsKey("limit")) {
            found = found.subList(0, Math.min(found.size(), Integer.parseInt(query.get("limit"))));
        }
        return "[" + String.join(",\n", found) + "]";
    }

    static Map<String, String> query(String raw) {
        Map<String, String> query = new HashMap<>();
        for (String pair : raw == null ? new String[0] : raw.split("&")) {
            String[] parts = pair.split("=", 2);
            query.put(URLDecoder.decode(parts[0], StandardCharsets.UTF_8), parts.length > 1 ? URLDecoder.decode(parts[1], StandardCharsets.UTF_8) : "");
        }
        return query;
    }
}
