/*
 * Gson model: ListBean reads the JSON keys title, cover and link into private strings, which are
 * readable only through getters.
 */
package com.taldetix.tv.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/** Carousel (banner) items of a category. */
public class ConfigIndexCarousel {

    /**
     * Serializable, so an item can go in an Intent extra; a key missing from the JSON leaves its
     * getter returning null.
     */
    public static class ListBean implements Serializable {
        @SerializedName("title")
        private String title;
        @SerializedName("cover")
        private String cover;
        @SerializedName("link")
        private String link;

        public String getTitle() {
            return title;
        }

        public String getCover() {
            return cover;
        }

        public String getLink() {
            return link;
        }
    }
}
