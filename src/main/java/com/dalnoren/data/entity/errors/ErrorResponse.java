/*
 * Gson model of an error response: a status code, a message, a map from string keys to lists of
 * strings, and a debug block with line, file and class. Only getters exist, so values come from
 * deserialization alone.
 */
package com.dalnoren.data.entity.errors;

import com.google.gson.annotations.SerializedName;

import java.util.List;
import java.util.Map;

public class ErrorResponse {

    @SerializedName("status_code")
    private int status_code;

    @SerializedName("message")
    private String message;

    @SerializedName("errors")
    private Map<String, List<String>> Errors;

    @SerializedName("debug")
    private Debug debug;


    public String getMessage() {
        return message;
    }

    public Map<String, List<String>> getErrors() {
        return Errors;
    }

    public int getStatus_code() {
        return status_code;
    }

    public Debug getDebug() {
        return debug;
    }

    public static class Debug{
        @SerializedName("line")
        private int line;
        @SerializedName("file")
        private String file;
        @SerializedName("class")
        private String mclass;

        public int getLine() {
            return line;
        }

        public String getFile() {
            return file;
        }

        public String getMclass() {
            return mclass;
        }
    }
}
