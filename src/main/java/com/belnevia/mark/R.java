package com.belnevia.mark;

public final class R {
    public static final class attr {
        public static final int captcha = 0x7f0100a1;
        public static final int leftActionImg = 0x7f010022;
        public static final int login = 0x7f0100a2;
        public static final int markMode = 0x7f010020;
        public static final int markModeStyle = 0x7f0100a3;
        public static final int num = 0x7f010024;
        public static final int rightActionImg = 0x7f010023;
        public static final int showTitle = 0x7f01009f;
        public static final int showfailed = 0x7f0100a0;
        public static final int titleName = 0x7f010021;
    }

    public static final class color {
        public static final int mark_bg = 2131165228;
        public static final int mark_failed = 2131165231;
        public static final int mark_second_bg = 2131165229;
        public static final int mark_sparator = 2131165230;
    }

    public static final class drawable {
        public static final int com_bt_b1_normal = 2130837693;
        public static final int com_bt_blue = 2130837694;
        public static final int com_bt_blue_noemal = 2130837696;
        public static final int com_bt_blue_normal = 2130837697;
        public static final int com_bt_blue_pressed = 2130837698;
        public static final int com_bt_green = 2130837702;
        public static final int com_bt_green_normal = 2130837703;
        public static final int com_bt_green_pressed = 2130837704;
        public static final int com_ic_password = 2130837818;
        public static final int com_ic_user = 2130837835;
        public static final int com_notice_bg = 2130837864;
        public static final int com_notice_bg_pressed = 2130837865;
        public static final int com_notice_bt = 2130837866;
        public static final int com_notice_bt_pressed = 2130837867;
        public static final int com_notice_bt_ttb = 2130837868;
        public static final int com_ttb_year = 2130837941;
        public static final int common_com_ic_defaultavatar_boy = 2130837943;
        public static final int common_com_ic_defaultavatar_girl = 2130837944;
        public static final int common_item_photo_default = 2130837947;
        public static final int common_notice_bubble_bg = 2130837948;
        public static final int common_widget_dialog_divide_line = 2130837949;
        public static final int common_widget_dialog_message_bg = 2130837950;
        public static final int common_widget_dialog_negative_button_bg = 2130837951;
        public static final int common_widget_dialog_negative_button_normal = 2130837952;
        public static final int common_widget_dialog_negative_button_pressed = 2130837953;
        public static final int common_widget_dialog_positive_button_bg = 2130837954;
        public static final int common_widget_dialog_positive_button_normal = 2130837955;
        public static final int common_widget_dialog_positive_button_pressed = 2130837956;
        public static final int common_widget_dialog_title_bg = 2130837957;
        public static final int delete_button = 2130837980;
        public static final int goicon = 2130837997;
        public static final int ic_launcher = 2130838040;
        public static final int loading = 2130838078;
        public static final int logon_ic_close_normal = 2130838096;
        public static final int logon_ic_close_pressed = 2130838097;
        public static final int notice_bg = 2130838102;
        public static final int widget_com_addpicture_normal = 2130838199;
        public static final int widget_com_ic_move = 2130838200;
        public static final int widget_com_ic_move_normal = 2130838201;
        public static final int widget_com_ic_move_pressed = 2130838202;
        public static final int widget_dot_normal = 2130838203;
        public static final int widget_dot_select = 2130838204;
        public static final int widget_divider = 2130838211;
        public static final int widget_emoji_frame = 2130838205;
        public static final int widget_emoji_frame_pressed = 2130838206;
        public static final int widget_listview_item_bg = 2130838207;
        public static final int widget_listview_item_pressed = 2130838212;
    }

    public static final class id {
        public static final int action_back = 2131296765;
        public static final int action_go = 2131296766;
        public static final int all = 2131296272;
        public static final int btn_image_remove = 2131297408;
        public static final int common_widget_dialog_content = 2131296868;
        public static final int common_widget_dialog_message = 2131296869;
        public static final int common_widget_dialog_negativeButton = 2131296871;
        public static final int common_widget_dialog_positiveButton = 2131296870;
        public static final int common_widget_dialog_title = 2131296867;
        public static final int course = 2131297123;
        public static final int courseContainer = 2131297124;
        public static final int credit = 2131297121;
        public static final int dragLayout = 2131296861;
        public static final int exit_button = 2131296865;
        public static final int exit_button_click_zone = 2131296864;
        public static final int headComment = 2131297107;
        public static final int headName = 2131297105;
        public static final int headPrefix = 2131297104;
        public static final int headSuffix = 2131297106;
        public static final int headView = 2131297055;
        public static final int head_arrowImageView = 2131297226;
        public static final int head_contentLayout = 2131297225;
        public static final int head_lastUpdatedTextView = 2131297229;
        public static final int head_progressBar = 2131297227;
        public static final int head_tipsTextView = 2131297228;
        public static final int iv_emoji = 2131297401;
        public static final int iv_image_upload = 2131297407;
        public static final int iv_splash = 2131296852;
        public static final int leftAction = 2131296270;
        public static final int ll_dots = 2131297404;
        public static final int ll_emoji_type_container = 2131297402;
        public static final int loginContainer = 2131296917;
        public static final int mark = 2131297120;
        public static final int markDetail = 2131297057;
        public static final int markDetailContainer = 2131297102;
        public static final int markGetValidate = 2131297115;
        public static final int markLogin = 2131297117;
        public static final int markLogout = 2131297103;
        public static final int markPassword = 2131297109;
        public static final int markSeparate = 2131297110;
        public static final int markUserName = 2131297108;
        public static final int markValidate = 2131297116;
        public static final int markValidateContainer = 2131297111;
        public static final int markValidateContentContainer = 2131297113;
        public static final int markValidateHint = 2131297112;
        public static final int markValidateImg = 2131297114;
        public static final int markViewContainer = 2131297056;
        public static final int mark_content = 2131297119;
        public static final int mark_titlebar = 2131297118;
        public static final int nameDeleteBtn = 2131296919;
        public static final int noticeLayout = 2131296860;
        public static final int notice_text = 2131296863;
        public static final int notice_user_name_text = 2131296862;
        public static final int passwordDeleteBtn = 2131296921;
        public static final int progress = 2131297218;
        public static final int progressbar = 2131296927;
        public static final int rightAction = 2131296271;
        public static final int scrollView = 2131296525;
        public static final int title = 2131296361;
        public static final int titleName = 2131296269;
        public static final int title_name = 2131296695;
        public static final int toast_comment_layout_root = 2131296859;
        public static final int type = 2131297122;
        public static final int view_divider = 2131297405;
        public static final int view_divider_bottom = 2131297403;
        public static final int vp_contains = 2131297406;
    }

    public static final class layout {
        public static final int comment_notice_activity = 2130903174;
        public static final int common_widget_dialog = 2130903176;
        public static final int last_mark_activity = 2130903221;
        public static final int mark_detail_activity = 2130903231;
        public static final int mark_head_bar = 2130903232;
        public static final int mark_login_activity = 2130903233;
        public static final int mark_screen_simple = 2130903234;
        public static final int mark_title_bar = 2130903235;
        public static final int mark_view = 2130903236;
        public static final int mark_view_container = 2130903237;
        public static final int progress_ums_update = 2130903267;
        public static final int pull_head = 2130903270;
        public static final int splash_activity = 2130903300;
        public static final int widget_emoji = 2130903342;
        public static final int widget_emoji_container = 2130903343;
        public static final int widget_imageupload_item = 2130903344;
    }

    public static final class string {
        public static final int app_name = 2131099648;
        public static final int common_widget_dialog_default_title = 2131099663;
        public static final int default_progress_dialog_message = 2131099662;
        public static final int hello = 2131099665;
        public static final int mark_bind_service = 2131099895;
        public static final int mark_course = 2131099888;
        public static final int mark_course_type = 2131099891;
        public static final int mark_credit = 2131099890;
        public static final int mark_detail = 2131099893;
        public static final int mark_exception_captcha_failed = 2131099920;
        public static final int mark_exception_credentity_not_exist = 2131099914;
        public static final int mark_exception_login_failed = 2131099916;
        public static final int mark_exception_network_error = 2131099912;
        public static final int mark_exception_not_support = 2131099913;
        public static final int mark_exception_not_support_captcha = 2131099915;
        public static final int mark_exception_password_error = 2131099919;
        public static final int mark_exception_session_failed = 2131099918;
        public static final int mark_exception_session_relogin = 2131099917;
        public static final int mark_exception_timeout = 2131099921;
        public static final int mark_get_validate = 2131099925;
        public static final int mark_head_detail_prefix = 2131099900;
        public static final int mark_head_detail_suffix = 2131099901;
        public static final int mark_head_last_prefix = 2131099898;
        public static final int mark_head_last_suffix = 2131099899;
        public static final int mark_last_mark = 2131099887;
        public static final int mark_loding = 2131099894;
        public static final int mark_login = 2131099907;
        public static final int mark_login_title = 2131099906;
        public static final int mark_logout = 2131099908;
        public static final int mark_mark = 2131099889;
        public static final int mark_password = 2131099904;
        public static final int mark_password_hint = 2131099923;
        public static final int mark_password_is_blank = 2131099910;
        public static final int mark_retrive_data_progress = 2131099897;
        public static final int mark_share = 2131099892;
        public static final int mark_share_message = 2131099926;
        public static final int mark_student_mark = 2131099902;
        public static final int mark_unbind_service = 2131099896;
        public static final int mark_username = 2131099903;
        public static final int mark_username_hint = 2131099922;
        public static final int mark_username_is_blank = 2131099909;
        public static final int mark_validate = 2131099905;
        public static final int mark_validate_hint = 2131099924;
        public static final int mark_validate_is_blank = 2131099911;
        public static final int widget_emoji_default = 2131099658;
        public static final int widget_image_loaded_failed = 2131099661;
        public static final int widget_image_loading = 2131099660;
        public static final int widget_media_remove = 2131099664;
        public static final int widget_sdcard_not_exist = 2131099659;
    }

    public static final class styleable {
        public static final int[] ImageUploadContainer = { 0x7f010024 };
        public static final int ImageUploadContainer_num = 0;
        public static final int[] Mark = { 0x7f0100a1, 0x7f0100a2 };
        public static final int Mark_captcha = 0;
        public static final int Mark_login = 1;
        public static final int[] MarkViewContainer = { 0x7f01009f, 0x7f0100a0 };
        public static final int MarkViewContainer_showTitle = 0;
        public static final int MarkViewContainer_showfailed = 1;
        public static final int[] TitleBar = { 0x7f010020, 0x7f010021, 0x7f010022, 0x7f010023 };
        public static final int TitleBar_leftActionImg = 2;
        public static final int TitleBar_markMode = 0;
        public static final int TitleBar_rightActionImg = 3;
        public static final int TitleBar_titleName = 1;
    }
}
