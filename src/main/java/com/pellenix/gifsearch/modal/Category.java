/*
 * Gson target for the featured-category reply: a list of tags, each with a display name and a
 * request path that MainActivity completes with the key.
 */
package com.pellenix.gifsearch.modal;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Category {
    @SerializedName("tags")
    private List<Tag> tags;

    public List<Tag> getTags() {
        return tags;
    }

    public static class Tag {
        @SerializedName("name")
        private String name;
        @SerializedName("path")
        private String path;

        public String getName() {
            return name;
        }

        public String getPath() {
            return path;
        }
    }
}
