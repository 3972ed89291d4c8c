/*
 * Gson model of the config list reply (code, msg and key/value entries) that also serves as the
 * process-wide current config. getInstance loads it once from the preference
 * "GlobalConfigModelV2", or saves and uses an empty model when nothing is stored. save stores the
 * object under that key and makes it the shared instance, so later reads in this process and after
 * a restart see it. Key lookups scan the entries in order and return the first match.
 */
package com.galvivo.global;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.galvivo.utils.GlobalApp;
import com.galvivo.utils.debug.DLog;
import com.galvivo.utils.utils.GsonHelper;
import com.galvivo.utils.utils.PreferencesUtils;

import java.util.List;

public class GlobalConfigModel {

    private static GlobalConfigModel instance;

    @Expose
    @SerializedName("code")
    private int code;
    @Expose
    @SerializedName("msg")
    private String msg;
    @SerializedName("data")
    public List<ConfigListBean> data;

    public static GlobalConfigModel getInstance() {
        synchronized (GlobalConfigModel.class) {
            if (instance == null) {
                instance = PreferencesUtils.getPreference(GlobalApp.getContext(), "GlobalConfigModelV2", GlobalConfigModel.class, null);
                if (instance == null) {
                    // save assigns instance, which is how this branch ends up with an empty,
                    // non-null model to return.
                    new GlobalConfigModel().save();
                }
            }
            return instance;
        }
    }

    public String getValue(String key) {
        // Linear scan. A null key matches nothing, and a matching entry whose keyValue is null
        // also yields null, the same as no match.
        if (data != null) {
            int size = data.size();
            for (int i = 0; i < size; i++) {
                if (key != null && key.equals(data.get(i).keyName))
                    return data.get(i).keyValue;
            }
        }
        return null;
    }

    public int getCode() {
        return code;
    }

    public ConfigListBean getConfigBean(String key) {
        if (data != null) {
            int size = data.size();
            for (int i = 0; i < size; i++) {
                if (key != null && key.equals(data.get(i).keyName))
                    return data.get(i);
            }
        }
        return null;
    }

    public List<ConfigListBean> getConfigList() {
        return data;
    }

    public boolean isEmpty() {
        if (data == null || data.isEmpty())
            return true;
        return false;
    }

    public synchronized void save() {
        PreferencesUtils.putPreference(GlobalApp.getContext(), "GlobalConfigModelV2", this, null);
        instance = this;
        DLog.printObject(this);
    }

    @Override
    public String toString() {
        // Serializes only the entries, leaving out code and msg.
        return GsonHelper.getInstance().toJson(data);
    }

    public static class ConfigListBean {
        @SerializedName("keyName")
        private String keyName;
        @SerializedName("keyValue")
        private String keyValue;
        @SerializedName("ext")
        private String ext;

        public String getExt() {
            // Never returns null: a missing ext becomes an empty string.
            return ext == null ? "" : ext;
        }

        public String getKeyName() {
            return keyName;
        }

        public String getKeyValue() {
            return keyValue;
        }
    }
}
