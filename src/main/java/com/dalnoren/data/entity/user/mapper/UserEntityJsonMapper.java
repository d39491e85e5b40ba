/*
 * Parses user JSON responses into UserEntity or UsersEntity with Gson. It also builds request
 * bodies for the user endpoints: a multipart registration form, a multipart form holding one
 * avatar image, and a JSON string for profile updates. Optional values are added only when
 * present. A file part is added only when its URI resolves through DataUtils to an existing file;
 * otherwise the mapper logs with Timber and leaves the part out. The injected Context serves only
 * that URI-to-path lookup.
 */
package com.dalnoren.data.entity.user.mapper;

import android.content.Context;
import android.net.Uri;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.dalnoren.data.entity.user.UserEntity;
import com.dalnoren.data.entity.user.UsersEntity;
import com.dalnoren.data.shared.DataUtils;
import com.dalnoren.domain.interactor.Register;
import com.dalnoren.domain.interactor.UpdateAuthenticatedUser;

import java.io.File;
import java.lang.reflect.Type;

import javax.inject.Inject;
import javax.inject.Singleton;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

import timber.log.Timber;

/**
 * Class used to transform from Strings representing json to valid objects.
 */
@Singleton
public class UserEntityJsonMapper {
    /**
     * Keys of the form parts and JSON properties sent to the server.
     */
    private static final String TOKEN = "token";
    private static final String FACEBOOK_ACCESS_TOKEN = "facebook_access_token";
    private static final String EMAIL = "email";
    private static final String FIRST_NAME = "first_name";
    private static final String LAST_NAME = "last_name";
    private static final String NICKNAME = "nickname";
    private static final String GENDER = "gender";
    private static final String BIO = "bio";
    private static final String NOTIFY = "notify";
    private static final String NOTIFY_PARTYCHATS = "notify_partychats";
    private static final String NOTIFY_HELPFINDERS = "notify_helpfinders";
    private static final String NATIVE_LANGUAGE = "native_lang";
    private static final String PLATFORM = "platform";
    private static final String VENDOR_ID = "vendor_id";
    private static final String DEVICE_TOKEN = "device_token";
    private static final String AVATAR = "avatar";
    private static final String IMAGE = "image";

    private final Context context;
    private final Gson gson;

    @Inject
    public UserEntityJsonMapper(Context context) {
        this.context = context;
        this.gson = new Gson();
    }

    /**
     * Transform from valid json string into a UserEntity.
     *
     * @param userJsonResponse A json representing a user profile.
     * @return {@link UserEntity}.
     * @throws JsonSyntaxException if the json string is not a valid json structure.
     */
    public UserEntity transformUserEntity(String userJsonResponse) throws JsonSyntaxException {
        // The TypeToken supplies the target type to Gson, and malformed JSON throws
        // JsonSyntaxException.
        final Type userEntityType = new TypeToken<UserEntity>() {
        }.getType();
        return this.gson.fromJson(userJsonResponse, userEntityType);
    }

    public UsersEntity transformUserEntityCollection(String userListJsonResponse) throws JsonSyntaxException {
        final Type entityType = new TypeToken<UsersEntity>() {
        }.getType();
        return this.gson.fromJson(userListJsonResponse, entityType);
    }

    /**
     * The method is static and takes Context as an argument instead of using the field. Token,
     * email and both names are added unconditionally, so Params must supply them.
     */
    public static RequestBody createMultiPart(Register.Params params, Context context) {
        // Files are sent as generic binary content.
        final MediaType MEDIA_TYPE = MediaType.parse("application/octet-stream");

        final MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);

        builder.addFormDataPart(TOKEN, params.getFirebaseToken());
        builder.addFormDataPart(EMAIL, params.getEmail());
        builder.addFormDataPart(FIRST_NAME, params.getFirstName());
        builder.addFormDataPart(LAST_NAME, params.getLastName());

        if (params.getAccessToken() != null) {
            builder.addFormDataPart(FACEBOOK_ACCESS_TOKEN, params.getAccessToken());
        }

        // The avatar string is parsed as a URI and resolved to a filesystem path before it is
        // opened as a File.
        if (params.getAvatarUrl() != null) {
            final Uri uri = Uri.parse(params.getAvatarUrl());
            final File file = new File(DataUtils.getRealPathFromURI(context, uri));
            if (file.exists()) {
                // The literal part name here is the same text as the AVATAR constant.
                builder.addFormDataPart("avatar", file.getName(), RequestBody.create(MEDIA_TYPE, file));
            } else {
                Timber.v("Image doesn't exists with url %s", file.getAbsolutePath());
            }
        } else {
            Timber.v("Avatar is null");
        }

        // The platform part is sent only together with a device token, and its value is always
        // "android".
        if (params.getDeviceToken() != null) {
            builder.addFormDataPart(PLATFORM, "android");
            builder.addFormDataPart(DEVICE_TOKEN, params.getDeviceToken());
        }

        final String vendorId = params.getVendorId();
        // A blank vendor id such as "  " trims to an empty string and is skipped.
        if (vendorId != null && !vendorId.trim().isEmpty()) {
            builder.addFormDataPart(VENDOR_ID, vendorId);
        }

        return builder.build();
    }

    /**
     * Works the same way as the registration avatar, but uses the part name "image". If the path
     * is null or the file is missing, the builder holds no parts, and OkHttp's build() throws
     * IllegalStateException for an empty multipart body.
     */
    public RequestBody createMultiPartAvatar(String originalPath) {
        final MediaType MEDIA_TYPE = MediaType.parse("application/octet-stream");
        final MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);

        if (originalPath != null) {
            final Uri uri = Uri.parse(originalPath);
            final File file = new File(DataUtils.getRealPathFromURI(context, uri));
            if (file.exists()) {
                builder.addFormDataPart(IMAGE, file.getName(), RequestBody.create(MEDIA_TYPE, file));
            } else {
                Timber.v("Image doesn't exists with url %s", file.getAbsolutePath());
            }
        } else {
            Timber.v("Avatar is null");
        }
        return builder.build();
    }

    public String createJson(UpdateAuthenticatedUser.Params params) throws JSONException {
        final JSONObject jsonObject = new JSONObject();

        if (params.getEmail() != null) {
            jsonObject.put(EMAIL, params.getEmail());
        }
        if (params.getFirstName() != null) {
            jsonObject.put(FIRST_NAME, params.getFirstName());
        }
        if (params.getLastName() != null) {
            jsonObject.put(LAST_NAME, params.getLastName());
        }
        if (params.getNickname() != null) {
            jsonObject.put(NICKNAME, params.getNickname());
        }
        if (params.getGender() != null) {
            jsonObject.put(GENDER, params.getGender());
        }
        if (params.getBio() != null) {
            jsonObject.put(BIO, params.getBio());
        }
        jsonObject.put(NOTIFY, params.isNotify());
        jsonObject.put(NOTIFY_HELPFINDERS, params.isHelpfinderNotify());
        jsonObject.put(NOTIFY_PARTYCHATS, params.isPartychatNotify());
        if (params.getNativeLanguage() != null) {
            jsonObject.put(NATIVE_LANGUAGE, params.getNativeLanguage());
        }
        return jsonObject.toString();
    }
}
