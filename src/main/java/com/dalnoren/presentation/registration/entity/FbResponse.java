package com.dalnoren.presentation.registration.entity;

import com.google.gson.annotations.SerializedName;

/**
 * Gson target for the Facebook Graph "me" answer requested with the fields first_name, last_name,
 * email and picture.
 */
public class FbResponse {
    @SerializedName("first_name")
    private String firstName;
    @SerializedName("last_name")
    private String lastName;
    @SerializedName("email")
    private String email;
    @SerializedName("picture")
    private Picture picture;

    public String getFirstName() {
        return firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public String getEmail() {
        return email;
    }

    public Picture getPicture() {
        return picture;
    }

    /**
     * The picture field nests its url under "data".
     */
    public static class Picture {
        @SerializedName("data")
        private Data data;

        public Data getData() {
            return data;
        }
    }

    public static class Data {
        @SerializedName("url")
        private String url;

        public String getUrl() {
            return url;
        }
    }
}
