/*
 * Stand-in for the cast (DLNA) component, an outside system that no registry serves: an ICastProvider
 * with one local stand-in device instead of a network search. searchDevices finds and connects that
 * device; startCast connects it if needed and hands it the URL and the start position
 * (seconds, as the player gives it); seekTo moves its position (ms); stopCast stops its playback;
 * disconnectDevice drops the connection. getDeviceInfo names the connected device, else "".
 */
package com.galvivo.plugin.cast;

import android.content.Context;

import com.galvivo.plugin.provider.ICastCallback;
import com.galvivo.plugin.provider.ICastProvider;

public class LocalCastProvider implements ICastProvider {
    public static final String DEVICE_NAME = "Local cast device";

    /** The one device this stand-in finds: what it was handed and where it is. */
    public static class Device {
        public String url;
        public long positionMs;
        public boolean playing;
    }

    private Device device;

    @Override
    public void init(Context context) {
    }

    @Override
    public void searchDevices(ICastCallback callback) {
        if (device == null) {
            device = new Device();
        }
    }

    @Override
    public void disconnectDevice(ICastCallback result) {
        device = null;
    }

    @Override
    public void startCast(Context context, String url, String vid, long position) {
        searchDevices(null);
        device.url = url;
        device.positionMs = position * 1000;
        device.playing = url != null;
    }

    @Override
    public void seekTo(long timeMs, ICastCallback result) {
        if (device != null) {
            device.positionMs = timeMs;
        }
    }

    @Override
    public void stopCast(ICastCallback result) {
        if (device != null) {
            device.playing = false;
        }
    }

    @Override
    public String getDeviceInfo() {
        return device == null ? "" : DEVICE_NAME;
    }

    /** The connected device, or null (for tests). */
    public Device getDevice() {
        return device;
    }
}
