/*
 * Holds the URL strings for the REST API, the socket endpoint and request fragments, all derived
 * from the server base URL in ServerConstants. Most are full paths joined at class load. Others
 * are format patterns, or prefixes ending in '/' or '=' that callers complete.
 */
package com.dalnoren.data.shared;

public class Constants {

    public static final String SERVER_URL = ServerConstants.SERVER_URL;
    /**
     * Every API constant builds on this, so changing SERVER_URL moves all endpoints together.
     */
    public static final String API_BASE_URL = SERVER_URL + "/api";
    /**
     * The port is appended straight after SERVER_URL, so this only forms a valid address when
     * SERVER_URL ends at the host, with no trailing slash or path.
     */
    public static final String SOCKET_BASE_URL = SERVER_URL + ":6001/";
    public static final String API_URL_POST_AUTH_REGISTER = API_BASE_URL + "/auth/register";
    public static final String API_URL_POST_AUTH_LOGIN = API_BASE_URL + "/auth/login";
    public static final String API_URL_REFRESH_TOKEN = API_BASE_URL + "/auth/refresh";
    public static final String API_URL_POST_AUTH_LOGOUT = API_BASE_URL + "/auth/logout";
    public static final String API_URL_ME = API_BASE_URL + "/me";
    /**
     * These thread constants share the '/me/threads/' prefix and end in a slash, so an id appended
     * by the caller becomes the next path segment.
     */
    public static final String API_URL_POST_THREAD = API_BASE_URL + "/me/threads/";
    public static final String API_URL_GET_THREAD = API_BASE_URL + "/me/threads/";
    /**
     * Ends with 'page=' so the caller appends the page number, e.g. a value ending in
     * '...&page=2'.
     */
    public static final String API_URL_GET_THREADS_INCLUDE_USERS_MESSAGES_PAGE = API_BASE_URL + "/me/threads?include=users,messages&page=";
    public static final String API_URL_THREADS = API_BASE_URL + "/me/threads";
    public static final String API_URL_CELEBRITY_REQUEST = API_BASE_URL + "/celebrity/request";
    public static final String API_URL_DELETE_THREAD = API_BASE_URL + "/me/threads/";
    public static final String API_URL_DELETE_MULTIPLE_THREADS = API_BASE_URL + "/me/threads";
    /**
     * Patterns for String.format: %1$s takes the first argument and %2$s the second. For example,
     * format(API_URL_KICK_USER, "t1", "u7") ends in '/me/threads/t1/kick/u7'.
     */
    public static final String API_URL_LEAVE_THREAD = API_BASE_URL + "/me/threads/%1$s/leave";
    public static final String API_URL_KICK_USER = API_BASE_URL + "/me/threads/%1$s/kick/%2$s";
    public static final String API_URL_UPDATE_THREAD_AVATAR = API_BASE_URL + "/me/threads/%1$s/avatar";
    public static final String API_URL_UPDATE_THREAD = API_BASE_URL + "/me/threads/";
    public static final String API_URL_CREATE_THREAD = API_BASE_URL + "/me/threads?include=users";
    public static final String API_URL_INFO = API_BASE_URL + "/info";
    public static final String API_URL_SKILLS = API_BASE_URL + "/me/skills";
    /**
     * Ends with 'term=' so the caller appends the search term.
     */
    public static final String API_URL_SEARCH_USERS = API_BASE_URL + "/users?term=";
    public static final String API_URL_SEARCH_FRIENDS = API_BASE_URL + "/me/friends?term=";
    public static final String API_URL_USERS = API_BASE_URL + "/users/";
    public static final String API_URL_CONTACTS = API_BASE_URL + "/me/contacts";
    public static final String API_URL_BLOCKED_USERS = API_BASE_URL + "/me/blocked-users/";
    public static final String API_URL_FEED_ARTICLES = API_BASE_URL + "/info/articles";
    public static final String API_URL_NATURE_SUPPORT = API_BASE_URL + "/info/nature-support";
    public static final String API_URL_DEVICES = API_BASE_URL + "/me/devices";
    /**
     * Format pattern whose %1$s is filled with a single argument.
     */
    public static final String API_URL_MUTE_LOCATION_CHAT = API_BASE_URL + "/location-chats/%1$s/hide";
    public static final String API_URL_ME_LOCATION_CHATS = API_BASE_URL + "/me/location-chats";
    public static final String API_URL_LOCATION_CHATS = API_BASE_URL + "/location-chats";
    public static final String API_MEMBERSHIP = API_BASE_URL + "/memberships/";
    public static final String API_URL_VALIDATE_RECEIPT = API_BASE_URL + "/me/receipt/validate/android";
    public static final String API_URL_SKILLS_RESET = API_BASE_URL + "/me/skills/reset";
    public static final String API_URL_ME_POSITION = API_BASE_URL + "/me/position";
    public static final String API_URL_ME_PAYMENT_INFO = API_BASE_URL + "/me/payment-info";
    public static final String API_URL_LEADERBOARD = API_BASE_URL + "/users/leaderboard";
    public static final String API_URL_ME_PROMOCODES = API_BASE_URL + "/me/promocodes";
    public static final String API_URL_EMOJI_SET_CATEGORIES = API_BASE_URL + "/emoji-sets/categories";
    public static final String API_ME_EMOJI = API_BASE_URL + "/me/emoji-sets/emojis";
    public static final String API_ME_EMOJI_SETS = API_BASE_URL + "/me/emoji-sets";
    public static final String API_EMOJI_SETS = API_BASE_URL + "/emoji-sets";
    public static final String API_EMOJI = API_BASE_URL + "/emojis";
    /**
     * Built on API_EMOJI_SETS rather than API_BASE_URL, so these two follow that path if it
     * changes.
     */
    public static final String API_EMOJI_PRICES = API_EMOJI_SETS + "/prices";
    public static final String API_SHOP_ITEMS = API_EMOJI_SETS + "/shop";
    /**
     * Unlike the others, a bare host name with no scheme, not derived from SERVER_URL.
     */
    public static final String API_TRANSLATE_GOOGLE = "translate.googleapis.com";

    // Requests params
    public static final String INCLUDE_USERS_MESSAGES = "include=users,messages";
    public static final String INCLUDE_USERS = "include=users";
    public static final String INCLUDE_AUTHOR_EMOJIS = "include=author,emojis";
    /**
     * Fragments carry no leading '?' or '&'; callers add the separators when joining them onto a
     * URL.
     */
    public static final String MESSAGES = "/messages";
    public static final String EMOJIS = "/emojis";
    public static final String PAGE = "page=";
    public static final String TERM = "term=";
    public static final String USER_UUIDS = "user_uuids=";
    public static final String MUTE = "/mute";
    public static final String UNMUTE = "/unmute";

}
