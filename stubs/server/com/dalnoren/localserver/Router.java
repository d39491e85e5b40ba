// Part of the local replacement of the app's backend (not the real server): the one router that
// answers every endpoint of the U, T, M, E and S bases, the translation stand-in and the media.
package com.dalnoren.localserver;

import com.dalnoren.localserver.Json.Fail;
import com.dalnoren.localserver.Store.Chat;
import com.dalnoren.localserver.Store.Emoji;
import com.dalnoren.localserver.Store.EmojiSet;
import com.dalnoren.localserver.Store.LocChat;
import com.dalnoren.localserver.Store.Member;
import com.dalnoren.localserver.Store.Message;
import com.dalnoren.localserver.Store.Token;
import com.dalnoren.localserver.Store.User;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import static com.dalnoren.localserver.Json.bool;
import static com.dalnoren.localserver.Json.data;
import static com.dalnoren.localserver.Json.dbl;
import static com.dalnoren.localserver.Json.list;
import static com.dalnoren.localserver.Json.obj;
import static com.dalnoren.localserver.Json.page;
import static com.dalnoren.localserver.Json.str;
import static com.dalnoren.localserver.Json.text;

final class Router {

    /** A parsed request: the body is a JSON object (JSON, form or multipart fields alike). */
    static final class Req {
        String method, path, auth;
        Map<String, String> query;
        JsonObject body = new JsonObject();
        Map<String, Upload> files;
    }

    static final class Upload {
        final String fileName;
        final byte[] bytes;

        Upload(String fileName, byte[] bytes) {
            this.fileName = fileName;
            this.bytes = bytes;
        }
    }

    static final class Res {
        final int code;
        final byte[] bytes;
        final String type;

        Res(int code, String json) {
            this(code, json == null ? null : json.getBytes(java.nio.charset.StandardCharsets.UTF_8), "application/json");
        }

        Res(int code, byte[] bytes, String type) {
            this.code = code;
            this.bytes = bytes;
            this.type = type;
        }
    }

    private static final Res NO_CONTENT = new Res(204, (String) null);
    private final Store s;
    private Req r;
    private String[] seg;
    private final List<String> args = new ArrayList<>();

    Router(Store store) {
        this.s = store;
    }

    Res handle(Req req) {
        synchronized (s) {
            try {
                r = req;
                return route();
            } catch (Fail f) {
                return new Res(f.code, f.body());
            }
        }
    }

    private boolean on(String method, String pattern) {
        String[] p = pattern.split("/");
        if (!method.equals(r.method) || p.length != seg.length) {
            return false;
        }
        args.clear();
        for (int i = 0; i < p.length; i++) {
            if (p[i].equals("*")) {
                args.add(seg[i]);
            } else if (!p[i].equals(seg[i])) {
                return false;
            }
        }
        return true;
    }

    private String a(int i) {
        return args.get(i);
    }

    private static Res ok(JsonElement json) {
        return new Res(200, json.toString());
    }

    private String q(String key) {
        String v = r.query.get(key);
        return v == null || v.trim().isEmpty() ? null : v.trim();
    }

    private int pageNo() {
        try {
            return Math.max(1, Integer.parseInt(r.query.getOrDefault("page", "1")));
        } catch (NumberFormatException e) {
            return 1;
        }
    }

    private int perPage(int def) {
        try {
            return Math.max(1, Integer.parseInt(r.query.getOrDefault("per_page", String.valueOf(def))));
        } catch (NumberFormatException e) {
            return def;
        }
    }

    private Res route() {
        String path = r.path.replaceAll("/+$", "");
        if (r.method.equals("GET") && path.startsWith("/media/")) {
            Store.Media m = s.media.get(path.split("/")[2]);
            if (m == null) {
                throw new Fail(404, "File not found");
            }
            return new Res(200, m.bytes, contentType(m.name));
        }
        if (r.method.equals("GET") && path.equals("/translate_a/single")) {
            // Plain stand-in for the outside translation service: the text comes back unchanged.
            String text = r.query.getOrDefault("q", "");
            String sl = r.query.get("sl");
            JsonArray chunk = new JsonArray();
            chunk.add(text);
            chunk.add(text);
            JsonArray chunks = new JsonArray();
            chunks.add(chunk);
            JsonArray out = new JsonArray();
            out.add(chunks);
            out.add((String) null);
            out.add(sl == null || sl.equals("auto") ? "en" : sl);
            return ok(out);
        }
        if (!path.startsWith("/api/")) {
            throw new Fail(404, "Not found");
        }
        seg = path.substring(5).split("/");

        // ------------------------------------------------------------ auth (no token)
        if (on("POST", "auth/login")) {
            User u = byPhone(phoneOf(str(r.body, "token")));
            if (u == null) {
                throw new Fail(404, "User not found");
            }
            if (u.disabled) {
                throw new Fail(403, "The user is disabled");
            }
            device(u);
            return ok(obj("token", s.issueToken(u)));
        }
        if (on("POST", "auth/register")) {
            String phone = phoneOf(str(r.body, "token"));
            if (byPhone(phone) != null) {
                throw new Fail(422, "The phone number has already been taken.", "token");
            }
            User u = new User();
            u.phone = phone;
            u.first = required("first_name");
            u.last = text(r.body, "last_name");
            u.email = text(r.body, "email");
            u.avatar = upload("avatar");
            s.users.put(u.uuid, u);
            device(u);
            return ok(obj("token", s.issueToken(u)));
        }
        if (on("GET", "auth/refresh")) {
            Token t = r.auth == null ? null : s.tokens.get(Store.bare(r.auth));
            if (t == null || t.revoked) {
                throw new Fail(400, "The token is invalid");
            }
            if (System.currentTimeMillis() > t.issued + s.refreshWindowMs) {
                throw new Fail(401, "The token has expired and can no longer be refreshed");
            }
            t.revoked = true;
            return ok(obj("token", s.issueToken(s.users.get(t.user))));
        }

        // ------------------------------------------------------------ everything else needs a token
        User me = s.userForToken(r.auth);
        if (me == null) {
            throw new Fail(401, "Token is invalid or expired");
        }
        me.lastActivity = System.currentTimeMillis();

        // ------------------------------------------------------------ U: user
        if (on("POST", "auth/logout")) {
            s.tokens.get(Store.bare(r.auth)).revoked = true;
            String device = text(r.body, "device_token");
            if (device != null) {
                me.devices.remove(device);
            }
            return ok(obj("message", "Logged out"));
        }
        if (on("GET", "me")) {
            return ok(data(s.user(me, me)));
        }
        if (on("PATCH", "me")) {
            me.email = r.body.has("email") ? str(r.body, "email") : me.email;
            me.first = r.body.has("first_name") ? str(r.body, "first_name") : me.first;
            me.last = r.body.has("last_name") ? str(r.body, "last_name") : me.last;
            me.nickname = r.body.has("nickname") ? str(r.body, "nickname") : me.nickname;
            me.gender = r.body.has("gender") ? str(r.body, "gender") : me.gender;
            me.bio = r.body.has("bio") ? str(r.body, "bio") : me.bio;
            me.nativeLang = r.body.has("native_lang") ? str(r.body, "native_lang") : me.nativeLang;
            me.notify = bool(r.body, "notify", me.notify);
            me.notifyHelp = bool(r.body, "notify_helpfinders", me.notifyHelp);
            me.notifyParty = bool(r.body, "notify_partychats", me.notifyParty);
            return ok(data(s.user(me, me)));
        }
        if (on("POST", "me/avatar")) {
            String url = upload("image");
            if (url == null) {
                throw new Fail(422, "The image field is required.", "image");
            }
            me.avatar = url;
            return ok(data(s.user(me, me)));
        }
        if (on("POST", "me/contacts")) {
            JsonElement contacts = r.body.get("contacts");
            if (contacts != null && contacts.isJsonArray()) {
                for (JsonElement c : contacts.getAsJsonArray()) {
                    String phone = c.isJsonObject() ? str(c.getAsJsonObject(), "phone_number") : null;
                    if (phone != null && !digits(phone).isEmpty()) {
                        me.contactPhones.add(digits(phone));
                    }
                }
            }
            return NO_CONTENT;
        }
        if (on("GET", "me/contacts")) {
            return ok(users(contacts(me), me, perPage(20)));
        }
        if (on("GET", "me/friends")) {
            List<User> friends = contacts(me);
            for (Chat c : s.chats.values()) {
                if (c.members.containsKey(me.uuid)) {
                    for (String m : c.members.keySet()) {
                        User u = s.users.get(m);
                        if (u != me && !friends.contains(u)) {
                            friends.add(u);
                        }
                    }
                }
            }
            return ok(users(matching(friends, q("term")), me, 20));
        }
        if (on("GET", "users/leaderboard")) {
            List<User> all = matching(new ArrayList<>(s.users.values()), null);
            all.sort(Comparator.comparingInt((User u) -> -u.xp));
            return ok(users(all, me, 50));
        }
        if (on("GET", "users")) {
            List<User> all = matching(new ArrayList<>(s.users.values()), q("term"));
            all.remove(me);
            return ok(users(all, me, 20));
        }
        if (on("GET", "users/*")) {
            return ok(data(s.user(user(a(0)), me)));
        }
        if (on("GET", "me/blocked-users")) {
            List<User> blocked = new ArrayList<>();
            for (String id : me.blocked) {
                blocked.add(s.users.get(id));
            }
            return ok(users(blocked, me, 100));
        }
        if (on("POST", "me/blocked-users/*/block")) {
            me.blocked.add(user(a(0)).uuid);
            return NO_CONTENT;
        }
        if (on("POST", "me/blocked-users/*/unblock")) {
            me.blocked.remove(user(a(0)).uuid);
            return NO_CONTENT;
        }
        if (on("POST", "me/position")) {
            Double lat = dbl(r.body, "lat"), lng = dbl(r.body, "lng");
            if (lat == null || lng == null) {
                throw new Fail(422, "The lat and lng fields are required.", "lat");
            }
            me.lat = lat;
            me.lng = lng;
            return NO_CONTENT;
        }
        if (on("POST", "me/devices")) {
            device(me);
            return NO_CONTENT;
        }
        if (on("GET", "me/payment-info")) {
            if (me.paymentInfo == null) {
                // Nothing stored yet: the form keeps what the app fills in from the profile.
                throw new Fail(404, "No payment info stored");
            }
            return ok(data(me.paymentInfo));
        }
        if (on("POST", "me/payment-info")) {
            JsonObject info = r.body.has("data") && r.body.get("data").isJsonObject()
                    ? r.body.getAsJsonObject("data") : r.body;
            me.paymentInfo = info.deepCopy();
            return NO_CONTENT;
        }
        if (on("POST", "me/promocodes")) {
            // No promo code is ever accepted.
            throw new Fail(400, "The promocode can not be applied.", "code");
        }
        if (on("POST", "celebrity/request")) {
            required("name");
            return NO_CONTENT;
        }
        if (on("POST", "me/receipt/validate/android")) {
            // The store purchase verifier always refuses: no membership and no paid set is granted.
            throw new Fail(400, "The purchase could not be verified.", "purchase_token");
        }
        if (on("POST", "memberships/*/setup-payment") || on("POST", "emoji-sets/shop/*/setup-payment")) {
            // The card payment stand-in always refuses.
            throw new Fail(400, "The payment was refused.");
        }

        // ------------------------------------------------------------ T: threads
        if (on("GET", "me/threads")) {
            List<String> with = new ArrayList<>();
            if (r.query.get("user_uuids") != null) {
                with = Arrays.asList(r.query.get("user_uuids").split(","));
            }
            String term = q("term");
            List<Chat> mine = new ArrayList<>();
            for (Chat c : s.chats.values()) {
                Member m = c.members.get(me.uuid);
                if (m != null && !m.hidden && c.members.keySet().containsAll(trimmed(with))
                        && (term == null || chatMatches(c, term))) {
                    mine.add(c);
                }
            }
            mine.sort(Comparator.comparingLong((Chat c) -> -s.lastActivity(c, me.uuid)));
            List<JsonObject> out = new ArrayList<>();
            for (Chat c : mine) {
                out.add(s.chat(c, me));
            }
            return ok(page(out, pageNo(), 15));
        }
        if (on("POST", "me/threads")) {
            List<String> others = list(r.body, "user_uuids");
            others.addAll(list(r.body, "user_uuids[]"));
            if (others.isEmpty()) {
                throw new Fail(422, "The user uuids field is required.", "user_uuids");
            }
            Chat c = new Chat();
            c.name = text(r.body, "name");
            c.creator = me.uuid;
            c.members.put(me.uuid, new Member(me.uuid));
            for (String id : others) {
                if (!s.users.containsKey(id) || s.users.get(id).seed) {
                    throw new Fail(422, "The selected user uuids is invalid.", "user_uuids");
                }
                c.members.putIfAbsent(id, new Member(id));
            }
            Message first = buildMessage(c, me, r.body.has("message_body") ? "message_body" : "body", false);
            s.chats.put(c.uuid, c);
            if (first != null) {
                c.messages.add(first);
                s.post(c, first);
            }
            for (String id : c.members.keySet()) {
                if (!id.equals(me.uuid)) {
                    s.emit("private-user-" + id, "User.NewThread", data(s.chat(c, s.users.get(id))));
                }
            }
            s.addXp(me, Store.XP_THREAD);
            return ok(data(s.chat(c, me)));
        }
        if (on("DELETE", "me/threads")) {
            List<Chat> gone = new ArrayList<>();
            for (String id : list(r.body, "threads")) {
                gone.add(chat(id, me));
            }
            for (Chat c : gone) {
                clear(c, me);
            }
            return NO_CONTENT;
        }
        if (on("GET", "me/threads/*")) {
            return ok(data(s.chat(chat(a(0), me), me)));
        }
        if (on("PATCH", "me/threads/*")) {
            Chat c = chat(a(0), me);
            Member m = c.members.get(me.uuid);
            if (r.body.has("name")) {
                c.name = text(r.body, "name");
            }
            if (r.body.has("inc_msg_lang")) {
                m.incLang = text(r.body, "inc_msg_lang");
            }
            if (r.body.has("out_msg_lang")) {
                m.outLang = text(r.body, "out_msg_lang");
            }
            return ok(data(s.chat(c, me)));
        }
        if (on("POST", "me/threads/*/avatar")) {
            Chat c = chat(a(0), me);
            String url = upload("image");
            if (url == null) {
                throw new Fail(422, "The image field is required.", "image");
            }
            c.avatar = url;
            return ok(data(s.chat(c, me)));
        }
        if (on("POST", "me/threads/*/mute") || on("POST", "me/threads/*/unmute")) {
            chat(a(0), me).members.get(me.uuid).mute = seg[3].equals("mute");
            return NO_CONTENT;
        }
        if (on("DELETE", "me/threads/*")) {
            clear(chat(a(0), me), me);
            return NO_CONTENT;
        }
        if (on("POST", "me/threads/*/messages/*/read")) {
            Chat c = chat(a(0), me);
            Message m = messageIn(c, a(1));
            c.members.get(me.uuid).readMessage = m.uuid;
            s.emit("private-thread-" + c.uuid, "Thread.MessageRead",
                    data(obj("message_uuid", m.uuid, "user_uuid", me.uuid)));
            return NO_CONTENT;
        }
        if (on("POST", "me/threads/*/users")) {
            Chat c = chat(a(0), me);
            List<User> added = new ArrayList<>();
            for (String id : list(r.body, "user_uuids")) {
                User u = s.users.get(id);
                if (u == null || u.seed) {
                    throw new Fail(422, "The selected user uuids is invalid.", "user_uuids");
                }
                if (!c.members.containsKey(id)) {
                    added.add(u);
                }
            }
            for (User u : added) {
                join(c, u);
                s.emit("private-user-" + u.uuid, "User.NewThread", data(s.chat(c, u)));
            }
            return NO_CONTENT;
        }
        if (on("POST", "me/threads/*/kick/*")) {
            Chat c = chat(a(0), me);
            if (!c.members.containsKey(a(1))) {
                throw new Fail(404, "User not found in thread");
            }
            leave(c, a(1));
            return NO_CONTENT;
        }
        if (on("POST", "me/threads/*/leave")) {
            leave(chat(a(0), me), me.uuid);
            return NO_CONTENT;
        }
        if (on("GET", "location-chats")) {
            Double lat = dbl(asJson(r.query), "lat"), lng = dbl(asJson(r.query), "lng");
            if (lat == null || lng == null) {
                throw new Fail(422, "The lat and lng fields are required.", "lat");
            }
            long now = System.currentTimeMillis();
            List<LocChat> near = new ArrayList<>();
            for (LocChat l : s.locChats.values()) {
                if (distance(lat, lng, l.lat, l.lng) <= l.radius && l.hiddenUntil.getOrDefault(me.uuid, 0L) <= now) {
                    near.add(l);
                }
            }
            near.sort(Comparator.comparingDouble((LocChat l) -> distance(lat, lng, l.lat, l.lng)));
            List<JsonObject> out = new ArrayList<>();
            for (LocChat l : near) {
                out.add(s.locChat(l, me));
            }
            return ok(page(out, pageNo(), perPage(15)));
        }
        if (on("POST", "me/location-chats")) {
            Double lat = dbl(r.body, "lat"), lng = dbl(r.body, "lng"), radius = dbl(r.body, "radius");
            if (lat == null || lng == null || radius == null) {
                throw new Fail(422, "The lat, lng and radius fields are required.", "lat");
            }
            LocChat l = new LocChat();
            l.type = required("type");
            l.title = text(r.body, "title");
            l.lat = lat;
            l.lng = lng;
            l.radius = (int) Math.round(radius);
            l.creator = me.uuid;
            Chat c = new Chat();
            c.type = "LocationChat";
            c.name = l.title;
            c.creator = me.uuid;
            c.members.put(me.uuid, new Member(me.uuid));
            s.chats.put(c.uuid, c);
            l.thread = c.uuid;
            s.locChats.put(l.uuid, l);
            s.addXp(me, Store.XP_LOCATION_CHAT);
            return ok(data(s.locChat(l, me)));
        }
        if (on("GET", "location-chats/*/thread")) {
            LocChat l = s.locChats.get(a(0));
            if (l == null) {
                throw new Fail(404, "Location chat not found");
            }
            Chat c = s.chats.get(l.thread);
            if (!c.members.containsKey(me.uuid)) {
                join(c, me);
            }
            c.members.get(me.uuid).hidden = false;
            return ok(data(s.chat(c, me)));
        }
        if (on("POST", "me/location-chats/*/convert")) {
            LocChat l = ownLocChat(a(0), me);
            Chat c = s.chats.get(l.thread);
            c.type = "ThreadChat";
            s.locChats.remove(l.uuid);
            return ok(data(s.chat(c, me)));
        }
        if (on("DELETE", "me/location-chats/*")) {
            LocChat l = ownLocChat(a(0), me);
            s.locChats.remove(l.uuid);
            s.chats.remove(l.thread);
            return NO_CONTENT;
        }
        if (on("POST", "location-chats/*/hide")) {
            LocChat l = s.locChats.get(a(0));
            if (l == null) {
                throw new Fail(404, "Location chat not found");
            }
            String until = text(r.body, "hidden_until");
            if (until == null) {
                throw new Fail(422, "The hidden until field is required.", "hidden_until");
            }
            l.hiddenUntil.put(me.uuid, Json.time(until, "hidden_until"));
            return NO_CONTENT;
        }

        // ------------------------------------------------------------ M: messages, info
        if (on("POST", "me/threads/*/messages")) {
            Chat c = chat(a(0), me);
            Message m = buildMessage(c, me, "body", true);
            c.messages.add(m);
            s.post(c, m);
            s.addXp(me, Store.XP_MESSAGE);
            return ok(data(s.message(m)));
        }
        if (on("GET", "me/threads/*/messages")) {
            List<JsonObject> out = new ArrayList<>();
            for (Message m : s.visible(chat(a(0), me), me.uuid)) {
                out.add(s.message(m));
            }
            return ok(page(out, pageNo(), 20));
        }
        if (on("DELETE", "me/threads/*/messages/*")) {
            Chat c = chat(a(0), me);
            Message m = messageIn(c, a(1));
            if (!m.author.equals(me.uuid)) {
                throw new Fail(404, "Message not found");
            }
            if (!m.pending) {
                throw new Fail(400, "The message is not scheduled");
            }
            c.messages.remove(m);
            return NO_CONTENT;
        }
        if (on("GET", "info/nature-support")) {
            double amount = s.natureSupportBase;
            for (User u : s.users.values()) {
                for (String id : u.purchased) {
                    EmojiSet set = s.sets.get(id);
                    amount += set == null || set.natureSupport == null ? 0 : set.natureSupport;
                }
            }
            return ok(data(obj("amount", amount)));
        }
        if (on("GET", "info/articles")) {
            return ok(page(s.articles, pageNo(), 10));
        }

        // ------------------------------------------------------------ E: emoji
        if (on("GET", "me/emoji-sets")) {
            String origin = q("origin"), status = q("status");
            List<JsonObject> out = new ArrayList<>();
            for (EmojiSet set : s.sets.values()) {
                boolean created = set.author.equals(me.uuid) && (status == null || status.equals(set.status));
                boolean bought = me.purchased.contains(set.uuid) && status == null;
                if ("created".equals(origin) ? created : "purchased".equals(origin) ? bought : created || bought) {
                    out.add(s.emojiSet(set, me));
                }
            }
            return ok(page(out, 1, Math.max(1, out.size())));
        }
        if (on("GET", "me/emoji-sets/emojis")) {
            String term = q("term");
            List<JsonElement> out = new ArrayList<>();
            for (EmojiSet set : s.sets.values()) {
                if (set.author.equals(me.uuid) || me.purchased.contains(set.uuid)) {
                    for (Emoji e : set.emojis) {
                        if (term == null || contains(e.name, term) || contains(e.code, term)) {
                            out.add(s.emoji(e));
                        }
                    }
                }
            }
            return ok(data(out));
        }
        if (on("GET", "me/emoji-sets/*")) {
            return ok(data(s.emojiSet(visibleSet(a(0), me), me)));
        }
        if (on("GET", "me/emoji-sets/*/emojis")) {
            return ok(data(s.emojis(visibleSet(a(0), me))));
        }
        if (on("POST", "me/emoji-sets")) {
            EmojiSet set = new EmojiSet();
            set.author = me.uuid;
            editSet(set, me);
            s.sets.put(set.uuid, set);
            s.addXp(me, Store.XP_EMOJI_SET);
            return ok(data(s.emojiSet(set, me)));
        }
        if (on("PUT", "me/emoji-sets/*")) {
            EmojiSet set = ownSet(a(0), me);
            editSet(set, me);
            return ok(data(s.emojiSet(set, me)));
        }
        if (on("DELETE", "me/emoji-sets/*")) {
            s.sets.remove(ownSet(a(0), me).uuid);
            return NO_CONTENT;
        }
        if (on("POST", "me/emoji-sets/*/emojis")) {
            EmojiSet set = ownSet(a(0), me);
            if (set.isPublic) {
                throw new Fail(400, "Emojis can not be added to a public set.");
            }
            if (set.emojis.size() >= Store.FULL_SET) {
                throw new Fail(400, "The emoji set is full.");
            }
            Emoji e = new Emoji();
            String source = upload("source_image");
            e.big = upload("emoji_image");
            e.source = source != null ? source : e.big;
            e.big = e.big != null ? e.big : source;
            if (e.big == null) {
                throw new Fail(422, "The emoji image field is required.", "emoji_image");
            }
            editEmoji(e);
            set.emojis.add(e);
            restatus(set);
            s.addXp(me, Store.XP_EMOJI);
            return ok(data(s.emoji(e)));
        }
        if (on("POST", "me/emoji-sets/*/emojis/*")) {
            Emoji e = emojiIn(ownSet(a(0), me), a(1));
            String image = upload("emoji_image");
            if (image != null) {
                e.big = image;
            }
            editEmoji(e);
            return ok(data(s.emoji(e)));
        }
        if (on("DELETE", "me/emoji-sets/*/emojis/*")) {
            EmojiSet set = ownSet(a(0), me);
            set.emojis.remove(emojiIn(set, a(1)));
            restatus(set);
            return NO_CONTENT;
        }
        if (on("GET", "emojis/*")) {
            for (EmojiSet set : s.sets.values()) {
                for (Emoji e : set.emojis) {
                    if (e.uuid.equals(a(0))) {
                        return ok(data(s.emoji(e)));
                    }
                }
            }
            throw new Fail(404, "Emoji not found");
        }
        if (on("GET", "emoji-sets/categories")) {
            return ok(data(s.categoriesView()));
        }
        if (on("GET", "emoji-sets")) {
            String category = q("category"), term = q("term");
            List<JsonObject> out = new ArrayList<>();
            for (EmojiSet set : s.sets.values()) {
                if (set.isPublic && !"on_sale".equals(set.status) && s.inCategory(set, category)
                        && (term == null || contains(set.name, term))) {
                    out.add(s.emojiSet(set, me));
                }
            }
            return ok(page(out, pageNo(), 15));
        }
        if (on("POST", "emoji-sets/*/like") || on("POST", "emoji-sets/*/unlike")) {
            EmojiSet set = visibleSet(a(0), me);
            if (seg[2].equals("like")) {
                set.likes.add(me.uuid);
            } else {
                set.likes.remove(me.uuid);
            }
            return NO_CONTENT;
        }
        if (on("GET", "emoji-sets/shop")) {
            String category = q("category"), term = q("term"), collection = q("collection");
            List<EmojiSet> found = new ArrayList<>();
            for (EmojiSet set : s.sets.values()) {
                if ("on_sale".equals(set.status) && s.inCategory(set, category)
                        && (term == null || contains(set.name, term))
                        && (!"best_free".equals(collection) || free(set))) {
                    found.add(set);
                }
            }
            if ("hot".equals(collection)) {
                found.sort(Comparator.comparingInt((EmojiSet x) -> -x.likes.size()));
            } else if (collection != null) {
                found.sort(Comparator.comparingInt((EmojiSet x) -> -x.sales));
            }
            List<JsonObject> out = new ArrayList<>();
            for (EmojiSet set : found) {
                out.add(s.shopItem(set, me));
            }
            return ok(data(out));
        }
        if (on("GET", "emoji-sets/prices")) {
            return ok(data(s.prices));
        }
        if (on("POST", "emoji-sets/shop/*/purchase-free")) {
            EmojiSet set = s.sets.get(a(0));
            if (set == null || !"on_sale".equals(set.status)) {
                throw new Fail(404, "Emoji set not found");
            }
            if (!free(set)) {
                throw new Fail(400, "The emoji set is not free.");
            }
            if (me.purchased.add(set.uuid)) {
                set.sales++;
            }
            return NO_CONTENT;
        }

        // ------------------------------------------------------------ S: skills
        if (on("GET", "me/skills")) {
            return ok(data(s.skillTree(me, null)));
        }
        if (on("POST", "me/skills")) {
            String key = text(r.body, "key");
            int min = key == null ? -1 : Store.minLevel(key);
            if (min < 0) {
                throw new Fail(404, "Skill not found");
            }
            String parent = Store.parent(key);
            if (parent == null) {
                throw new Fail(400, "A skill group can not be unlocked.");
            }
            if (me.unlocked.contains(key)) {
                throw new Fail(400, "The skill is already unlocked.");
            }
            if (Store.level(me.xp) < min) {
                throw new Fail(400, "Your level is too low for this skill.");
            }
            if (Store.parent(parent) != null && !me.unlocked.contains(parent)) {
                throw new Fail(400, "Unlock the parent skill first.");
            }
            if (Store.remainingPoints(me) < 1) {
                throw new Fail(400, "You have no talent points left.");
            }
            me.unlocked.add(key);
            return ok(data(obj("remaining_talent_points", Store.remainingPoints(me))));
        }
        if (on("POST", "me/skills/reset")) {
            me.unlocked.clear();
            return ok(data(obj("remaining_talent_points", Store.remainingPoints(me))));
        }
        throw new Fail(404, "Not found");
    }

    // ---------------------------------------------------------------- helpers

    private String required(String key) {
        String v = text(r.body, key);
        if (v == null) {
            throw new Fail(422, "The " + key.replace('_', ' ') + " field is required.", key);
        }
        return v;
    }

    /** The phone number inside the sign-in token of the Firebase stand-in: "phone:+421900123456". */
    private static String phoneOf(String idToken) {
        if (idToken == null || !idToken.startsWith("phone:") || digits(idToken.substring(6)).isEmpty()) {
            throw new Fail(400, "The sign-in token is invalid.", "token");
        }
        return idToken.substring(6).trim();
    }

    private User byPhone(String phone) {
        for (User u : s.users.values()) {
            if (!u.seed && digits(phone).equals(digits(u.phone))) {
                return u;
            }
        }
        return null;
    }

    private static String digits(String phone) {
        return phone == null ? "" : phone.replaceAll("[^0-9]", "");
    }

    /** Phone numbers match when their last nine digits agree (national and international forms). */
    private static boolean samePhone(String a, String b) {
        String x = digits(a), y = digits(b);
        int n = Math.min(9, Math.min(x.length(), y.length()));
        return n > 0 && x.endsWith(y.substring(y.length() - n)) && y.endsWith(x.substring(x.length() - n));
    }

    private void device(User u) {
        String token = text(r.body, "device_token");
        if (token != null) {
            u.devices.add(token);
        }
    }

    private String upload(String part) {
        Upload f = r.files == null ? null : r.files.get(part);
        return f == null ? null : s.putMedia(f.fileName, f.bytes);
    }

    private User user(String uuid) {
        User u = s.users.get(uuid);
        if (u == null) {
            throw new Fail(404, "User not found");
        }
        return u;
    }

    private List<User> contacts(User me) {
        List<User> out = new ArrayList<>();
        for (User u : s.users.values()) {
            if (u != me && !u.seed) {
                for (String p : me.contactPhones) {
                    if (samePhone(p, u.phone)) {
                        out.add(u);
                        break;
                    }
                }
            }
        }
        return out;
    }

    private static boolean contains(String value, String term) {
        return value != null && value.toLowerCase(Locale.ROOT).contains(term.toLowerCase(Locale.ROOT));
    }

    private static List<User> matching(List<User> all, String term) {
        List<User> out = new ArrayList<>();
        for (User u : all) {
            if (!u.seed && (term == null || contains(u.first, term) || contains(u.last, term)
                    || contains(u.nickname, term) || contains(u.email, term)
                    || contains((u.first + " " + u.last), term) || (!digits(term).isEmpty() && contains(u.phone, digits(term))))) {
                out.add(u);
            }
        }
        return out;
    }

    private JsonObject users(List<User> list, User viewer, int perPage) {
        List<JsonObject> out = new ArrayList<>();
        for (User u : list) {
            out.add(s.user(u, viewer));
        }
        return page(out, pageNo(), perPage);
    }

    private static List<String> trimmed(List<String> ids) {
        List<String> out = new ArrayList<>();
        for (String id : ids) {
            if (!id.trim().isEmpty()) {
                out.add(id.trim());
            }
        }
        return out;
    }

    private boolean chatMatches(Chat c, String term) {
        if (contains(c.name, term)) {
            return true;
        }
        for (String id : c.members.keySet()) {
            User u = s.users.get(id);
            if (contains(u.first, term) || contains(u.last, term)) {
                return true;
            }
        }
        return false;
    }

    private Chat chat(String uuid, User me) {
        Chat c = s.chats.get(uuid);
        if (c == null || !c.members.containsKey(me.uuid)) {
            throw new Fail(404, "Thread not found");
        }
        return c;
    }

    private static Message messageIn(Chat c, String uuid) {
        for (Message m : c.messages) {
            if (m.uuid.equals(uuid)) {
                return m;
            }
        }
        throw new Fail(404, "Message not found");
    }

    private void clear(Chat c, User me) {
        Member m = c.members.get(me.uuid);
        m.hidden = true;
        m.clearedAt = System.currentTimeMillis();
    }

    private void join(Chat c, User u) {
        c.members.put(u.uuid, new Member(u.uuid));
        Message m = s.addMessage(c, u.uuid, "Thread.UserJoined");
        s.broadcast(c, m);
    }

    private void leave(Chat c, String user) {
        Message m = s.addMessage(c, user, "Thread.UserLeft");
        s.broadcast(c, m);
        c.members.remove(user);
        if (c.members.isEmpty()) {
            s.chats.remove(c.uuid);
            s.locChats.values().removeIf(l -> l.thread.equals(c.uuid));
        }
    }

    /** A text, attachment or scheduled message from the request fields (not yet stored). */
    private Message buildMessage(Chat c, User me, String bodyKey, boolean required) {
        Message m = new Message();
        m.author = me.uuid;
        m.thread = c.uuid;
        m.body = text(r.body, bodyKey);
        m.attType = text(r.body, "attachment_type");
        m.lat = dbl(r.body, "attachment[lat]");
        m.lng = dbl(r.body, "attachment[lng]");
        m.url = upload("attachment");
        if (m.attType == null && m.lat != null && m.lng != null) {
            m.attType = "Attachment.Location";
        }
        if (m.attType != null && !Arrays.asList("Attachment.Photo", "Attachment.Video", "Attachment.Location",
                "Attachment.Recording", "Attachment.Contact").contains(m.attType)) {
            throw new Fail(422, "The selected attachment type is invalid.", "attachment_type");
        }
        if (m.attType != null && !m.attType.equals("Attachment.Location") && m.url == null) {
            throw new Fail(422, "The attachment field is required.", "attachment");
        }
        if ("Attachment.Location".equals(m.attType) && (m.lat == null || m.lng == null)) {
            throw new Fail(422, "The attachment lat and lng fields are required.", "attachment");
        }
        // A video's own file stands for its thumbnail: this server makes no still frames.
        m.thumb = "Attachment.Photo".equals(m.attType) || "Attachment.Video".equals(m.attType) ? m.url : null;
        if (m.body == null && m.attType == null) {
            if (!required) {
                return null;
            }
            throw new Fail(422, "The body field is required.", "body");
        }
        String at = text(r.body, "scheduled_at");
        if (at != null) {
            m.due = Json.time(at, "scheduled_at");
            if (m.due < System.currentTimeMillis()) {
                throw new Fail(422, "The scheduled at must be a date after now.", "scheduled_at");
            }
        }
        return m;
    }

    private LocChat ownLocChat(String uuid, User me) {
        LocChat l = s.locChats.get(uuid);
        if (l == null || !l.creator.equals(me.uuid)) {
            throw new Fail(404, "Location chat not found");
        }
        return l;
    }

    private static boolean free(EmojiSet set) {
        return set.key == null && (set.price == null || set.price == 0);
    }

    private EmojiSet visibleSet(String uuid, User me) {
        EmojiSet set = s.sets.get(uuid);
        if (set == null || !(set.author.equals(me.uuid) || me.purchased.contains(uuid) || set.isPublic)) {
            throw new Fail(404, "Emoji set not found");
        }
        return set;
    }

    private EmojiSet ownSet(String uuid, User me) {
        EmojiSet set = s.sets.get(uuid);
        if (set == null || !set.author.equals(me.uuid)) {
            throw new Fail(404, "Emoji set not found");
        }
        return set;
    }

    private static Emoji emojiIn(EmojiSet set, String uuid) {
        for (Emoji e : set.emojis) {
            if (e.uuid.equals(uuid)) {
                return e;
            }
        }
        throw new Fail(404, "Emoji not found");
    }

    /** Name, public flag, category and price of a user's own set; the status follows from them. */
    private void editSet(EmojiSet set, User me) {
        set.name = required("name");
        set.isPublic = bool(r.body, "public", false);
        String category = set.isPublic ? text(r.body, "category") : null;
        if (category != null && !category.equals(set.category) && !knownCategory(category)) {
            throw new Fail(422, "The selected category is invalid.", "category");
        }
        set.category = category;
        Double price = dbl(r.body, "price");
        if (price != null) {
            // Selling needs the e-shop skill and a set that is ready for sale; the price is a tier of the list.
            if (!me.unlocked.contains("Com.Eshop")) {
                throw new Fail(400, "Unlock the Com.Eshop skill to sell emoji sets.");
            }
            JsonObject tier = null;
            for (JsonObject p : s.prices) {
                tier = p.get("price").getAsDouble() == price ? p : tier;
            }
            if (tier == null || !set.isPublic || (set.price == null && set.emojis.size() < Store.FULL_SET)) {
                throw new Fail(422, tier == null ? "The selected price is invalid." : "The emoji set is not ready for sale.", "price");
            }
            set.price = price;
            set.natureSupport = tier.get("nature_price_support").getAsDouble();
            set.key = "emojiset_tier_" + tier.get("id").getAsInt();
        }
        restatus(set);
    }

    /** Private; public, and ready for sale once full; on sale once priced. */
    private static void restatus(EmojiSet set) {
        set.status = !set.isPublic ? "private" : set.price != null ? "on_sale"
                : set.emojis.size() >= Store.FULL_SET ? "ready_to_sale" : "public";
    }

    private boolean knownCategory(String uuid) {
        if (s.categoryParent.containsKey(uuid)) {
            return true;
        }
        for (JsonObject c : s.categories) {
            if (uuid.equals(c.get("uuid").getAsString())) {
                return true;
            }
        }
        return false;
    }

    private void editEmoji(Emoji e) {
        if (r.body.has("name")) {
            e.name = text(r.body, "name");
        }
        if (r.body.has("code")) {
            e.code = text(r.body, "code");
        }
        Double scale = dbl(r.body, "scale");
        if (scale != null) {
            e.scale = scale;
        }
        e.animations = list(r.body, "animations[]");
        String sound = upload("sound");
        if (sound != null) {
            e.sound = sound;
        }
    }

    private static JsonObject asJson(Map<String, String> map) {
        JsonObject o = new JsonObject();
        map.forEach(o::addProperty);
        return o;
    }

    /** Great-circle distance in metres. */
    private static double distance(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1), dLng = Math.toRadians(lng2 - lng1);
        double h = Math.pow(Math.sin(dLat / 2), 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(dLng / 2), 2);
        return 2 * 6371000 * Math.asin(Math.sqrt(h));
    }

    private static String contentType(String name) {
        String n = name.toLowerCase(Locale.ROOT);
        if (n.endsWith(".png")) return "image/png";
        if (n.endsWith(".jpg") || n.endsWith(".jpeg")) return "image/jpeg";
        if (n.endsWith(".gif")) return "image/gif";
        if (n.endsWith(".mp4")) return "video/mp4";
        if (n.endsWith(".vcf")) return "text/vcard";
        if (n.endsWith(".m4a") || n.endsWith(".aac")) return "audio/mp4";
        if (n.endsWith(".mp3")) return "audio/mpeg";
        if (n.endsWith(".3gp")) return "audio/3gpp";
        return "application/octet-stream";
    }
}
