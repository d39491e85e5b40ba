package com.dalnoren.host;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Another person on the local backend, using it over HTTP as their own phone would: registers
 * with a phone number and then calls the API with their token. Tests use it for the other side of
 * a conversation.
 */
public final class Backend {

    private static final OkHttpClient CLIENT = new OkHttpClient();
    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");

    public final String token;
    public final String uuid;

    private Backend(String token) throws IOException {
        this.token = token;
        this.uuid = get("/api/me").getAsJsonObject().getAsJsonObject("data").get("uuid").getAsString();
    }

    /** Registers a new person with that phone number and name. */
    public static Backend register(String phone, String firstName, String lastName) throws Exception {
        AppHost.startServer();
        RequestBody form = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("token", "phone:" + phone)
                .addFormDataPart("first_name", firstName)
                .addFormDataPart("last_name", lastName)
                .addFormDataPart("email", firstName.toLowerCase() + "@example.org")
                .build();
        JsonObject answer = call(new Request.Builder().url(url("/api/auth/register")).post(form), null)
                .getAsJsonObject();
        return new Backend(answer.get("token").getAsString());
    }

    /** Signs in a person who is already registered, as from a second device of theirs. */
    public static Backend login(String phone) throws Exception {
        AppHost.startServer();
        JsonObject answer = call(new Request.Builder().url(url("/api/auth/login"))
                .post(RequestBody.create(JSON, "{\"token\":\"phone:" + phone + "\"}")), null).getAsJsonObject();
        return new Backend(answer.get("token").getAsString());
    }

    public JsonElement get(String path) throws IOException {
        return call(new Request.Builder().url(url(path)).get(), token);
    }

    public JsonElement post(String path, String json) throws IOException {
        return call(new Request.Builder().url(url(path)).post(RequestBody.create(JSON, json)), token);
    }

    public JsonElement delete(String path) throws IOException {
        return call(new Request.Builder().url(url(path)).delete(), token);
    }

    /** Any other request of the person's phone (a multipart form, PUT, PATCH); fails unless it succeeds. */
    public JsonElement send(String method, String path, RequestBody body) throws IOException {
        return call(new Request.Builder().url(url(path)).method(method, body), token);
    }

    private static String url(String path) {
        return System.getProperty("dalnoren.server") + path;
    }

    private static JsonElement call(Request.Builder request, String token) throws IOException {
        if (token != null) {
            request.header("Authorization", "Bearer " + token);
        }
        try (Response response = CLIENT.newCall(request.build()).execute()) {
            String body = response.body() == null ? "" : response.body().string();
            if (!response.isSuccessful()) {
                throw new IOException(response.code() + " " + body);
            }
            return body.isEmpty() ? new JsonObject() : JsonParser.parseString(body);
        }
    }
}
