package com.dalnoren.data.net;

import com.google.gson.GsonBuilder;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URI;
import java.net.URL;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import timber.log.Timber;

/**
 * One HTTP request to the API: built with a create method, given headers and a body, then run
 * synchronously on the calling thread with {@link #requestSyncCall()}.
 */
public class ApiConnection {

    /**
     * Headers the callers can set. The value passed for AUTHORIZATION is the bare token.
     */
    public enum HeaderType {
        AUTHORIZATION
    }

    /**
     * System property that points the app's servers at another one, e.g. "http://127.0.0.1:8765".
     */
    public static final String SERVER_PROPERTY = "dalnoren.server";

    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    private static final OkHttpClient CLIENT = new OkHttpClient();

    private final String method;
    private final URL url;
    private final Map<String, String> headers = new LinkedHashMap<>();
    private RequestBody requestBody;

    private ApiConnection(String method, String url) throws MalformedURLException {
        this.method = method;
        this.url = new URL(serverUrl(url));
    }

    public static ApiConnection createGET(String url) throws MalformedURLException {
        return new ApiConnection("GET", url);
    }

    public static ApiConnection createPOST(String url) throws MalformedURLException {
        return new ApiConnection("POST", url);
    }

    public static ApiConnection createPUT(String url) throws MalformedURLException {
        return new ApiConnection("PUT", url);
    }

    public static ApiConnection createPATCH(String url) throws MalformedURLException {
        return new ApiConnection("PATCH", url);
    }

    public static ApiConnection createDELETE(String url) throws MalformedURLException {
        return new ApiConnection("DELETE", url);
    }

    /**
     * When the system property {@link #SERVER_PROPERTY} is set, returns the address with the
     * property's scheme and host, and its port unless the address names its own (the socket's
     * 6001 is kept); path and query stay. Without the property the address is returned unchanged.
     */
    public static String serverUrl(String url) {
        String server = System.getProperty(SERVER_PROPERTY);
        int start = url == null ? -1 : url.indexOf("://");
        if (server == null || server.isEmpty() || start < 0) {
            return url;
        }
        URI target = URI.create(server);
        int end = start + 3;
        while (end < url.length() && "/?#".indexOf(url.charAt(end)) < 0) {
            end++;
        }
        int colon = url.lastIndexOf(':', end - 1);
        String port = colon > start ? url.substring(colon, end)
                : (target.getPort() >= 0 ? ":" + target.getPort() : "");
        return target.getScheme() + "://" + target.getHost() + port + url.substring(end);
    }

    public void createHeaders(HashMap<HeaderType, String> headers) {
        for (Map.Entry<HeaderType, String> header : headers.entrySet()) {
            if (header.getKey() == HeaderType.AUTHORIZATION && header.getValue() != null) {
                this.headers.put("Authorization", "Bearer " + header.getValue());
            }
        }
    }

    /**
     * Sends the map as a JSON object; null values are sent as JSON null.
     */
    public void createRequestBody(HashMap<String, Object> body) {
        setRequestBodyJsonString(new GsonBuilder().serializeNulls().create().toJson(body));
    }

    public void setRequestBody(RequestBody requestBody) {
        this.requestBody = requestBody;
    }

    public void setRequestBodyJsonString(String json) {
        this.requestBody = RequestBody.create(JSON, json);
    }

    /**
     * Runs the request on the calling thread.
     *
     * @return the response, or null when the request could not be made (no answer, I/O error).
     */
    public Response requestSyncCall() {
        RequestBody body = requestBody;
        if (body == null && !"GET".equals(method) && !"DELETE".equals(method)) {
            body = RequestBody.create(null, new byte[0]);
        }
        Request.Builder builder = new Request.Builder().url(url).method(method, body);
        for (Map.Entry<String, String> header : headers.entrySet()) {
            builder.header(header.getKey(), header.getValue());
        }
        try {
            return CLIENT.newCall(builder.build()).execute();
        } catch (IOException e) {
            Timber.e(e, "Request failed: %s %s", method, url);
            return null;
        }
    }

    @Override
    public String toString() {
        return method + " " + url + "\nHeaders: " + headers.keySet()
                + "\nBody: " + (requestBody == null ? "none" : requestBody.contentType());
    }
}
