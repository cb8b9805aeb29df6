package com.google.firebase.firebase_common;

public final class R {
  private R() {}

  public static final class attr {
    public static final int font = 0x7F0200A1;
    public static final int fontProviderAuthority = 0x7F0200A3;
    public static final int fontProviderCerts = 0x7F0200A4;
    public static final int fontProviderFetchStrategy = 0x7F0200A5;
    public static final int fontProviderFetchTimeout = 0x7F0200A6;
    public static final int fontProviderPackage = 0x7F0200A7;
    public static final int fontProviderQuery = 0x7F0200A8;
    public static final int fontStyle = 0x7F0200A9;
    public static final int fontWeight = 0x7F0200AB;

    private attr() {}
  }

  public static final class bool {
    public static final int abc_action_bar_embed_tabs = 0x7F030000;

    private bool() {}
  }

  public static final class color {
    public static final int notification_action_color_filter = 0x7F04006E;
    public static final int notification_icon_bg_color = 0x7F04006F;
    public static final int notification_material_background_media_default_color = 0x7F040070;
    public static final int primary_text_default_material_dark = 0x7F04007B;
    public static final int ripple_material_light = 0x7F040081;
    public static final int secondary_text_default_material_dark = 0x7F040082;
    public static final int secondary_text_default_material_light = 0x7F040083;

    private color() {}
  }

  public static final class dimen {
    public static final int compat_button_inset_horizontal_material = 0x7F05005E;
    public static final int compat_button_inset_vertical_material = 0x7F05005F;
    public static final int compat_button_padding_horizontal_material = 0x7F050060;
    public static final int compat_button_padding_vertical_material = 0x7F050061;
    public static final int compat_control_corner_material = 0x7F050062;
    public static final int notification_action_icon_size = 0x7F05007A;
    public static final int notification_action_text_size = 0x7F05007B;
    public static final int notification_big_circle_margin = 0x7F05007C;
    public static final int notification_content_margin_start = 0x7F05007D;
    public static final int notification_large_icon_height = 0x7F05007E;
    public static final int notification_large_icon_width = 0x7F05007F;
    public static final int notification_main_column_padding_top = 0x7F050080;
    public static final int notification_media_narrow_margin = 0x7F050081;
    public static final int notification_right_icon_size = 0x7F050082;
    public static final int notification_right_side_padding_top = 0x7F050083;
    public static final int notification_small_icon_background_padding = 0x7F050084;
    public static final int notification_small_icon_size_as_large = 0x7F050085;
    public static final int notification_subtext_size = 0x7F050086;
    public static final int notification_top_pad = 0x7F050087;
    public static final int notification_top_pad_large_text = 0x7F050088;

    private dimen() {}
  }

  public static final class drawable {
    public static final int notification_action_background = 0x7F0600BB;
    public static final int notification_bg = 0x7F0600BC;
    public static final int notification_bg_low = 0x7F0600BD;
    public static final int notification_bg_low_normal = 0x7F0600BE;
    public static final int notification_bg_low_pressed = 0x7F0600BF;
    public static final int notification_bg_normal = 0x7F0600C0;
    public static final int notification_bg_normal_pressed = 0x7F0600C1;
    public static final int notification_icon_background = 0x7F0600C2;
    public static final int notification_template_icon_bg = 0x7F0600C3;
    public static final int notification_template_icon_low_bg = 0x7F0600C4;
    public static final int notification_tile_bg = 0x7F0600C5;
    public static final int notify_panel_notification_icon_bg = 0x7F0600C6;

    private drawable() {}
  }

  public static final class id {
    public static final int action0 = 0x7F070020;
    public static final int action_container = 0x7F070028;
    public static final int action_divider = 0x7F07002A;
    public static final int action_image = 0x7F07002B;
    public static final int action_text = 0x7F070031;
    public static final int actions = 0x7F070032;
    public static final int async = 0x7F07003A;
    public static final int blocking = 0x7F070040;
    public static final int cancel_action = 0x7F070046;
    public static final int chronometer = 0x7F07004D;
    public static final int end_padder = 0x7F07006B;
    public static final int forever = 0x7F070072;
    public static final int icon = 0x7F07007A;
    public static final int icon_group = 0x7F07007B;
    public static final int info = 0x7F07007F;
    public static final int italic = 0x7F070082;
    public static final int line1 = 0x7F070098;
    public static final int line3 = 0x7F070099;
    public static final int media_actions = 0x7F0700A0;
    public static final int normal = 0x7F0700A9;
    public static final int notification_background = 0x7F0700AA;
    public static final int notification_main_column = 0x7F0700AB;
    public static final int notification_main_column_container = 0x7F0700AC;
    public static final int right_icon = 0x7F0700C1;
    public static final int right_side = 0x7F0700C2;
    public static final int status_bar_latest_event_content = 0x7F0700EB;
    public static final int text = 0x7F0700F4;
    public static final int text2 = 0x7F0700F5;
    public static final int time = 0x7F0700F8;
    public static final int title = 0x7F0700F9;

    private id() {}
  }

  public static final class integer {
    public static final int cancel_button_image_alpha = 0x7F080002;
    public static final int google_play_services_version = 0x7F080004;
    public static final int status_bar_notification_info_maxnum = 0x7F080005;

    private integer() {}
  }

  public static final class layout {
    public static final int notification_action = 0x7F090037;
    public static final int notification_action_tombstone = 0x7F090038;
    public static final int notification_media_action = 0x7F090039;
    public static final int notification_media_cancel_action = 0x7F09003A;
    public static final int notification_template_big_media = 0x7F09003B;
    public static final int notification_template_big_media_custom = 0x7F09003C;
    public static final int notification_template_big_media_narrow = 0x7F09003D;
    public static final int notification_template_big_media_narrow_custom = 0x7F09003E;
    public static final int notification_template_custom_big = 0x7F09003F;
    public static final int notification_template_icon_group = 0x7F090040;
    public static final int notification_template_lines_media = 0x7F090041;
    public static final int notification_template_media = 0x7F090042;
    public static final int notification_template_media_custom = 0x7F090043;
    public static final int notification_template_part_chronometer = 0x7F090044;
    public static final int notification_template_part_time = 0x7F090045;

    private layout() {}
  }

  public static final class string {
    public static final int common_google_play_services_unknown_issue = 0x7F0B00AA;
    public static final int status_bar_notification_info_overflow = 0x7F0B00D0;

    private string() {}
  }

  public static final class style {
    public static final int TextAppearance_Compat_Notification = 0x7F0C0104;
    public static final int TextAppearance_Compat_Notification_Info = 0x7F0C0105;
    public static final int TextAppearance_Compat_Notification_Info_Media = 0x7F0C0106;
    public static final int TextAppearance_Compat_Notification_Line2 = 0x7F0C0107;
    public static final int TextAppearance_Compat_Notification_Line2_Media = 0x7F0C0108;
    public static final int TextAppearance_Compat_Notification_Media = 0x7F0C0109;
    public static final int TextAppearance_Compat_Notification_Time = 0x7F0C010A;
    public static final int TextAppearance_Compat_Notification_Time_Media = 0x7F0C010B;
    public static final int TextAppearance_Compat_Notification_Title = 0x7F0C010C;
    public static final int TextAppearance_Compat_Notification_Title_Media = 0x7F0C010D;
    public static final int Widget_Compat_NotificationActionContainer = 0x7F0C0176;
    public static final int Widget_Compat_NotificationActionText = 0x7F0C0177;

    private style() {}
  }

  public static final class styleable {
    public static final int[] FontFamily = {
      0x7F0200A3, 0x7F0200A4, 0x7F0200A5, 0x7F0200A6,
      0x7F0200A7, 0x7F0200A8
    };
    public static final int FontFamily_fontProviderAuthority = 0;
    public static final int FontFamily_fontProviderCerts = 1;
    public static final int FontFamily_fontProviderFetchStrategy = 2;
    public static final int FontFamily_fontProviderFetchTimeout = 3;
    public static final int FontFamily_fontProviderPackage = 4;
    public static final int FontFamily_fontProviderQuery = 5;
    public static final int[] FontFamilyFont = {
      0x01010532, 0x01010533, 0x0101053F, 0x0101056f,
      0x01010570, 0x7F0200A1, 0x7F0200A9, 0x7F0200AA,
      0x7F0200AB, 0x7F0201AF
    };
    public static final int FontFamilyFont_android_font = 0;
    public static final int FontFamilyFont_android_fontWeight = 1;
    public static final int FontFamilyFont_android_fontStyle = 2;
    public static final int FontFamilyFont_android_ttcIndex = 3;
    public static final int FontFamilyFont_android_fontVariationSettings = 4;
    public static final int FontFamilyFont_font = 5;
    public static final int FontFamilyFont_fontStyle = 6;
    public static final int FontFamilyFont_fontVariationSettings = 7;
    public static final int FontFamilyFont_fontWeight = 8;
    public static final int FontFamilyFont_ttcIndex = 9;

    private styleable() {}
  }
}
