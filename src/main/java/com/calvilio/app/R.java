package com.calvilio.app;

public final class R {

    private R() {
    }

    public static final class font {
        public static int inter_regular = 0x7f050001;
        public static int inter_medium = 0x7f050000;

        private font() {
        }
    }

    public static final class style {
        public static int Theme_VPAY = 0x7f0a000a;

        private style() {
        }
    }
}
