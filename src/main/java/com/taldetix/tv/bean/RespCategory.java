/*
 * Holds one category entry from the server: id, name, title, cover URL, and three Short values
 * read from typeMid, typePid and typeSort.
 */
package com.taldetix.tv.bean;

import com.google.gson.annotations.SerializedName;

public class RespCategory {
    /**
     * Boxed Short, so a key missing from the JSON leaves null, and unboxing the getter result into
     * a short then throws NullPointerException. The same holds for typePid and typeSort.
     */
    @SerializedName("typeMid")
    private Short typeMid;
    @SerializedName("converUrl")
    private String converUrl;
    @SerializedName("typeTitle")
    private String typeTitle;
    @SerializedName("typePid")
    private Short typePid;
    @SerializedName("name")
    private String name;
    @SerializedName("typeSort")
    private Short typeSort;
    /**
     * Plain int, so a missing id reads as 0 rather than null.
     */
    @SerializedName("id")
    private int id;

    public String getConverUrl() {
        return converUrl;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public Short getTypeMid() {
        return typeMid;
    }

    public Short getTypePid() {
        return typePid;
    }

    public Short getTypeSort() {
        return typeSort;
    }

    public String getTypeTitle() {
        return typeTitle;
    }

    public void setConverUrl(String converUrl) {
        this.converUrl = converUrl;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setTypeMid(Short typeMid) {
        this.typeMid = typeMid;
    }

    public void setTypePid(Short typePid) {
        this.typePid = typePid;
    }

    public void setTypeSort(Short typeSort) {
        this.typeSort = typeSort;
    }

    public void setTypeTitle(String typeTitle) {
        this.typeTitle = typeTitle;
    }
}
