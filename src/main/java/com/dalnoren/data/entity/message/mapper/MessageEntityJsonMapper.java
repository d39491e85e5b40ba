/*
 * Builds outgoing message payloads and parses incoming message JSON. A text-only send becomes a
 * small JSON string. A send with a schedule, location or file becomes a multipart form body, with
 * one part for each non-null argument. Incoming text is parsed by one shared Gson instance into
 * MessageEntity, MessagesEntity or MessageEntity.Data, and the Object overload re-serializes a
 * JSONObject so it can reuse the String parser. The injected Context is used only to resolve an
 * attachment URI to a file path.
 */
package com.dalnoren.data.entity.message.mapper;

import android.content.Context;
import android.net.Uri;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.google.gson.reflect.TypeToken;
import com.dalnoren.data.entity.Transformer;
import com.dalnoren.data.entity.message.MessageEntity;
import com.dalnoren.data.entity.message.MessagesEntity;
import com.dalnoren.data.shared.DataUtils;

import hugo.weaving.DebugLog;

import java.io.File;
import java.lang.reflect.Type;
import java.util.Date;

import javax.inject.Inject;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

import timber.log.Timber;

public class MessageEntityJsonMapper {

    private final String BODY = "body";
    private final String DATA = "data";
    private final String UUID = "uuid";
    private final String AUTHOR_UUID = "author_uuid";
    private final String THREAD_UUID = "thread_uuid";
    private final String CREATED_AT = "created_at";

    /**
     * Part names used by createMessageBody; the two coordinate names are bracket keys under
     * attachment, sent literally as "attachment[lat]" and "attachment[lng]".
     */
    private static final String ATTACHMENT = "attachment";
    private static final String EVENT_NAME = "event_name";
    private static final String ATTACHMENT_TYPE = "attachment_type";
    private static final String LATITUDE = "attachment[lat]";
    private static final String LONGITUDE = "attachment[lng]";
    private static final String SCHEDULED_AT = "scheduled_at";

    private final Gson gson;
    private Context context;

    @Inject
    public MessageEntityJsonMapper(Context context) {
        // serializeNulls only changes what toJson writes; the fromJson parsing done by this class
        // is unaffected by it.
        gson = new GsonBuilder().serializeNulls().create();
        this.context = context;
    }

    /**
     * Produces a one-key object such as {"body":"hi"}, with JsonObject.toString escaping any
     * quotes inside the text.
     */
    public String createMessageJson(String messageText) {
        JsonObject jsonResponse = new JsonObject();
        jsonResponse.add(BODY, new JsonPrimitive(messageText));

        return jsonResponse.toString();
    }

    /**
     * scheduled_at holds whatever string Transformer.convertDateToString returns, so the format
     * depends on that method.
     */
    public String createMessageJson(String messageText, Date scheduledAt) {
        String forwardedTime = Transformer.convertDateToString(scheduledAt);

        JsonObject jsonResponse = new JsonObject();
        jsonResponse.add(BODY, new JsonPrimitive(messageText));
        jsonResponse.add(SCHEDULED_AT, new JsonPrimitive(forwardedTime));

        return jsonResponse.toString();
    }

    public RequestBody createMessageBody(String messageText,
                                         Date scheduledAt,
                                         String fileUrl,
                                         Double latitude,
                                         Double longitude,
                                         String attachmentType) {
        RequestBody requestBody;
        MultipartBody.Builder builder;
        String timeString;
        Uri uri;
        File file;
        // Every attachment is sent as raw octet-stream bytes whatever its real type; the type
        // travels separately in the attachment_type part.
        MediaType MEDIA_TYPE = MediaType.parse("application/octet-stream");


        // FORM gives multipart/form-data. If every argument is null, or only fileUrl is given and
        // the file is missing, no part is added, and OkHttp's build() throws IllegalStateException
        // for a body with no parts.
        builder = new MultipartBody.Builder().setType(MultipartBody.FORM);

        if (messageText != null) {
            builder.addFormDataPart(BODY, messageText);
        }
        if (scheduledAt != null) {
            timeString = Transformer.convertDateToString(scheduledAt);
            builder.addFormDataPart(SCHEDULED_AT, timeString);
        }
        if (latitude != null) {
            // String.valueOf gives text such as "52.52", but very small magnitudes switch to
            // exponent form, for example 1.0E-4.
            builder.addFormDataPart(LATITUDE, String.valueOf(latitude));
        }
        if (longitude != null) {
            builder.addFormDataPart(LONGITUDE, String.valueOf(longitude));
        }
        if (attachmentType != null) {
            builder.addFormDataPart(ATTACHMENT_TYPE, attachmentType);
        }
        // fileUrl is a URI string resolved to a filesystem path through DataUtils. If that file is
        // absent, the attachment is skipped with only a warning and the rest of the form is still
        // built.
        if (fileUrl != null) {
            uri = Uri.parse(fileUrl);
            file = new File(DataUtils.getRealPathFromURI(context, uri));
            if (file.exists()) {
                Timber.d("File exists with URL: %s", file.getAbsolutePath());
                // The part's filename is the file's own name, and the file's bytes are read when
                // the body is written, not here.
                builder.addFormDataPart(ATTACHMENT, file.getName(), RequestBody.create(MEDIA_TYPE, file));
            } else {
                Timber.w("File doesn't exists with url %s", file.getAbsolutePath());
            }
        }
        requestBody = builder.build();

        return requestBody;
    }

    /**
     * jsonResponse must be an org.json.JSONObject or the cast throws ClassCastException; it is
     * turned back into text because Gson parses strings.
     */
    public MessageEntity transform(Object jsonResponse) throws JSONException {
        MessageEntity messageEntity;
        JSONObject object;

        object = (JSONObject) jsonResponse;
        messageEntity = transform(object.toString());

        return messageEntity;
    }

    /**
     * MessagesEntity is not generic, so this TypeToken is equivalent to MessagesEntity.class; Gson
     * returns null for null or empty input.
     */
    public MessagesEntity transformList(String jsonResponse) throws JSONException {

        Type type = new TypeToken<MessagesEntity>() {
        }.getType();

        return gson.fromJson(jsonResponse, type);
    }

    @DebugLog
    public MessageEntity transform(String jsonResponse) {
        MessageEntity messageEntity;
        Type type = new TypeToken<MessageEntity>() {
        }.getType();
        messageEntity = gson.fromJson(jsonResponse, type);

        return messageEntity;
    }

    @DebugLog
    public MessageEntity.Data transformDATA(String jsonResponse) {
        MessageEntity.Data messageEntity;
        Type type = new TypeToken<MessageEntity.Data>() {
        }.getType();
        messageEntity = gson.fromJson(jsonResponse, type);

        return messageEntity;
    }
}
