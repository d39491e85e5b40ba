/*
 * Converts thread data between JSON and request payloads. Responses are parsed by one Gson
 * instance into ThreadsEntity or ThreadEntity. Outgoing requests are built either as JSON strings
 * (thread list, update, create, add users) or as multipart forms (create a thread with an optional
 * attachment, upload a thread image). The Context is used only to resolve content URIs to file
 * paths through DataUtils before a file is attached.
 */
package com.dalnoren.data.entity.thread.mapper;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.google.gson.reflect.TypeToken;
import com.dalnoren.data.entity.Transformer;
import com.dalnoren.data.entity.thread.ThreadEntity;
import com.dalnoren.data.entity.thread.ThreadsEntity;
import com.dalnoren.data.shared.DataUtils;
import com.dalnoren.domain.entity.Thread;
import com.dalnoren.domain.entity.User;
import com.dalnoren.domain.interactor.AddUsersToThread;
import com.dalnoren.domain.interactor.CreateThread;
import com.dalnoren.domain.interactor.UpdateThreadDetail;

import java.io.File;
import java.lang.reflect.Type;
import java.util.List;

import javax.inject.Inject;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

import timber.log.Timber;

public class ThreadsEntityJsonMapper {

    /**
     * serializeNulls only affects objects written through this gson; parsing is unchanged.
     */
    private final Gson gson = new GsonBuilder().serializeNulls().create();
    private Context context;

    private static final String DATA = "data";
    private static final String THREADS = "threads";
    private static final String NAME = "name";
    private static final String SCHEDULED_AT = "scheduled_at";
    private static final String BODY = "body";
    private static final String AVATAR = "avatar";
    private static final String NORMAL = "normal";
    private static final String THUMB = "thumb";
    private static final String UUID = "uuid";
    private static final String CREATED_AT = "created_at";
    private static final String INCOMING_LANGUAGE = "inc_msg_lang";
    private static final String OUTGOING_LANGUAGE = "out_msg_lang";
    private static final String MESSAGE = "message_body";
    private static final String USER_UUIDS = "user_uuids";
    private static final String IMAGE = "image";
    private static final String ATTACHMENT = "attachment";
    private static final String ATTACHMENT_TYPE = "attachment_type";
    private static final String LATITUDE = "attachment[lat]";
    private static final String LONGITUDE = "attachment[lng]";
    private static final String MUTE = "mute";

    @Inject
    public ThreadsEntityJsonMapper(Context context) {
        this.context = context;
    }

    /**
     * Malformed JSON makes Gson throw JsonSyntaxException.
     */
    public ThreadsEntity transformList(String responseJson) throws NullPointerException {
        Type threadEntityType = new TypeToken<ThreadsEntity>() {
        }.getType();
        return gson.fromJson(responseJson, threadEntityType);
    }

    public ThreadEntity transform(String responseJson) throws NullPointerException {
        Type threadEntityType = new TypeToken<ThreadEntity>() {
        }.getType();
        return gson.fromJson(responseJson, threadEntityType);
    }

    /**
     * response must be a JSONObject, or the cast throws ClassCastException; it is turned back into
     * text and parsed again.
     */
    public ThreadEntity transform(Object response) throws JSONException {
        JSONObject data = (JSONObject) response;
        return transform(data.toString());
    }

    /**
     * Threads "a" and "b" give {"threads":["a","b"]}; an empty list gives {"threads":[]}.
     */
    public String transformListToJson(List<Thread> threadList) {
        JsonObject json = new JsonObject();
        JsonArray jsonArray = new JsonArray();
        for (Thread thread : threadList) {
            jsonArray.add(new JsonPrimitive(thread.getUuid()));
        }
        json.add(THREADS, jsonArray);
        return json.toString();
    }

    /**
     * Adds only non-null fields, so all-null params yield "{}".
     */
    public String updateThreadJson(UpdateThreadDetail.Params params) {

        JsonObject json = new JsonObject();

        if (params.getName() != null)
            json.add(NAME, new JsonPrimitive(params.getName()));

        if (params.getIncomingLanguageCode() != null)
            json.add(INCOMING_LANGUAGE, new JsonPrimitive(params.getIncomingLanguageCode()));

        if (params.getOutgoingLanguageCode() != null)
            json.add(OUTGOING_LANGUAGE, new JsonPrimitive(params.getOutgoingLanguageCode()));

        return json.toString();
    }

    /**
     * "name" is always present, as JSON null when absent, while "scheduled_at" appears only when
     * set. params.getUsers() must be non-null.
     */
    public String createThreadJson(CreateThread.Params params) {
        JsonObject json = new JsonObject();
        JsonArray jsonArray = new JsonArray();
        if (params.getName() != null) {
            json.add(NAME, new JsonPrimitive(params.getName()));
        } else {
            json.add(NAME, JsonNull.INSTANCE);
        }
        for (User user : params.getUsers()) {
            jsonArray.add(new JsonPrimitive(user.getUuid()));
        }
        json.add(USER_UUIDS, jsonArray);
        json.add(MESSAGE, new JsonPrimitive(params.getMessage()));
        if (params.getScheduledAt() != null) {
            json.add(SCHEDULED_AT, new JsonPrimitive(Transformer.convertDateToString(params.getScheduledAt())));
        }
        return json.toString();
    }

    /**
     * Every field except user_uuids[] is optional. The message goes under "body" here, not
     * "message_body" as in createThreadJson. An attachment is streamed from the file its URI
     * resolves to; a missing file is logged and skipped.
     */
    public RequestBody createThreadBody(CreateThread.Params params) {
        final MediaType MEDIA_TYPE = MediaType.parse("application/octet-stream");
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);

        if (params.getMessage() != null)
            builder.addFormDataPart(BODY, params.getMessage());

        if (params.getScheduledAt() != null) {
            builder.addFormDataPart(SCHEDULED_AT, Transformer.convertDateToString(params.getScheduledAt()));
        }

        if (params.getLatitude() != null)
            builder.addFormDataPart(LATITUDE, String.valueOf(params.getLatitude()));

        if (params.getLongitude() != null)
            builder.addFormDataPart(LONGITUDE, String.valueOf(params.getLongitude()));

        if (params.getAttachmentType() != null)
            builder.addFormDataPart(ATTACHMENT_TYPE, params.getAttachmentType());

        if (params.getFileUrl() != null) {
            Uri uri = Uri.parse(params.getFileUrl());
            // DataUtils.getRealPathFromURI must return a non-null path, since new File(null)
            // throws NullPointerException.
            File f = new File(DataUtils.getRealPathFromURI(context, uri));
            if (f.exists()) {
                Timber.d("File exists with URL: %s", f.getAbsolutePath());
                builder.addFormDataPart(ATTACHMENT, f.getName(),
                        RequestBody.create(MEDIA_TYPE, f));
            } else {
                Timber.w("File doesn't exists with url %s", f.getAbsolutePath());
            }
        }

        // One part carrying all uuids joined by commas, e.g. ["a","b"] gives "a,b".
        builder.addFormDataPart(USER_UUIDS + "[]", TextUtils.join(",", params.getUuids()));

        String name = params.getName();

        if (name != null) {
            builder.addFormDataPart(NAME, name);
        }

        return builder.build();
    }

    /**
     * Users with uuids "a" and "b" give {"user_uuids":["a","b"]}.
     */
    public String addUsersJson(AddUsersToThread.Params params) {
        JsonObject json = new JsonObject();
        JsonArray jsonArray = new JsonArray();

        for (User user : params.getUsers()) {
            jsonArray.add(new JsonPrimitive(user.getUuid()));
        }

        json.add(USER_UUIDS, jsonArray);

        return json.toString();
    }

    /**
     * Adds one "image" part when avatar resolves to an existing file. A null avatar or a missing
     * file is only logged at verbose level, and no part is added.
     */
    public RequestBody createMultiPartAvatar(String avatar) {
        final MediaType MEDIA_TYPE = MediaType.parse("application/octet-stream");
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);

        if (avatar != null) {
            Uri uri = Uri.parse(avatar);
            File f = new File(DataUtils.getRealPathFromURI(context, uri));
            if (f.exists()) {
                builder.addFormDataPart(IMAGE, f.getName(),
                        RequestBody.create(MEDIA_TYPE, f));
            } else {
                Timber.v("Image doesn't exists with url %s", f.getAbsolutePath());
            }
        } else {
            Timber.v("Avatar is null");
        }

        return builder.build();
    }

}
