package com.pellenix.gifsearch.modal;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The suggested search terms, under the JSON key "results".
 */
public class SearchSuggest {
    @SerializedName("results")
    private List<String> results;

    public List<String> getResults() {
        return results;
    }
}
