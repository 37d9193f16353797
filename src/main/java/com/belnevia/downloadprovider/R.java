package com.belnevia.downloadprovider;

public final class R {

    public static final class anim {
        public static final int footer_appear;
        public static final int footer_disappear;

        static {
            footer_appear = 2130968587;
            footer_disappear = 2130968588;
        }
    }

    public static final class dimen {
        public static final int checkmark_area;

        static {
            checkmark_area = 2131361799;
        }
    }

    public static final class drawable {
        public static final int ic_download_misc_file_type;
        public static final int ic_launcher = 2130838040;
        public static final int ic_menu_desk_clock = 2130838044;

        static {
            ic_download_misc_file_type = 2130838032;
        }
    }

    public static final class id {
        public static final int appIcon;
        public static final int date_ordered_list;
        public static final int description;
        public static final int deselect_all;
        public static final int download_checkbox;
        public static final int download_icon;
        public static final int download_menu_sort_by_date;
        public static final int download_menu_sort_by_size;
        public static final int download_progress;
        public static final int download_title;
        public static final int empty;
        public static final int image = 2131296357;
        public static final int last_modified_date;
        public static final int paused_text;
        public static final int pb = 2131296985;
        public static final int progress_bar;
        public static final int progress_text;
        public static final int selection_delete;
        public static final int selection_menu;
        public static final int show_download_continue;
        public static final int show_download_list_button;
        public static final int show_download_pause;
        public static final int show_download_query;
        public static final int show_download_remove;
        public static final int show_status;
        public static final int size_ordered_list;
        public static final int size_text;
        public static final int start_download_button;
        public static final int status_text;
        public static final int title;
        public static final int tv = 2131296986;
        public static final int url_input_edittext;

        static {
            appIcon = 2131297353;
            date_ordered_list = 2131297012;
            description = 2131297355;
            deselect_all = 2131297017;
            download_checkbox = 2131297018;
            download_icon = 2131297019;
            download_menu_sort_by_date = 2131297448;
            download_menu_sort_by_size = 2131297447;
            download_progress = 2131297021;
            download_title = 2131297020;
            empty = 2131297014;
            last_modified_date = 2131297022;
            paused_text = 2131297357;
            progress_bar = 2131297356;
            progress_text = 2131297354;
            selection_delete = 2131297016;
            selection_menu = 2131297015;
            show_download_continue = 2131297030;
            show_download_list_button = 2131297032;
            show_download_pause = 2131297029;
            show_download_query = 2131297027;
            show_download_remove = 2131297031;
            show_status = 2131297028;
            size_ordered_list = 2131297013;
            size_text = 2131297024;
            start_download_button = 2131297026;
            status_text = 2131297023;
            title = 2131296361;
            url_input_edittext = 2131297025;
        }
    }

    public static final class layout {
        public static final int custom_dialog = 2130903202;
        public static final int download_list;
        public static final int download_list_item;
        public static final int download_provider_activity;
        public static final int list_group_header;
        public static final int status_bar_ongoing_event_progress_bar;

        static {
            download_list = 2130903208;
            download_list_item = 2130903209;
            download_provider_activity = 2130903210;
            list_group_header = 2130903222;
            status_bar_ongoing_event_progress_bar = 2130903302;
        }
    }

    public static final class menu {
        public static final int download_ui_menu;

        static {
            download_ui_menu = 2131623937;
        }
    }

    public static final class string {
        public static final int app_name = 2131099648;
        public static final int button_cancel_download;
        public static final int button_queue_for_wifi;
        public static final int button_start_now;
        public static final int cancel_running_download;
        public static final int delete_download;
        public static final int deselect_all = 2131099737;
        public static final int dialog_cannot_resume;
        public static final int dialog_failed_body;
        public static final int dialog_file_already_exists;
        public static final int dialog_file_missing_body;
        public static final int dialog_insufficient_space_on_cache;
        public static final int dialog_insufficient_space_on_external;
        public static final int dialog_media_not_found;
        public static final int dialog_paused_body;
        public static final int dialog_queued_body;
        public static final int dialog_running_body;
        public static final int dialog_title_not_available;
        public static final int dialog_title_queued_body;
        public static final int download_error;
        public static final int download_menu_sort_by_date = 2131099711;
        public static final int download_menu_sort_by_size = 2131099710;
        public static final int download_no_application_title;
        public static final int download_no_status = 2131099738;
        public static final int download_paused;
        public static final int download_queued;
        public static final int download_running;
        public static final int download_success;
        public static final int download_title;
        public static final int download_unknown_title;
        public static final int keep_queued_download;
        public static final int missing_title;
        public static final int no_downloads = 2131099708;
        public static final int notification_download_complete;
        public static final int notification_download_failed;
        public static final int notification_filename_extras;
        public static final int notification_filename_separator;
        public static final int notification_need_wifi_for_size;
        public static final int pause_download;
        public static final int permdesc_accessAllDownloads = 2131099693;
        public static final int permdesc_downloadCacheNonPurgeable = 2131099691;
        public static final int permdesc_downloadCompletedIntent = 2131099689;
        public static final int permdesc_downloadManager = 2131099685;
        public static final int permdesc_downloadManagerAdvanced = 2131099687;
        public static final int permlab_accessAllDownloads = 2131099692;
        public static final int permlab_downloadCacheNonPurgeable = 2131099690;
        public static final int permlab_downloadCompletedIntent = 2131099688;
        public static final int permlab_downloadManager = 2131099684;
        public static final int permlab_downloadManagerAdvanced = 2131099686;
        public static final int remove_download;
        public static final int resume_download;
        public static final int retry_download;
        public static final int wifi_recommended_body;
        public static final int wifi_recommended_title;
        public static final int wifi_required_body;
        public static final int wifi_required_title;

        static {
            button_cancel_download = 2131099705;
            button_queue_for_wifi = 2131099704;
            button_start_now = 2131099706;
            cancel_running_download = 2131099735;
            delete_download = 2131099731;
            dialog_cannot_resume = 2131099726;
            dialog_failed_body = 2131099718;
            dialog_file_already_exists = 2131099727;
            dialog_file_missing_body = 2131099723;
            dialog_insufficient_space_on_cache = 2131099725;
            dialog_insufficient_space_on_external = 2131099724;
            dialog_media_not_found = 2131099728;
            dialog_paused_body = 2131099720;
            dialog_queued_body = 2131099722;
            dialog_running_body = 2131099719;
            dialog_title_not_available = 2131099717;
            dialog_title_queued_body = 2131099721;
            download_error = 2131099716;
            download_no_application_title = 2131099729;
            download_paused = 2131099714;
            download_queued = 2131099712;
            download_running = 2131099713;
            download_success = 2131099715;
            download_title = 2131099707;
            download_unknown_title = 2131099694;
            keep_queued_download = 2131099734;
            missing_title = 2131099709;
            notification_download_complete = 2131099697;
            notification_download_failed = 2131099698;
            notification_filename_extras = 2131099696;
            notification_filename_separator = 2131099695;
            notification_need_wifi_for_size = 2131099699;
            pause_download = 2131099732;
            remove_download = 2131099730;
            resume_download = 2131099733;
            retry_download = 2131099736;
            wifi_recommended_body = 2131099703;
            wifi_recommended_title = 2131099702;
            wifi_required_body = 2131099701;
            wifi_required_title = 2131099700;
        }
    }
}
