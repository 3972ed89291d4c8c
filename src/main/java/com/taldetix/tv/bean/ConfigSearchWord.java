/*
 * Maps the search keyword configuration onto a duration and a list of words. words has a getter
 * but no setter, and stays null when the JSON lacks that key.
 */
package com.taldetix.tv.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 搜索关键字
 **/
public class ConfigSearchWord {
    @SerializedName("duration")
    private int duration;
    @SerializedName("words")
    private List<String> words;

    public int getDuration() {
        return duration;
    }

    public List<String> getWords() {
        return words;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }
}
