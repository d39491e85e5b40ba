/*
 * Parses an error response string into ErrorResponse with a default Gson; @Singleton asks the
 * injector to share one mapper per component.
 */
package com.dalnoren.data.entity.errors.mapper;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dalnoren.data.entity.errors.ErrorResponse;

import java.lang.reflect.Type;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class ErrorJsonMapper {

    public final Gson gson;

    @Inject
    public ErrorJsonMapper() {
        this.gson =  new Gson();
    }

    public ErrorResponse transform(String responseJson){

        ErrorResponse errorResponse;

        Type type = new TypeToken<ErrorResponse>() {
        }.getType();

        // A body that is not JSON makes Gson throw JsonSyntaxException instead of returning an
        // ErrorResponse.
        errorResponse = this.gson.fromJson(responseJson, type);


        return errorResponse;
    }


}
