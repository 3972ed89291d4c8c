/*
 * The app's identity values, kept in preferences: a generated uuid, the device id and the channel.
 */
package com.galvivo.utils.global;

import android.content.Context;
import android.content.SharedPreferences;
import android.provider.Settings;
import android.text.TextUtils;

import com.galvivo.utils.BaseConfig;
import com.galvivo.utils.GlobalApp;
import com.galvivo.utils.utils.MessageDigestUtils;

import java.util.UUID;

public class CommonUtilsWrapper {
    private static final String SP = "common_utils";
    private static final String KEY_UUID = "uuid";
    private static final String KEY_DEVICE_ID = "device_id";
    private static final String KEY_CHANNEL = "channel";

    /** The device id once read or made; null makes getDeviceId read or make it again. */
    public static String deviceId;

    private static SharedPreferences sp(Context context) {
        return context.getSharedPreferences(SP, Context.MODE_PRIVATE);
    }

    public static String getUuid(Context context) {
        String uuid = sp(context).getString(KEY_UUID, null);
        if (TextUtils.isEmpty(uuid)) {
            uuid = UUID.randomUUID().toString();
            sp(context).edit().putString(KEY_UUID, uuid).apply();
        }
        return uuid;
    }

    public static void clearUuid() {
        sp(GlobalApp.getContext()).edit().remove(KEY_UUID).apply();
    }

    public static String getDeviceId(Context context) {
        // The static field is checked before preferences, so a value assigned to deviceId from
        // outside wins over the stored one until it is set back to null or empty.
        if (!TextUtils.isEmpty(deviceId)) {
            return deviceId;
        }
        String id = sp(context).getString(KEY_DEVICE_ID, null);
        if (TextUtils.isEmpty(id)) {
            String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
            // With an ANDROID_ID present, the stored id is its MD5 hex digest, so the same device
            // yields the same id again after the preferences are cleared; without one, a random
            // UUID is stored instead.
            id = TextUtils.isEmpty(androidId) ? UUID.randomUUID().toString() : md5(androidId);
            sp(context).edit().putString(KEY_DEVICE_ID, id).apply();
        }
        // Caching in the static field means later calls skip the preferences read.
        deviceId = id;
        return id;
    }

    public static String getChannel(Context context) {
        String channel = sp(context).getString(KEY_CHANNEL, null);
        // A stored channel wins over BaseConfig.channel; the config value is copied in only while
        // nothing is stored, so a later change to BaseConfig.channel is not seen once a channel
        // has been saved.
        if (TextUtils.isEmpty(channel) && !TextUtils.isEmpty(BaseConfig.channel)) {
            channel = BaseConfig.channel;
            sp(context).edit().putString(KEY_CHANNEL, channel).apply();
        }
        // The result is never null: with neither a stored nor a configured channel, an empty
        // string comes back.
        return channel == null ? "" : channel;
    }

    /**
     * getBytes() uses the platform default charset, which is UTF-8 on Android.
     */
    private static String md5(String s) {
        return MessageDigestUtils.digestToHex(s.getBytes(), "MD5");
    }
}
