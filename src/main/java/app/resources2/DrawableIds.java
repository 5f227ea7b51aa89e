/*
 * Maps drawable names to fixed int identifiers, one public static field per name, with no methods,
 * so callers read them as DrawableIds.name. Fields are listed in alphabetical order of their
 * names, and the values rise with that order. Inside each run the value goes up by one per field,
 * and between runs some numbers are skipped. Nothing in the class changes a value, but the fields
 * are not final, so any code can assign one and every later read sees the new number. Many of the
 * same names reappear in StringIds with other values, so the class name is what tells them apart.
 */
package app.resources2;

/**
 * The class is abstract and has only static members, so it cannot be instantiated directly and
 * serves as a namespace for the fields below.
 */
public abstract class DrawableIds {
	/**
	 * Because these fields are not final, they are not compile-time constants. Java rejects them
	 * as switch case labels, and it compiles each use as a field read rather than an inlined
	 * number.
	 */
	public static int abc_ab_share_pack_mtrl_alpha = 2131230826;
	public static int abc_action_bar_item_background_material = 2131230827;
	public static int abc_btn_borderless_material = 2131230828;
	public static int abc_btn_check_material = 2131230829;
	public static int abc_btn_check_material_anim = 2131230830;
	public static int abc_btn_check_to_on_mtrl_000 = 2131230831;
	public static int abc_btn_check_to_on_mtrl_015 = 2131230832;
	public static int abc_btn_colored_material = 2131230833;
	public static int abc_btn_default_mtrl_shape = 2131230834;
	public static int abc_btn_radio_material = 2131230835;
	public static int abc_btn_radio_material_anim = 2131230836;
	public static int abc_btn_radio_to_on_mtrl_000 = 2131230837;
	public static int abc_btn_radio_to_on_mtrl_015 = 2131230838;
	public static int abc_btn_switch_to_on_mtrl_00001 = 2131230839;
	public static int abc_btn_switch_to_on_mtrl_00012 = 2131230840;
	public static int abc_cab_background_internal_bg = 2131230841;
	public static int abc_cab_background_top_material = 2131230842;
	public static int abc_cab_background_top_mtrl_alpha = 2131230843;
	public static int abc_control_background_material = 2131230844;
	public static int abc_dialog_material_background = 2131230845;
	public static int abc_edit_text_material = 2131230846;
	public static int abc_ic_ab_back_material = 2131230847;
	public static int abc_ic_arrow_drop_right_black_24dp = 2131230848;
	public static int abc_ic_clear_material = 2131230849;
	public static int abc_ic_commit_search_api_mtrl_alpha = 2131230850;
	public static int abc_ic_go_search_api_material = 2131230851;
	public static int abc_ic_menu_copy_mtrl_am_alpha = 2131230852;
	public static int abc_ic_menu_cut_mtrl_alpha = 2131230853;
	public static int abc_ic_menu_overflow_material = 2131230854;
	public static int abc_ic_menu_paste_mtrl_am_alpha = 2131230855;
	public static int abc_ic_menu_selectall_mtrl_alpha = 2131230856;
	public static int abc_ic_menu_share_mtrl_alpha = 2131230857;
	public static int abc_ic_search_api_material = 2131230858;
	public static int abc_ic_voice_search_api_material = 2131230859;
	public static int abc_item_background_holo_dark = 2131230860;
	public static int abc_item_background_holo_light = 2131230861;
	public static int abc_list_divider_material = 2131230862;
	public static int abc_list_divider_mtrl_alpha = 2131230863;
	public static int abc_list_focused_holo = 2131230864;
	public static int abc_list_longpressed_holo = 2131230865;
	public static int abc_list_pressed_holo_dark = 2131230866;
	public static int abc_list_pressed_holo_light = 2131230867;
	public static int abc_list_selector_background_transition_holo_dark = 2131230868;
	public static int abc_list_selector_background_transition_holo_light = 2131230869;
	public static int abc_list_selector_disabled_holo_dark = 2131230870;
	public static int abc_list_selector_disabled_holo_light = 2131230871;
	public static int abc_list_selector_holo_dark = 2131230872;
	public static int abc_list_selector_holo_light = 2131230873;
	public static int abc_menu_hardkey_panel_mtrl_mult = 2131230874;
	public static int abc_popup_background_mtrl_mult = 2131230875;
	public static int abc_ratingbar_indicator_material = 2131230876;
	public static int abc_ratingbar_material = 2131230877;
	public static int abc_ratingbar_small_material = 2131230878;
	public static int abc_scrubber_control_off_mtrl_alpha = 2131230879;
	public static int abc_scrubber_control_to_pressed_mtrl_000 = 2131230880;
	public static int abc_scrubber_control_to_pressed_mtrl_005 = 2131230881;
	public static int abc_scrubber_primary_mtrl_alpha = 2131230882;
	public static int abc_scrubber_track_mtrl_alpha = 2131230883;
	public static int abc_seekbar_thumb_material = 2131230884;
	public static int abc_seekbar_tick_mark_material = 2131230885;
	public static int abc_seekbar_track_material = 2131230886;
	public static int abc_spinner_mtrl_am_alpha = 2131230887;
	public static int abc_spinner_textfield_background_material = 2131230888;

	/**
	 * The run restarts two numbers above what the previous field would lead to: 2131230888 plus
	 * one is 2131230889, but this field holds 2131230891. So 2131230889 and 2131230890 belong to
	 * no field in this class.
	 */
	public static int abc_switch_thumb_material = 2131230891;
	public static int abc_switch_track_mtrl_alpha = 2131230892;
	public static int abc_tab_indicator_material = 2131230893;
	public static int abc_tab_indicator_mtrl_alpha = 2131230894;
	public static int abc_text_cursor_material = 2131230895;

	/**
	 * Another gap: the field above holds 2131230895 and this one holds 2131230899, leaving
	 * 2131230896 to 2131230898 unnamed here. When adding an entry, do not assume neighbouring
	 * fields differ by one.
	 */
	public static int abc_textfield_activated_mtrl_alpha = 2131230899;
	public static int abc_textfield_default_mtrl_alpha = 2131230900;
	public static int abc_textfield_search_activated_mtrl_alpha = 2131230901;
	public static int abc_textfield_search_default_mtrl_alpha = 2131230902;
	public static int abc_textfield_search_material = 2131230903;
	public static int abc_vector_test = 2131230904;

	/**
	 * The btn entries start a separate run far above the abc ones, 2131231046 against 2131230904,
	 * so the two groups share no values.
	 */
	public static int btn_checkbox_checked_mtrl = 2131231046;
	public static int btn_checkbox_checked_to_unchecked_mtrl_animation = 2131231047;
	public static int btn_checkbox_unchecked_mtrl = 2131231048;
	public static int btn_checkbox_unchecked_to_checked_mtrl_animation = 2131231049;

	/**
	 * The radio entries resume six above the last checkbox value, going from 2131231049 to
	 * 2131231055, so the five numbers between have no field here.
	 */
	public static int btn_radio_off_mtrl = 2131231055;
	public static int btn_radio_off_to_on_mtrl_animation = 2131231056;
	public static int btn_radio_on_mtrl = 2131231057;
	public static int btn_radio_on_to_off_mtrl_animation = 2131231058;

	/**
	 * The emoji entries run without a break from 2131231152 here to 2131231216 for
	 * emoji_google_sheet_9, one value per field in name order.
	 */
	public static int emoji_backspace = 2131231152;
	public static int emoji_google_category_activities = 2131231153;
	public static int emoji_google_category_animalsandnature = 2131231154;
	public static int emoji_google_category_flags = 2131231155;
	public static int emoji_google_category_foodanddrink = 2131231156;
	public static int emoji_google_category_objects = 2131231157;
	public static int emoji_google_category_smileysandpeople = 2131231158;
	public static int emoji_google_category_symbols = 2131231159;
	public static int emoji_google_category_travelandplaces = 2131231160;
	/**
	 * The sheet fields sort by name as text, not by number, so sheet_10 to sheet_19 sit between
	 * sheet_1 and sheet_2. Sheet_0 is 2131231161 and sheet_1 is 2131231162, but sheet_2 is
	 * 2131231173, while 2131231163 belongs to sheet_10. The id for sheet n therefore cannot be
	 * computed as sheet_0 plus n; read the named field instead.
	 */
	public static int emoji_google_sheet_0 = 2131231161;
	public static int emoji_google_sheet_1 = 2131231162;
	public static int emoji_google_sheet_10 = 2131231163;
	public static int emoji_google_sheet_11 = 2131231164;
	public static int emoji_google_sheet_12 = 2131231165;
	public static int emoji_google_sheet_13 = 2131231166;
	public static int emoji_google_sheet_14 = 2131231167;
	public static int emoji_google_sheet_15 = 2131231168;
	public static int emoji_google_sheet_16 = 2131231169;
	public static int emoji_google_sheet_17 = 2131231170;
	public static int emoji_google_sheet_18 = 2131231171;
	public static int emoji_google_sheet_19 = 2131231172;
	/**
	 * The text order returns to 2 after 19, so this value is one above sheet_19's 2131231172.
	 */
	public static int emoji_google_sheet_2 = 2131231173;
	public static int emoji_google_sheet_20 = 2131231174;
	public static int emoji_google_sheet_21 = 2131231175;
	public static int emoji_google_sheet_22 = 2131231176;
	public static int emoji_google_sheet_23 = 2131231177;
	public static int emoji_google_sheet_24 = 2131231178;
	public static int emoji_google_sheet_25 = 2131231179;
	public static int emoji_google_sheet_26 = 2131231180;
	public static int emoji_google_sheet_27 = 2131231181;
	public static int emoji_google_sheet_28 = 2131231182;
	public static int emoji_google_sheet_29 = 2131231183;
	public static int emoji_google_sheet_3 = 2131231184;
	public static int emoji_google_sheet_30 = 2131231185;
	public static int emoji_google_sheet_31 = 2131231186;
	public static int emoji_google_sheet_32 = 2131231187;
	public static int emoji_google_sheet_33 = 2131231188;
	public static int emoji_google_sheet_34 = 2131231189;
	public static int emoji_google_sheet_35 = 2131231190;
	public static int emoji_google_sheet_36 = 2131231191;
	public static int emoji_google_sheet_37 = 2131231192;
	public static int emoji_google_sheet_38 = 2131231193;
	public static int emoji_google_sheet_39 = 2131231194;
	public static int emoji_google_sheet_4 = 2131231195;
	public static int emoji_google_sheet_40 = 2131231196;
	public static int emoji_google_sheet_41 = 2131231197;
	public static int emoji_google_sheet_42 = 2131231198;
	public static int emoji_google_sheet_43 = 2131231199;
	public static int emoji_google_sheet_44 = 2131231200;
	public static int emoji_google_sheet_45 = 2131231201;
	public static int emoji_google_sheet_46 = 2131231202;
	public static int emoji_google_sheet_47 = 2131231203;
	public static int emoji_google_sheet_48 = 2131231204;
	public static int emoji_google_sheet_49 = 2131231205;
	public static int emoji_google_sheet_5 = 2131231206;
	public static int emoji_google_sheet_50 = 2131231207;
	public static int emoji_google_sheet_51 = 2131231208;
	public static int emoji_google_sheet_52 = 2131231209;
	public static int emoji_google_sheet_53 = 2131231210;
	public static int emoji_google_sheet_54 = 2131231211;
	public static int emoji_google_sheet_55 = 2131231212;
	public static int emoji_google_sheet_6 = 2131231213;
	public static int emoji_google_sheet_7 = 2131231214;
	public static int emoji_google_sheet_8 = 2131231215;
	public static int emoji_google_sheet_9 = 2131231216;

	/**
	 * 2131231224 minus sheet_9's 2131231216 is 8, so seven values between the last sheet and this
	 * field are skipped.
	 */
	public static int emoji_recent = 2131231224;
	/**
	 * The notification run starts at 2131232642, far above the emoji run, and counts up by one
	 * through notification_icon_background.
	 */
	public static int notification_action_background = 2131232642;
	public static int notification_bg = 2131232643;
	public static int notification_bg_low = 2131232644;
	public static int notification_bg_low_normal = 2131232645;
	public static int notification_bg_low_pressed = 2131232646;
	public static int notification_bg_normal = 2131232647;
	public static int notification_bg_normal_pressed = 2131232648;
	public static int notification_icon_background = 2131232649;

	/**
	 * One value, 2131232650, is skipped between notification_icon_background and this field.
	 */
	public static int notification_template_icon_bg = 2131232651;
	public static int notification_template_icon_low_bg = 2131232652;
	public static int notification_tile_bg = 2131232653;
	public static int notify_panel_notification_icon_bg = 2131232654;
	/**
	 * The tooltip pair closes the class with its two highest values, 2131232806 and 2131232807.
	 * Every value from 2131230826 up to here rises with the field order.
	 */
	public static int tooltip_frame_dark = 2131232806;
	public static int tooltip_frame_light = 2131232807;
}
