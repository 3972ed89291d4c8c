package com.taldetix.tv.view.filter;

import java.util.ArrayList;

/** One row of the filter: its title, the request parameter it sets and the values to choose from. */
public class CategoryBean {
    private final String title;
    private final String key;
    private final ArrayList<String> values;

    public CategoryBean(String title, String key, ArrayList<String> values) {
        this.title = title;
        this.key = key;
        this.values = values;
    }

    public String getTitle() {
        return title;
    }

    public String getKey() {
        return key;
    }

    public ArrayList<String> getValues() {
        return values;
    }
}
