package com.dalnoren.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.dalnoren.data.cache.EmojiCache;
import com.dalnoren.data.cache.EmojiCacheImpl;
import com.dalnoren.data.cache.EmojiCacheImpl_Factory;
import com.dalnoren.data.entity.emoji.EmojiSetEntity;
import com.dalnoren.data.entity.errors.mapper.ErrorJsonMapper;
import com.dalnoren.data.entity.payment_info.mapper.PaymentInfoJsonMapper;
import com.dalnoren.data.entity.skill.mapper.SkillsEntityJsonMapper;
import com.dalnoren.data.entity.token.mapper.TokenEntityJsonMapper;
import com.dalnoren.data.entity.user.mapper.UserEntityDataMapper;
import com.dalnoren.data.entity.user.mapper.UserEntityDataMapper_Factory;
import com.dalnoren.data.entity.user.mapper.UserEntityJsonMapper;
import com.dalnoren.data.exception.TokenExpiredException;
import com.dalnoren.data.exception.UserNotFoundException;
import com.dalnoren.data.net.ApiConnection;
import com.dalnoren.data.net.skill.SkillRestApiImpl;
import com.dalnoren.data.net.skill.SkillRestApiImpl_Factory;
import com.dalnoren.data.net.user.UserRestApiImpl;
import com.dalnoren.data.sharedprefs.ISharedPreferences;
import com.dalnoren.data.sharedprefs.SharedPreferencesImpl;
import com.dalnoren.domain.entity.Token;
import com.dalnoren.domain.entity.User;
import com.dalnoren.domain.entity.UserList;
import com.dalnoren.domain.interactor.GetAuthenticatedUser;
import com.dalnoren.domain.interactor.GetSkills;
import com.dalnoren.domain.interactor.Login;
import com.dalnoren.domain.interactor.SearchUsers;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpServer;

import dagger.internal.MembersInjectors;

import io.reactivex.observers.TestObserver;

import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The data layer's REST classes against an HTTP server on loopback (reached through the
 * dalnoren.server property), and the expiry of the emoji cache.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class DataLayerTest {

    private static final String USER = "{\"uuid\":\"u-1\",\"first_name\":\"Ada\",\"last_name\":\"Lovelace\","
            + "\"phone_number\":\"+4100\",\"created_at\":\"2020-01-02T03:04:05+00:00\",\"last_activity_at\":null,"
            + "\"blocked\":false,\"notify\":true,\"remaining_talent_points\":2,"
            + "\"avatar\":{\"normal\":\"/media/a.png\",\"thumb\":null},"
            + "\"level\":{\"current_level\":3,\"current_xp\":120,\"current_level_xp\":100,\"rank\":7,\"xp_to_next_level\":80},"
            + "\"membership\":{\"data\":{\"name\":\"SKG_LICENCE_CLASSIC_001\",\"description\":\"d\",\"price\":7.99,"
            + "\"nature_support_price\":3.99}}}";

    /** Answer per "METHOD path?query": status and body. */
    private final Map<String, Object[]> answers = new HashMap<>();
    private final Map<String, String> lastRequest = new HashMap<>();
    private HttpServer server;
    private Context context;

    @Before
    public void setUp() throws Exception {
        context = RuntimeEnvironment.getApplication();
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            String key = exchange.getRequestMethod() + " " + exchange.getRequestURI();
            lastRequest.put("key", key);
            lastRequest.put("auth", exchange.getRequestHeaders().getFirst("Authorization"));
            lastRequest.put("type", exchange.getRequestHeaders().getFirst("Content-Type"));
            lastRequest.put("body", new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            Object[] answer = answers.containsKey(key) ? answers.get(key) : new Object[] {500, "{}"};
            byte[] body = ((String) answer[1]).getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders((Integer) answer[0], body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        System.setProperty(ApiConnection.SERVER_PROPERTY, "http://127.0.0.1:" + server.getAddress().getPort());
    }

    @After
    public void tearDown() {
        System.clearProperty(ApiConnection.SERVER_PROPERTY);
        server.stop(0);
    }

    private UserRestApiImpl userApi() {
        return new UserRestApiImpl(context, new UserEntityJsonMapper(context), new TokenEntityJsonMapper(),
                new PaymentInfoJsonMapper());
    }

    @Test
    public void authenticatedUserIsMappedToDomainUser() {
        answers.put("GET /api/me?include=membership", new Object[] {200, "{\"data\":" + USER + "}"});
        GetAuthenticatedUser.Params params = new GetAuthenticatedUser.Params(true, true);
        params.setToken(new Token("tok-1"));

        UserEntityDataMapper mapper = UserEntityDataMapper_Factory.create().get();
        User user = mapper.transform(userApi().getAuthenticatedUser(params).blockingFirst());

        assertEquals("Bearer tok-1", lastRequest.get("auth"));
        assertEquals("u-1", user.getUuid());
        assertEquals("Ada", user.getFirstName());
        assertEquals(3, user.getCurrentLevel());
        assertEquals(120, user.getCurrentXp());
        assertEquals(100, user.getCurrentLevelXp());
        assertEquals(7, user.getRank());
        assertEquals(80, user.getXpToNextLevel());
        assertEquals(2, user.getRemainingTalentPoints());
        assertEquals("SKG_LICENCE_CLASSIC_001", user.getMembershipName());
        assertTrue(user.getAvatarUrl().endsWith("/media/a.png"));
    }

    @Test
    public void userSearchIsMappedWithItsPagination() {
        answers.put("GET /api/users?term=ada&page=2", new Object[] {200, "{\"data\":[" + USER + "],"
                + "\"meta\":{\"pagination\":{\"total\":21,\"count\":1,\"per_page\":20,\"current_page\":2,\"total_pages\":2}}}"});
        SearchUsers.Params params = new SearchUsers.Params("ada", 2);
        params.setToken(new Token("tok-1"));

        UserList list = UserEntityDataMapper_Factory.create().get()
                .transform(userApi().searchUsers(params).blockingFirst());

        assertEquals(2, list.getCurrentPage());
        assertEquals(2, list.getTotalPages());
        assertEquals("Lovelace", list.getUsers().get(0).getLastName());
    }

    @Test
    public void unauthorizedOrForbiddenGivesTokenExpired() {
        answers.put("GET /api/me/skills", new Object[] {401, "{}"});
        GetSkills.Params skills = new GetSkills.Params();
        skills.setToken(new Token("old"));
        SkillRestApiImpl skillApi = SkillRestApiImpl_Factory.create(MembersInjectors.<SkillRestApiImpl>noOp(),
                () -> context, SkillsEntityJsonMapper::new, ErrorJsonMapper::new).get();
        TestObserver<?> observer = skillApi.getSkills(skills).test();
        observer.assertError(TokenExpiredException.class);
        assertEquals("old", ((TokenExpiredException) observer.errors().get(0)).getToken().getToken());

        answers.put("GET /api/me", new Object[] {403, "{}"});
        GetAuthenticatedUser.Params me = new GetAuthenticatedUser.Params(true, false);
        me.setToken(new Token("old"));
        userApi().getAuthenticatedUser(me).test().assertError(TokenExpiredException.class);
    }

    @Test
    public void loginOfAnUnknownUserGivesUserNotFound() {
        answers.put("POST /api/auth/login", new Object[] {404, "{\"message\":\"not found\"}"});

        userApi().authWithPhone(new Login.Params("firebase-id", null, "android-1")).test()
                .assertError(UserNotFoundException.class);

        assertNull(lastRequest.get("auth"));
        assertTrue(lastRequest.get("type").startsWith("application/json"));
        JsonObject body = new Gson().fromJson(lastRequest.get("body"), JsonObject.class);
        assertEquals("firebase-id", body.get("token").getAsString());
        assertEquals("android-1", body.get("vendor_id").getAsString());
        assertFalse(body.has("device_token"));
    }

    @Test
    public void emojiCacheExpiresADayAfterItsLastPut() {
        ISharedPreferences preferences = new SharedPreferencesImpl(context);
        EmojiCache cache = EmojiCacheImpl_Factory.create(MembersInjectors.<EmojiCacheImpl>noOp(),
                () -> context, () -> preferences, () -> Runnable::run).get();
        EmojiSetEntity set = new Gson().fromJson("{\"data\":{\"uuid\":\"s-1\",\"name\":\"Set\",\"emojis\":{\"data\":"
                + "[{\"uuid\":\"e-1\",\"name\":\"Smile\",\"code\":\"smile\"}]}}}", EmojiSetEntity.class);

        cache.put(set);
        assertTrue(cache.isEmojiSetCached("s-1"));
        assertTrue(cache.isEmojiCached("e-1"));
        assertFalse(cache.areEmojisExpired());
        assertEquals("Smile", cache.getEmoji("e-1").blockingFirst().getData().getName());

        // A day and a second after the last put, the emojis are expired and evicted.
        preferences.putLastCacheUpdate("last_cache_update_emojis",
                System.currentTimeMillis() - 24L * 60 * 60 * 1000 - 1000);
        assertTrue(cache.areEmojisExpired());
        assertFalse(cache.isEmojiSetCached("s-1"));
        assertFalse(cache.isEmojiCached("e-1"));
    }
}
