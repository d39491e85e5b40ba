/*
 * Turns a Facebook profile JSON string into a domain User. Gson parses the string into FbResponse,
 * and the avatar URL, first name, last name and email are copied over.
 */
package com.dalnoren.presentation.registration.entity.mapper;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dalnoren.domain.entity.User;
import com.dalnoren.presentation.registration.entity.FbResponse;

import java.lang.reflect.Type;

public class FbResponseJsonMapper {

    private Gson gson = new Gson();

    public FbResponseJsonMapper() {}

    public User transform(String responseJson) {
        User user;
        // The class has no type parameters, so this Type is equivalent to FbResponse.class.
        final Type fbResponseType = new TypeToken<FbResponse>() {}.getType();
        FbResponse fbResponse = gson.fromJson(responseJson, fbResponseType);

        // When Gson yields no object the method returns null instead of an empty User, so callers
        // must check the result.
        if (fbResponse != null) {
            user = new User();
            user.setAvatarUrl(fbResponse.getPicture().getData().getUrl());
            user.setFirstName(fbResponse.getFirstName());
            user.setLastName(fbResponse.getLastName());
            user.setEmail(fbResponse.getEmail());
        } else {
            user = null;
        }

        return user;
    }

}
