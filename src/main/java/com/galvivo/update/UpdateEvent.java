/*
 * One step of an app update, posted on EventBus: the type says which step, data carries the
 * server's VersionInfoResp (types 4 and 5 offer the update; after type 5 the application puts the
 * downloaded file's path in its place) or the download progress in percent (type 2).
 */
package com.galvivo.update;

public class UpdateEvent {
    /** The download started. */
    public static final int TYPE_START = 1;
    /** Download progress; data is the percent done (Integer). */
    public static final int TYPE_PROGRESS = 2;
    /** The download failed. */
    public static final int TYPE_FAILED = 3;
    /** A newer version is offered; data is the VersionInfoResp. */
    public static final int TYPE_NEW_VERSION = 4;
    /** The download is complete; data is the VersionInfoResp, then the file path. */
    public static final int TYPE_DOWNLOADED = 5;

    public int type;
    public Object data;

    public UpdateEvent(int type, Object data) {
        this.type = type;
        this.data = data;
    }
}
