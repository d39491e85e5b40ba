/*
 * Parses emoji JSON responses into entity classes with Gson and builds multipart form bodies for
 * creating and updating an emoji. One Gson instance, built in the constructor, is shared by the
 * four parse methods. The Context is used only to turn content URI strings into file paths through
 * DataUtils before files are attached. Each file part is added only when the resolved file exists;
 * otherwise a warning is logged and the request is built without that part.
 */
package com.dalnoren.data.entity.emoji.mapper;

import android.content.Context;
import android.net.Uri;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.dalnoren.data.entity.emoji.EmojiEntity;
import com.dalnoren.data.entity.emoji.EmojiSetEntity;
import com.dalnoren.data.entity.emoji.EmojiSetsEntity;
import com.dalnoren.data.entity.emoji.EmojisEntity;
import com.dalnoren.data.shared.DataUtils;
import com.dalnoren.domain.entity.Emoji;
import com.dalnoren.domain.interactor.CreateEmoji;
import com.dalnoren.domain.interactor.UpdateEmoji;

import java.io.File;
import java.lang.reflect.Type;

import javax.inject.Inject;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import timber.log.Timber;

public class EmojiEntityJsonMapper {
    /**
     * Form field names shared by both request builders; ANIMATIONS is added once per animation, so
     * several parts can share that name.
     */
    private static final String NAME = "name";
    private static final String CODE = "code";
    private static final String SCALE = "scale";
    private static final String ANIMATIONS = "animations[]";
    private static final String SOUND = "sound";
    private static final String BORDER = "border";
    private static final String FILTER = "filter";
    private static final String SOURCE_IMAGE = "source_image";
    private static final String EMOJI_IMAGE = "emoji_image";

    private final Gson gson;
    private final Context context;

    @Inject
    public EmojiEntityJsonMapper(Context context) {
        this.context = context;
        this.gson = new GsonBuilder().serializeNulls().create();
    }

    /**
     * Gson returns null for empty input and throws JsonSyntaxException on malformed JSON; the same
     * holds for the three parse methods below.
     */
    public EmojiSetsEntity transformSets(String jsonString) {
        Type type = new TypeToken<EmojiSetsEntity>() {
        }.getType();
        return gson.fromJson(jsonString, type);
    }

    public EmojiSetEntity transformSet(String jsonString) {
        Type type = new TypeToken<EmojiSetEntity>() {
        }.getType();
        return gson.fromJson(jsonString, type);
    }

    public EmojisEntity transformEmojis(String jsonString) {
        Type type = new TypeToken<EmojisEntity>() {
        }.getType();
        return gson.fromJson(jsonString, type);
    }

    public EmojiEntity transformEmoji(String jsonString) {
        Type type = new TypeToken<EmojiEntity>() {
        }.getType();
        return gson.fromJson(jsonString, type);
    }

    /**
     * Builds the create request. Name, code and scale are sent only when non-null, and the source
     * image, emoji image and sound are attached as files. Border and filter are always sent as "1"
     * or "0", and parts are appended in the order of the steps below.
     */
    public RequestBody createRequestBody(CreateEmoji.Params params) {
        // Every file part is sent as generic binary data, whatever the actual file type.
        final MediaType MEDIA_TYPE = MediaType.parse("application/octet-stream");

        MultipartBody.Builder requestBodyBuilder = new MultipartBody.Builder().setType(MultipartBody.FORM);

        if (params.getName() != null) {
            requestBodyBuilder.addFormDataPart(NAME, params.getName());
        }
        if (params.getCode() != null) {
            requestBodyBuilder.addFormDataPart(CODE, params.getCode());
        }
        if (params.getScale() != null) {
            requestBodyBuilder.addFormDataPart(SCALE, String.valueOf(params.getScale()));
        }

        if (params.getSourceUrl() != null) {
            // The URI string is resolved to a filesystem path so the file can be checked and
            // streamed; a missing file is only logged, so the request still goes out without it.
            Uri imagePath = Uri.parse(params.getSourceUrl());
            File sourceImageFile = new File(DataUtils.getRealPathFromURI(context, imagePath));
            if (sourceImageFile.exists()) {
                Timber.d("File exists with URL: %s", sourceImageFile.getAbsolutePath());
                requestBodyBuilder.addFormDataPart(SOURCE_IMAGE, sourceImageFile.getName(), RequestBody.create(MEDIA_TYPE, sourceImageFile));
            } else {
                Timber.w("File doesn't exists with url %s", sourceImageFile.getAbsolutePath());
            }
        }

        if (params.getEmojiUrl() != null) {
            Uri imagePath = Uri.parse(params.getEmojiUrl());
            File emojiImageFile = new File(DataUtils.getRealPathFromURI(context, imagePath));
            if (emojiImageFile.exists()) {
                Timber.d("File exists with URL: %s", emojiImageFile.getAbsolutePath());
                requestBodyBuilder.addFormDataPart(EMOJI_IMAGE, emojiImageFile.getName(), RequestBody.create(MEDIA_TYPE, emojiImageFile));
            } else {
                Timber.w("File doesn't exists with url %s", emojiImageFile.getAbsolutePath());
            }
        }

        if (params.getAnimations() != null) {
            // Each animation becomes its own part, so two animations give two "animations[]"
            // fields holding their text values.
            for (Emoji.AnimationType s : params.getAnimations()) {
                requestBodyBuilder.addFormDataPart(ANIMATIONS, s.getText());
            }
        }

        if (params.getSoundUrl() != null) {
            Uri path = Uri.parse(params.getSoundUrl());
            File soundFile = new File(DataUtils.getRealPathFromURI(context, path));
            if (soundFile.exists()) {
                Timber.d("Sound file exists with URL: %s", soundFile.getAbsolutePath());
                requestBodyBuilder.addFormDataPart(SOUND, soundFile.getName(), RequestBody.create(MEDIA_TYPE, soundFile));
            } else {
                Timber.w("Sound file doesn't exists with url %s", soundFile.getAbsolutePath());
            }
        }
        // Both flags are sent even when false, so the server always receives an explicit "0" or
        // "1".
        requestBodyBuilder.addFormDataPart(BORDER, params.isUsedBorder() ? "1" : "0");
        requestBodyBuilder.addFormDataPart(FILTER, params.isUsedFilter() ? "1" : "0");
        return requestBodyBuilder.build();
    }

    /**
     * Builds the update request, which differs from the create one. Scale, animations and sound
     * come from the emoji carried in params, so getEmoji() must be non-null. Scale is always sent,
     * and only the emoji image, not a source image, can be attached.
     */
    public RequestBody createRequestBody(UpdateEmoji.Params params) {
        final MediaType MEDIA_TYPE = MediaType.parse("application/octet-stream");

        MultipartBody.Builder bodyBuilder = new MultipartBody.Builder().setType(MultipartBody.FORM);

        if (params.getName() != null) {
            bodyBuilder.addFormDataPart(NAME, params.getName());
        }
        if (params.getCode() != null) {
            bodyBuilder.addFormDataPart(CODE, params.getCode());
        }
        // Double.toString renders the scale in decimal form, so a scale of 1.5 is sent as "1.5"
        // and a scale of 1 as "1.0".
        bodyBuilder.addFormDataPart(SCALE, Double.toString(params.getEmoji().getScale()));
        bodyBuilder.addFormDataPart(FILTER, params.hasFilter() ? "1" : "0");
        bodyBuilder.addFormDataPart(BORDER, params.hasBorder() ? "1" : "0");
        if (params.getImageUrl() != null) {
            Uri imagePath = Uri.parse(params.getImageUrl());
            File emojiImageFile = new File(DataUtils.getRealPathFromURI(context, imagePath));
            if (emojiImageFile.exists()) {
                Timber.d("File exists with URL: %s", emojiImageFile.getAbsolutePath());
                bodyBuilder.addFormDataPart(EMOJI_IMAGE, emojiImageFile.getName(), RequestBody.create(MEDIA_TYPE, emojiImageFile));
            } else {
                Timber.w("File doesn't exists with url %s", emojiImageFile.getAbsolutePath());
            }
        }

        if (params.getEmoji().getAnimations() != null) {
            for (Emoji.AnimationType s : params.getEmoji().getAnimations()) {
                bodyBuilder.addFormDataPart(ANIMATIONS, s.getText());
            }
        }

        if (params.getEmoji().getSoundUri() != null) {
            Uri soundPath = Uri.parse(params.getEmoji().getSoundUri());
            File soundFile = new File(DataUtils.getRealPathFromURI(context, soundPath));
            if (soundFile.exists()) {
                Timber.d("Sound file exists with URL: %s", soundFile.getAbsolutePath());
                bodyBuilder.addFormDataPart(SOUND, soundFile.getName(), RequestBody.create(MEDIA_TYPE, soundFile));
            } else {
                Timber.w("Sound file doesn't exists with url %s", soundFile.getAbsolutePath());
            }
        }
        return bodyBuilder.build();
    }

}
