/*
 * Contract a cast component implements: searching for devices, starting playback of a URL from a
 * position, seeking, stopping and disconnecting. Results come back through ICastCallback.
 */
package com.galvivo.plugin.provider;

import android.content.Context;

import com.galvivo.plugin.IComponentProvider;

public interface ICastProvider extends IComponentProvider {
    void searchDevices(ICastCallback callback);

    void disconnectDevice(ICastCallback result);

    void startCast(Context context, String url, String vid, long position);

    void seekTo(long timeMs, ICastCallback result);

    void stopCast(ICastCallback result);

    String getDeviceInfo();
}
