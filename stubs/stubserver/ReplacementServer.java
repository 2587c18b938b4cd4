/*
 * Replacement for the manga sites that can't be reached here (decision 7 of the project): one
 * server on this machine, HTTPS on 443 and HTTP on 80, answering by host name from the made-up
 * titles of stubs/stubserver/titles.json. Runs and tests map the sites' names to 127.0.0.1 with
 * -Djdk.net.hosts.file=stubs/hosts and trust its certificate (made by the build with keytool).
 * It serves remanga's and newmanga's APIs (catalogue and query search, title details, similar
 * titles, chapters, chapter pages), the HTML pages of mangalib, readmanga, mintmanga and the
 * grouple account, and PNG covers and pages made from each image's path.
 */
package stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.Headers;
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
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * Answers for every site from one copy of the data file held in memory, so chapters added through
 * addChapter and posted comments last only while this JVM runs and are never written back, unlike
 * the real sites, which keep them.
 */
public final class ReplacementServer implements HttpHandler {
    private static final List<String> GROUPLE_SITES = Arrays.asList("readmanga.live", "zt.readmanga.io", "mintmanga.live", "grouple.co");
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
                body = remanga(uri.getPath(), query(uri.getRawQuery()));
            } else if (host.equals("mangalib.me")) {
                body = mangalib(uri.getPath(), query(uri.getRawQuery()));
            } else if (host.endsWith("newmanga.org")) {
                String json = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
                body = newmanga(host, uri.getPath(), json.isEmpty() ? null : new Gson().fromJson(json, JsonObject.class));
            } else if (GROUPLE_SITES.contains(host)) {
                Map<String, List<String>> params = query(uri.getRawQuery());
                String form = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
                query(form).forEach((key, values) -> params.computeIfAbsent(key, k -> new ArrayList<>()).addAll(values));
                body = grouple(host, uri.getPath(), params, exchange.getRequestHeaders().getFirst("Cookie"), exchange.getResponseHeaders());
            }
        }
        byte[] bytes;
        if (body instanceof byte[]) {
            bytes = (byte[]) body;
            exchange.getResponseHeaders().set("Content-Type", "image/png");
        } else if (body instanceof String) {
            bytes = ((String) body).getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "text/html; charset=utf-8");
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
                // Every chapter of the branch comes on page 1, newest first, and any other page is
                // empty; the count parameter is not read, where the site splits a branch's
                // chapters across pages.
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
            details.add("branches", branches(title));
            return content(details);
        }
        return null;
    }

    /**
     * mangalib: the catalogue page (by name, genres and types), a title's page with its chapters
     * in window.__DATA__, a chapter's page with its page list and image servers, and the images.
     */
    private Object mangalib(String path, Map<String, List<String>> params) throws IOException {
        if (path.startsWith("/img/")) {
            return path.startsWith("/img/pages/") ? image(path, PAGE_WIDTH, PAGE_HEIGHT) : image(path, 120, 170);
        }
        if (path.equals("/manga-list")) {
            StringBuilder cards = new StringBuilder();
            for (JsonObject title : titles()) {
                if ((text(title, "rus_name") + " " + text(title, "en_name")).toLowerCase().contains(first(params, "name", "").toLowerCase())
                        && ids(title, "genres").containsAll(values(params, "genres[include][]"))
                        && Collections.disjoint(ids(title, "genres"), values(params, "genres[exclude][]"))
                        && (values(params, "types[]").isEmpty() || values(params, "types[]").contains(new String[]{"", "1", "5", "6"}[title.get("type").getAsInt()]))) {
                    cards.append("<div class=\"media-card-wrap\"><a class=\"media-card\" href=\"https://mangalib.me/").append(text(title, "dir"))
                            .append("\" data-src=\"https://mangalib.me/img/titles/").append(text(title, "dir")).append(".png\"><h3 class=\"media-card__title\">")
                            .append(text(title, "rus_name")).append("</h3></a></div>");
                }
            }
            return "<html><body><div id=\"manga-list\">" + cards + "</div></body></html>";
        }
        String[] parts = path.substring(1).split("/");
        JsonObject title = title(parts[0]);
        if (title == null) {
            return null;
        }
        if (parts.length == 3) {
            for (JsonElement item : title.getAsJsonArray("chapters")) {
                JsonObject chapter = item.getAsJsonObject();
                if (parts[1].equals("v" + text(chapter, "tome")) && parts[2].equals("c" + text(chapter, "index"))) {
                    JsonArray pages = new JsonArray();
                    for (int n = 1; n <= chapter.get("pages").getAsInt(); n++) {
                        JsonObject page = new JsonObject();
                        page.addProperty("p", n);
                        page.addProperty("u", n + ".png");
                        pages.add(page);
                    }
                    // The main server has no such pages; the second one has them.
                    return "<html><body><div class=\"reader\"></div><script id=\"pg\">window.__pg = " + pages + ";</script><script>window.__info = "
                            + "{\"img\":{\"url\":\"/" + text(title, "dir") + "/" + text(chapter, "tome") + "-" + text(chapter, "index") + "/\"},\"servers\":"
                            + "{\"main\":\"https://mangalib.me/img/gone\",\"secondary\":\"https://mangalib.me/img/pages\",\"compress\":\"https://mangalib.me/img/pages\","
                            + "\"fourth\":\"https://mangalib.me/img/pages\"}};</script></body></html>";
                }
            }
            return null;
        }
        JsonArray chapters = new JsonArray();
        JsonArray list = title.getAsJsonArray("chapters");
        for (int i = list.size() - 1; i >= 0; i--) {
            JsonObject chapter = list.get(i).getAsJsonObject();
            JsonObject item = new JsonObject();
            item.addProperty("chapter_volume", chapter.get("tome").getAsInt());
            item.addProperty("chapter_number", text(chapter, "index"));
            item.addProperty("chapter_name", text(chapter, "name"));
            item.addProperty("chapter_created_at", text(chapter, "upload_date").replace('T', ' '));
            chapters.add(item);
        }
        JsonObject manga = new JsonObject();
        manga.addProperty("slug", text(title, "dir"));
        JsonObject chapterList = new JsonObject();
        chapterList.add("list", chapters);
        JsonObject pageData = new JsonObject();
        pageData.add("manga", manga);
        pageData.add("chapters", chapterList);
        StringBuilder similar = new StringBuilder();
        for (JsonElement dir : title.getAsJsonArray("similar")) {
            JsonObject other = title(dir.getAsString());
            similar.append("<div class=\"media-slider__item\"><a class=\"manga-list-item\" href=\"https://mangalib.me/").append(text(other, "dir"))
                    .append("\" title=\"").append(text(other, "rus_name")).append("\"><div class=\"manga-list-item__cover\" style=\"background-image: url(https://mangalib.me/img/titles/")
                    .append(text(other, "dir")).append(".png)\"></div></a></div>");
        }
        StringBuilder genres = new StringBuilder();
        for (String name : names(title, "genres")) {
            genres.append("<a class=\"media-tag-item\">").append(name).append("</a>");
        }
        return "<html><head><script>window.__DATA__ = " + pageData + ";</script></head><body><div class=\"media-sidebar__cover\"><img src=\"https://mangalib.me/img/titles/"
                + text(title, "dir") + ".png\"></div><div class=\"media-name__main\">" + text(title, "rus_name") + "</div><div class=\"media-name__alt\">"
                + text(title, "en_name") + "</div>" + info("Тип", text(named(text(title, "type"), "types"), "name")) + info("Год релиза", text(title, "issue_year"))
                + info("Статус тайтла", text(title, "status")) + "<div class=\"media-rating__value\">" + fivePoint(title) + "</div><div class=\"media-description__text\">"
                + text(title, "description") + "</div><div class=\"media-tags\">" + genres + "</div><div data-slider=\"similar\">" + similar + "</div></body></html>";
    }

    private static String info(String name, String value) {
        return "<div class=\"media-info-list__item\"><div class=\"media-info-list__title\">" + name + "</div><div class=\"media-info-list__value\">" + value + "</div></div>";
    }

    /**
     * newmanga: the catalogue search (POST, by words and by genre and tag names), projects with
     * their similar titles, a branch's chapters, a chapter's pages, and the image hosts.
     */
    private Object newmanga(String host, String path, JsonObject request) throws IOException {
        if (host.equals("img.newmanga.org") || host.equals("storage.newmanga.org")) {
            return path.startsWith("/origin_proxy/") ? image(path, PAGE_WIDTH, PAGE_HEIGHT) : image(path, 120, 170);
        }
        if (path.equals("/catalogue")) {
            String words = request.get("query").getAsString().toLowerCase();
            JsonObject filter = request.getAsJsonObject("filter");
            JsonArray hits = new JsonArray();
            for (JsonObject title : titles()) {
                List<String> genres = names(title, "genres");
                List<String> tags = names(title, "categories");
                if ((text(title, "rus_name") + " " + text(title, "en_name")).toLowerCase().contains(words)
                        && genres.containsAll(strings(filter.getAsJsonObject("genres").getAsJsonArray("included")))
                        && Collections.disjoint(genres, strings(filter.getAsJsonObject("genres").getAsJsonArray("excluded")))
                        && tags.containsAll(strings(filter.getAsJsonObject("tags").getAsJsonArray("included")))
                        && Collections.disjoint(tags, strings(filter.getAsJsonObject("tags").getAsJsonArray("excluded")))) {
                    JsonObject document = new JsonObject();
                    document.addProperty("slug", text(title, "dir"));
                    document.addProperty("title_ru", text(title, "rus_name"));
                    document.addProperty("title_en", text(title, "en_name"));
                    // Both cover names end in .webp, yet image() answers every path with a PNG,
                    // and the small and large covers are the same image, where the site serves
                    // WebP covers in two sizes.
                    document.addProperty("image_small", text(title, "dir") + ".webp");
                    document.addProperty("image_large", text(title, "dir") + ".webp");
                    JsonObject hit = new JsonObject();
                    hit.add("document", document);
                    hits.add(hit);
                }
            }
            JsonObject pagination = request.getAsJsonObject("pagination");
            int size = pagination.get("size").getAsInt();
            int from = (pagination.get("page").getAsInt() - 1) * size;
            JsonArray page = new JsonArray();
            for (int i = from; i < Math.min(hits.size(), from + size); i++) {
                page.add(hits.get(i));
            }
            JsonObject result = new JsonObject();
            result.add("hits", page);
            JsonObject response = new JsonObject();
            response.add("result", result);
            return response;
        }
        String[] parts = path.substring(1).split("/");
        if (parts.length >= 3 && parts[1].equals("projects")) {
            JsonObject title = title(parts[2]);
            if (title == null) {
                return null;
            }
            if (parts.length == 4 && parts[3].equals("similar")) {
                JsonArray similar = new JsonArray();
                for (JsonElement dir : title.getAsJsonArray("similar")) {
                    JsonObject project = project(title(dir.getAsString()));
                    project.addProperty("slug", dir.getAsString());
                    similar.add(project);
                }
                return similar;
            }
            JsonObject project = project(title);
            JsonObject titles = project.getAsJsonObject("title");
            titles.addProperty("en", text(title, "en_name"));
            project.addProperty("status", text(title, "status"));
            project.addProperty("release_date", text(title, "issue_year"));
            JsonArray genres = new JsonArray();
            for (String name : names(title, "genres")) {
                JsonObject genreTitle = new JsonObject();
                genreTitle.addProperty("ru", name);
                JsonObject genre = new JsonObject();
                genre.add("title", genreTitle);
                genres.add(genre);
            }
            project.add("genres", genres);
            project.add("branches", branches(title));
            return project;
        }
        if (parts.length == 4 && parts[1].equals("branches")) {
            JsonArray items = new JsonArray();
            for (JsonObject title : titles()) {
                if (text(title, "branch").equals(parts[2])) {
                    JsonArray chapters = title.getAsJsonArray("chapters");
                    for (int i = chapters.size() - 1; i >= 0; i--) {
                        JsonObject chapter = chapters.get(i).getAsJsonObject();
                        JsonObject item = new JsonObject();
                        item.addProperty("id", chapter.get("id").getAsInt());
                        item.addProperty("tom", chapter.get("tome").getAsDouble());
                        item.addProperty("number", chapter.get("index").getAsDouble());
                        item.addProperty("name", text(chapter, "name"));
                        // Every chapter is marked available here, where the site can mark a
                        // chapter as not available.
                        item.addProperty("is_available", true);
                        item.addProperty("created_at", text(chapter, "upload_date"));
                        items.add(item);
                    }
                }
            }
            JsonObject response = new JsonObject();
            response.add("items", items);
            response.addProperty("count", items.size());
            return response;
        }
        if (parts.length == 4 && parts[1].equals("chapters") && parts[3].equals("pages")) {
            for (JsonObject title : titles()) {
                for (JsonElement chapter : title.getAsJsonArray("chapters")) {
                    if (text(chapter.getAsJsonObject(), "id").equals(parts[2])) {
                        JsonArray pages = new JsonArray();
                        for (int n = 1; n <= chapter.getAsJsonObject().get("pages").getAsInt(); n++) {
                            JsonObject size = new JsonObject();
                            size.addProperty("width", PAGE_WIDTH);
                            size.addProperty("height", PAGE_HEIGHT);
                            JsonObject slice = new JsonObject();
                            slice.addProperty("format", "png");
                            slice.addProperty("path", n + ".png");
                            slice.add("size", size);
                            JsonArray slices = new JsonArray();
                            slices.add(slice);
                            JsonObject page = new JsonObject();
                            page.addProperty("index", n);
                            page.add("slices", slices);
                            pages.add(page);
                        }
                        JsonObject response = new JsonObject();
                        response.add("pages", pages);
                        response.addProperty("origin", text(title, "dir"));
                        return response;
                    }
                }
            }
        }
        return null;
    }

    /** A title as newmanga's projects give it. */
    private JsonObject project(JsonObject title) {
        JsonObject project = new JsonObject();
        project.addProperty("id", title.get("branch").getAsInt());
        JsonObject names = new JsonObject();
        names.addProperty("ru", text(title, "rus_name"));
        project.add("title", names);
        JsonObject image = new JsonObject();
        image.addProperty("name", text(title, "dir") + ".webp");
        project.add("image", image);
        project.addProperty("type", new String[]{"", "manga", "manhwa", "manhya"}[title.get("type").getAsInt()]);
        project.addProperty("rating", fivePoint(title));
        // newmanga gives its description as plain text; the data file holds remanga's HTML.
        project.addProperty("description", text(title, "description").replaceAll("<[^>]+>", ""));
        return project;
    }

    private List<String> names(JsonObject title, String list) {
        List<String> names = new ArrayList<>();
        ids(title, list).forEach(id -> names.add(text(named(id, list), "name")));
        return names;
    }

    private static List<String> strings(JsonArray array) {
        List<String> strings = new ArrayList<>();
        array.forEach(item -> strings.add(item.getAsString()));
        return strings;
    }

    /**
     * The HTML sites of one family: readmanga (also under the name its links are rewritten to),
     * mintmanga, and the grouple account with its bookmarks. Pages carry what the app's Jsoup
     * parsers select; a slug is the title's dir with underscores.
     */
    private Object grouple(String host, String path, Map<String, List<String>> params, String cookie, Headers response) throws IOException {
        String site = "https://" + host + "/";
        if (path.startsWith("/img/")) {
            return path.startsWith("/img/pages/") ? image(path, PAGE_WIDTH, PAGE_HEIGHT) : image(path, 120, 170);
        }
        if (path.equals("/login/authenticate")) {
            // Only the users listed in the data file can log in, their passwords are compared as
            // plain text, and the remember_me value is just "token-" followed by the name, where
            // the site issues a session token of its own.
            JsonObject user = null;
            for (JsonElement candidate : data.getAsJsonArray("users")) {
                if (text(candidate.getAsJsonObject(), "username").equals(first(params, "username", ""))
                        && text(candidate.getAsJsonObject(), "password").equals(first(params, "password", ""))) {
                    user = candidate.getAsJsonObject();
                }
            }
            if (user == null) {
                return page("<form id=\"login\"><input name=\"username\"><input name=\"password\"></form>");
            }
            response.add("Set-Cookie", "remember_me=" + token(user) + "; Path=/");
            return page("<p>Вы вошли</p>");
        }
        JsonObject user = null;
        for (JsonElement candidate : data.getAsJsonArray("users")) {
            if (cookie != null && cookie.contains("remember_me=" + token(candidate.getAsJsonObject()))) {
                user = candidate.getAsJsonObject();
            }
        }
        if (path.startsWith("/private/") || path.equals("/internal/modal/saveTwitt")) {
            if (user == null) {
                return path.startsWith("/private/") ? page("<form id=\"login\"></form>") : null;
            }
            if (path.equals("/private/settings")) {
                return page("<input id=\"username\" value=\"" + text(user, "username") + "\"><input id=\"email\" value=\"" + text(user, "email")
                        + "\"><div id=\"pictureList\"><img src=\"https://grouple.co/img/avatars/" + text(user, "username") + ".png\"></div>");
            }
            if (path.equals("/private/bookmarks")) {
                StringBuilder rows = new StringBuilder();
                for (JsonElement dir : user.getAsJsonArray("bookmarks")) {
                    JsonObject title = title(dir.getAsString());
                    rows.append("<tr><td></td><td><a href=\"https://readmanga.live/").append(slug(title)).append("\">").append(text(title, "rus_name"))
                            .append("</a><span rel=\"").append(cover("https://readmanga.live/", title)).append("\"></span></td></tr>");
                }
                return page("<div><table><tbody>" + rows + "</tbody></table></div>");
            }
            JsonObject comment = new JsonObject();
            comment.addProperty("user", text(user, "username"));
            for (String key : new String[]{"id", "message", "page"}) {
                comment.addProperty(key, first(params, key, ""));
            }
            comment.addProperty("time", new SimpleDateFormat("dd.MM.yyyy HH:mm").format(new Date()));
            data.getAsJsonArray("comments").add(comment);
            return page("<p>ok</p>");
        }
        if (path.equals("/search") || path.equals("/search/advancedResults")) {
            // Words in a name; genres and categories as el_{id}=in|ex (ids that no title knows,
            // like the site's fixed ones, are passed over); 50 a page from offset.
            String words = first(params, "q", "").toLowerCase();
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject title : titles()) {
                boolean fits = (text(title, "rus_name") + " " + text(title, "en_name")).toLowerCase().contains(words);
                for (Map.Entry<String, List<String>> option : params.entrySet()) {
                    String id = option.getKey().replace("el_", "");
                    if (option.getKey().startsWith("el_") && (named(id, "genres") != null || named(id, "categories") != null)) {
                        boolean has = ids(title, "genres").contains(id) || ids(title, "categories").contains(id);
                        fits &= option.getValue().contains("in") ? has : !has;
                    }
                }
                if (fits) {
                    found.add(title);
                }
            }
            int offset = Integer.parseInt(first(params, "offset", "0"));
            StringBuilder tiles = new StringBuilder();
            for (JsonObject title : found.subList(Math.min(offset, found.size()), Math.min(offset + 50, found.size()))) {
                tiles.append("<div class=\"tile col-sm-6\"><div class=\"img\"><a href=\"/").append(slug(title)).append("\"><img data-original=\"")
                        .append(cover(site, title)).append("\"></a></div><div class=\"desc\"><h3><a href=\"/").append(slug(title)).append("\">")
                        .append(text(title, "rus_name")).append("</a></h3><div class=\"tile-info\">").append(genreNames(title)).append("</div></div></div>");
            }
            return page("<div class=\"tiles row\">" + tiles + "</div>");
        }
        if (path.equals("/collection")) {
            // Three other blocks stand before the collections, as on the site.
            StringBuilder blocks = new StringBuilder("<h1>Коллекции</h1><div></div><div></div>");
            for (JsonElement item : data.getAsJsonArray("collections")) {
                JsonObject collection = item.getAsJsonObject();
                blocks.append("<div><div><div class=\"col-md-7\"><h2><a href=\"/collection/").append(text(collection, "id")).append("\">")
                        .append(text(collection, "name")).append("</a></h2></div><div class=\"col-md-5\"><div><i></i><i></i><i></i><i></i><span data-score=\"")
                        .append(text(collection, "rating")).append("\"></span></div></div></div><div class=\"tiles-row\">");
                for (JsonElement dir : collection.getAsJsonArray("titles")) {
                    JsonObject title = title(dir.getAsString());
                    blocks.append("<div class=\"simple-tile\"><a href=\"/").append(slug(title)).append("\"><img data-original=\"").append(cover(site, title))
                            .append("\"></a><div class=\"title\" title=\"").append(text(title, "rus_name")).append("\"></div></div>");
                }
                blocks.append("</div></div>");
            }
            return "0".equals(first(params, "offset", "0")) ? page(blocks.toString()) : page("<h1>Коллекции</h1>");
        }
        if (path.startsWith("/collection/")) {
            for (JsonElement item : data.getAsJsonArray("collections")) {
                if (path.equals("/collection/" + text(item.getAsJsonObject(), "id"))) {
                    StringBuilder tiles = new StringBuilder();
                    for (JsonElement dir : item.getAsJsonObject().getAsJsonArray("titles")) {
                        JsonObject title = title(dir.getAsString());
                        tiles.append("<div class=\"tile\"><div class=\"img\"><a href=\"/").append(slug(title)).append("\"><img data-original=\"")
                                .append(cover(site, title)).append("\"></a></div><div class=\"desc\"><h3><a href=\"/").append(slug(title)).append("\">")
                                .append(text(title, "rus_name")).append("</a></h3></div></div>");
                    }
                    return page("<div class=\"tiles row\">" + tiles + "</div>");
                }
            }
            return null;
        }
        String[] parts = path.substring(1).split("/");
        JsonObject title = title(parts[0].replace('_', '-'));
        if (title == null) {
            return null;
        }
        if (parts.length == 3) {
            for (JsonElement item : title.getAsJsonArray("chapters")) {
                JsonObject chapter = item.getAsJsonObject();
                if (parts[2].equals(text(chapter, "index"))) {
                    StringBuilder pages = new StringBuilder();
                    for (int n = 1; n <= chapter.get("pages").getAsInt(); n++) {
                        pages.append(n == 1 ? "" : ",").append("['").append(site).append("img/','',\"pages/").append(text(chapter, "id")).append('/').append(n)
                                .append(".png\",").append(PAGE_WIDTH).append(',').append(PAGE_HEIGHT).append(']');
                    }
                    // One block a page, holding that page's comments.
                    Map<String, StringBuilder> blocks = new LinkedHashMap<>();
                    for (JsonElement entry : data.getAsJsonArray("comments")) {
                        JsonObject comment = entry.getAsJsonObject();
                        if (text(comment, "id").equals(text(chapter, "id"))) {
                            blocks.computeIfAbsent(text(comment, "page"), key -> new StringBuilder()).append("<div><div class=\"comm__header\"><a>")
                                    .append(text(comment, "user")).append("</a><span class=\"info ml-3 comm__time\"><span>").append(text(comment, "time"))
                                    .append("</span></span></div><div class=\"mess\">").append(text(comment, "message")).append("</div></div>");
                        }
                    }
                    StringBuilder comments = new StringBuilder();
                    blocks.forEach((onPage, block) -> comments.append("<div class=\"cm_").append(onPage).append(" cm\">").append(block).append("</div>"));
                    // The vote link leads nowhere here: /vote finds no title named vote and gets a
                    // 404, where the site counts the vote.
                    return page("<a class=\"person-link\" href=\"/user/" + text(title, "translator").replace(' ', '_') + "\">" + text(title, "translator")
                            + "</a><a class=\"vote-button\" href=\"/vote?id=" + text(chapter, "id") + "&amp;type=chapter\">Спасибо</a><div id=\"twitts\">" + comments
                            + "</div><script>rm_h.readerDoInit([" + pages + "], false, []); var nextChapterLink = \"\";</script>");
                }
            }
            return null;
        }
        StringBuilder similar = new StringBuilder();
        for (JsonElement dir : title.getAsJsonArray("similar")) {
            JsonObject other = title(dir.getAsString());
            similar.append("<div class=\"tile\"><a href=\"/").append(slug(other)).append("\"><img data-original=\"").append(cover(site, other))
                    .append("\" title=\"").append(text(other, "rus_name")).append("\"></a></div>");
        }
        StringBuilder chapters = new StringBuilder();
        JsonArray list = title.getAsJsonArray("chapters");
        for (int i = list.size() - 1; i >= 0; i--) {
            JsonObject chapter = list.get(i).getAsJsonObject();
            chapters.append("<tr class=\"item-row\"><td><a class=\"chapter-link\" href=\"/").append(slug(title)).append("/vol").append(text(chapter, "tome"))
                    .append('/').append(text(chapter, "index")).append("\">").append(text(chapter, "tome")).append(" - ").append(text(chapter, "index"))
                    .append(' ').append(text(chapter, "name")).append("</a></td><td data-date=\"").append(text(chapter, "upload_date"), 0, 10).append("\"></td></tr>");
        }
        return page("<h1>" + text(named(text(title, "type"), "types"), "name") + " <span class=\"names\"><span class=\"name\">" + text(title, "rus_name")
                + "</span></span><span class=\"eng-name\">" + text(title, "en_name") + "</span></h1><div class=\"flex-row\"><div class=\"subject-cover col-sm-5\">"
                + "<div class=\"picture-fotorama\"><img src=\"" + cover(site, title) + "\"></div></div><div class=\"subject-meta\"><p>" + text(title, "status")
                + "</p><p>Томов: " + list.get(list.size() - 1).getAsJsonObject().get("tome").getAsString() + "</p></div><div class=\"rating-block\" data-score=\""
                + fivePoint(title) + "\"></div><span class=\"elem_year\"><a>" + text(title, "issue_year") + "</a></span><p class=\"elementList\">Жанры: "
                + genreNames(title) + "</p><div class=\"manga-description\">" + text(title, "description") + "</div></div>"
                + "<div id=\"tab-same-combined\"><div>" + similar + "</div></div><div id=\"chapters-list\"><table>" + chapters + "</table></div>");
    }

    /** A page of the family: its content in the box the parsers look in. */
    private static String page(String content) {
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"></head><body><div id=\"mangaBox\"><div class=\"leftContent\">" + content + "</div></div></body></html>";
    }

    private static String slug(JsonObject title) {
        return text(title, "dir").replace('-', '_');
    }

    private static String cover(String site, JsonObject title) {
        return site + "img/titles/" + slug(title) + ".png";
    }

    private static String token(JsonObject user) {
        return "token-" + text(user, "username");
    }

    private String genreNames(JsonObject title) {
        List<String> names = new ArrayList<>();
        ids(title, "genres").forEach(id -> names.add(text(named(id, "genres"), "name")));
        return String.join(", ", names);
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

    /**
     * A plain PNG of the given size whose colour comes from the path, so every image differs; only
     * light colours, so dark text reads on it.
     */
    private static byte[] image(String path, int width, int height) throws IOException {
        // The sites serve the actual cover and page artwork; here every image, whatever its name
        // or extension, is this one filled rectangle in PNG.
        BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
        Graphics2D graphics = image.createGraphics();
        graphics.setColor(new Color(0xA0A0A0 | path.hashCode() & 0x5F5F5F));
        graphics.fillRect(0, 0, width, height);
        graphics.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }

    /** The title's one translation branch, as both sites list it. */
    private static JsonArray branches(JsonObject title) {
        JsonArray branches = new JsonArray();
        JsonObject branch = new JsonObject();
        branch.addProperty("id", title.get("branch").getAsInt());
        branches.add(branch);
        return branches;
    }

    /** The data file rates on remanga's 10-point scale; the other sites rate out of 5. */
    private static double fivePoint(JsonObject title) {
        return title.get("avg_rating").getAsDouble() / 2;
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

    private static Map<String, List<String>> query(String raw) {
        Map<String, List<String>> query = new HashMap<>();
        if (raw != null && !raw.isEmpty()) {
            for (String pair : raw.split("&")) {
                String[] kv = pair.split("=", 2);
                query.computeIfAbsent(URLDecoder.decode(kv[0], StandardCharsets.UTF_8), k -> new ArrayList<>()).add(kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
            }
        }
        return query;
    }
}
