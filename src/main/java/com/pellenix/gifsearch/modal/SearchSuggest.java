/*
 * Gson target for suggestion replies; each result string becomes a dropdown entry under the query
 * box.
 */
package com.pellenix.gifsearch.modal;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SearchSuggest {
    @SerializedName("results")
    private List<String> results;

    public List<String> getResults() {
        return results;
    }
}
