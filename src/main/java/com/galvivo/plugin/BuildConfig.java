package com.galvivo.plugin;

public final class BuildConfig {
}
