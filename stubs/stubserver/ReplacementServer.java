/*
 * Replacement for the manga sites that can't be reached here (decision 7 of the project): one
 * server on this machine, HTTPS on 443 and HTTP on 80, answering by host name from the made-up
 * titles of stubs/stubserver/titles.json. Runs and tests map the sites' names to 127.0.0.1 with
 * -Djdk.net.hosts.file=stubs/hosts and trust its certificate (made by the build with keytool).
 * So far it serves remanga's API: catalogue and query search, title details, similar titles,
 * chapters, chapter pages, and PNG covers and pages made from each image's path.
 */
package stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public final class ReplacementServer implements HttpHandler {
    private static final int PAGE_WIDTH = 200;
    private static final int PAGE_HEIGHT = 300;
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
        chapter.addProperty("pages", 3);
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
        byte[] bytes;
        if (body instanceof byte[]) {
            bytes = (byte[]) body;
            exchange.getResponseHeaders().set("Content-Type", "image/png");
        } else {
            bytes = (body == null ? "{\"msg\":\"Not found\"}" : new Gson().toJson(body)).getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        }
        exchange.sendResponseHeaders(body == null ? 404 : 200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private Object remanga(String path, Map<String, List<String>> query) throws IOException {
        if (path.startsWith("/media/")) {
            // Covers are /media/titles/{dir}/mid.png, pages /media/pages/{chapter id}/{n}.png.
            return path.startsWith("/media/pages/") ? image(path, PAGE_WIDTH, PAGE_HEIGHT) : image(path, 120, 170);
        }
        if (path.equals("/api/search/")) {
            String words = first(query, "query", "").toLowerCase();
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject title : titles()) {
                if ((text(title, "rus_name") + " " + text(title, "en_name")).toLowerCase().contains(words)) {
                    found.add(title);
                }
            }
            return searchPage(found, 1, Integer.parseInt(first(query, "count", "5")));
        }
        if (path.equals("/api/search/catalog/")) {
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject title : titles()) {
                if (ids(title, "genres").containsAll(values(query, "genres"))
                        && ids(title, "categories").containsAll(values(query, "categories"))
                        && (values(query, "types").isEmpty() || values(query, "types").contains(text(title, "type")))
                        && Collections.disjoint(ids(title, "genres"), values(query, "exclude_genres"))
                        && Collections.disjoint(ids(title, "categories"), values(query, "exclude_categories"))
                        && !values(query, "exclude_types").contains(text(title, "type"))
                        && (values(query, "age_limit").isEmpty() || values(query, "age_limit").contains(text(title, "age_limit")))) {
                    found.add(title);
                }
            }
            String ordering = first(query, "ordering", "-rating");
            found.sort(Comparator.comparingDouble(t -> Double.parseDouble(text(t, ordering.replace("-", "").replace("rating", "avg_rating")))));
            if (ordering.startsWith("-")) {
                Collections.reverse(found);
            }
            return searchPage(found, Integer.parseInt(first(query, "page", "1")), Integer.parseInt(first(query, "count", "20")));
        }
        if (path.equals("/api/titles/chapters/")) {
            JsonArray page = new JsonArray();
            for (JsonObject title : titles()) {
                if (text(title, "branch").equals(first(query, "branch_id", "")) && "1".equals(first(query, "page", "1"))) {
                    JsonArray chapters = title.getAsJsonArray("chapters");
                    for (int i = chapters.size() - 1; i >= 0; i--) {
                        page.add(chapters.get(i));
                    }
                }
            }
            return content(page);
        }
        if (path.startsWith("/api/titles/chapters/")) {
            String id = path.substring("/api/titles/chapters/".length()).replace("/", "");
            for (JsonObject title : titles()) {
                for (JsonElement chapter : title.getAsJsonArray("chapters")) {
                    if (text(chapter.getAsJsonObject(), "id").equals(id)) {
                        JsonArray pages = new JsonArray();
                        for (int n = 1; n <= chapter.getAsJsonObject().get("pages").getAsInt(); n++) {
                            // One page in one piece, in the nested shape the site gives.
                            JsonObject page = new JsonObject();
                            page.addProperty("id", n);
                            page.addProperty("link", "https://api.remanga.org/media/pages/" + id + "/" + n + ".png");
                            page.addProperty("height", PAGE_HEIGHT);
                            page.addProperty("width", PAGE_WIDTH);
                            JsonArray pieces = new JsonArray();
                            pieces.add(page);
                            pages.add(pieces);
                        }
                        JsonObject chapterPages = new JsonObject();
                        chapterPages.addProperty("id", Integer.parseInt(id));
                        chapterPages.add("pages", pages);
                        return content(chapterPages);
                    }
                }
            }
            return null;
        }
        if (path.startsWith("/api/titles/")) {
            String[] parts = path.substring("/api/titles/".length()).split("/");
            JsonObject title = title(parts[0]);
            if (title == null) {
                return null;
            }
            if (parts.length > 1 && parts[1].equals("similar")) {
                JsonArray similar = new JsonArray();
                for (JsonElement dir : title.getAsJsonArray("similar")) {
                    JsonObject item = new JsonObject();
                    item.add("title", shortInfo(title(dir.getAsString())));
                    similar.add(item);
                }
                return content(similar);
            }
            JsonObject details = shortInfo(title);
            for (String key : new String[]{"en_name", "description", "issue_year", "avg_rating", "age_limit"}) {
                details.add(key, title.get(key));
            }
            details.add("type", named(text(title, "type"), "types"));
            JsonObject status = new JsonObject();
            status.addProperty("name", text(title, "status"));
            details.add("status", status);
            JsonArray genres = new JsonArray();
            ids(title, "genres").forEach(id -> genres.add(named(id, "genres")));
            details.add("genres", genres);
            JsonArray categories = new JsonArray();
            ids(title, "categories").forEach(id -> categories.add(named(id, "categories")));
            details.add("categories", categories);
            JsonArray branches = new JsonArray();
            JsonObject branch = new JsonObject();
            branch.addProperty("id", title.get("branch").getAsInt());
            branches.add(branch);
            details.add("branches", branches);
            return content(details);
        }
        return null;
    }

    private static JsonObject searchPage(List<JsonObject> found, int page, int count) {
        JsonArray content = new JsonArray();
        for (int i = (page - 1) * count; i < Math.min(found.size(), page * count); i++) {
            content.add(shortInfo(found.get(i)));
        }
        JsonObject props = new JsonObject();
        props.addProperty("total_items", found.size());
        props.addProperty("total_pages", (found.size() + count - 1) / count);
        props.addProperty("page", page);
        JsonObject response = content(content);
        response.add("props", props);
        return response;
    }

    /** A title as lists give it: slug, name and cover. */
    private static JsonObject shortInfo(JsonObject title) {
        JsonObject info = new JsonObject();
        info.addProperty("dir", text(title, "dir"));
        info.addProperty("rus_name", text(title, "rus_name"));
        JsonObject img = new JsonObject();
        img.addProperty("mid", "/media/titles/" + text(title, "dir") + "/mid.png");
        info.add("img", img);
        return info;
    }

    /** {"id", "name"} of a genre, category or type from the data file's lists. */
    private JsonObject named(String id, String list) {
        for (JsonElement item : data.getAsJsonArray(list)) {
            if (text(item.getAsJsonObject(), "id").equals(id)) {
                return item.getAsJsonObject();
            }
        }
        return null;
    }

    /** A plain PNG of the given size whose colour comes from the path, so every image differs. */
    private static byte[] image(String path, int width, int height) throws IOException {
        BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
        Graphics2D graphics = image.createGraphics();
        graphics.setColor(new Color(path.hashCode() & 0xFFFFFF));
        graphics.fillRect(0, 0, width, height);
        graphics.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }

    private static String text(JsonObject object, String key) {
        return object.get(key).getAsString();
    }

    private static List<String> ids(JsonObject title, String key) {
        List<String> ids = new ArrayList<>();
        title.getAsJsonArray(key).forEach(id -> ids.add(id.getAsString()));
        return ids;
    }

    private static List<String> values(Map<String, List<String>> query, String key) {
        return query.getOrDefault(key, Collections.emptyList());
    }

    private static String first(Map<String, List<String>> query, String key, String otherwise) {
        return values(query, key).isEmpty() ? otherwise : values(query, key).get(0);
    }

    private static JsonObject content(Object content) {
        JsonObject response = new JsonObject();
        response.add("content", new Gson().toJsonTree(content));
        return response;
    }

    private List<JsonObject> titles() {
        List<JsonObject> titles = new ArrayList<>();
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

    private static Map<String, List<String>> query(URI uri) {
        Map<String, List<String>> query = new HashMap<>();
        if (uri.getRawQuery() != null) {
            for (String pair : uri.getRawQuery().split("&")) {
                String[] kv = pair.split("=", 2);
                query.computeIfAbsent(kv[0], k -> new ArrayList<>()).add(kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
            }
        }
        return query;
    }
}
