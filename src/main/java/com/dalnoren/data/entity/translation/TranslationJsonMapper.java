package com.dalnoren.data.entity.translation;

import com.dalnoren.domain.entity.TranslatedText;

import javax.inject.Inject;

import org.json.JSONArray;
import org.json.JSONException;

public class TranslationJsonMapper {

    @Inject
    public TranslationJsonMapper() {
    }

    /**
     * Transform from valid json string into a translated text
     *
     * @param responseJson A json representing the request response
     * @return {@link TranslatedText}
     * @throws JSONException if the json string is not a valid json structure
     */
    public TranslatedText transform(final String responseJson) throws JSONException {
        // This throws JSONException if the response is not an array, has fewer than three
        // elements, or element 0 is not an array.
        final JSONArray json = new JSONArray(responseJson);
        // The source language is the third element of the response
        final String languageFrom = json.getString(2);

        // Element 0 holds the segments; each segment's first entry is one translated chunk.
        final JSONArray parentJsonArray = json.getJSONArray(0);

        final StringBuilder finalText = new StringBuilder();

        // Chunks are joined in order with no separator, and an empty segment list gives empty
        // text.
        for (int i = 0; i < parentJsonArray.length(); i++) {
            final JSONArray childJsonArray = parentJsonArray.getJSONArray(i);
            final Object translatedPart = childJsonArray.get(0);
            finalText.append(translatedPart);
        }

        return new TranslatedText(finalText.toString(), languageFrom);
    }
}
