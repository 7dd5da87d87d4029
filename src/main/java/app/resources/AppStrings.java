/*
 * Holds a fixed table of int constants, one per name, that callers read statically; the class
 * keeps no state and has no methods. Most constants are initialised in place, which makes them
 * compile-time constants that the compiler copies into any class reading them. Nine are blank
 * finals filled by the static initialiser when the class loads. Across the whole table the values
 * are distinct and rise strictly in declaration order, but with gaps.
 */
package app.resources;

/**
 * ================================================
 * 描    述：字符串资源ID
 * ================================================
 */
public final class AppStrings {

  /**
   * The entries from here through act_title run without gaps, each one more than the previous:
   * 2131689472 here up to 2131689511, forty values in all.
   */
  public static final int abc_action_bar_home_description = 2131689472;

  public static final int abc_action_bar_up_description = 2131689473;

  public static final int abc_action_menu_overflow_description = 2131689474;

  public static final int abc_action_mode_done = 2131689475;

  public static final int abc_activity_chooser_view_see_all = 2131689476;

  public static final int abc_activitychooserview_choose_application = 2131689477;

  public static final int abc_capital_off = 2131689478;

  public static final int abc_capital_on = 2131689479;

  public static final int abc_font_family_body_1_material = 2131689480;

  public static final int abc_font_family_body_2_material = 2131689481;

  public static final int abc_font_family_button_material = 2131689482;

  public static final int abc_font_family_caption_material = 2131689483;

  public static final int abc_font_family_display_1_material = 2131689484;

  public static final int abc_font_family_display_2_material = 2131689485;

  public static final int abc_font_family_display_3_material = 2131689486;

  public static final int abc_font_family_display_4_material = 2131689487;

  public static final int abc_font_family_headline_material = 2131689488;

  public static final int abc_font_family_menu_material = 2131689489;

  public static final int abc_font_family_subhead_material = 2131689490;

  public static final int abc_font_family_title_material = 2131689491;

  public static final int abc_menu_alt_shortcut_label = 2131689492;

  public static final int abc_menu_ctrl_shortcut_label = 2131689493;

  public static final int abc_menu_delete_shortcut_label = 2131689494;

  public static final int abc_menu_enter_shortcut_label = 2131689495;

  public static final int abc_menu_function_shortcut_label = 2131689496;

  public static final int abc_menu_meta_shortcut_label = 2131689497;

  public static final int abc_menu_shift_shortcut_label = 2131689498;

  public static final int abc_menu_space_shortcut_label = 2131689499;

  public static final int abc_menu_sym_shortcut_label = 2131689500;

  public static final int abc_prepend_shortcut_label = 2131689501;

  public static final int abc_search_hint = 2131689502;

  public static final int abc_searchview_description_clear = 2131689503;

  public static final int abc_searchview_description_query = 2131689504;

  public static final int abc_searchview_description_search = 2131689505;

  public static final int abc_searchview_description_submit = 2131689506;

  public static final int abc_searchview_description_voice = 2131689507;

  public static final int abc_shareactionprovider_share_with = 2131689508;

  public static final int abc_shareactionprovider_share_with_application = 2131689509;

  public static final int abc_toolbar_collapse_description = 2131689510;

  public static final int act_title = 2131689511;

  /**
   * The sequence jumps here from 2131689511 to 2131689570, so no value can be derived by adding an
   * offset to a neighbouring constant; each must be read by name.
   */
  public static final int app_name = 2131689570;

  public static final int appbar_scrolling_view_behavior = 2131689571;

  public static final int baocunchenggong = 2131689609;

  public static final int baocunshibai = 2131689610;

  public static final int bottom_sheet_behavior = 2131689613;

  /**
   * Declared without an initialiser, so this is a blank final assigned in the static block. Unlike
   * the inline ones it is not a constant expression, so it cannot serve as a switch case label or
   * annotation value, and reading it from another class loads and initialises this class first.
   */
  public static final int btn_close_flashlight_text;

  public static final int btn_open_flashlight_text;

  public static final int btn_scan_local_pic;

  public static final int btn_scan_rule = 2131689617;

  public static final int character_counter_content_description = 2131689622;

  public static final int character_counter_pattern = 2131689623;

  public static final int chongshi = 2131689625;

  public static final int fab_transformation_scrim_behavior = 2131689648;

  public static final int fab_transformation_sheet_behavior = 2131689649;

  public static final int faxianxinbanben = 2131689651;

  public static final int fenxiangshibai = 2131689654;

  public static final int gengxin = 2131689658;

  public static final int guanbi = 2131689661;

  public static final int hide_bottom_view_on_scroll_behavior = 2131689665;

  public static final int icon = 2131689667;

  public static final int load_end = 2131689691;

  public static final int load_failed = 2131689692;

  public static final int loading = 2131689693;

  public static final int meiyouanzhuangweixin = 2131689694;

  public static final int mtrl_chip_close_icon_content_description = 2131689695;

  public static final int password_toggle_content_description = 2131689698;

  public static final int path_password_eye = 2131689699;

  public static final int path_password_eye_mask_strike_through = 2131689700;

  public static final int path_password_eye_mask_visible = 2131689701;

  public static final int path_password_strike_through = 2131689702;

  public static final int pengyouquan = 2131689703;

  /**
   * Another blank final; its value, 2131689710, comes from the static block and still falls
   * between pengyouquan (2131689703) and request_bad_net (2131689717), keeping the ascending
   * order.
   */
  public static final int qingxiandakaicunchuqianxian;

  public static final int qingxiandakaixiangjiqianxian;

  public static final int qukaiqi;

  public static final int quxiao;

  public static final int request_bad_net = 2131689717;

  public static final int request_empty_data = 2131689718;

  public static final int request_error = 2131689719;

  public static final int request_file_no_found = 2131689720;

  public static final int request_success = 2131689721;

  public static final int scan_fail;

  public static final int search_menu_title = 2131689725;

  /**
   * shaoyishao gets 2131689729 in the static block, between search_menu_title (2131689725) and
   * shuaxin (2131689735).
   */
  public static final int shaoyishao;

  public static final int shuaxin = 2131689735;

  public static final int status_bar_notification_info_overflow = 2131689738;

  public static final int weixin = 2131689750;

  public static final int xiayibu = 2131689759;

  /**
   * Largest value in the table, 2131689768; every other constant is smaller.
   */
  public static final int yonghuyingsixiyi = 2131689768;

  static {
    // Each blank final declared above must be assigned exactly once in this block, or the class
    // will not compile; removing a line here or adding a second assignment to the same field is a
    // compile error.
    btn_close_flashlight_text = 2131689614;
    btn_open_flashlight_text = 2131689615;
    btn_scan_local_pic = 2131689616;
    qingxiandakaicunchuqianxian = 2131689710;
    qingxiandakaixiangjiqianxian = 2131689711;
    qukaiqi = 2131689714;
    quxiao = 2131689715;
    scan_fail = 2131689722;
    // Last assignment; once this block finishes, all nine deferred fields hold their values and,
    // being final, cannot change.
    shaoyishao = 2131689729;
  }

}
