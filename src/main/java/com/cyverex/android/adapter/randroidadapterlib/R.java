package com.cyverex.android.adapter.randroidadapterlib;

public final class R {

    public static final class drawable {
        public static final int ic_launcher = 0x7f0600c9;

        private drawable() {
        }
    }

    public static final class string {
        public static final int app_name = 0x7f0b0022;

        private string() {
        }
    }

    public static final class style {
        public static final int RayAppBaseTheme = 0x7f0c00af;

        private style() {
        }
    }

    private R() {
    }
}
