/*
 * Read-only security notice setting from JSON: an enabled flag, the message text, a button label
 * and the URL to open. There are no setters, so values come only from deserialization.
 */
package com.taldetix.tv.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class SecurityConfig implements Serializable {
    @SerializedName("enabled")
    private boolean enabled;
    @SerializedName("messageText")
    private String messageText;
    @SerializedName("btnText")
    private String btnText;
    @SerializedName("jumpUrl")
    private String jumpUrl;

    public String getBtnText() {
        return btnText;
    }

    public String getJumpUrl() {
        return jumpUrl;
    }

    public String getMessageText() {
        return messageText;
    }

    public boolean isEnabled() {
        return enabled;
    }
}
