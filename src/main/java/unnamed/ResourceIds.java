/*
 * Holds named integer constants, grouped into one nested class of string identifiers and one of
 * drawable identifiers, which other code reads by name, such as
 * ResourceIds.StringRes.abc_search_hint. No methods, mutable state or call order are involved:
 * every field is public static final, so its value is fixed once its class is initialized. Most
 * fields are compile-time constants that javac copies into each class that reads them. Six are
 * blank finals set in static initializer blocks, so reads of those go through the field at run
 * time. Within each nested class the values rise in the same order as the field names sort.
 */
package unnamed;

/**
 * Outer holder with no fields or methods of its own. Final forbids subclassing, but because no
 * constructor is declared, Java still supplies a public no-argument one, so empty instances can be
 * created.
 */
public final class ResourceIds {
    /**
     * String identifiers span 2131755026 to 2131755564 and do not overlap the drawable range of
     * 2131230726 to 2131231183, so no value here equals any value in DrawableRes. Nothing in the
     * language checks uniqueness, so a new field needs an int not already used in either class.
     */
    public static final class StringRes {
        /**
         * This initializer is a constant expression, so javac inlines 2131755026 into every caller
         * at compile time. If the value ever changes, each class that reads it must be recompiled,
         * or it keeps the old number.
         */
        public static final int abc_action_bar_home_description = 2131755026;
        public static final int abc_action_bar_up_description = 2131755027;
        public static final int abc_action_menu_overflow_description = 2131755028;
        public static final int abc_action_mode_done = 2131755029;
        public static final int abc_activity_chooser_view_see_all = 2131755030;
        /**
         * This field gets 2131755031, one after abc_activity_chooser_view_see_all, because the
         * underscore after "activity" sorts before the letter c.
         */
        public static final int abc_activitychooserview_choose_application = 2131755031;
        /**
         * The abc_capital pair sits at 2131755032 and 2131755033; "off" sorts before "on", so it
         * takes the lower value.
         */
        public static final int abc_capital_off = 2131755032;
        public static final int abc_capital_on = 2131755033;
        /**
         * The twelve abc_font_family entries run from 2131755034 to 2131755045 in one unbroken
         * step-of-one sequence, with body_1 first and title last, following name order.
         */
        public static final int abc_font_family_body_1_material = 2131755034;
        public static final int abc_font_family_body_2_material = 2131755035;
        public static final int abc_font_family_button_material = 2131755036;
        public static final int abc_font_family_caption_material = 2131755037;
        public static final int abc_font_family_display_1_material = 2131755038;
        public static final int abc_font_family_display_2_material = 2131755039;
        public static final int abc_font_family_display_3_material = 2131755040;
        public static final int abc_font_family_display_4_material = 2131755041;
        public static final int abc_font_family_headline_material = 2131755042;
        public static final int abc_font_family_menu_material = 2131755043;
        public static final int abc_font_family_subhead_material = 2131755044;
        public static final int abc_font_family_title_material = 2131755045;
        /**
         * Nine abc_menu_*_shortcut_label fields occupy 2131755046 through 2131755054.
         * abc_prepend_shortcut_label follows at 2131755055 because p sorts after m.
         */
        public static final int abc_menu_alt_shortcut_label = 2131755046;
        public static final int abc_menu_ctrl_shortcut_label = 2131755047;
        public static final int abc_menu_delete_shortcut_label = 2131755048;
        public static final int abc_menu_enter_shortcut_label = 2131755049;
        public static final int abc_menu_function_shortcut_label = 2131755050;
        public static final int abc_menu_meta_shortcut_label = 2131755051;
        public static final int abc_menu_shift_shortcut_label = 2131755052;
        public static final int abc_menu_space_shortcut_label = 2131755053;
        public static final int abc_menu_sym_shortcut_label = 2131755054;
        public static final int abc_prepend_shortcut_label = 2131755055;
        /**
         * abc_search_hint (2131755056) comes before the abc_searchview group because the
         * underscore character sorts before the letter v.
         */
        public static final int abc_search_hint = 2131755056;
        public static final int abc_searchview_description_clear = 2131755057;
        public static final int abc_searchview_description_query = 2131755058;
        public static final int abc_searchview_description_search = 2131755059;
        public static final int abc_searchview_description_submit = 2131755060;
        public static final int abc_searchview_description_voice = 2131755061;
        /**
         * The shorter name abc_shareactionprovider_share_with sorts ahead of its extension
         * _application, so it takes 2131755062 and the longer one takes 2131755063.
         */
        public static final int abc_shareactionprovider_share_with = 2131755062;
        public static final int abc_shareactionprovider_share_with_application = 2131755063;
        /**
         * This is the last value of the contiguous abc block, at 2131755064. The next value,
         * 2131755427, is 363 higher, so code must not derive one identifier by adding an offset to
         * another across groups.
         */
        public static final int abc_toolbar_collapse_description = 2131755064;
        /**
         * The mr block starts here and runs from 2131755427 to 2131755450 without holes, once the
         * four values assigned in the static block are counted.
         */
        public static final int mr_button_content_description = 2131755427;
        public static final int mr_cast_button_connected = 2131755428;
        public static final int mr_cast_button_connecting = 2131755429;
        public static final int mr_cast_button_disconnected = 2131755430;
        public static final int mr_cast_dialog_title_view_placeholder = 2131755431;
        public static final int mr_chooser_searching = 2131755432;
        public static final int mr_chooser_title = 2131755433;
        public static final int mr_controller_album_art = 2131755434;
        public static final int mr_controller_casting_screen = 2131755435;
        public static final int mr_controller_close_description = 2131755436;
        /**
         * This is a blank final: with no initializer, Java requires exactly one assignment in this
         * class's static initializer. That assignment, 2131755437, fills the slot between
         * mr_controller_close_description (2131755436) and mr_controller_disconnect (2131755438).
         * Unlike its neighbours, this field is not a compile-time constant, so it cannot appear as
         * a switch case label and each read goes through the field at run time.
         */
        public static final int mr_controller_collapse_group;
        public static final int mr_controller_disconnect = 2131755438;
        /**
         * This follows the same blank-final pattern. The static block sets it to 2131755439,
         * between 2131755438 above and 2131755440 below.
         */
        public static final int mr_controller_expand_group;
        public static final int mr_controller_no_info_available = 2131755440;
        public static final int mr_controller_no_media_selected = 2131755441;
        /**
         * In name order, pause comes before play ("au" before "la"), and stop comes before
         * stop_casting, giving 2131755442 through 2131755445 in that sequence.
         */
        public static final int mr_controller_pause = 2131755442;
        public static final int mr_controller_play = 2131755443;
        public static final int mr_controller_stop = 2131755444;
        public static final int mr_controller_stop_casting = 2131755445;
        public static final int mr_controller_volume_slider = 2131755446;
        public static final int mr_dialog_device_header = 2131755447;
        public static final int mr_dialog_route_header = 2131755448;
        /**
         * The static block assigns this 2131755449, directly after mr_dialog_route_header at
         * 2131755448. A read from another class first triggers initialization of StringRes, so the
         * caller sees 2131755449 rather than the default zero.
         */
        public static final int mr_system_route_name;
        /**
         * The static block sets this to 2131755450, one above mr_system_route_name, which closes
         * the mr range.
         */
        public static final int mr_user_route_category_name;
        /**
         * search_menu_title and status_bar_notification_info_overflow stand apart, at 2131755538
         * and 2131755564, after jumps of 88 and 26 from the values before them.
         */
        public static final int search_menu_title = 2131755538;
        public static final int status_bar_notification_info_overflow = 2131755564;

        static {
            // This static initializer runs once, when StringRes is first initialized. These four
            // assignments are the only ones allowed for the blank finals. Removing one is a
            // compile error, and so is adding a second assignment to the same field.
            mr_controller_collapse_group = 2131755437;
            // The order of these assignments does not matter, because none of them reads another
            // field of the class.
            mr_controller_expand_group = 2131755439;
            mr_system_route_name = 2131755449;
            // Each value assigned here fits the gap its field leaves in the ascending sequence
            // above, so the full mr range stays free of duplicates.
            mr_user_route_category_name = 2131755450;
        }
    }

    /**
     * Drawable identifiers follow the same layout as StringRes: values rise with name order, most
     * are inlined constants, and two are blank finals set in the static block at the end.
     */
    public static final class DrawableRes {
        /**
         * This opens the abc drawable run: 84 consecutive values from 2131230726 to 2131230809,
         * with no gaps.
         */
        public static final int abc_ab_share_pack_mtrl_alpha = 2131230726;
        public static final int abc_action_bar_item_background_material = 2131230727;
        public static final int abc_btn_borderless_material = 2131230728;
        public static final int abc_btn_check_material = 2131230729;
        /**
         * The _000 and _015 suffixes are zero-padded, so name sorting keeps 000 before 015, and
         * the values follow as 2131230730 and then 2131230731.
         */
        public static final int abc_btn_check_to_on_mtrl_000 = 2131230730;
        public static final int abc_btn_check_to_on_mtrl_015 = 2131230731;
        public static final int abc_btn_colored_material = 2131230732;
        public static final int abc_btn_default_mtrl_shape = 2131230733;
        public static final int abc_btn_radio_material = 2131230734;
        public static final int abc_btn_radio_to_on_mtrl_000 = 2131230735;
        public static final int abc_btn_radio_to_on_mtrl_015 = 2131230736;
        /**
         * The switch fields use five-digit suffixes, 00001 and then 00012. They still sort so that
         * the smaller suffix gets the smaller value, 2131230737 before 2131230738.
         */
        public static final int abc_btn_switch_to_on_mtrl_00001 = 2131230737;
        public static final int abc_btn_switch_to_on_mtrl_00012 = 2131230738;
        public static final int abc_cab_background_internal_bg = 2131230739;
        public static final int abc_cab_background_top_material = 2131230740;
        public static final int abc_cab_background_top_mtrl_alpha = 2131230741;
        public static final int abc_control_background_material = 2131230742;
        public static final int abc_dialog_material_background = 2131230743;
        public static final int abc_edit_text_material = 2131230744;
        public static final int abc_ic_ab_back_material = 2131230745;
        public static final int abc_ic_arrow_drop_right_black_24dp = 2131230746;
        public static final int abc_ic_clear_material = 2131230747;
        public static final int abc_ic_commit_search_api_mtrl_alpha = 2131230748;
        public static final int abc_ic_go_search_api_material = 2131230749;
        public static final int abc_ic_menu_copy_mtrl_am_alpha = 2131230750;
        public static final int abc_ic_menu_cut_mtrl_alpha = 2131230751;
        public static final int abc_ic_menu_overflow_material = 2131230752;
        public static final int abc_ic_menu_paste_mtrl_am_alpha = 2131230753;
        public static final int abc_ic_menu_selectall_mtrl_alpha = 2131230754;
        public static final int abc_ic_menu_share_mtrl_alpha = 2131230755;
        public static final int abc_ic_search_api_material = 2131230756;
        public static final int abc_ic_star_black_16dp = 2131230757;
        public static final int abc_ic_star_black_36dp = 2131230758;
        public static final int abc_ic_star_black_48dp = 2131230759;
        public static final int abc_ic_star_half_black_16dp = 2131230760;
        public static final int abc_ic_star_half_black_36dp = 2131230761;
        public static final int abc_ic_star_half_black_48dp = 2131230762;
        public static final int abc_ic_voice_search_api_material = 2131230763;
        /**
         * The holo_dark and holo_light pairs always put dark first, one below light, because d
         * sorts before l; for example, 2131230764 and 2131230765.
         */
        public static final int abc_item_background_holo_dark = 2131230764;
        public static final int abc_item_background_holo_light = 2131230765;
        public static final int abc_list_divider_material = 2131230766;
        public static final int abc_list_divider_mtrl_alpha = 2131230767;
        public static final int abc_list_focused_holo = 2131230768;
        public static final int abc_list_longpressed_holo = 2131230769;
        public static final int abc_list_pressed_holo_dark = 2131230770;
        public static final int abc_list_pressed_holo_light = 2131230771;
        public static final int abc_list_selector_background_transition_holo_dark = 2131230772;
        public static final int abc_list_selector_background_transition_holo_light = 2131230773;
        public static final int abc_list_selector_disabled_holo_dark = 2131230774;
        public static final int abc_list_selector_disabled_holo_light = 2131230775;
        public static final int abc_list_selector_holo_dark = 2131230776;
        public static final int abc_list_selector_holo_light = 2131230777;
        public static final int abc_menu_hardkey_panel_mtrl_mult = 2131230778;
        public static final int abc_popup_background_mtrl_mult = 2131230779;
        public static final int abc_ratingbar_indicator_material = 2131230780;
        public static final int abc_ratingbar_material = 2131230781;
        public static final int abc_ratingbar_small_material = 2131230782;
        public static final int abc_scrubber_control_off_mtrl_alpha = 2131230783;
        public static final int abc_scrubber_control_to_pressed_mtrl_000 = 2131230784;
        public static final int abc_scrubber_control_to_pressed_mtrl_005 = 2131230785;
        public static final int abc_scrubber_primary_mtrl_alpha = 2131230786;
        public static final int abc_scrubber_track_mtrl_alpha = 2131230787;
        public static final int abc_seekbar_thumb_material = 2131230788;
        public static final int abc_seekbar_tick_mark_material = 2131230789;
        public static final int abc_seekbar_track_material = 2131230790;
        public static final int abc_spinner_mtrl_am_alpha = 2131230791;
        public static final int abc_spinner_textfield_background_material = 2131230792;
        public static final int abc_switch_thumb_material = 2131230793;
        public static final int abc_switch_track_mtrl_alpha = 2131230794;
        public static final int abc_tab_indicator_material = 2131230795;
        public static final int abc_tab_indicator_mtrl_alpha = 2131230796;
        public static final int abc_text_cursor_material = 2131230797;
        /**
         * The six text_select_handle fields go left, middle, right, and dark before light within
         * each side, giving 2131230798 through 2131230803.
         */
        public static final int abc_text_select_handle_left_mtrl_dark = 2131230798;
        public static final int abc_text_select_handle_left_mtrl_light = 2131230799;
        public static final int abc_text_select_handle_middle_mtrl_dark = 2131230800;
        public static final int abc_text_select_handle_middle_mtrl_light = 2131230801;
        public static final int abc_text_select_handle_right_mtrl_dark = 2131230802;
        public static final int abc_text_select_handle_right_mtrl_light = 2131230803;
        public static final int abc_textfield_activated_mtrl_alpha = 2131230804;
        public static final int abc_textfield_default_mtrl_alpha = 2131230805;
        public static final int abc_textfield_search_activated_mtrl_alpha = 2131230806;
        public static final int abc_textfield_search_default_mtrl_alpha = 2131230807;
        public static final int abc_textfield_search_material = 2131230808;
        /**
         * This ends the abc run at 2131230809. The next value, 2131230892, skips 82 numbers.
         */
        public static final int abc_vector_test = 2131230809;
        public static final int ic_audiotrack_dark = 2131230892;
        public static final int ic_audiotrack_light = 2131230893;
        public static final int ic_dialog_close_dark = 2131230894;
        public static final int ic_dialog_close_light = 2131230895;
        /**
         * Sixteen ic_group_collapse frames, 00 to 15, take 2131230896 to 2131230911. Two-digit
         * padding keeps 10 after 09 in both name order and value.
         */
        public static final int ic_group_collapse_00 = 2131230896;
        public static final int ic_group_collapse_01 = 2131230897;
        public static final int ic_group_collapse_02 = 2131230898;
        public static final int ic_group_collapse_03 = 2131230899;
        public static final int ic_group_collapse_04 = 2131230900;
        public static final int ic_group_collapse_05 = 2131230901;
        public static final int ic_group_collapse_06 = 2131230902;
        public static final int ic_group_collapse_07 = 2131230903;
        public static final int ic_group_collapse_08 = 2131230904;
        public static final int ic_group_collapse_09 = 2131230905;
        public static final int ic_group_collapse_10 = 2131230906;
        public static final int ic_group_collapse_11 = 2131230907;
        public static final int ic_group_collapse_12 = 2131230908;
        public static final int ic_group_collapse_13 = 2131230909;
        public static final int ic_group_collapse_14 = 2131230910;
        public static final int ic_group_collapse_15 = 2131230911;
        /**
         * The sixteen ic_group_expand frames continue directly from 2131230912 to 2131230927. So,
         * in the values shown, frame n of expand equals frame n of collapse plus 16, but nothing
         * in the code guarantees that relation, so each field is read by name.
         */
        public static final int ic_group_expand_00 = 2131230912;
        public static final int ic_group_expand_01 = 2131230913;
        public static final int ic_group_expand_02 = 2131230914;
        public static final int ic_group_expand_03 = 2131230915;
        public static final int ic_group_expand_04 = 2131230916;
        public static final int ic_group_expand_05 = 2131230917;
        public static final int ic_group_expand_06 = 2131230918;
        public static final int ic_group_expand_07 = 2131230919;
        public static final int ic_group_expand_08 = 2131230920;
        public static final int ic_group_expand_09 = 2131230921;
        public static final int ic_group_expand_10 = 2131230922;
        public static final int ic_group_expand_11 = 2131230923;
        public static final int ic_group_expand_12 = 2131230924;
        public static final int ic_group_expand_13 = 2131230925;
        public static final int ic_group_expand_14 = 2131230926;
        public static final int ic_group_expand_15 = 2131230927;
        /**
         * 2131230928 is skipped between the last expand frame and ic_media_pause_dark; this is the
         * first hole inside the ic_ run.
         */
        public static final int ic_media_pause_dark = 2131230929;
        public static final int ic_media_pause_light = 2131230930;
        public static final int ic_media_play_dark = 2131230931;
        public static final int ic_media_play_light = 2131230932;
        public static final int ic_media_stop_dark = 2131230933;
        public static final int ic_media_stop_light = 2131230934;
        /**
         * Connected frames come in dark/light pairs for indexes 00 to 30: 62 fields from
         * 2131230935 to 2131230996. For index k, the dark value is 2131230935 + 2k and the light
         * value is one more; for example, k = 5 gives 2131230945 and 2131230946, as listed.
         */
        public static final int ic_mr_button_connected_00_dark = 2131230935;
        public static final int ic_mr_button_connected_00_light = 2131230936;
        public static final int ic_mr_button_connected_01_dark = 2131230937;
        public static final int ic_mr_button_connected_01_light = 2131230938;
        public static final int ic_mr_button_connected_02_dark = 2131230939;
        public static final int ic_mr_button_connected_02_light = 2131230940;
        public static final int ic_mr_button_connected_03_dark = 2131230941;
        public static final int ic_mr_button_connected_03_light = 2131230942;
        public static final int ic_mr_button_connected_04_dark = 2131230943;
        public static final int ic_mr_button_connected_04_light = 2131230944;
        public static final int ic_mr_button_connected_05_dark = 2131230945;
        public static final int ic_mr_button_connected_05_light = 2131230946;
        public static final int ic_mr_button_connected_06_dark = 2131230947;
        public static final int ic_mr_button_connected_06_light = 2131230948;
        public static final int ic_mr_button_connected_07_dark = 2131230949;
        public static final int ic_mr_button_connected_07_light = 2131230950;
        public static final int ic_mr_button_connected_08_dark = 2131230951;
        public static final int ic_mr_button_connected_08_light = 2131230952;
        public static final int ic_mr_button_connected_09_dark = 2131230953;
        public static final int ic_mr_button_connected_09_light = 2131230954;
        public static final int ic_mr_button_connected_10_dark = 2131230955;
        public static final int ic_mr_button_connected_10_light = 2131230956;
        public static final int ic_mr_button_connected_11_dark = 2131230957;
        public static final int ic_mr_button_connected_11_light = 2131230958;
        public static final int ic_mr_button_connected_12_dark = 2131230959;
        public static final int ic_mr_button_connected_12_light = 2131230960;
        public static final int ic_mr_button_connected_13_dark = 2131230961;
        public static final int ic_mr_button_connected_13_light = 2131230962;
        public static final int ic_mr_button_connected_14_dark = 2131230963;
        public static final int ic_mr_button_connected_14_light = 2131230964;
        public static final int ic_mr_button_connected_15_dark = 2131230965;
        public static final int ic_mr_button_connected_15_light = 2131230966;
        public static final int ic_mr_button_connected_16_dark = 2131230967;
        public static final int ic_mr_button_connected_16_light = 2131230968;
        public static final int ic_mr_button_connected_17_dark = 2131230969;
        public static final int ic_mr_button_connected_17_light = 2131230970;
        public static final int ic_mr_button_connected_18_dark = 2131230971;
        public static final int ic_mr_button_connected_18_light = 2131230972;
        public static final int ic_mr_button_connected_19_dark = 2131230973;
        public static final int ic_mr_button_connected_19_light = 2131230974;
        public static final int ic_mr_button_connected_20_dark = 2131230975;
        public static final int ic_mr_button_connected_20_light = 2131230976;
        public static final int ic_mr_button_connected_21_dark = 2131230977;
        public static final int ic_mr_button_connected_21_light = 2131230978;
        public static final int ic_mr_button_connected_22_dark = 2131230979;
        public static final int ic_mr_button_connected_22_light = 2131230980;
        public static final int ic_mr_button_connected_23_dark = 2131230981;
        public static final int ic_mr_button_connected_23_light = 2131230982;
        public static final int ic_mr_button_connected_24_dark = 2131230983;
        public static final int ic_mr_button_connected_24_light = 2131230984;
        public static final int ic_mr_button_connected_25_dark = 2131230985;
        public static final int ic_mr_button_connected_25_light = 2131230986;
        public static final int ic_mr_button_connected_26_dark = 2131230987;
        public static final int ic_mr_button_connected_26_light = 2131230988;
        public static final int ic_mr_button_connected_27_dark = 2131230989;
        public static final int ic_mr_button_connected_27_light = 2131230990;
        public static final int ic_mr_button_connected_28_dark = 2131230991;
        public static final int ic_mr_button_connected_28_light = 2131230992;
        public static final int ic_mr_button_connected_29_dark = 2131230993;
        public static final int ic_mr_button_connected_29_light = 2131230994;
        public static final int ic_mr_button_connected_30_dark = 2131230995;
        public static final int ic_mr_button_connected_30_light = 2131230996;
        /**
         * Connecting frames repeat the same pairing: 62 fields from 2131230997 to 2131231058,
         * starting one past the last connected value. For k = 30, the dark frame is 2131230997 +
         * 60 = 2131231057.
         */
        public static final int ic_mr_button_connecting_00_dark = 2131230997;
        public static final int ic_mr_button_connecting_00_light = 2131230998;
        public static final int ic_mr_button_connecting_01_dark = 2131230999;
        public static final int ic_mr_button_connecting_01_light = 2131231000;
        public static final int ic_mr_button_connecting_02_dark = 2131231001;
        public static final int ic_mr_button_connecting_02_light = 2131231002;
        public static final int ic_mr_button_connecting_03_dark = 2131231003;
        public static final int ic_mr_button_connecting_03_light = 2131231004;
        public static final int ic_mr_button_connecting_04_dark = 2131231005;
        public static final int ic_mr_button_connecting_04_light = 2131231006;
        public static final int ic_mr_button_connecting_05_dark = 2131231007;
        public static final int ic_mr_button_connecting_05_light = 2131231008;
        public static final int ic_mr_button_connecting_06_dark = 2131231009;
        public static final int ic_mr_button_connecting_06_light = 2131231010;
        public static final int ic_mr_button_connecting_07_dark = 2131231011;
        public static final int ic_mr_button_connecting_07_light = 2131231012;
        public static final int ic_mr_button_connecting_08_dark = 2131231013;
        public static final int ic_mr_button_connecting_08_light = 2131231014;
        public static final int ic_mr_button_connecting_09_dark = 2131231015;
        public static final int ic_mr_button_connecting_09_light = 2131231016;
        public static final int ic_mr_button_connecting_10_dark = 2131231017;
        public static final int ic_mr_button_connecting_10_light = 2131231018;
        public static final int ic_mr_button_connecting_11_dark = 2131231019;
        public static final int ic_mr_button_connecting_11_light = 2131231020;
        public static final int ic_mr_button_connecting_12_dark = 2131231021;
        public static final int ic_mr_button_connecting_12_light = 2131231022;
        public static final int ic_mr_button_connecting_13_dark = 2131231023;
        public static final int ic_mr_button_connecting_13_light = 2131231024;
        public static final int ic_mr_button_connecting_14_dark = 2131231025;
        public static final int ic_mr_button_connecting_14_light = 2131231026;
        public static final int ic_mr_button_connecting_15_dark = 2131231027;
        public static final int ic_mr_button_connecting_15_light = 2131231028;
        public static final int ic_mr_button_connecting_16_dark = 2131231029;
        public static final int ic_mr_button_connecting_16_light = 2131231030;
        public static final int ic_mr_button_connecting_17_dark = 2131231031;
        public static final int ic_mr_button_connecting_17_light = 2131231032;
        public static final int ic_mr_button_connecting_18_dark = 2131231033;
        public static final int ic_mr_button_connecting_18_light = 2131231034;
        public static final int ic_mr_button_connecting_19_dark = 2131231035;
        public static final int ic_mr_button_connecting_19_light = 2131231036;
        public static final int ic_mr_button_connecting_20_dark = 2131231037;
        public static final int ic_mr_button_connecting_20_light = 2131231038;
        public static final int ic_mr_button_connecting_21_dark = 2131231039;
        public static final int ic_mr_button_connecting_21_light = 2131231040;
        public static final int ic_mr_button_connecting_22_dark = 2131231041;
        public static final int ic_mr_button_connecting_22_light = 2131231042;
        public static final int ic_mr_button_connecting_23_dark = 2131231043;
        public static final int ic_mr_button_connecting_23_light = 2131231044;
        public static final int ic_mr_button_connecting_24_dark = 2131231045;
        public static final int ic_mr_button_connecting_24_light = 2131231046;
        public static final int ic_mr_button_connecting_25_dark = 2131231047;
        public static final int ic_mr_button_connecting_25_light = 2131231048;
        public static final int ic_mr_button_connecting_26_dark = 2131231049;
        public static final int ic_mr_button_connecting_26_light = 2131231050;
        public static final int ic_mr_button_connecting_27_dark = 2131231051;
        public static final int ic_mr_button_connecting_27_light = 2131231052;
        public static final int ic_mr_button_connecting_28_dark = 2131231053;
        public static final int ic_mr_button_connecting_28_light = 2131231054;
        public static final int ic_mr_button_connecting_29_dark = 2131231055;
        public static final int ic_mr_button_connecting_29_light = 2131231056;
        public static final int ic_mr_button_connecting_30_dark = 2131231057;
        public static final int ic_mr_button_connecting_30_light = 2131231058;
        /**
         * "disabled" sorts before "disconnected" (a before c after "dis"), so it takes 2131231059
         * and 2131231060, ahead of 2131231061 and 2131231062.
         */
        public static final int ic_mr_button_disabled_dark = 2131231059;
        public static final int ic_mr_button_disabled_light = 2131231060;
        public static final int ic_mr_button_disconnected_dark = 2131231061;
        public static final int ic_mr_button_disconnected_light = 2131231062;
        /**
         * ic_mr_button_grey has no dark/light twin and ends this run at 2131231063. Three values
         * are skipped before the next field.
         */
        public static final int ic_mr_button_grey = 2131231063;
        /**
         * Name order, not suffix pairing, fixes these values. speaker_dark (2131231067) and
         * speaker_light (2131231070) are split by the two speaker_group fields, because g sorts
         * before l.
         */
        public static final int ic_vol_type_speaker_dark = 2131231067;
        public static final int ic_vol_type_speaker_group_dark = 2131231068;
        public static final int ic_vol_type_speaker_group_light = 2131231069;
        public static final int ic_vol_type_speaker_light = 2131231070;
        public static final int ic_vol_type_tv_dark = 2131231071;
        public static final int ic_vol_type_tv_light = 2131231072;
        /**
         * The mr_ drawables begin at 2131231133, after skipping 60 values past 2131231072. They
         * run without holes to 2131231152 once the two static-block values are included.
         */
        public static final int mr_button_connected_dark = 2131231133;
        public static final int mr_button_connected_light = 2131231134;
        public static final int mr_button_connecting_dark = 2131231135;
        public static final int mr_button_connecting_light = 2131231136;
        public static final int mr_button_dark = 2131231137;
        public static final int mr_button_light = 2131231138;
        public static final int mr_dialog_close_dark = 2131231139;
        public static final int mr_dialog_close_light = 2131231140;
        public static final int mr_dialog_material_background_dark = 2131231141;
        public static final int mr_dialog_material_background_light = 2131231142;
        /**
         * This is a blank final, assigned 2131231143 in the static block below, right after
         * mr_dialog_material_background_light at 2131231142. It is not a compile-time constant, so
         * it is read from the field at run time and cannot label a switch case.
         */
        public static final int mr_group_collapse;
        /**
         * The static block also assigns this one, as 2131231144, one before mr_media_pause_dark at
         * 2131231145.
         */
        public static final int mr_group_expand;
        public static final int mr_media_pause_dark = 2131231145;
        public static final int mr_media_pause_light = 2131231146;
        public static final int mr_media_play_dark = 2131231147;
        public static final int mr_media_play_light = 2131231148;
        public static final int mr_media_stop_dark = 2131231149;
        public static final int mr_media_stop_light = 2131231150;
        /**
         * The mr_vol_type_audiotrack pair closes the mr drawables at 2131231152. The notification
         * entries resume at 2131231157, four values later.
         */
        public static final int mr_vol_type_audiotrack_dark = 2131231151;
        public static final int mr_vol_type_audiotrack_light = 2131231152;
        /**
         * Twelve notification and notify fields run from 2131231157 to 2131231168. notify_panel
         * follows every notification_ name because i sorts before y.
         */
        public static final int notification_action_background = 2131231157;
        /**
         * notification_bg sorts before its extensions bg_low, bg_low_normal and bg_low_pressed,
         * which in turn precede bg_normal, since l sorts before n.
         */
        public static final int notification_bg = 2131231158;
        public static final int notification_bg_low = 2131231159;
        public static final int notification_bg_low_normal = 2131231160;
        public static final int notification_bg_low_pressed = 2131231161;
        public static final int notification_bg_normal = 2131231162;
        public static final int notification_bg_normal_pressed = 2131231163;
        public static final int notification_icon_background = 2131231164;
        public static final int notification_template_icon_bg = 2131231165;
        public static final int notification_template_icon_low_bg = 2131231166;
        public static final int notification_tile_bg = 2131231167;
        public static final int notify_panel_notification_icon_bg = 2131231168;
        /**
         * The tooltip pair, 2131231182 and 2131231183, holds the highest drawable values here,
         * still below the lowest string value, 2131755026.
         */
        public static final int tooltip_frame_dark = 2131231182;
        public static final int tooltip_frame_light = 2131231183;

        static {
            // This runs once, when DrawableRes is initialized, independently of StringRes.
            // Assigning these two here rather than inline yields the same numbers but keeps them
            // out of compile-time inlining.
            mr_group_collapse = 2131231143;
            // This must remain the single assignment to mr_group_expand; a second write, or none
            // at all, would not compile.
            mr_group_expand = 2131231144;
        }
    }
}
