/*
 * Replacement for the manga sites that can't be reached here (decision 7 of the project): one
 * server on this machine, HTTPS on 443 and HTTP on 80, answering by host name from the made-up
 * titles of stubs/stubserver/titles.json. Runs and tests map the sites' names to 127.0.0.1 with
 * -Djdk.net.hosts.file=stubs/hosts and trust its certificate (made by the build with keytool).
 * So far it serves remanga's title and chapter list.
 */
package stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.FileInputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.util.HashMap;
import java.util.Map;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public final class ReplacementServer implements HttpHandler {
    private static ReplacementServer instance;

    private final JsonObject data;

    private ReplacementServer(JsonObject data) {
        this.data = data;
    }

    /** Starts the server once in this JVM and returns it. */
    public static synchronized ReplacementServer start() throws Exception {
        if (instance == null) {
            JsonObject data;
            try (FileReader reader = new FileReader("stubs/stubserver/titles.json", StandardCharsets.UTF_8)) {
                data = new Gson().fromJson(reader, JsonObject.class);
            }
            ReplacementServer server = new ReplacementServer(data);
            KeyStore keyStore = KeyStore.getInstance("PKCS12");
            try (InputStream in = new FileInputStream("target/stubserver/keystore.p12")) {
                keyStore.load(in, "changeit".toCharArray());
            }
            KeyManagerFactory keys = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            keys.init(keyStore, "changeit".toCharArray());
            SSLContext ssl = SSLContext.getInstance("TLS");
            ssl.init(keys.getKeyManagers(), null, null);
            HttpsServer https = HttpsServer.create(new InetSocketAddress("127.0.0.1", 443), 0);
            https.setHttpsConfigurator(new HttpsConfigurator(ssl));
            https.createContext("/", server);
            https.start();
            HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", 80), 0);
            http.createContext("/", server);
            http.start();
            instance = server;
        }
        return instance;
    }

    /** A new chapter of a title, as a site gets one. */
    public synchronized void addChapter(String dir, int id, int index, String name, String uploadDate) {
        JsonObject chapter = new JsonObject();
        chapter.addProperty("id", id);
        chapter.addProperty("tome", 1);
        chapter.addProperty("index", index);
        chapter.addProperty("name", name);
        chapter.addProperty("upload_date", uploadDate);
        title(dir).getAsJsonArray("chapters").add(chapter);
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        String host = exchange.getRequestHeaders().getFirst("Host").replaceAll(":\\d+$", "");
        URI uri = exchange.getRequestURI();
        Object body = null;
        synchronized (this) {
            if (host.equals("api.remanga.org")) {
                body = remanga(uri.getPath(), query(uri));
            }
        }
        byte[] bytes = (body == null ? "{\"msg\":\"Not found\"}" : new Gson().toJson(body)).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(body == null ? 404 : 200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private Object remanga(String path, Map<String, String> query) {
        if (path.equals("/api/titles/chapters/")) {
            JsonArray page = new JsonArray();
            for (JsonObject title : titles()) {
                if (String.valueOf(title.get("branch").getAsInt()).equals(query.get("branch_id")) && "1".equals(query.get("page"))) {
                    JsonArray chapters = title.getAsJsonArray("chapters");
                    for (int i = chapters.size() - 1; i >= 0; i--) {
                        page.add(chapters.get(i));
                    }
                }
            }
            return content(page);
        }
        if (path.startsWith("/api/titles/")) {
            JsonObject title = title(path.substring("/api/titles/".length()).replace("/", ""));
            if (title == null) {
                return null;
            }
            JsonObject details = new JsonObject();
            details.addProperty("dir", title.get("dir").getAsString());
            details.addProperty("rus_name", title.get("rus_name").getAsString());
            details.addProperty("en_name", title.get("en_name").getAsString());
            JsonArray branches = new JsonArray();
            JsonObject branch = new JsonObject();
            branch.addProperty("id", title.get("branch").getAsInt());
            branches.add(branch);
            details.add("branches", branches);
            return content(details);
        }
        return null;
    }

    private static JsonObject content(Object content) {
        JsonObject response = new JsonObject();
        response.add("content", new Gson().toJsonTree(content));
        return response;
    }

    private Iterable<JsonObject> titles() {
        java.util.List<JsonObject> titles = new java.util.ArrayList<>();
        data.getAsJsonArray("titles").forEach(t -> titles.add(t.getAsJsonObject()));
        return titles;
    }

    private JsonObject title(String dir) {
        for (JsonObject title : titles()) {
            if (title.get("dir").getAsString().equals(dir)) {
                return title;
            }
        }
        return null;
    }

    private static Map<String, String> query(URI uri) {
        Map<String, String> query = new HashMap<>();
        if (uri.getRawQuery() != null) {
            for (String pair : uri.getRawQuery().split("&")) {
                String[] kv = pair.split("=", 2);
                query.put(kv[0], kv.length > 1 ? java.net.URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
            }
        }
        return query;
    }
}
