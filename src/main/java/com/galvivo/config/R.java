package com.galvivo.config;

public final class R {
    private R() {
    }

    public static final class string {
        private string() {
        }
    }
}
