package com.galvivo.player.gsycompat;

public final class BuildConfig {
}
