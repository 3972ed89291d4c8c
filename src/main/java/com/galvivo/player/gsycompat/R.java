package com.galvivo.player.gsycompat;

public final class R {
    private R() {
    }
}
