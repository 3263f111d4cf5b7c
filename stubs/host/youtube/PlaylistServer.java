// Stand-in for YouTube's playlistItems service (a server): a local HTTP server on 127.0.0.1 that
// serves the playlists of a JSON file ({"<playlist id>": [{title, description, thumbnail, videoId}]})
// 50 items a page, in the shape of YouTube's answer. A request without a key gets 403, an unknown
// playlist 404.
package youtube;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.Map;

public class PlaylistServer implements AutoCloseable {
    /**
     * Pages are always 50 items, because the maxResults that url() puts in the query is never
     * read, whereas YouTube honors maxResults up to 50.
     */
    private static final int PAGE = 50;
    private final HttpServer server;
    private final JsonObject playlists;

    public PlaylistServer(Path data) throws IOException {
        try (Reader reader = Files.newBufferedReader(data, StandardCharsets.UTF_8)) {
            playlists = JsonParser.parseReader(reader).getAsJsonObject();
        }
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/youtube/v3/playlistItems", this::handle);
        server.start();
    }

    /** The address that Constant.urlGetPlayList completes with the playlist id. */
    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort()
                + "/youtube/v3/playlistItems?part=snippet&maxResults=" + PAGE + "&playlistId=";
    }

    private void handle(HttpExchange exchange) throws IOException {
        Map<String, String> query = new HashMap<>();
        for (String pair : exchange.getRequestURI().getRawQuery().split("&")) {
            String[] parts = pair.split("=", 2);
            query.put(parts[0], parts.length > 1 ? URLDecoder.decode(parts[1], StandardCharsets.UTF_8) : "");
        }
        if (query.getOrDefault("key", "").isEmpty()) {
            send(exchange, 403, error(403, "The request is missing a valid API key."));
        } else if (!playlists.has(query.getOrDefault("playlistId", ""))) {
            send(exchange, 404, error(404, "The playlist identified with the request's playlistId parameter cannot be found."));
        } else {
            JsonArray all = playlists.getAsJsonArray(query.get("playlistId"));
            String token = query.getOrDefault("pageToken", "");
            // The page token is the decimal offset of the page's first item, whereas YouTube's
            // page tokens are opaque strings.
            int start = token.isEmpty() ? 0 : Integer.parseInt(token);
            JsonObject page = new JsonObject();
            JsonObject pageInfo = new JsonObject();
            pageInfo.addProperty("totalResults", all.size());
            pageInfo.addProperty("resultsPerPage", PAGE);
            page.add("pageInfo", pageInfo);
            if (start + PAGE < all.size()) {
                page.addProperty("nextPageToken", String.valueOf(start + PAGE));
            }
            JsonArray items = new JsonArray();
            for (int i = start; i < Math.min(start + PAGE, all.size()); i++) {
                items.add(item(all.get(i).getAsJsonObject()));
            }
            page.add("items", items);
            send(exchange, 200, page);
        }
    }

    /**
     * Each item carries only the title, description, a medium thumbnail and the video id, without
     * the id, etag and other snippet fields a YouTube item has.
     */
    private static JsonObject item(JsonObject video) {
        JsonObject snippet = new JsonObject();
        snippet.add("title", video.get("title"));
        snippet.add("description", video.get("description"));
        JsonObject medium = new JsonObject();
        medium.add("url", video.get("thumbnail"));
        JsonObject thumbnails = new JsonObject();
        thumbnails.add("medium", medium);
        snippet.add("thumbnails", thumbnails);
        JsonObject resourceId = new JsonObject();
        resourceId.addProperty("kind", "youtube#video");
        resourceId.add("videoId", video.get("videoId"));
        snippet.add("resourceId", resourceId);
        JsonObject item = new JsonObject();
        item.addProperty("kind", "youtube#playlistItem");
        item.add("snippet", snippet);
        return item;
    }

    private static JsonObject error(int code, String message) {
        JsonObject error = new JsonObject();
        error.addProperty("code", code);
        error.addProperty("message", message);
        JsonObject body = new JsonObject();
        body.add("error", error);
        return body;
    }

    private static void send(HttpExchange exchange, int status, JsonObject body) throws IOException {
        byte[] bytes = body.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    @Override
    public void close() {
        server.stop(0);
    }
}
