// Part of the local replacement of the app's backend (not the real server): small JSON helpers on
// Gson, dates, pagination and the error answer of the API.
package com.dalnoren.localserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.time.Instant;
import java.time.OffsetDateTime;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

final class Json {

    private Json() {
    }

    /** An API error: status code, message and the field errors of the ErrorResponse body. */
    static final class Fail extends RuntimeException {
        final int code;
        final JsonObject errors = new JsonObject();

        Fail(int code, String message) {
            super(message);
            this.code = code;
        }

        Fail(int code, String message, String field) {
            this(code, message);
            JsonArray list = new JsonArray();
            list.add(message);
            errors.add(field, list);
        }

        String body() {
            return obj("status_code", code, "message", getMessage(), "errors", errors).toString();
        }
    }

    /** Builds an object from key/value pairs; values are converted by {@link #el(Object)}. */
    static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) {
            o.add((String) kv[i], el(kv[i + 1]));
        }
        return o;
    }

    static JsonElement el(Object v) {
        if (v == null) {
            return JsonNull.INSTANCE;
        } else if (v instanceof JsonElement) {
            return (JsonElement) v;
        } else if (v instanceof String) {
            return new JsonPrimitive((String) v);
        } else if (v instanceof Number) {
            return new JsonPrimitive((Number) v);
        } else if (v instanceof Boolean) {
            return new JsonPrimitive((Boolean) v);
        } else if (v instanceof Collection) {
            JsonArray a = new JsonArray();
            for (Object x : (Collection<?>) v) {
                a.add(el(x));
            }
            return a;
        }
        throw new IllegalArgumentException("Not a JSON value: " + v);
    }

    static JsonObject data(Object v) {
        return obj("data", v);
    }

    /** A text value of a JSON or form field (numbers and booleans as text), null when absent. */
    static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        if (e == null || e.isJsonNull()) {
            return null;
        }
        if (e.isJsonArray()) {
            return e.getAsJsonArray().size() == 0 ? null : str(e.getAsJsonArray().get(0));
        }
        return str(e);
    }

    private static String str(JsonElement e) {
        return e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    static String text(JsonObject o, String key) {
        String s = str(o, key);
        return s == null || s.trim().isEmpty() ? null : s;
    }

    static Double dbl(JsonObject o, String key) {
        String s = text(o, key);
        if (s == null) {
            return null;
        }
        try {
            return Double.valueOf(s);
        } catch (NumberFormatException e) {
            throw new Fail(422, "The " + key + " must be a number.", key);
        }
    }

    static boolean bool(JsonObject o, String key, boolean def) {
        String s = text(o, key);
        return s == null ? def : s.equals("1") || s.equalsIgnoreCase("true");
    }

    /** A list field: a JSON array, a repeated form field, or one comma-joined value. */
    static List<String> list(JsonObject o, String key) {
        List<String> out = new ArrayList<>();
        JsonElement e = o.get(key);
        if (e == null || e.isJsonNull()) {
            return out;
        }
        List<JsonElement> items = new ArrayList<>();
        if (e.isJsonArray()) {
            e.getAsJsonArray().forEach(items::add);
        } else {
            items.add(e);
        }
        for (JsonElement item : items) {
            if (item.isJsonNull()) {
                continue;
            }
            for (String part : str(item).split(",")) {
                if (!part.trim().isEmpty()) {
                    out.add(part.trim());
                }
            }
        }
        return out;
    }

    /** One page of a list with the pagination meta that the app reads. */
    static JsonObject page(List<? extends JsonElement> all, int page, int perPage) {
        int from = Math.min((page - 1) * perPage, all.size());
        int to = Math.min(from + perPage, all.size());
        JsonArray items = new JsonArray();
        for (JsonElement e : all.subList(from, to)) {
            items.add(e);
        }
        int pages = Math.max(1, (all.size() + perPage - 1) / perPage);
        JsonObject pagination = obj("total", all.size(), "count", to - from, "per_page", perPage,
                "current_page", page, "total_pages", pages);
        return obj("data", items, "meta", obj("pagination", pagination));
    }

    static String iso(long millis) {
        return Instant.ofEpochMilli(millis).atOffset(ZoneOffset.UTC).truncatedTo(ChronoUnit.SECONDS)
                .format(DateTimeFormatter.ISO_OFFSET_DATE_TIME);
    }

    /** Parses an ISO-8601 date-time with its offset; a bad value is a 422 on that field. */
    static long time(String value, String field) {
        try {
            return OffsetDateTime.parse(value).toInstant().toEpochMilli();
        } catch (RuntimeException e) {
            throw new Fail(422, "The " + field + " is not a valid date.", field);
        }
    }
}
