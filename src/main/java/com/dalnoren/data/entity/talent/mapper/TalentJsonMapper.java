/*
 * Reads the remaining talent points from a JSON response by parsing it with org.json and taking
 * data.remaining_talent_points as an integer.
 */
package com.dalnoren.data.entity.talent.mapper;

import org.json.JSONException;
import org.json.JSONObject;

public class TalentJsonMapper {

    public TalentJsonMapper() {
    }

    private static final String DATA = "data";
    private static final String REMAINING_TALENT_POINTS = "remaining_talent_points";

    public static Integer fromJson(String talentJson) throws JSONException {
            JSONObject talentJsonObject = new JSONObject(talentJson);
            // A missing data object or key throws JSONException; for example
            // {"data":{"remaining_talent_points":3}} yields 3.
            return talentJsonObject.getJSONObject(DATA).getInt(REMAINING_TALENT_POINTS);

    }
}
