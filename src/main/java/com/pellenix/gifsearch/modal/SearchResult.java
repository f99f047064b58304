package com.pellenix.gifsearch.modal;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * A page of GIFs, as search, trending and a category's path reply it under "results".
 */
public class SearchResult {
    @SerializedName("results")
    private List<Gif> results;

    public List<Gif> getResults() {
        return results;
    }

    public static class Gif {
        @SerializedName("title")
        private String title;
        @SerializedName("media")
        private List<Media> media;

        public String getTitle() {
            return title;
        }

        public List<Media> getMedia() {
            return media;
        }
    }

    /**
     * One set of formats of a GIF: "gif" is the full-size one, "tinygif" the small one.
     */
    public static class Media {
        @SerializedName("gif")
        private Url gif;
        @SerializedName("tinygif")
        private Url tinygif;

        public Url getGif() {
            return gif;
        }

        public Url getTinygif() {
            return tinygif;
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
