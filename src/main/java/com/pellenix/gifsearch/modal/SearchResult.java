/*
 * Gson target for GIF list replies read by showGifs: a list of GIFs, each with a title and a list
 * of format-to-URL maps.
 */
package com.pellenix.gifsearch.modal;

import com.google.gson.annotations.SerializedName;

import java.util.List;
import java.util.Map;

/**
 * Each GIF's media maps a format, "gif" (full size) or "tinygif", to its url.
 */
public class SearchResult {
    /**
     * Gson leaves this null when the reply has no results field.
     */
    @SerializedName("results")
    private List<Gif> results;

    public List<Gif> getResults() {
        return results;
    }

    public static class Gif {
        @SerializedName("title")
        private String title;
        @SerializedName("media")
        private List<Map<String, Url>> media;

        public String getTitle() {
            return title;
        }

        public List<Map<String, Url>> getMedia() {
            return media;
        }
    }

    public static class Url {
        @SerializedName("url")
        private String url;

        public String getUrl() {
            return url;
        }
    }
}
