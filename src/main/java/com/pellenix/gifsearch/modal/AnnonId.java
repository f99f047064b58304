/*
 * Gson maps the anonymous-id reply onto these fields, and a field that is absent from the JSON
 * stays null.
 */
package com.pellenix.gifsearch.modal;

import com.google.gson.annotations.SerializedName;

public class AnnonId {
    @SerializedName("anon_id")
    private String anonymousID;
    @SerializedName("error")
    private String error;

    public String getAnonymousID() {
        return anonymousID;
    }

    public String getError() {
        return error;
    }
}
