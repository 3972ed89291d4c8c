/*
 * Update information as the server's version answer gives it.
 */
package com.galvivo.net.resp;

public class VersionInfoResp {
    public int versionCode;
    public String versionName;
    public String content;
    public boolean force;
    public String url;
    public boolean hasUpdate;
}
