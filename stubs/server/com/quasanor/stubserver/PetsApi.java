package com.quasanor.stubserver;

import com.quasanor.stubserver.StubServer.Request;
import com.quasanor.stubserver.StubServer.Response;
import com.quasanor.stubserver.StubServer.User;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import static com.quasanor.stubserver.ContentApi.all;
import static com.quasanor.stubserver.ContentApi.attachmentErrors;
import static com.quasanor.stubserver.ContentApi.blank;
import static com.quasanor.stubserver.ContentApi.newestFirst;
import static com.quasanor.stubserver.ContentApi.now;
import static com.quasanor.stubserver.ContentApi.search;
import static com.quasanor.stubserver.ContentApi.seedList;
import static com.quasanor.stubserver.ContentApi.tooLarge;
import static com.quasanor.stubserver.StubServer.invalid;
import static com.quasanor.stubserver.StubServer.map;
import static com.quasanor.stubserver.StubServer.ok;
import static com.quasanor.stubserver.StubServer.page;
import static com.quasanor.stubserver.StubServer.required;
import static com.quasanor.stubserver.StubServer.status;

/** Part of the backend stand-in: free dogs, buy-pet ads and their chats, dog-sale posts and online contests. */
@SuppressWarnings("unchecked")
public class PetsApi {
    private final StubServer server;
    private final List<Map<String, Object>> freeDogs, owners;
    /** Buy-pet ads, oldest first: pet_id, owner (profile id), the ad's fields and buy_pet_images. */
    public final List<Map<String, Object>> ads;
    public final List<Map<String, Object>> reports = new ArrayList<>();
    /** Chat threads, latest activity first: thread_id, pet_id, user1, user2, unread1, unread2, created_at, updated_at, hidden. */
    public final List<Map<String, Object>> threads = new ArrayList<>();
    /** Chat messages, oldest first: message_id, mid, thread_id, sender_id, receiver_id, message, type, attachment, created_at, deleted_for. */
    public final List<Map<String, Object>> messages = new ArrayList<>();
    /** Each user's dog-sale posts by user id. */
    public final Map<String, List<Map<String, Object>>> dogSales = new HashMap<>();
    public final List<Map<String, Object>> contests;
    /** Contest entries: participant_id, contest_id, dog (a registration), image, created_at, likes (votes from before the start). */
    public final List<Map<String, Object>> participants;
    /** The voters' user ids by participant id. */
    public final Map<String, Set<String>> votes = new HashMap<>();

    PetsApi(StubServer server) {
        this.server = server;
        freeDogs = seedList(server, "free_dogs");
        owners = seedList(server, "pet_owners");
        ads = seedList(server, "buy_pets");
        contests = seedList(server, "contests");
        participants = seedList(server, "participants");
        List<Map<String, Object>> dogs = seedList(server, "contest_dogs");
        for (Map<String, Object> p : participants) {
            for (Map<String, Object> dog : dogs) {
                if (dog.get("dog_registration_id").equals(p.get("dog"))) {
                    p.put("dog", dog);
                }
            }
        }

        server.route("GET", "free-dogs", r -> ok(map("free_dogs", all(freeDogs))));
        server.route("GET", "buy-pets", r -> ok(map("buy_pets", page(adsJson(newestFirst(ads)), r.page(), 10))));
        server.route("GET", "buy-pets/search", r -> ok(map("buy_pets",
                all(adsJson(search(newestFirst(ads), r.param("q"), "title", "breed", "description", "address"))))));
        server.route("GET", "buy-pets/my-ads", r -> ok(map("buy_pets", all(adsJson(myAds(r.user))))));
        server.route("GET", "buy-pets/message", this::threadList);
        server.route("POST", "buy-pets/create", this::createAd);
        server.route("POST", "buy-pets/report", this::report);
        server.route("POST", "buy-pets/check/thread", this::checkThread);
        server.route("POST", "buy-pets/message/create", this::sendMessage);
        server.route("POST", "buy-pets/messages/delete", this::deleteMessages);
        server.route("POST", "buy-pets/chat/delete/{slug}", this::deleteChat);
        server.route("GET", "buy-pets/message/{slug}", this::threadMessages);
        server.route("GET", "buy-pets/{slug}", r -> {
            Map<String, Object> ad = ad(r.path.get("slug"));
            return ad == null ? status(404, "Post not found.") : ok(adJson(ad));
        });
        server.route("POST", "buy-pets/{slug}/delete", this::deleteAd);
        server.route("POST", "buy-pets/{slug}/edit", this::editAd);
        server.route("POST", "buy-pets/{slug}/mark-read", this::markRead);

        server.route("GET", "breeder-dog-sale", r -> ok(map("breeds", all(newestFirst(sales(r.user))))));
        server.route("POST", "breeder-dog-sale/upload", this::uploadSale);
        server.route("POST", "breeder-dog-sale/{slug}/delete", r -> {
            for (Map<String, Object> post : sales(r.user)) {
                if (post.get("breeder_dog_sale_id").equals(r.path.get("slug"))) {
                    sales(r.user).remove(post);
                    return ok(map("result", "success", "message", "Post Deleted Successfully"));
                }
            }
            return status(404, "Post not found.");
        });

        server.route("GET", "online-contests", r -> {
            List<Object> list = new ArrayList<>();
            for (Map<String, Object> c : contests) {
                list.add(contestJson(c, false, r.user));
            }
            return ok(map("contests", all(list), "eligibility", !registrations(r.user).isEmpty()));
        });
        server.route("GET", "online-contests/participants", r -> {
            List<Map<String, Object>> entries = entries(null);
            return ok(map("participants", page(entriesJson(entries, r.user), r.page(), 10),
                    "popular_participants", popular(entries, r.user)));
        });
        server.route("GET", "online-contests/participants/{slug}", r -> {
            Map<String, Object> c = contest(r.path.get("slug"));
            if (c == null) {
                return status(404, "Contest not found.");
            }
            List<Map<String, Object>> entries = entries(c);
            return ok(map("participants", all(entriesJson(entries, r.user)), "popular_participants", popular(entries, r.user)));
        });
        server.route("GET", "online-contests/registered-dogs", r -> {
            List<Object> list = new ArrayList<>();
            for (Map<String, Object> reg : registrations(r.user)) {
                list.add(dogJson(reg, r.user));
            }
            return ok(map("registered_dogs", list));
        });
        server.route("POST", "online-contests/upload", this::uploadEntries);
        server.route("POST", "online-contests/vote", this::vote);
        server.route("GET", "online-contests/winners/{slug}", r -> {
            Map<String, Object> c = contest(r.path.get("slug"));
            return c == null ? status(404, "Contest not found.") : ok(map("contest", contestJson(c, true, r.user)));
        });
    }

    /** The user's paid dog registrations: only these make a dog eligible for contests. */
    private static List<Map<String, Object>> registrations(User user) {
        List<Map<String, Object>> paid = new ArrayList<>();
        for (Map<String, Object> reg : user.dogRegistrations) {
            if ("Paid".equals(reg.get("status"))) {
                paid.add(reg);
            }
        }
        return paid;
    }

    /** The profile id the app knows the user by. */
    static String pid(User user) {
        Object id = user.account.get("profile_id");
        return id == null ? user.id : String.valueOf(id);
    }

    /** A signed-up user or a seeded ad owner, in the app's User shape, or null. */
    private Map<String, Object> person(String profileId) {
        for (User u : server.users.values()) {
            if (pid(u).equals(profileId)) {
                Map<String, Object> p = map("profile_id", profileId);
                for (String key : new String[]{"name", "mobile", "country_code", "email", "image"}) {
                    p.put(key, u.account.get(key));
                }
                return p;
            }
        }
        for (Map<String, Object> owner : owners) {
            if (owner.get("profile_id").equals(profileId)) {
                return owner;
            }
        }
        return null;
    }

    // Buy-pet ads.

    private Map<String, Object> ad(String petId) {
        for (Map<String, Object> ad : ads) {
            if (ad.get("pet_id").equals(petId)) {
                return ad;
            }
        }
        return null;
    }

    private List<Map<String, Object>> myAds(User user) {
        List<Map<String, Object>> mine = new ArrayList<>();
        for (Map<String, Object> ad : newestFirst(ads)) {
            if (ad.get("owner").equals(pid(user))) {
                mine.add(ad);
            }
        }
        return mine;
    }

    private Map<String, Object> adJson(Map<String, Object> ad) {
        Map<String, Object> json = new LinkedHashMap<>(ad);
        json.remove("owner");
        json.put("user", person((String) ad.get("owner")));
        return json;
    }

    private List<Object> adsJson(List<Map<String, Object>> list) {
        List<Object> result = new ArrayList<>();
        for (Map<String, Object> ad : list) {
            result.add(adJson(ad));
        }
        return result;
    }

    /** Checks the ad form; the images the ad would end up with are counted, 1 to 3. */
    private static Map<String, String> adErrors(Request r, int images) {
        Map<String, String> errors = required(r, "title", "description", "breed", "dob", "contact");
        if (images == 0) {
            errors.put("images", "The images field is required.");
        } else if (images > 3) {
            errors.put("images", "You can upload at most 3 images.");
        }
        return errors;
    }

    private void fillAd(Map<String, Object> ad, Request r) {
        for (String key : new String[]{"title", "description", "breed", "dob", "address", "contact"}) {
            ad.put(key, r.param(key) == null ? "" : r.param(key));
        }
    }

    private List<Map<String, Object>> images(List<String> files) {
        List<Map<String, Object>> images = new ArrayList<>();
        for (String name : files) {
            images.add(map("image_id", server.nextId(), "image", name));
        }
        return images;
    }

    private Response createAd(Request r) {
        List<String> files = r.files("images[]");
        if (tooLarge(server, files)) {
            return status(413, "Image size too large");
        }
        Map<String, String> errors = adErrors(r, files.size());
        if (!errors.isEmpty()) {
            return invalid(errors);
        }
        Map<String, Object> ad = map("pet_id", server.nextId(), "owner", pid(r.user));
        fillAd(ad, r);
        ad.put("buy_pet_images", images(files));
        ads.add(ad);
        return ok(map("result", "success", "message", "Post Added Successfully"));
    }

    private Response editAd(Request r) {
        Map<String, Object> ad = ad(r.path.get("slug"));
        if (ad == null) {
            return status(404, "Post not found.");
        }
        if (!ad.get("owner").equals(pid(r.user))) {
            return status(403, "You can edit only your own posts.");
        }
        List<String> files = r.files("images[]");
        if (tooLarge(server, files)) {
            return status(413, "Image size too large");
        }
        List<Map<String, Object>> kept = new ArrayList<>((List<Map<String, Object>>) ad.get("buy_pet_images"));
        boolean unknown = false;
        for (String id : r.params("removed_images[]")) {
            unknown |= !kept.removeIf(image -> image.get("image_id").equals(id));
        }
        Map<String, String> errors = adErrors(r, kept.size() + files.size());
        if (unknown) {
            errors.put("removed_images", "The selected removed images is invalid.");
        }
        if (!errors.isEmpty()) {
            return invalid(errors);
        }
        fillAd(ad, r);
        kept.addAll(images(files));
        ad.put("buy_pet_images", kept);
        return ok(map("result", "success", "message", "Post Updated Successfully"));
    }

    private Response deleteAd(Request r) {
        Map<String, Object> ad = ad(r.path.get("slug"));
        if (ad == null) {
            return status(404, "Post not found.");
        }
        if (!ad.get("owner").equals(pid(r.user))) {
            return status(403, "You can delete only your own posts.");
        }
        ads.remove(ad);
        return ok(map("result", "success", "message", "Post Deleted Successfully"));
    }

    private Response report(Request r) {
        Map<String, String> errors = required(r, "buy_pet_id", "reason");
        if (!errors.isEmpty()) {
            return invalid(errors);
        }
        if (ad(r.param("buy_pet_id")) == null) {
            return status(404, "Post not found.");
        }
        reports.add(map("report_id", server.nextId(), "buy_pet_id", r.param("buy_pet_id"), "reason", r.param("reason"),
                "profile_id", r.param("profile_id"), "extra_info", r.param("extra_info"), "reported_by", pid(r.user)));
        return ok(map("result", "success", "message", "Reported Successfully"));
    }

    // Chats about ads.

    private Map<String, Object> thread(String threadId) {
        for (Map<String, Object> t : threads) {
            if (t.get("thread_id").equals(threadId)) {
                return t;
            }
        }
        return null;
    }

    private static boolean inThread(Map<String, Object> t, String profileId) {
        return profileId.equals(t.get("user1")) || profileId.equals(t.get("user2"));
    }

    /** The thread's messages the user hasn't deleted, oldest first. */
    private List<Map<String, Object>> visible(Map<String, Object> t, String profileId) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> m : messages) {
            if (m.get("thread_id").equals(t.get("thread_id")) && !((Set<String>) m.get("deleted_for")).contains(profileId)) {
                list.add(m);
            }
        }
        return list;
    }

    private void markRead(Map<String, Object> t, String profileId) {
        t.put(profileId.equals(t.get("user1")) ? "unread1" : "unread2", 0);
    }

    private static Long num(Object id) {
        return id == null ? null : Long.valueOf(String.valueOf(id));
    }

    private Map<String, Object> messageJson(Map<String, Object> m) {
        Set<String> deleted = (Set<String>) m.get("deleted_for");
        Map<String, Object> t = thread((String) m.get("thread_id"));
        return map("thread_id", m.get("thread_id"), "message_id", m.get("message_id"), "message", m.get("message"),
                "created_at", m.get("created_at"), "updated_at", m.get("created_at"),
                "deleted_for", deleted.isEmpty() ? null : new ArrayList<>(deleted),
                "sender_id", num(m.get("sender_id")), "receiver_id", num(m.get("receiver_id")),
                "sender", map("profile_id", m.get("sender_id")), "receiver", map("profile_id", m.get("receiver_id")),
                "pet_id", t.get("pet_id"), "attachment", m.get("attachment"), "type", m.get("type"));
    }

    private Map<String, Object> party(String profileId) {
        Map<String, Object> p = person(profileId);
        return map("profile_id", profileId, "name", p == null ? null : p.get("name"));
    }

    private Map<String, Object> threadJson(Map<String, Object> t, String me) {
        Map<String, Object> ad = ad((String) t.get("pet_id"));
        List<Map<String, Object>> shown = visible(t, me);
        List<Object> last = new ArrayList<>();
        if (!shown.isEmpty()) {
            Map<String, Object> m = shown.get(shown.size() - 1);
            last.add(map("message", m.get("message"), "created_at", m.get("created_at")));
        }
        return map("thread_id", t.get("thread_id"), "user_id1", num(t.get("user1")), "user_id2", num(t.get("user2")),
                "pet_id", ad == null ? null : num(t.get("pet_id")),
                "unread_message_count_user1", t.get("unread1"), "unread_message_count_user2", t.get("unread2"),
                "created_at", t.get("created_at"), "updated_at", t.get("updated_at"), "one_buy_pet_messages", last,
                "user1", party((String) t.get("user1")), "user2", party((String) t.get("user2")),
                "buy_pet", ad == null ? null : adJson(ad));
    }

    private Response threadList(Request r) {
        String me = pid(r.user);
        List<Object> list = new ArrayList<>();
        for (Map<String, Object> t : threads) {
            if (inThread(t, me) && !((Set<String>) t.get("hidden")).contains(me)) {
                list.add(threadJson(t, me));
            }
        }
        return ok(map("threads", all(list)));
    }

    private Response checkThread(Request r) {
        Map<String, String> errors = required(r, "pet_id", "receiver_id");
        if (!errors.isEmpty()) {
            return invalid(errors);
        }
        String me = pid(r.user);
        Map<String, Object> t = findThread(r.param("pet_id"), me, r.param("receiver_id"));
        if (t == null) {
            return status(404, "No conversation yet.");
        }
        List<Object> latest = new ArrayList<>();
        for (Map<String, Object> m : newestFirst(visible(t, me))) {
            if (latest.size() < 20) {
                latest.add(messageJson(m));
            }
        }
        return ok(map("message_thread", map("thread_id", t.get("thread_id"), "created_at", t.get("created_at"),
                "twenty_buy_pet_messages", latest)));
    }

    private Map<String, Object> findThread(String petId, String a, String b) {
        for (Map<String, Object> t : threads) {
            if (petId.equals(t.get("pet_id")) && inThread(t, a) && inThread(t, b) && !a.equals(b)) {
                return t;
            }
        }
        return null;
    }

    /** Sends a message, opening the thread on the first one; echoes the client's mid in status. */
    private Response sendMessage(Request r) {
        String me = pid(r.user);
        String type = r.param("type");
        Map<String, String> errors = attachmentErrors(server, r, type, r.param("body"), "text", "image");
        if (!errors.isEmpty()) {
            return invalid(errors);
        }
        Map<String, Object> t;
        boolean created = false;
        if (!blank(r.param("thread_id"))) {
            t = thread(r.param("thread_id"));
            if (t == null) {
                return status(404, "Conversation not found.");
            }
            if (!inThread(t, me)) {
                return status(403, "This conversation is not yours.");
            }
            if (ad((String) t.get("pet_id")) == null) {
                return status(404, "Post not found.");
            }
        } else {
            errors = required(r, "pet_id", "receiver_id");
            if (!errors.isEmpty()) {
                return invalid(errors);
            }
            Map<String, Object> ad = ad(r.param("pet_id"));
            if (ad == null) {
                return status(404, "Post not found.");
            }
            String other = r.param("receiver_id");
            if (other.equals(me) || person(other) == null || !(ad.get("owner").equals(me) || ad.get("owner").equals(other))) {
                return invalid(Collections.singletonMap("receiver_id", "The selected receiver id is invalid."));
            }
            t = findThread(r.param("pet_id"), me, other);
            if (t == null) {
                t = map("thread_id", server.nextId(), "pet_id", r.param("pet_id"), "user1", me, "user2", other,
                        "unread1", 0, "unread2", 0, "created_at", now(), "updated_at", now(), "hidden", new HashSet<String>());
                threads.add(t);
                created = true;
            }
        }
        String other = me.equals(t.get("user1")) ? (String) t.get("user2") : (String) t.get("user1");
        List<String> files = r.files("attachment");
        String mid = r.param("mid");
        Map<String, Object> m = map("message_id", server.nextId(), "mid", mid, "thread_id", t.get("thread_id"),
                "sender_id", me, "receiver_id", other, "message", "text".equals(type) ? r.param("body") : null,
                "type", type, "attachment", files.isEmpty() ? null : files.get(0), "created_at", now(),
                "deleted_for", new HashSet<String>());
        messages.add(m);
        String slot = other.equals(t.get("user1")) ? "unread1" : "unread2";
        t.put(slot, (Integer) t.get(slot) + 1);
        t.put("updated_at", m.get("created_at"));
        ((Set<String>) t.get("hidden")).clear();
        threads.remove(t);
        threads.add(0, t);
        return ok(map("result", created ? "created new" : "success", "message", t.get("thread_id"),
                "status", blank(mid) ? m.get("message_id") : mid));
    }

    private Response threadMessages(Request r) {
        String me = pid(r.user);
        Map<String, Object> t = thread(r.path.get("slug"));
        if (t == null) {
            return status(404, "Conversation not found.");
        }
        if (!inThread(t, me)) {
            return status(403, "This conversation is not yours.");
        }
        if (r.page() == 1) {
            markRead(t, me);
        }
        List<Object> list = new ArrayList<>();
        for (Map<String, Object> m : newestFirst(visible(t, me))) {
            list.add(messageJson(m));
        }
        return ok(map("buy_pet_messages", page(list, r.page(), 20)));
    }

    /** Deletes messages for the user only, by server id or by the client's mid. */
    private Response deleteMessages(Request r) {
        String me = pid(r.user);
        List<String> ids = r.params("message_ids[]");
        if (ids.isEmpty()) {
            return invalid(Collections.singletonMap("message_ids", "The message ids field is required."));
        }
        List<Map<String, Object>> found = new ArrayList<>();
        for (String id : ids) {
            Map<String, Object> hit = null;
            for (Map<String, Object> m : messages) {
                if ((id.equals(m.get("message_id")) || id.equals(m.get("mid")) && me.equals(m.get("sender_id")))
                        && inThread(thread((String) m.get("thread_id")), me)) {
                    hit = m;
                }
            }
            if (hit == null) {
                return status(404, "Message not found.");
            }
            found.add(hit);
        }
        for (Map<String, Object> m : found) {
            ((Set<String>) m.get("deleted_for")).add(me);
        }
        return ok(map("result", "success", "message", "Message deleted Successfully"));
    }

    private Response deleteChat(Request r) {
        String me = pid(r.user);
        Map<String, Object> t = thread(r.path.get("slug"));
        if (t == null) {
            return status(404, "Conversation not found.");
        }
        if (!inThread(t, me)) {
            return status(403, "This conversation is not yours.");
        }
        for (Map<String, Object> m : visible(t, me)) {
            ((Set<String>) m.get("deleted_for")).add(me);
        }
        ((Set<String>) t.get("hidden")).add(me);
        markRead(t, me);
        return ok(map("result", "success", "message", "Chat Deleted Successfully"));
    }

    private Response markRead(Request r) {
        String me = pid(r.user);
        Map<String, Object> t = thread(r.path.get("slug"));
        if (t == null) {
            return status(404, "Conversation not found.");
        }
        if (!inThread(t, me)) {
            return status(403, "This conversation is not yours.");
        }
        markRead(t, me);
        return ok(map("result", "success", "message", "Marked as read"));
    }

    // Dog sale.

    private List<Map<String, Object>> sales(User user) {
        return dogSales.computeIfAbsent(user.id, k -> new ArrayList<>());
    }

    private Response uploadSale(Request r) {
        List<String> files = r.files("images[]");
        Map<String, String> errors = required(r, "name", "contact", "address", "breed", "price", "age");
        if (files.isEmpty()) {
            errors.put("images", "The images field is required.");
        }
        if (!errors.isEmpty()) {
            return invalid(errors);
        }
        List<Object> gallery = new ArrayList<>();
        for (String name : files) {
            gallery.add(map("image", name));
        }
        sales(r.user).add(map("breeder_dog_sale_id", server.nextId(), "name", r.param("name"), "contact", r.param("contact"),
                "address", r.param("address"), "breed", r.param("breed"), "price", r.param("price"), "age", r.param("age"),
                "breeder_dog_sale_galleries", gallery));
        return ok(map("result", "success", "message", "Saved Successfully"));
    }

    // Online contests.

    private Map<String, Object> contest(String key) {
        for (Map<String, Object> c : contests) {
            if (c.get("slug").equals(key) || c.get("contest_id").equals(key)) {
                return c;
            }
        }
        return null;
    }

    /** The contest's entries (all entries when c is null), newest first. */
    private List<Map<String, Object>> entries(Map<String, Object> c) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> p : participants) {
            if (c == null || c.get("contest_id").equals(p.get("contest_id"))) {
                list.add(p);
            }
        }
        list.sort((a, b) -> String.valueOf(b.get("created_at")).compareTo(String.valueOf(a.get("created_at"))));
        return list;
    }

    private long likes(Map<String, Object> p) {
        return ((Number) p.get("likes")).longValue() + voters(p).size();
    }

    private Set<String> voters(Map<String, Object> p) {
        return votes.computeIfAbsent((String) p.get("participant_id"), k -> new HashSet<>());
    }

    private static String regId(Map<String, Object> reg) {
        for (String key : new String[]{"dog_registration_id", "registration_id", "id"}) {
            if (reg.get(key) != null) {
                return String.valueOf(reg.get(key));
            }
        }
        return null;
    }

    private Map<String, Object> contestJson(Map<String, Object> c, boolean withWinners, User user) {
        List<Map<String, Object>> ranked = new ArrayList<>();
        if (withWinners && Boolean.TRUE.equals(c.get("result_declare"))) {
            ranked.addAll(entries(c));
            ranked.sort((a, b) -> Long.compare(likes(b), likes(a)));
        }
        List<Long> counts = new ArrayList<>();
        for (Map<String, Object> p : ranked) {
            if (likes(p) > 0 && !counts.contains(likes(p))) {
                counts.add(likes(p));
            }
        }
        List<Object> prizes = new ArrayList<>();
        int position = 0;
        for (Object prize : (List<?>) c.get("prizes")) {
            position++;
            List<Object> winners = new ArrayList<>();
            for (Map<String, Object> p : ranked) {
                if (position <= counts.size() && likes(p) == counts.get(position - 1)) {
                    winners.add(map("position", position, "participant", Collections.singletonList(participantJson(p, user))));
                }
            }
            prizes.add(map("prize", prize, "online_contest_winners", winners));
        }
        return map("contest_id", c.get("contest_id"), "slug", c.get("slug"), "name", c.get("name"), "image", c.get("image"),
                "description", c.get("description"), "status", c.get("status"), "start_date", c.get("start_date"),
                "end_date", c.get("end_date"), "maximum_participants", c.get("maximum_participants"),
                "enrolled_participants", entries(c).size(), "is_active", "Ongoing".equals(c.get("status")),
                "result_declare", c.get("result_declare"), "online_contest_prizes", prizes);
    }

    /** A registered dog with the contests it has entered. */
    private Map<String, Object> dogJson(Map<String, Object> reg, User user) {
        List<Object> entered = new ArrayList<>();
        for (Map<String, Object> p : participants) {
            if (regId((Map<String, Object>) p.get("dog")).equals(regId(reg))) {
                entered.add(contestJson(contest((String) p.get("contest_id")), false, user));
            }
        }
        return map("dog_registration_id", regId(reg), "dog_name", reg.get("dog_name"),
                "breed", reg.get("breed") != null ? reg.get("breed") : reg.get("mother_breed"),
                "dob", reg.get("dob"), "gender", reg.get("gender"), "dog_image", reg.get("dog_image"), "data", entered);
    }

    private Map<String, Object> participantJson(Map<String, Object> p, User user) {
        return map("participant_id", p.get("participant_id"), "image", p.get("image"), "created_at", p.get("created_at"),
                "likes", likes(p), "is_liked", voters(p).contains(user.id),
                "registered_dog", Collections.singletonList(dogJson((Map<String, Object>) p.get("dog"), user)),
                "contest", Collections.singletonList(contestJson(contest((String) p.get("contest_id")), false, user)));
    }

    private List<Object> entriesJson(List<Map<String, Object>> entries, User user) {
        List<Object> list = new ArrayList<>();
        for (Map<String, Object> p : entries) {
            list.add(participantJson(p, user));
        }
        return list;
    }

    /** The five entries with the most votes. */
    private List<Object> popular(List<Map<String, Object>> entries, User user) {
        List<Map<String, Object>> ranked = new ArrayList<>();
        for (Map<String, Object> p : entries) {
            if (likes(p) > 0) {
                ranked.add(p);
            }
        }
        ranked.sort((a, b) -> Long.compare(likes(b), likes(a)));
        return entriesJson(ranked.subList(0, Math.min(5, ranked.size())), user);
    }

    private Response uploadEntries(Request r) {
        Map<String, Object> c = contest(r.param("contest_id"));
        List<String> dogIds = r.params("dog_registration_id[]");
        List<String> photos = new ArrayList<>();
        for (List<String> files : r.files.values()) {
            photos.addAll(files);
        }
        Map<String, String> errors = new LinkedHashMap<>();
        if (c == null) {
            errors.put("contest_id", "The selected contest id is invalid.");
        } else if (!"Ongoing".equals(c.get("status"))) {
            errors.put("contest_id", "This contest is " + c.get("status") + ".");
        }
        if (dogIds.isEmpty()) {
            errors.put("dog_registration_id", "The dog registration id field is required.");
        }
        if (photos.isEmpty()) {
            errors.put("photo", "The photo field is required.");
        }
        List<Map<String, Object>> dogs = new ArrayList<>();
        if (errors.isEmpty()) {
            for (String id : dogIds) {
                Map<String, Object> reg = null;
                for (Map<String, Object> mine : registrations(r.user)) {
                    if (id.equals(regId(mine))) {
                        reg = mine;
                    }
                }
                if (reg == null) {
                    errors.put("dog_registration_id", "The selected dog registration id is invalid.");
                } else if (entered(id).contains(c)) {
                    errors.put("dog_registration_id", reg.get("dog_name") + " have already participated in this contest");
                }
                dogs.add(reg);
            }
            if (entries(c).size() + dogIds.size() > ((Number) c.get("maximum_participants")).intValue()) {
                errors.put("contest_id", "Sorry! Maximum limit Reached");
            }
        }
        if (!errors.isEmpty()) {
            return invalid(errors);
        }
        for (int i = 0; i < dogs.size(); i++) {
            participants.add(map("participant_id", server.nextId(), "contest_id", c.get("contest_id"), "dog", dogs.get(i),
                    "image", photos.get(Math.min(i, photos.size() - 1)), "created_at", now(), "likes", 0L));
        }
        return ok(map("result", "success", "message", "Uploaded Successfully"));
    }

    /** The contests a registered dog has entered. */
    private List<Map<String, Object>> entered(String regId) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> p : participants) {
            if (regId.equals(regId((Map<String, Object>) p.get("dog")))) {
                list.add(contest((String) p.get("contest_id")));
            }
        }
        return list;
    }

    /** One vote per user and entry: the multipart batch (participant_ids[], votes[]) or one form vote. */
    private Response vote(Request r) {
        List<String> ids = r.params("participant_ids[]");
        List<String> values = r.params("votes[]");
        if (ids.isEmpty() && !blank(r.param("participant_id"))) {
            ids = Collections.singletonList(r.param("participant_id"));
            values = r.param("vote") == null ? Collections.<String>emptyList() : Collections.singletonList(r.param("vote"));
        }
        if (ids.isEmpty()) {
            return invalid(Collections.singletonMap("participant_id", "The participant id field is required."));
        }
        List<Map<String, Object>> entries = new ArrayList<>();
        for (int i = 0; i < ids.size(); i++) {
            Map<String, Object> p = null;
            for (Map<String, Object> e : participants) {
                if (e.get("participant_id").equals(ids.get(i))) {
                    p = e;
                }
            }
            if (p == null) {
                return status(404, "Participant not found.");
            }
            Map<String, Object> c = contest((String) p.get("contest_id"));
            if (!"Ongoing".equals(c.get("status"))) {
                return status(422, c.get("name") + " contest is closed. To check the results click on see result button.");
            }
            boolean up = i >= values.size() || !"false".equals(values.get(i));
            if (up && voters(p).contains(r.user.id)) {
                return status(422, "Already Voted");
            }
            entries.add(p);
        }
        for (int i = 0; i < entries.size(); i++) {
            if (i >= values.size() || !"false".equals(values.get(i))) {
                voters(entries.get(i)).add(r.user.id);
            } else {
                voters(entries.get(i)).remove(r.user.id);
            }
        }
        return ok(map("result", "success", "message", "Voted Successfully"));
    }
}
