package com.galvivo.player.playerbase;

public final class R {

    private R() {
    }
}
