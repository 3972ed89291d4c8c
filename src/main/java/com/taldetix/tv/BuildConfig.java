package com.taldetix.tv;

public final class BuildConfig {
}
