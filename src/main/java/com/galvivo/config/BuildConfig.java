package com.galvivo.config;

public final class BuildConfig {
    public static final Integer ENV_LEVEL = -1;
    public static final Boolean FLAG_ON = true;
    public static final Boolean FLAG_OFF = false;
    public static final Boolean PRIMARY_ON = FLAG_ON;
    public static final Boolean SECONDARY_ON = PRIMARY_ON;
    public static final Boolean PRIMARY_OFF = FLAG_OFF;
    public static final Boolean SECONDARY_OFF = PRIMARY_OFF;
    public static final Boolean TERTIARY_ON = SECONDARY_ON;
    public static final Boolean TERTIARY_OFF = SECONDARY_OFF;
    public static final Boolean QUATERNARY_OFF = TERTIARY_OFF;


}
