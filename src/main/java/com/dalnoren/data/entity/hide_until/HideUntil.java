/*
 * Gson model holding one hidden_until string, read and written under that JSON key.
 */
package com.dalnoren.data.entity.hide_until;

import com.google.gson.annotations.SerializedName;

public class HideUntil {

    @SerializedName("hidden_until")
    public String hidden_until;
}
