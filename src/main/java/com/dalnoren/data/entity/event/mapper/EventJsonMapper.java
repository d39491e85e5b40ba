package com.dalnoren.data.entity.event.mapper;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.dalnoren.data.entity.event.XpAddedEntity;
import com.dalnoren.domain.entity.ReadStatus;
import com.dalnoren.domain.entity.Typing;

import java.lang.reflect.Type;

import javax.inject.Inject;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * EventJsonMapper maps JSON event data to {@link Typing}, {@link ReadStatus} and {@link XpAddedEntity} Objects
 *
 */
public class EventJsonMapper {

    /**
     * transformToTyping reads these keys and transformToJson writes them. Renaming one changes
     * both directions of the typing payload.
     */
    private static final String AUTHOR_UUID  = "author_uuid";
    private static final String THREAD_UUID  = "thread_uuid";
    private static final String IS_TYPING  = "is_typing";

    private static final String MESSAGE_UUID  = "message_uuid";
    private static final String USER_UUID  = "user_uuid";

    private static final String LEVEL = "level";

    private static final String DATA  = "data";

    private final Gson gson;



    @Inject
    public EventJsonMapper() {
        final GsonBuilder builder = new GsonBuilder();
        builder.serializeNulls();
        this.gson = builder.create();
    }


    /**
     * Transform a Json as String into a {@link Typing} Object
     * @param arg String as Json-Object
     * @return {@link Typing}
     * @throws JSONException
     */
    public Typing transformToTyping(String arg) throws JSONException {

        // Invalid JSON throws JSONException here, before any field is read.
        JSONObject jsonObject = new JSONObject(arg);
        return transformToTyping(jsonObject);
    }

    /**
     * Transform a Json as JSONObject into a {@link Typing} Object
     * @param arg JSONObject
     * @return {@link Typing}
     * @throws JSONException
     */
    public Typing transformToTyping(Object arg) throws JSONException {

        // Overloads are chosen by static type. A String passed as Object lands here and throws
        // ClassCastException.
        JSONObject data = (JSONObject) arg;
        Typing typing = new Typing();
        // optString and optBoolean never throw. A missing key gives an empty string or false.
        typing.setAuthorUuid(data.optString(AUTHOR_UUID));
        typing.setThreadUuid(data.optString(THREAD_UUID));
        typing.setTyping(data.optBoolean(IS_TYPING));
        return typing;
    }


    /**
     * Transform a Json as String into a {@link ReadStatus} Object
     * @param arg String as Json
     * @return {@link ReadStatus}
     * @throws JSONException
     */
    public ReadStatus transformToRead(String arg) throws JSONException {

        JSONObject data = new JSONObject(arg);
        return transformToRead(data);
    }

    /**
     * Transform a JSONObject into a {@link ReadStatus} Object
     * @param arg JSONObject
     * @return {@link ReadStatus}
     * @throws JSONException
     */
    public ReadStatus transformToRead(Object arg) throws JSONException {

        JSONObject data = (JSONObject) arg;

        ReadStatus readStatus = new ReadStatus();
        // Read status fields sit under "data" and are read with getters. A missing "data",
        // message_uuid or user_uuid throws JSONException.
        data = data.getJSONObject(DATA);
        readStatus.setMessageUuid(data.getString(MESSAGE_UUID));
        readStatus.setUserUuid(data.getString(USER_UUID));

        return  readStatus;
    }

    /**
     * Transform a String into a {@link XpAddedEntity} Object
     * @param arg String as Json
     * @return XpAddedEntity
     * @throws JSONException
     */
    public XpAddedEntity transformNewLevel(String arg) throws JSONException {

        JSONObject data = new JSONObject(arg);
        return transformNewLevel(data);
    }

    /**
     * Transform a JSONObject into a {@link XpAddedEntity} Object
     * @param arg JSONObject
     * @return XpAddedEntity
     * @throws JSONException
     */
    public XpAddedEntity transformNewLevel(Object arg) throws JSONException {

        JSONObject response = (JSONObject) arg;

        XpAddedEntity xpAddedEntity;

        // Converted back to text so Gson can bind the whole object, "data" wrapper included, to
        // XpAddedEntity.
        String json = response.toString();

        Type type = new TypeToken<XpAddedEntity>() {
        }.getType();

        xpAddedEntity = this.gson.fromJson(json, type);
        return xpAddedEntity;

    }

    /**
     * Build a typing {@link JSONObject}
     * @param author Author uuid as string
     * @param threadUuid Thread uuid as string
     * @param isTyping boolean if the person typing or not
     * @return JSONObject
     * @throws JSONException
     */
    public JSONObject transformToJson(String author,String threadUuid,boolean isTyping) throws JSONException {

        // Builds the same flat shape that transformToTyping reads back.
        JSONObject data = new JSONObject();
        data.put(AUTHOR_UUID, author);
        data.put(THREAD_UUID,threadUuid);
        data.put(IS_TYPING,isTyping);

        return data;
    }
}
