package com.galvivo.player.playerbase;

public final class BuildConfig {
}
