/*
 * Describes one home-screen tab as sent in configuration JSON. It holds a display name, view, tag,
 * icon, plugin, description and an extra object string, plus enable and open flags.
 */
package com.taldetix.tv.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class HomeTabs implements Serializable {
    /**
     * Both boolean flags stay false when their keys are missing from the JSON.
     */
    @SerializedName("enable")
    private boolean enable;
    @SerializedName("name")
    private String name;
    @SerializedName("view")
    private String view;
    @SerializedName("tag")
    private String tag;
    @SerializedName("open")
    private boolean open;
    @SerializedName("icon")
    private String icon;
    @SerializedName("plugin")
    private String plugin;
    @SerializedName("des")
    private String des;
    /**
     * Kept as a raw string, and this class does not parse it any further.
     */
    @SerializedName("obj")
    private String obj;

    public String getDes() {
        return des;
    }

    public String getIcon() {
        return icon;
    }

    public String getName() {
        return name;
    }

    public String getObj() {
        return obj;
    }

    public String getPlugin() {
        return plugin;
    }

    public String getTag() {
        return tag;
    }

    public String getView() {
        return view;
    }

    public boolean isEnable() {
        return enable;
    }

    public boolean isOpen() {
        return open;
    }

    public void setDes(String des) {
        this.des = des;
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setObj(String obj) {
        this.obj = obj;
    }

    public void setOpen(boolean open) {
        this.open = open;
    }

    public void setPlugin(String plugin) {
        this.plugin = plugin;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public void setView(String view) {
        this.view = view;
    }

    /**
     * Sets only the tag. Every other field keeps its default, so both flags start false and the
     * other strings are null.
     */
    public HomeTabs(String tag) {
        this.tag = tag;
    }

    /**
     * Gives Gson a plain constructor to create instances before it writes the fields from JSON.
     */
    public HomeTabs() {
    }
}
