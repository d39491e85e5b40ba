/*
 * Throwable built from an API error body; the raw string becomes the throwable message and is also
 * parsed into an ErrorResponse.
 */
package com.dalnoren.data.exception;

import com.dalnoren.data.entity.errors.ErrorResponse;
import com.dalnoren.data.entity.errors.mapper.ErrorJsonMapper;

public class GeneralApiException extends Throwable {

    private ErrorResponse response;

    public GeneralApiException(String message) {
        super(message);
        ErrorJsonMapper errorJsonMapper = new ErrorJsonMapper();
        // Parsing runs once, here in the constructor, so the parsed response is ready before
        // anything can catch this throwable.
        this.response = errorJsonMapper.transform(message);
    }

    private String getResponseMessage() {
        return response.getMessage();
    }
}
