// Part of the local replacement of the app's backend (not the real server): the in-memory state,
// the rules that stay in force (tokens, XP, levels, talent points, skills) and the JSON views of
// the stored objects. Every answer is computed from what was stored before.
package com.dalnoren.localserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import static com.dalnoren.localserver.Json.data;
import static com.dalnoren.localserver.Json.iso;
import static com.dalnoren.localserver.Json.obj;

final class Store {

    // XP that the server adds for the user's actions.
    static final int XP_MESSAGE = 5;
    static final int XP_THREAD = 10;
    static final int XP_LOCATION_CHAT = 10;
    static final int XP_EMOJI_SET = 5;
    static final int XP_EMOJI = 10;

    /** A set holds at most this many emojis; a full public set is ready for sale. */
    static final int FULL_SET = 10;
    static final String CATEGORY_UUID = "6f1d3c2a-0b1e-4c51-9a70-1f2e3d4c5b";

    /** Skill tree: key and minimum level; the parent of a key is the key up to its last dot. */
    static final String[][] SKILLS = {
            {"Com", "1"}, {"Com.Translator", "1"}, {"Com.TimeMsg", "2"}, {"Com.PartyChat", "2"},
            {"Com.Helpfinder", "3"}, {"Com.Eshop", "3"}, {"Com.Lottery", "4"},
            {"Emoji", "1"}, {"Emoji.Animation", "1"}, {"Emoji.Animation.Jump", "1"},
            {"Emoji.Animation.Turn", "2"}, {"Emoji.Animation.Zoom", "2"}, {"Emoji.Animation.Flash", "3"},
            {"Emoji.Animation.Timeout", "3"}, {"Emoji.Border", "2"}, {"Emoji.Border.Thickness", "2"},
            {"Emoji.Border.BasicColors", "3"}, {"Emoji.Filter", "2"}, {"Emoji.Filter.BW", "2"},
            {"Emoji.Filter.Sepia", "2"}, {"Emoji.Filter.Invert", "3"}, {"Emoji.Filter.Posterize", "3"},
            {"Emoji.Filter.Saturation", "4"}, {"Emoji.Sound", "3"}};

    static final class User {
        String uuid = UUID.randomUUID().toString();
        String phone, first, last, email, nickname, bio, gender, nativeLang, avatar;
        boolean notify = true, notifyParty = true, notifyHelp = true, seed, disabled;
        long created = System.currentTimeMillis(), lastActivity = created;
        int xp;
        Double lat, lng;
        JsonObject paymentInfo;
        final Set<String> unlocked = new LinkedHashSet<>();
        final Set<String> blocked = new LinkedHashSet<>();
        final Set<String> contactPhones = new LinkedHashSet<>();
        final Set<String> devices = new LinkedHashSet<>();
        final Set<String> purchased = new LinkedHashSet<>();
    }

    static final class Token {
        final String value, user;
        final long issued;
        long expires;
        boolean revoked;

        Token(String value, String user, long issued, long expires) {
            this.value = value;
            this.user = user;
            this.issued = issued;
            this.expires = expires;
        }
    }

    static final class Member {
        final String user;
        boolean mute, hidden;
        String incLang, outLang, readMessage;
        long clearedAt;

        Member(String user) {
            this.user = user;
        }
    }

    static final class Chat {
        final String uuid = UUID.randomUUID().toString();
        String name, creator, avatar, type = "ThreadChat";
        final long created = System.currentTimeMillis();
        final Map<String, Member> members = new LinkedHashMap<>();
        final List<Message> messages = new ArrayList<>();
    }

    static final class Message {
        final String uuid = UUID.randomUUID().toString();
        String author, thread, body, event = "Thread.NewMessage", attType, url, thumb;
        Double lat, lng;
        long created = System.currentTimeMillis(), due;
        boolean pending;
        /** Members who had blocked the author when it was sent: it never reaches them. */
        final Set<String> hiddenFor = new LinkedHashSet<>();
    }

    static final class LocChat {
        final String uuid = UUID.randomUUID().toString();
        String type, title, thread, creator;
        double lat, lng;
        int radius;
        final Map<String, Long> hiddenUntil = new HashMap<>();
    }

    static final class EmojiSet {
        final String uuid = UUID.randomUUID().toString();
        String name, author, category, status, key, description;
        boolean isPublic;
        Double price, natureSupport;
        int sales;
        final Set<String> likes = new LinkedHashSet<>();
        final List<Emoji> emojis = new ArrayList<>();
    }

    static final class Emoji {
        final String uuid = UUID.randomUUID().toString();
        String name, code, source, big, sound;
        double scale = 1;
        List<String> animations = new ArrayList<>();
    }

    static final class Media {
        final String name;
        final byte[] bytes;

        Media(String name, byte[] bytes) {
            this.name = name;
            this.bytes = bytes;
        }
    }

    final String base;
    SocketHub hub;
    final long tokenLifetimeMs = 60 * 60 * 1000L;
    long refreshWindowMs = 14L * 24 * 60 * 60 * 1000;
    final Map<String, User> users = new LinkedHashMap<>();
    final Map<String, Token> tokens = new HashMap<>();
    final Map<String, Chat> chats = new LinkedHashMap<>();
    final Map<String, LocChat> locChats = new LinkedHashMap<>();
    final Map<String, EmojiSet> sets = new LinkedHashMap<>();
    final Map<String, Media> media = new HashMap<>();
    final List<JsonObject> categories = new ArrayList<>();
    final Map<String, String> categoryParent = new HashMap<>();
    final List<JsonObject> articles = new ArrayList<>();
    final List<JsonObject> prices = new ArrayList<>();
    double natureSupportBase;
    private final SecureRandom random = new SecureRandom();
    private final ScheduledExecutorService timer = Executors.newSingleThreadScheduledExecutor(r -> {
        java.lang.Thread t = new java.lang.Thread(r, "local-server-scheduler");
        t.setDaemon(true);
        return t;
    });

    Store(String base) {
        this.base = base;
        seed();
    }

    void close() {
        timer.shutdownNow();
    }

    // ---------------------------------------------------------------- tokens

    String issueToken(User u) {
        byte[] b = new byte[24];
        random.nextBytes(b);
        String value = Base64.getUrlEncoder().withoutPadding().encodeToString(b);
        long now = System.currentTimeMillis();
        tokens.put(value, new Token(value, u.uuid, now, now + tokenLifetimeMs));
        return value;
    }

    static String bare(String header) {
        if (header == null) {
            return null;
        }
        String h = header.trim();
        return h.regionMatches(true, 0, "Bearer ", 0, 7) ? h.substring(7).trim() : h;
    }

    /** The user of a valid (known, not revoked, not expired) token, else null. */
    synchronized User userForToken(String token) {
        Token t = token == null ? null : tokens.get(bare(token));
        if (t == null || t.revoked || System.currentTimeMillis() > t.expires) {
            return null;
        }
        return users.get(t.user);
    }

    /** Whether the holder of the token may listen on the socket channel. */
    synchronized boolean maySee(String token, String channel) {
        User u = userForToken(token);
        if (u == null || channel == null) {
            return false;
        }
        if (channel.equals("private-user-" + u.uuid)) {
            return true;
        }
        Chat c = channel.startsWith("private-thread-") ? chats.get(channel.substring(15)) : null;
        return c != null && c.members.containsKey(u.uuid);
    }

    // ---------------------------------------------------------------- media

    String putMedia(String fileName, byte[] bytes) {
        String id = UUID.randomUUID().toString();
        String name = fileName == null || fileName.isEmpty() ? "file" : fileName.replaceAll("[^A-Za-z0-9._-]", "_");
        media.put(id, new Media(name, bytes));
        return base + "/media/" + id + "/" + name;
    }

    // ---------------------------------------------------------------- XP, levels, talents, skills

    static int xpFor(int level) {
        return 25 * level * (level - 1);
    }

    static int level(int xp) {
        int l = 1;
        while (xp >= xpFor(l + 1)) {
            l++;
        }
        return l;
    }

    /** One talent point for every level reached above the first, less the points spent. */
    static int remainingPoints(User u) {
        return level(u.xp) - 1 - u.unlocked.size();
    }

    int rank(User u) {
        int r = 1;
        for (User o : users.values()) {
            if (!o.seed && o.xp > u.xp) {
                r++;
            }
        }
        return r;
    }

    void addXp(User u, int amount) {
        int before = level(u.xp);
        u.xp += amount;
        int now = level(u.xp);
        emit("private-user-" + u.uuid, "User.XpAdded", data(obj("xp_added", amount,
                "new_level", now > before, "current_level", now, "next_level", now + 1,
                "current_level_xp", xpFor(now), "next_level_xp", xpFor(now + 1), "current_xp", u.xp)));
    }

    /** Sends a socket event, when a socket server runs. */
    void emit(String channel, String event, JsonObject payload) {
        if (hub != null) {
            hub.emit(channel, event, payload);
        }
    }

    static int minLevel(String key) {
        for (String[] s : SKILLS) {
            if (s[0].equals(key)) {
                return Integer.parseInt(s[1]);
            }
        }
        return -1;
    }

    static String parent(String key) {
        int dot = key.lastIndexOf('.');
        return dot < 0 ? null : key.substring(0, dot);
    }

    List<JsonObject> skillTree(User u, String parentKey) {
        List<JsonObject> out = new ArrayList<>();
        for (String[] s : SKILLS) {
            String p = parent(s[0]);
            if (parentKey == null ? p == null : parentKey.equals(p)) {
                out.add(obj("key", s[0], "min_level", Integer.parseInt(s[1]),
                        "unlocked", p == null || u.unlocked.contains(s[0]), "children", skillTree(u, s[0])));
            }
        }
        return out;
    }

    // ---------------------------------------------------------------- messages

    List<Message> visible(Chat c, String user) {
        Member m = c.members.get(user);
        long cleared = m == null ? 0 : m.clearedAt;
        List<Message> out = new ArrayList<>();
        for (Message msg : c.messages) {
            if ((!msg.pending || msg.author.equals(user)) && msg.created > cleared && !msg.hiddenFor.contains(user)) {
                out.add(msg);
            }
        }
        out.sort(Comparator.comparingLong((Message x) -> x.created).reversed());
        return out;
    }

    long lastActivity(Chat c, String user) {
        List<Message> v = visible(c, user);
        return v.isEmpty() ? c.created : v.get(0).created;
    }

    Message addMessage(Chat c, String author, String event) {
        Message m = new Message();
        m.author = author;
        m.thread = c.uuid;
        m.event = event;
        c.messages.add(m);
        return m;
    }

    /** Delivers a message now, or at its scheduled time when that lies ahead. */
    void post(Chat c, Message m) {
        for (String member : c.members.keySet()) {
            if (users.get(member).blocked.contains(m.author)) {
                m.hiddenFor.add(member);
            }
        }
        if (m.due > System.currentTimeMillis()) {
            m.pending = true;
            timer.schedule(() -> {
                synchronized (Store.this) {
                    if (m.pending && c.messages.contains(m)) {
                        m.pending = false;
                        m.created = m.due;
                        broadcast(c, m);
                    }
                }
            }, m.due - System.currentTimeMillis(), TimeUnit.MILLISECONDS);
        } else {
            broadcast(c, m);
        }
    }

    void broadcast(Chat c, Message m) {
        for (Member member : c.members.values()) {
            member.hidden &= m.hiddenFor.contains(member.user);
        }
        if (hub == null) {
            return;
        }
        JsonObject payload = data(message(m));
        hub.emit("private-thread-" + c.uuid, "Thread.NewMessage", payload, m.hiddenFor);
        for (String member : c.members.keySet()) {
            if (!m.hiddenFor.contains(member)) {
                hub.emit("private-user-" + member, "User.NewMessage", payload);
            }
        }
    }

    // ---------------------------------------------------------------- JSON views

    JsonObject user(User u, User viewer) {
        int l = level(u.xp);
        // "membership" is left out: only a verified store purchase grants one, and the purchase
        // verifier of this server refuses every receipt.
        return obj("uuid", u.uuid, "first_name", u.first, "last_name", u.last, "phone_number", u.phone,
                "email", u.email, "credit", 0.0, "created_at", iso(u.created),
                "last_activity_at", iso(u.lastActivity), "bio", u.bio, "gender", u.gender,
                "nickname", u.nickname, "blocked", viewer != null && viewer.blocked.contains(u.uuid),
                "notify", u.notify, "notify_partychats", u.notifyParty, "notify_helpfinders", u.notifyHelp,
                "native_lang", u.nativeLang, "remaining_talent_points", remainingPoints(u),
                "avatar", obj("normal", u.avatar, "thumb", u.avatar),
                "level", obj("current_level", l, "current_xp", u.xp, "current_level_xp", xpFor(l),
                        "rank", rank(u), "xp_to_next_level", xpFor(l + 1)));
    }

    JsonObject message(Message m) {
        JsonObject attachment = null;
        if (m.attType != null) {
            attachment = data(obj("type", m.attType, "data", obj("url", m.url, "thumb_url", m.thumb,
                    "latitude", m.lat, "longitude", m.lng)));
        }
        return obj("uuid", m.uuid, "author_uuid", m.author, "thread_uuid", m.thread, "created_at", iso(m.created),
                "body", m.body, "filtered_body", m.body, "scheduled_at", m.due == 0 ? null : iso(m.due),
                "event_name", m.pending ? "Thread.ScheduledMessage" : m.event, "attachment", attachment);
    }

    JsonObject chat(Chat c, User viewer) {
        Member me = c.members.get(viewer.uuid);
        List<JsonObject> members = new ArrayList<>();
        for (Member m : c.members.values()) {
            JsonObject u = user(users.get(m.user), viewer);
            u.addProperty("read_message_uuid", m.readMessage);
            members.add(u);
        }
        List<Message> v = visible(c, viewer.uuid);
        List<JsonObject> last = new ArrayList<>();
        if (!v.isEmpty()) {
            last.add(message(v.get(0)));
        }
        return obj("uuid", c.uuid, "name", c.name, "mute", me != null && me.mute,
                "avatar", obj("source", c.avatar, "thumb", c.avatar), "created_at", iso(c.created),
                "users", data(members), "messages", data(last), "inc_msg_lang", me == null ? null : me.incLang,
                "out_msg_lang", me == null ? null : me.outLang, "creator_uuid", c.creator, "type", c.type);
    }

    JsonObject locChat(LocChat l, User viewer) {
        return obj("uuid", l.uuid, "lat", l.lat, "lng", l.lng, "radius", l.radius, "title", l.title,
                "type", l.type, "thread", data(chat(chats.get(l.thread), viewer)));
    }

    JsonObject emoji(Emoji e) {
        return obj("uuid", e.uuid, "name", e.name, "code", e.code,
                "image", obj("source", e.source, "small", e.big, "big", e.big), "sound", e.sound,
                "animations", e.animations, "scale", e.scale);
    }

    List<JsonElement> emojis(EmojiSet s) {
        List<JsonElement> out = new ArrayList<>();
        for (Emoji e : s.emojis) {
            out.add(emoji(e));
        }
        return out;
    }

    String icon(EmojiSet s) {
        return s.emojis.isEmpty() ? null : s.emojis.get(0).big;
    }

    JsonObject emojiSet(EmojiSet s, User viewer) {
        return obj("uuid", s.uuid, "name", s.name, "emojis_count", s.emojis.size(), "icon", icon(s),
                "liked", s.likes.contains(viewer.uuid), "likes_count", s.likes.size(), "public", s.isPublic,
                "category", s.category, "author", data(user(users.get(s.author), viewer)),
                "emojis", data(emojis(s)), "sales_count", s.sales, "status", s.status,
                "purchased", viewer.purchased.contains(s.uuid), "price", s.price,
                "nature_support_price", s.natureSupport);
    }

    JsonObject shopItem(EmojiSet s, User viewer) {
        boolean sound = false;
        for (Emoji e : s.emojis) {
            sound |= e.sound != null;
        }
        return obj("uuid", s.uuid, "name", s.name, "icon", icon(s), "category", s.category,
                "description", s.description, "has_sound", sound, "price", s.price == null ? 0.0 : s.price,
                "nature_support_price", s.natureSupport == null ? 0.0 : s.natureSupport, "public", s.isPublic,
                "emojis_count", s.emojis.size(), "key", s.key, "status", s.status,
                "likes_count", s.likes.size(), "liked", s.likes.contains(viewer.uuid),
                "emojis", data(emojis(s)), "author", data(user(users.get(s.author), viewer)));
    }

    /** Whether the set's category is the given one or one of its children. */
    boolean inCategory(EmojiSet s, String category) {
        return category == null || category.isEmpty() || category.equals(s.category)
                || (s.category != null && category.equals(categoryParent.get(s.category)));
    }

    // ---------------------------------------------------------------- seed data

    /**
     * Seed data: only what the app has no way to create (emoji set categories, the price list,
     * news articles, the nature-support base amount, and shop-only emoji sets by a seeded author).
     */
    private void seed() {
        // The uuids that the app's category icons are keyed by (presentation Category).
        String[][] tree = {{"01", "Users"}, {"02", "Sport", "21", "Football", "22", "Hockey"}, {"03", "Show business"},
                {"04", "Nature", "41", "Animals", "42", "Plants"}, {"05", "Countries"}};
        for (String[] top : tree) {
            String id = CATEGORY_UUID + top[0];
            List<JsonObject> children = new ArrayList<>();
            for (int i = 2; i < top.length; i += 2) {
                String child = CATEGORY_UUID + top[i];
                categoryParent.put(child, id);
                children.add(obj("uuid", child, "name", top[i + 1], "children", new ArrayList<>()));
            }
            categories.add(obj("uuid", id, "name", top[1], "children", children));
        }
        double[][] priceList = {{1, 0.99, 0.10}, {2, 1.99, 0.20}, {3, 4.99, 0.50}};
        for (double[] p : priceList) {
            prices.add(obj("id", (int) p[0], "price", p[1], "nature_price_support", p[2]));
        }
        natureSupportBase = 1250.0;
        byte[] png = Base64.getDecoder().decode(
                "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNk+M9QDwADhgGAWjR9awAAAABJRU5ErkJggg==");
        String[][] news = {
                {"Welcome", "What is new", "Chat with friends, build emojis and unlock skills."},
                {"Emoji shop", "Sets to claim", "Free emoji sets wait in the shop."},
                {"Nature support", "Every purchase helps", "A share of each purchase supports nature projects."}};
        long t = System.currentTimeMillis();
        for (String[] a : news) {
            t -= 3600_000L;
            articles.add(obj("uuid", UUID.randomUUID().toString(), "title", a[0], "subtitle", a[1], "body", a[2],
                    "image", obj("big", putMedia("article.png", png)), "created_at", iso(t),
                    "author", data(obj("name", "Editorial team"))));
        }
        User author = new User();
        author.seed = true;
        author.first = "Studio";
        author.last = "Seed";
        users.put(author.uuid, author);
        Object[][] shop = {{"Happy faces", null, 0.0, 0.0, "01"}, {"Cat moods", "emojiset_cats_001", 0.99, 0.10, "41"},
                {"Dog days", "emojiset_dogs_001", 1.99, 0.20, "41"}};
        for (Object[] row : shop) {
            EmojiSet s = new EmojiSet();
            s.name = (String) row[0];
            s.key = (String) row[1];
            s.price = (Double) row[2];
            s.natureSupport = (Double) row[3];
            s.author = author.uuid;
            s.isPublic = true;
            s.status = "on_sale";
            s.description = s.name + " by the shop";
            s.category = CATEGORY_UUID + row[4];
            for (int i = 1; i <= 2; i++) {
                Emoji e = new Emoji();
                e.name = s.name + " " + i;
                e.code = ":" + s.name.toLowerCase().replace(' ', '_') + "_" + i + ":";
                e.source = putMedia("emoji.png", png);
                e.big = e.source;
                s.emojis.add(e);
            }
            sets.put(s.uuid, s);
        }
    }

    /** Categories with the number of public sets in each (children included). */
    List<JsonObject> categoriesView() {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject top : categories) {
            JsonObject copy = top.deepCopy();
            copy.addProperty("emoji_sets_count", countSets(top.get("uuid").getAsString()));
            for (JsonElement child : copy.getAsJsonArray("children")) {
                JsonObject c = child.getAsJsonObject();
                c.addProperty("emoji_sets_count", countSets(c.get("uuid").getAsString()));
            }
            out.add(copy);
        }
        return out;
    }

    private int countSets(String category) {
        int n = 0;
        for (EmojiSet s : sets.values()) {
            if (s.isPublic && inCategory(s, category) && s.category != null) {
                n++;
            }
        }
        return n;
    }
}
