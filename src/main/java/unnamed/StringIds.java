/*
 * Integer identifiers for string resources, one constant per name, grouped by the name prefixes
 * abc_, bl_ and common_, plus a few others. Constants are declared in name order, not value order,
 * so neighbours in the file need not be neighbours in value. All but one are compile-time
 * constants.
 */
package unnamed;

public final class StringIds {
    /**
     * The first abc_ run counts up by one from 2131099648 to 2131099655 for abc_capital_on, then
     * resumes at 2131099656 with abc_search_hint, below the font entries.
     */
    public static final int abc_action_bar_home_description = 2131099648;
    public static final int abc_action_bar_up_description = 2131099649;
    public static final int abc_action_menu_overflow_description = 2131099650;
    public static final int abc_action_mode_done = 2131099651;
    public static final int abc_activity_chooser_view_see_all = 2131099652;
    public static final int abc_activitychooserview_choose_application = 2131099653;
    public static final int abc_capital_off = 2131099654;
    public static final int abc_capital_on = 2131099655;
    /**
     * The font-family names take the later block 2131099752 to 2131099763; they sit here only
     * because their names sort before abc_search_hint.
     */
    public static final int abc_font_family_body_1_material = 2131099752;
    public static final int abc_font_family_body_2_material = 2131099753;
    public static final int abc_font_family_button_material = 2131099754;
    public static final int abc_font_family_caption_material = 2131099755;
    public static final int abc_font_family_display_1_material = 2131099756;
    public static final int abc_font_family_display_2_material = 2131099757;
    public static final int abc_font_family_display_3_material = 2131099758;
    public static final int abc_font_family_display_4_material = 2131099759;
    public static final int abc_font_family_headline_material = 2131099760;
    public static final int abc_font_family_menu_material = 2131099761;
    public static final int abc_font_family_subhead_material = 2131099762;
    public static final int abc_font_family_title_material = 2131099763;
    /**
     * abc_search_hint through abc_toolbar_collapse_description continue from 2131099656 to
     * 2131099664, right after abc_capital_on.
     */
    public static final int abc_search_hint = 2131099656;
    public static final int abc_searchview_description_clear = 2131099657;
    public static final int abc_searchview_description_query = 2131099658;
    public static final int abc_searchview_description_search = 2131099659;
    public static final int abc_searchview_description_submit = 2131099660;
    public static final int abc_searchview_description_voice = 2131099661;
    public static final int abc_shareactionprovider_share_with = 2131099662;
    public static final int abc_shareactionprovider_share_with_application = 2131099663;
    public static final int abc_toolbar_collapse_description = 2131099664;
    /**
     * app_name holds 2131099770, the highest value in the class, though it is declared between the
     * abc_ and bl_ entries.
     */
    public static final int app_name = 2131099770;
    /**
     * The bl_ entries form one consecutive run of 52 values, from 2131099700 for bl_about to
     * 2131099751 for bl_yes.
     */
    public static final int bl_about = 2131099700;
    public static final int bl_addl_settings = 2131099701;
    public static final int bl_agree = 2131099702;
    public static final int bl_allow = 2131099703;
    public static final int bl_apply = 2131099704;
    public static final int bl_close = 2131099705;
    public static final int bl_daily = 2131099706;
    public static final int bl_deny = 2131099707;
    /**
     * Unlike the others, bl_disagree has no initializer here and gets 2131099708 in the static
     * block, which fills the slot between bl_deny (2131099707) and bl_during_period (2131099709).
     * Because it is assigned in an initializer, it is not a compile-time constant: other classes
     * read the field, which triggers initialization of StringIds, instead of inlining the value,
     * and it cannot serve as a switch case label.
     */
    public static final int bl_disagree;
    public static final int bl_during_period = 2131099709;
    public static final int bl_error = 2131099710;
    public static final int bl_func_guide = 2131099711;
    public static final int bl_help = 2131099712;
    public static final int bl_install = 2131099713;
    public static final int bl_loading = 2131099714;
    public static final int bl_menu_delete = 2131099715;
    public static final int bl_menu_email = 2131099716;
    public static final int bl_menu_open = 2131099717;
    public static final int bl_menu_privacy_policy = 2131099718;
    public static final int bl_menu_refresh = 2131099719;
    public static final int bl_menu_settings = 2131099720;
    public static final int bl_menu_share = 2131099721;
    public static final int bl_menu_sort = 2131099722;
    public static final int bl_miscellaneous = 2131099723;
    public static final int bl_no = 2131099724;
    public static final int bl_no_app_found = 2131099725;
    public static final int bl_no_email_app = 2131099726;
    public static final int bl_no_sms_app = 2131099727;
    public static final int bl_no_usage_permission = 2131099728;
    public static final int bl_none = 2131099729;
    public static final int bl_notifications = 2131099730;
    public static final int bl_noty_nv_desc = 2131099731;
    public static final int bl_noty_nv_title = 2131099732;
    public static final int bl_open_link = 2131099733;
    public static final int bl_others = 2131099734;
    public static final int bl_pref_app_log_desc = 2131099735;
    public static final int bl_pref_app_log_title = 2131099736;
    public static final int bl_pref_more_apps_title = 2131099737;
    public static final int bl_pref_no_app_log = 2131099738;
    public static final int bl_pref_sel_language_default = 2131099739;
    public static final int bl_pref_sel_language_title = 2131099740;
    public static final int bl_pref_share_app_title = 2131099741;
    public static final int bl_recommend_you = 2131099742;
    public static final int bl_running_services = 2131099743;
    public static final int bl_scv_side_menu_desc = 2131099744;
    public static final int bl_scv_side_menu_title = 2131099745;
    public static final int bl_theme = 2131099746;
    public static final int bl_translate = 2131099747;
    public static final int bl_unknown = 2131099748;
    public static final int bl_wait = 2131099749;
    public static final int bl_waiting = 2131099750;
    public static final int bl_yes = 2131099751;
    /**
     * The common_ entries, together with search_menu_title and
     * status_bar_notification_info_overflow, continue the abc_ numbering from 2131099665 up to
     * 2131099683.
     */
    public static final int common_google_play_services_enable_button = 2131099665;
    public static final int common_google_play_services_enable_text = 2131099666;
    public static final int common_google_play_services_enable_title = 2131099667;
    public static final int common_google_play_services_install_button = 2131099668;
    public static final int common_google_play_services_install_text = 2131099669;
    public static final int common_google_play_services_install_title = 2131099670;
    public static final int common_google_play_services_notification_ticker = 2131099671;
    public static final int common_google_play_services_unknown_issue = 2131099672;
    public static final int common_google_play_services_unsupported_text = 2131099673;
    public static final int common_google_play_services_update_button = 2131099674;
    public static final int common_google_play_services_update_text = 2131099675;
    public static final int common_google_play_services_update_title = 2131099676;
    public static final int common_google_play_services_updating_text = 2131099677;
    public static final int common_google_play_services_wear_update_text = 2131099678;
    public static final int common_open_on_phone = 2131099679;
    public static final int common_signin_button_text = 2131099680;
    public static final int common_signin_button_text_long = 2131099681;
    public static final int search_menu_title = 2131099682;
    public static final int status_bar_notification_info_overflow = 2131099683;

    static {
        // Runs once when StringIds is initialized; bl_disagree is final, so this is its only
        // assignment.
        bl_disagree = 2131099708;
    }
}
