package com.DrameRo;

public final class R {

    public static final class color {
        public static final int frame = 2131165187;
        public static final int possible_result_points = 2131165186;
        public static final int result_view = 2131165185;
        public static final int viewfinder_mask = 2131165184;
    }

    public static final class string {
        public static final int app_name = 2131099648;
        public static final int hello_world = 2131099649;
        public static final int menu_settings = 2131099650;
        public static final int scan_text = 2131099651;
    }
}
