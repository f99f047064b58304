/*
 * Stand-in for the GIF web API: serves ApiInterface's paths on 127.0.0.1, each reply computed from
 * the request and a small catalogue of GIFs.
 */
package gifapi;

import static com.pellenix.gifsearch.app.Api.*;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.*;
import java.nio.charset.StandardCharsets;
import java.util.*;
import java.util.stream.Collectors;

/**
 * Answers every request with a 200 JSON reply built from the query and body fields and a fixed
 * five-GIF catalogue, or an error object when the key field is absent. Search keeps GIFs with the
 * given tag or containing every query word, and trending orders them by shares. Suggestions and
 * categories come from the sorted tag set. List replies are paged by pos and limit, with next set
 * to pos plus limit.
 */
public class GifApiStub {
    private record Gif(String id, String title, int shares, String... tags) {
    }

    private static final List<Gif> CATALOGUE = List.of(
            new Gif("1", "Happy cat dance", 120, "cat", "happy", "dance"),
            new Gif("2", "Sleepy cat", 45, "cat", "sleep"),
            new Gif("3", "Dog says hello", 300, "dog", "hello"),
            new Gif("4", "Happy birthday dog", 80, "dog", "happy", "birthday"),
            new Gif("5", "Thumbs up", 210, "thumbs", "yes"));

    private final HttpServer server;

    public GifApiStub(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
    }

    /** Starts serving and returns the base URL, ending in "/". */
    public String start() {
        server.start();
        return url();
    }

    public void stop() {
        server.stop(0);
    }

    private String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    private void handle(HttpExchange exchange) throws IOException {
        URI uri = exchange.getRequestURI();
        Map<String, String> fields = new HashMap<>();
        for (String pair : (uri.getRawQuery() + "&" + new String(exchange.getRequestBody().readAllBytes())).split("&")) {
            String[] kv = pair.split("=", 2);
            if (kv.length == 2) {
                fields.put(kv[0], URLDecoder.decode(kv[1], StandardCharsets.UTF_8));
            }
        }
        byte[] body = new Gson().toJson(fields.containsKey(KEY_API_KEY) ? reply(uri.getPath().substring(1), fields)
                : Map.of("error", "a key is required")).getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(200, body.length);
        exchange.getResponseBody().write(body);
        exchange.close();
    }

    private Object reply(String path, Map<String, String> fields) {
        String query = fields.getOrDefault(KEY_QUERY, "").toLowerCase(Locale.ROOT);
        String tag = fields.get("tag");
        int limit = Integer.parseInt(fields.getOrDefault(KEY_LIMIT, "20"));
        SortedMap<String, String> tags = new TreeMap<>(); // a tag to its first GIF's id
        CATALOGUE.forEach(gif -> Arrays.stream(gif.tags).forEach(t -> tags.putIfAbsent(t, gif.id)));
        List<Gif> gifs = new ArrayList<>(CATALOGUE);
        switch (path) {
            case URL_ANNON_ID:
                return Map.of("anon_id", UUID.randomUUID().toString());
            case URL_SEARCH:
                gifs.removeIf(gif -> tag != null ? !List.of(gif.tags).contains(tag) : !Arrays.stream(query.split(" "))
                        .allMatch((gif.title.toLowerCase(Locale.ROOT) + " " + String.join(" ", gif.tags))::contains));
                break;
            case URL_TRENDING:
                gifs.sort(Comparator.comparingInt(gif -> -gif.shares));
                break;
            case URL_SEARCH_SUGGESTIONS:
                return Map.of("results", tags.keySet().stream().filter(t -> t.startsWith(query)).limit(limit)
                        .collect(Collectors.toList()));
            case URL_CATEGORY:
                return Map.of("tags", tags.keySet().stream().map(t -> Map.of("name", "#" + t, "searchterm", t,
                        "image", url() + "gif/" + tags.get(t) + ".gif",
                        "path", "/" + URL_SEARCH + "?tag=" + t)).collect(Collectors.toList()));
            default:
                return Map.of("error", "no such path: " + path);
        }
        int pos = Integer.parseInt(fields.getOrDefault(KEY_POS, "0"));
        return Map.of("next", String.valueOf(pos + limit), "results", gifs.stream().skip(pos).limit(limit)
                .map(gif -> Map.of("id", gif.id, "title", gif.title, "media", List.of(Map.of(
                        "gif", Map.of("url", url() + "gif/" + gif.id + ".gif"),
                        "tinygif", Map.of("url", url() + "tinygif/" + gif.id + ".gif"))))).collect(Collectors.toList()));
    }
}
