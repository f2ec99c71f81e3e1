package com.vellavex.tracker;

public final class R {
    private R() {
    }

    public static final class string {
        public static final int app_name = 0x7f1000b8;

        private string() {
        }
    }
}
