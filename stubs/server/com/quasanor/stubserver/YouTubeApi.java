package com.quasanor.stubserver;

import com.quasanor.stubserver.StubServer.Request;
import com.quasanor.stubserver.StubServer.Response;

import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static com.quasanor.stubserver.ContentApi.search;
import static com.quasanor.stubserver.ContentApi.seedList;
import static com.quasanor.stubserver.StubServer.map;
import static com.quasanor.stubserver.StubServer.ok;

/**
 * Stand-in for YouTube's search service (Data API v3 `search`, the channel feed), which can't be had
 * here; StubServer serves it at PATH, where the app's `quasanor.youtube_url` setting points. It
 * answers from its own state, each channel's uploads: filtered by `q` on their titles, newest first
 * for `order=date`, `maxResults` a page, continued by `pageToken`. It sends only what the app reads:
 * nextPageToken (none on the last page), items' id.videoId and snippet title, description, thumbnails
 * (addresses on this machine, where no picture is found, so nothing is fetched from outside).
 */
public class YouTubeApi {
    public static final String PATH = "youtube/v3/search";
    /** The app's channel. */
    public static final String CHANNEL = "UCdLxz0VsFj-0D7jqADBPY5w";

    private final StubServer server;
    /** Each channel's uploads by channel id, oldest first: videoId, title, description, publishedAt. */
    private final Map<String, List<Map<String, Object>>> channels = new HashMap<>();

    YouTubeApi(StubServer server) {
        this.server = server;
        // The app's channel: a weekly vet series, then the backend's videos (listed there newest first).
        List<Map<String, Object>> uploads = new ArrayList<>();
        LocalDate day = LocalDate.of(2018, 1, 7);
        for (int n = 1; n <= 40; n++, day = day.plusWeeks(1)) {
            uploads.add(map("videoId", String.format("askTheVet%02d", n), "title", "Ask the vet, episode " + n,
                    "description", "Questions from dog owners, answered.", "publishedAt", day.toString()));
        }
        List<Map<String, Object>> videos = seedList(server, "videos");
        Collections.reverse(videos);
        for (Map<String, Object> v : videos) {
            uploads.add(map("videoId", v.get("video_id"), "title", v.get("title"),
                    "description", "Runs " + v.get("duration") + ".", "publishedAt", day.toString()));
            day = day.plusWeeks(1);
        }
        channels.put(CHANNEL, uploads);
        server.openRoute("GET", PATH, this::feed);
    }

    private Response feed(Request r) {
        List<Map<String, Object>> found = search(channels.getOrDefault(r.param("channelId"),
                Collections.<Map<String, Object>>emptyList()), r.param("q"), "title");
        if ("date".equals(r.param("order"))) {
            found.sort((a, b) -> ((String) b.get("publishedAt")).compareTo((String) a.get("publishedAt")));
        }
        int size, from;
        try {
            size = r.param("maxResults") == null ? 5 : Integer.parseInt(r.param("maxResults"));
            String token = r.param("pageToken");
            from = token == null || token.isEmpty() ? 0
                    : Integer.parseInt(new String(Base64.getUrlDecoder().decode(token), StandardCharsets.UTF_8));
        } catch (IllegalArgumentException e) {
            return error("Invalid maxResults or pageToken.");
        }
        if (size < 0 || size > 50 || from < 0) {
            return error("Invalid maxResults or pageToken.");
        }
        int to = Math.min(found.size(), from + size);
        List<Object> items = new ArrayList<>();
        for (Map<String, Object> v : found.subList(Math.min(from, to), to)) {
            String thumbs = server.baseUrl() + "youtube/vi/" + v.get("videoId") + "/";
            Map<String, Object> thumbnails = map("default", map("url", thumbs + "default.jpg"),
                    "medium", map("url", thumbs + "mqdefault.jpg"), "high", map("url", thumbs + "hqdefault.jpg"));
            items.add(map("id", map("videoId", v.get("videoId")), "snippet", map("title", v.get("title"),
                    "description", v.get("description"), "thumbnails", thumbnails)));
        }
        Map<String, Object> page = map("items", items);
        if (to < found.size()) {
            byte[] next = String.valueOf(to).getBytes(StandardCharsets.UTF_8);
            page.put("nextPageToken", Base64.getUrlEncoder().withoutPadding().encodeToString(next));
        }
        return ok(page);
    }

    /** A bad request as YouTube answers it: 400 {error: {code, message}}. */
    private static Response error(String message) {
        return new Response(400, map("error", map("code", 400, "message", message)));
    }
}
