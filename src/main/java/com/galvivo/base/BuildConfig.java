package com.galvivo.base;

public final class BuildConfig {
    /** The app's API host: the server stand-in on this machine (stubs/server listens on its port). */
    public static final String API_HOST = "http://localhost:18080";
}
