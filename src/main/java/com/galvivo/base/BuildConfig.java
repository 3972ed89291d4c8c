package com.galvivo.base;

public final class BuildConfig {
}
