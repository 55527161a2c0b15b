/*
 * Serves the content catalogue and two per-user chats from memory through routes registered on
 * StubServer. The constructor loads each catalogue list from the server's seed JSON, with numbers
 * as Long or Double. It then sorts broadcasts by created_at, descending, and registers every
 * route, whose handlers read Request parameters and answer through ok, invalid or status. Chats
 * are kept per user id, appended oldest first and reversed for each page. Delete looks in both
 * chats and removes nothing unless every id is found and was sent by the user. Attachments are
 * checked against the server's uploads for a 2 MB cap.
 */
package com.quasanor.stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.ToNumberPolicy;
import com.quasanor.stubserver.StubServer.Request;
import com.quasanor.stubserver.StubServer.Response;
import com.quasanor.stubserver.StubServer.User;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Date;

import static com.quasanor.stubserver.StubServer.invalid;
import static com.quasanor.stubserver.StubServer.map;
import static com.quasanor.stubserver.StubServer.ok;
import static com.quasanor.stubserver.StubServer.page;
import static com.quasanor.stubserver.StubServer.status;

/** Part of the backend stand-in: breeds, news, FAQs, events, videos, the chat with the team, broadcasts and the sale chat. */
@SuppressWarnings("unchecked")
public class ContentApi {
    static final int MAX_FILE = 2 * 1024 * 1024;
    private static final Gson READ = new GsonBuilder().setObjectToNumberStrategy(ToNumberPolicy.LONG_OR_DOUBLE).create();

    private final StubServer server;
    /** The catalogue as seeded; tests may change it. */
    public final List<Map<String, Object>> breeds, news, faqCategories, events, videos, broadcasts;
    /** Each user's messages with the team and in the sale chat, oldest first. */
    public final Map<String, List<Map<String, Object>>> chats = new HashMap<>(), saleChats = new HashMap<>();

    ContentApi(StubServer server) {
        this.server = server;
        breeds = seedList(server, "breeds");
        news = seedList(server, "news");
        faqCategories = seedList(server, "faq_categories");
        events = seedList(server, "events");
        videos = seedList(server, "videos");
        broadcasts = seedList(server, "broadcasts");
        broadcasts.sort((a, b) -> String.valueOf(b.get("created_at")).compareTo(String.valueOf(a.get("created_at"))));

        server.route("GET", "breeds", r -> ok(map("breeds", page(breeds, r.page(), 10))));
        server.route("GET", "breeds/search", r -> ok(map("breeds", all(search(breeds, r.param("q"), "title", "origin")))));
        server.route("GET", "news", r -> ok(map("news", all(news))));
        server.route("GET", "faqs", r -> ok(map("faq_categories", faqs())));
        server.route("GET", "events", this::events);
        server.route("GET", "videos", r -> ok(map("videos", page(videos(null, null), r.page(), 10))));
        server.route("GET", "videos/live", r -> ok(map("videos", page(videos("live", 1L), r.page(), 10))));
        server.route("GET", "videos/non-live", r -> ok(map("videos", page(videos("live", 0L), r.page(), 10))));
        server.route("GET", "videos/search", r -> ok(map("videos", all(search(videos(null, null), r.param("q"), "title")))));
        server.route("GET", "videos/advance", r -> ok(map("videos", videos("advance", 1L))));
        server.route("GET", "channel/info", r -> ok(server.seed.get("channel")));
        server.route("GET", "messages", r -> ok(map("messages", page(newestFirst(chat(chats, r.user)), r.page(), 20))));
        server.route("GET", "messages/podcast", r -> ok(map("messages", page(broadcasts, r.page(), 10))));
        server.route("POST", "messages/create", this::createMessage);
        server.route("POST", "messages/delete", this::deleteMessages);
        server.route("GET", "sale-messages", r -> ok(map("messages", page(newestFirst(chat(saleChats, r.user)), r.page(), 20))));
        server.route("POST", "sale-message/create", this::createSaleMessage);
    }

    /** A message from the team to the user's chat, as the team's side of the backend would add it. */
    public Map<String, Object> teamMessage(User user, String body) {
        Map<String, Object> m = map("message_id", server.nextId(), "body", body, "type", "text",
                "attachment", null, "sent_by", "admin", "created_at", now());
        chat(chats, user).add(m);
        return m;
    }

    /** A reply from the sales team in the user's sale chat. */
    public Map<String, Object> saleReply(User user, String body) {
        Map<String, Object> m = map("message_id", server.nextId(), "body", body, "attachment", null,
                "sent_by", "admin", "created_at", now());
        chat(saleChats, user).add(m);
        return m;
    }

    private List<Map<String, Object>> faqs() {
        List<Map<String, Object>> result = new ArrayList<>();
        for (Map<String, Object> category : faqCategories) {
            List<Object> faqs = new ArrayList<>();
            for (Object f : (List<?>) category.get("faqs")) {
                Map<String, Object> faq = new LinkedHashMap<>((Map<String, Object>) f);
                List<Object> answers = new ArrayList<>();
                for (Object a : (List<?>) faq.get("faq_answers")) {
                    Map<String, Object> answer = new LinkedHashMap<>((Map<String, Object>) a);
                    for (Map<String, Object> video : videos(null, null)) {
                        if (video.get("video_id").equals(answer.get("video_id"))) {
                            answer.put("video", video);
                        }
                    }
                    answers.add(answer);
                }
                faq.put("faq_answers", answers);
                faqs.add(faq);
            }
            result.add(map("name", category.get("name"), "faqs", faqs));
        }
        return result;
    }

    private Response events(Request r) {
        String year = r.param("year");
        List<Map<String, Object>> result = new ArrayList<>();
        for (Map<String, Object> e : events) {
            if (year == null || year.isEmpty() || String.valueOf(e.get("event_at")).startsWith(year + "-")) {
                result.add(e);
            }
        }
        result.sort((a, b) -> String.valueOf(a.get("event_at")).compareTo(String.valueOf(b.get("event_at"))));
        return ok(map("dog_events", result));
    }

    /** The videos whose flag equals value (all when flag is null), with thumbnails named after the video id. */
    private List<Map<String, Object>> videos(String flag, Long value) {
        List<Map<String, Object>> result = new ArrayList<>();
        for (Map<String, Object> v : videos) {
            if (flag == null || value.equals(v.get(flag))) {
                Map<String, Object> video = new LinkedHashMap<>(v);
                String thumbs = "https://thumbnails.example/" + v.get("video_id") + "/";
                video.put("thumbnail_default", thumbs + "default.jpg");
                video.put("thumbnail_medium", thumbs + "mqdefault.jpg");
                video.put("thumbnail_high", thumbs + "hqdefault.jpg");
                video.put("thumbnail_standard", null);
                video.put("thumbnail_maxres", null);
                result.add(video);
            }
        }
        return result;
    }

    private Response createMessage(Request r) {
        String type = r.param("type");
        String body = r.param("body");
        Map<String, String> errors = attachmentErrors(server, r, type, body, "text", "image", "voice");
        if (!errors.isEmpty()) {
            return invalid(errors);
        }
        List<String> files = r.files("attachment");
        Map<String, Object> m = map("message_id", server.nextId(), "body", blank(body) ? null : body, "type", type,
                "attachment", files.isEmpty() ? null : files.get(0), "sent_by", "user", "created_at", now());
        chat(chats, r.user).add(m);
        return ok(m);
    }

    private Response createSaleMessage(Request r) {
        String type = r.param("type");
        String body = r.param("body");
        Map<String, String> errors = attachmentErrors(server, r, type, body, "text", "image");
        if (!errors.isEmpty()) {
            return invalid(errors);
        }
        List<String> files = r.files("attachment");
        Map<String, Object> m = map("message_id", server.nextId(), "body", blank(body) ? null : body,
                "attachment", files.isEmpty() ? null : files.get(0), "sent_by", "user", "created_at", now());
        chat(saleChats, r.user).add(m);
        return ok(map("result", "success", "message", "Message Sent", "status", m.get("message_id")));
    }

    /** Checks a chat message: a known type, a body for text, an attachment of at most 2 MB otherwise. */
    static Map<String, String> attachmentErrors(StubServer server, Request r, String type, String body, String... types) {
        Map<String, String> errors = new LinkedHashMap<>();
        List<String> files = r.files("attachment");
        if (type == null || !Arrays.asList(types).contains(type)) {
            errors.put("type", "The selected type is invalid.");
        } else if (type.equals("text") && blank(body)) {
            errors.put("body", "The body field is required.");
        } else if (!type.equals("text") && files.isEmpty()) {
            errors.put("attachment", "The attachment field is required.");
        } else if (!files.isEmpty() && tooLarge(server, files)) {
            errors.put("attachment", "The attachment may not be greater than 2048 kilobytes.");
        }
        return errors;
    }

    /** Deletes the user's own messages, from the team chat or the sale chat (both apps' screens use this path). */
    private Response deleteMessages(Request r) {
        List<String> ids = r.params("message_ids[]");
        if (ids.isEmpty()) {
            return invalid(Collections.singletonMap("message_ids", "The message ids field is required."));
        }
        List<Map<String, Object>> found = new ArrayList<>();
        for (String id : ids) {
            Map<String, Object> m = find(chat(chats, r.user), id);
            if (m == null) {
                m = find(chat(saleChats, r.user), id);
            }
            if (m == null) {
                return status(404, "Message not found.");
            }
            if (!"user".equals(m.get("sent_by"))) {
                return status(403, "You can delete only your own messages.");
            }
            found.add(m);
        }
        chat(chats, r.user).removeAll(found);
        chat(saleChats, r.user).removeAll(found);
        return ok(map("result", "success", "message", "Message deleted Successfully"));
    }

    private static Map<String, Object> find(List<Map<String, Object>> list, String id) {
        for (Map<String, Object> m : list) {
            if (id.equals(m.get("message_id"))) {
                return m;
            }
        }
        return null;
    }

    private static List<Map<String, Object>> chat(Map<String, List<Map<String, Object>>> chats, User user) {
        return chats.computeIfAbsent(user.id, k -> new ArrayList<>());
    }

    // Helpers shared with PetsApi.

    /** A seed array as mutable maps, numbers as Long or Double. */
    static List<Map<String, Object>> seedList(StubServer server, String key) {
        List<Map<String, Object>> list = new ArrayList<>();
        if (server.seed.has(key)) {
            for (Object o : READ.fromJson(server.seed.get(key), List.class)) {
                list.add((Map<String, Object>) o);
            }
        }
        return list;
    }

    /** Every item in one page. */
    static Map<String, Object> all(List<?> list) {
        return page(list, 1, Math.max(1, list.size()));
    }

    static List<Map<String, Object>> search(List<Map<String, Object>> list, String q, String... fields) {
        List<Map<String, Object>> result = new ArrayList<>();
        String needle = q == null ? "" : q.trim().toLowerCase(Locale.ROOT);
        for (Map<String, Object> item : list) {
            for (String field : fields) {
                if (String.valueOf(item.get(field)).toLowerCase(Locale.ROOT).contains(needle)) {
                    result.add(item);
                    break;
                }
            }
        }
        return result;
    }

    static <T> List<T> newestFirst(List<T> list) {
        List<T> copy = new ArrayList<>(list);
        Collections.reverse(copy);
        return copy;
    }

    static boolean tooLarge(StubServer server, List<String> files) {
        for (String name : files) {
            if (server.uploads.get(name).bytes.length > MAX_FILE) {
                return true;
            }
        }
        return false;
    }

    static boolean blank(String s) {
        return s == null || s.trim().isEmpty();
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH).format(new Date());
    }
}
