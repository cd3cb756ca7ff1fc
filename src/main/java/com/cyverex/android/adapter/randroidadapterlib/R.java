package com.cyverex.android.adapter.randroidadapterlib;

public final class R {

    public static final class drawable {
        public static final int ic_launcher;

        static {
            ic_launcher = 2131099849;
        }

        private drawable() {
        }
    }

    public static final class string {
        public static final int app_name;

        static {
            app_name = 2131427362;
        }

        private string() {
        }
    }

    public static final class style {
        public static final int RayAppBaseTheme;

        static {
            RayAppBaseTheme = 2131493039;
        }

        private style() {
        }
    }

    private R() {
    }
}
