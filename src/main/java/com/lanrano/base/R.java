package com.lanrano.base;

public final class R {

    public static final class attr {
        public static final int buttonSize = 0x7f01003f;
        public static final int circleCrop = 0x7f01004c;
        public static final int colorScheme = 0x7f01005b;
        public static final int font = 0x7f01008a;
        public static final int fontProviderAuthority = 0x7f01008c;
        public static final int fontProviderCerts = 0x7f01008d;
        public static final int fontProviderFetchStrategy = 0x7f01008e;
        public static final int fontProviderFetchTimeout = 0x7f01008f;
        public static final int fontProviderPackage = 0x7f010090;
        public static final int fontProviderQuery = 0x7f010091;
        public static final int fontStyle = 0x7f010092;
        public static final int fontWeight = 0x7f010094;
        public static final int imageAspectRatio = 0x7f01009f;
        public static final int imageAspectRatioAdjust = 0x7f0100a0;
        public static final int scopeUris = 0x7f0100d6;
    }

    public static final class bool {
        public static final int abc_action_bar_embed_tabs = 0x7f020000;
    }

    public static final class color {
        public static final int common_google_signin_btn_text_dark = 0x7f030037;
        public static final int common_google_signin_btn_text_dark_default = 0x7f030038;
        public static final int common_google_signin_btn_text_dark_disabled = 0x7f030039;
        public static final int common_google_signin_btn_text_dark_focused = 0x7f03003a;
        public static final int common_google_signin_btn_text_dark_pressed = 0x7f03003b;
        public static final int common_google_signin_btn_text_light = 0x7f03003c;
        public static final int common_google_signin_btn_text_light_default = 0x7f03003d;
        public static final int common_google_signin_btn_text_light_disabled = 0x7f03003e;
        public static final int common_google_signin_btn_text_light_focused = 0x7f03003f;
        public static final int common_google_signin_btn_text_light_pressed = 0x7f030040;
        public static final int common_google_signin_btn_tint = 0x7f030041;
        public static final int notification_action_color_filter = 0x7f030057;
        public static final int notification_icon_bg_color = 0x7f030058;
        public static final int notification_material_background_media_default_color = 0x7f030059;
        public static final int primary_text_default_material_dark = 0x7f03005e;
        public static final int ripple_material_light = 0x7f030063;
        public static final int secondary_text_default_material_dark = 0x7f030064;
        public static final int secondary_text_default_material_light = 0x7f030065;
    }

    public static final class dimen {
        public static final int compat_button_inset_horizontal_material = 0x7f05005d;
        public static final int compat_button_inset_vertical_material = 0x7f05005e;
        public static final int compat_button_padding_horizontal_material = 0x7f05005f;
        public static final int compat_button_padding_vertical_material = 0x7f050060;
        public static final int compat_control_corner_material = 0x7f050061;
        public static final int notification_action_icon_size = 0x7f05006d;
        public static final int notification_action_text_size = 0x7f05006e;
        public static final int notification_big_circle_margin = 0x7f05006f;
        public static final int notification_content_margin_start = 0x7f050070;
        public static final int notification_large_icon_height = 0x7f050071;
        public static final int notification_large_icon_width = 0x7f050072;
        public static final int notification_main_column_padding_top = 0x7f050073;
        public static final int notification_media_narrow_margin = 0x7f050074;
        public static final int notification_right_icon_size = 0x7f050075;
        public static final int notification_right_side_padding_top = 0x7f050076;
        public static final int notification_small_icon_background_padding = 0x7f050077;
        public static final int notification_small_icon_size_as_large = 0x7f050078;
        public static final int notification_subtext_size = 0x7f050079;
        public static final int notification_top_pad = 0x7f05007a;
        public static final int notification_top_pad_large_text = 0x7f05007b;
    }

    public static final class drawable {
        public static final int common_full_open_on_phone = 0x7f060066;
        public static final int common_google_signin_btn_icon_dark = 0x7f060067;
        public static final int common_google_signin_btn_icon_dark_focused = 0x7f060068;
        public static final int common_google_signin_btn_icon_dark_normal = 0x7f060069;
        public static final int common_google_signin_btn_icon_dark_normal_background = 0x7f06006a;
        public static final int common_google_signin_btn_icon_disabled = 0x7f06006b;
        public static final int common_google_signin_btn_icon_light = 0x7f06006c;
        public static final int common_google_signin_btn_icon_light_focused = 0x7f06006d;
        public static final int common_google_signin_btn_icon_light_normal = 0x7f06006e;
        public static final int common_google_signin_btn_icon_light_normal_background = 0x7f06006f;
        public static final int common_google_signin_btn_text_dark = 0x7f060070;
        public static final int common_google_signin_btn_text_dark_focused = 0x7f060071;
        public static final int common_google_signin_btn_text_dark_normal = 0x7f060072;
        public static final int common_google_signin_btn_text_dark_normal_background = 0x7f060073;
        public static final int common_google_signin_btn_text_disabled = 0x7f060074;
        public static final int common_google_signin_btn_text_light = 0x7f060075;
        public static final int common_google_signin_btn_text_light_focused = 0x7f060076;
        public static final int common_google_signin_btn_text_light_normal = 0x7f060077;
        public static final int common_google_signin_btn_text_light_normal_background = 0x7f060078;
        public static final int googleg_disabled_color_18 = 0x7f06007a;
        public static final int googleg_standard_color_18 = 0x7f06007b;
        public static final int notification_action_background = 0x7f060081;
        public static final int notification_bg = 0x7f060082;
        public static final int notification_bg_low = 0x7f060083;
        public static final int notification_bg_low_normal = 0x7f060084;
        public static final int notification_bg_low_pressed = 0x7f060085;
        public static final int notification_bg_normal = 0x7f060086;
        public static final int notification_bg_normal_pressed = 0x7f060087;
        public static final int notification_icon_background = 0x7f060088;
        public static final int notification_template_icon_bg = 0x7f060089;
        public static final int notification_template_icon_low_bg = 0x7f06008a;
        public static final int notification_tile_bg = 0x7f06008b;
        public static final int notify_panel_notification_icon_bg = 0x7f06008c;
    }

    public static final class id {
        public static final int action0 = 0x7f070006;
        public static final int action_container = 0x7f07000e;
        public static final int action_divider = 0x7f070010;
        public static final int action_image = 0x7f070011;
        public static final int action_text = 0x7f070017;
        public static final int actions = 0x7f070018;
        public static final int adjust_height = 0x7f07001b;
        public static final int adjust_width = 0x7f07001c;
        public static final int async = 0x7f070022;
        public static final int auto = 0x7f070023;
        public static final int blocking = 0x7f070026;
        public static final int cancel_action = 0x7f07002d;
        public static final int chronometer = 0x7f070033;
        public static final int dark = 0x7f070045;
        public static final int end_padder = 0x7f07004e;
        public static final int forever = 0x7f070054;
        public static final int icon = 0x7f070057;
        public static final int icon_group = 0x7f070058;
        public static final int icon_only = 0x7f070059;
        public static final int info = 0x7f07005c;
        public static final int italic = 0x7f07005e;
        public static final int light = 0x7f070061;
        public static final int line1 = 0x7f070062;
        public static final int line3 = 0x7f070063;
        public static final int media_actions = 0x7f070066;
        public static final int none = 0x7f07006c;
        public static final int normal = 0x7f07006d;
        public static final int notification_background = 0x7f07006f;
        public static final int notification_main_column = 0x7f070070;
        public static final int notification_main_column_container = 0x7f070071;
        public static final int right_icon = 0x7f070083;
        public static final int right_side = 0x7f070084;
        public static final int standard = 0x7f07009e;
        public static final int status_bar_latest_event_content = 0x7f0700a1;
        public static final int text = 0x7f0700a8;
        public static final int text2 = 0x7f0700a9;
        public static final int time = 0x7f0700ae;
        public static final int title = 0x7f0700b0;
        public static final int wide = 0x7f0700b9;
    }

    public static final class integer {
        public static final int cancel_button_image_alpha = 0x7f080002;
        public static final int google_play_services_version = 0x7f080004;
        public static final int status_bar_notification_info_maxnum = 0x7f080005;
    }

    public static final class layout {
        public static final int notification_action = 0x7f090020;
        public static final int notification_action_tombstone = 0x7f090021;
        public static final int notification_media_action = 0x7f090022;
        public static final int notification_media_cancel_action = 0x7f090023;
        public static final int notification_template_big_media = 0x7f090024;
        public static final int notification_template_big_media_custom = 0x7f090025;
        public static final int notification_template_big_media_narrow = 0x7f090026;
        public static final int notification_template_big_media_narrow_custom = 0x7f090027;
        public static final int notification_template_custom_big = 0x7f090028;
        public static final int notification_template_icon_group = 0x7f090029;
        public static final int notification_template_lines_media = 0x7f09002a;
        public static final int notification_template_media = 0x7f09002b;
        public static final int notification_template_media_custom = 0x7f09002c;
        public static final int notification_template_part_chronometer = 0x7f09002d;
        public static final int notification_template_part_time = 0x7f09002e;
    }

    public static final class string {
        public static final int app_name = 0x7f0a001e;
        public static final int common_google_play_services_enable_button = 0x7f0a0036;
        public static final int common_google_play_services_enable_text = 0x7f0a0037;
        public static final int common_google_play_services_enable_title = 0x7f0a0038;
        public static final int common_google_play_services_install_button = 0x7f0a0039;
        public static final int common_google_play_services_install_text = 0x7f0a003a;
        public static final int common_google_play_services_install_title = 0x7f0a003b;
        public static final int common_google_play_services_notification_channel_name = 0x7f0a003c;
        public static final int common_google_play_services_notification_ticker = 0x7f0a003d;
        public static final int common_google_play_services_unknown_issue = 0x7f0a003e;
        public static final int common_google_play_services_unsupported_text = 0x7f0a003f;
        public static final int common_google_play_services_update_button = 0x7f0a0040;
        public static final int common_google_play_services_update_text = 0x7f0a0041;
        public static final int common_google_play_services_update_title = 0x7f0a0042;
        public static final int common_google_play_services_updating_text = 0x7f0a0043;
        public static final int common_google_play_services_wear_update_text = 0x7f0a0044;
        public static final int common_open_on_phone = 0x7f0a0045;
        public static final int common_signin_button_text = 0x7f0a0046;
        public static final int common_signin_button_text_long = 0x7f0a0047;
        public static final int status_bar_notification_info_overflow = 0x7f0a0060;
    }

    public static final class style {
        public static final int TextAppearance_Compat_Notification = 0x7f0b00f8;
        public static final int TextAppearance_Compat_Notification_Info = 0x7f0b00f9;
        public static final int TextAppearance_Compat_Notification_Info_Media = 0x7f0b00fa;
        public static final int TextAppearance_Compat_Notification_Line2 = 0x7f0b00fb;
        public static final int TextAppearance_Compat_Notification_Line2_Media = 0x7f0b00fc;
        public static final int TextAppearance_Compat_Notification_Media = 0x7f0b00fd;
        public static final int TextAppearance_Compat_Notification_Time = 0x7f0b00fe;
        public static final int TextAppearance_Compat_Notification_Time_Media = 0x7f0b00ff;
        public static final int TextAppearance_Compat_Notification_Title = 0x7f0b0100;
        public static final int TextAppearance_Compat_Notification_Title_Media = 0x7f0b0101;
        public static final int Widget_Compat_NotificationActionContainer = 0x7f0b016b;
        public static final int Widget_Compat_NotificationActionText = 0x7f0b016c;
    }

    public static final class styleable {
        public static final int[] FontFamily = {0x7f01008c, 0x7f01008d, 0x7f01008e, 0x7f01008f,
                                                0x7f010090, 0x7f010091
        };
        public static final int[] FontFamilyFont =
                {
                        android.R.attr.font, android.R.attr.fontWeight, android.R.attr.fontStyle, android.R.attr.ttcIndex,
                        android.R.attr.fontVariationSettings,

                            0x7f01008a, 0x7f010092, 0x7f010093, 0x7f010094, 0x7f01011b
                };
        public static final int FontFamilyFont_android_font     = 0;
        public static final int FontFamilyFont_android_fontStyle = 2;
        public static final int FontFamilyFont_android_fontVariationSettings     = 4;
        public static final int FontFamilyFont_android_fontWeight     = 1;
        public static final int FontFamilyFont_android_ttcIndex     = 3;
        public static final int FontFamilyFont_font = 5;
        public static final int FontFamilyFont_fontStyle = 6;
        public static final int FontFamilyFont_fontVariationSettings = 7;
        public static final int FontFamilyFont_fontWeight = 8;
        public static final int FontFamilyFont_ttcIndex = 9;
        public static final int FontFamily_fontProviderAuthority = 0;
        public static final int FontFamily_fontProviderCerts = 1;
        public static final int FontFamily_fontProviderFetchStrategy = 2;
        public static final int FontFamily_fontProviderFetchTimeout = 3;
        public static final int FontFamily_fontProviderPackage = 4;
        public static final int FontFamily_fontProviderQuery = 5;
        public static final int[] LoadingImageView = {0x7f01004c, 0x7f01009f, 0x7f0100a0
        };
        public static final int LoadingImageView_circleCrop = 0;
        public static final int LoadingImageView_imageAspectRatio = 1;
        public static final int LoadingImageView_imageAspectRatioAdjust = 2;
        public static final int[] SignInButton = {0x7f01003f, 0x7f01005b, 0x7f0100d6
        };
        public static final int SignInButton_buttonSize = 0;
        public static final int SignInButton_colorScheme = 1;
        public static final int SignInButton_scopeUris = 2;
    }
}
