/*
 * Maps string names to fixed int identifiers in the same form as DrawableIds: public, static,
 * non-final fields read as StringIds.name. They are listed in name order, with values rising from
 * 2131951630 to 2131953975. Several names, such as emoji_backspace and the emoji_google_category
 * ones, also exist in DrawableIds but carry different numbers here. No value in this class equals
 * one in DrawableIds, so the class prefix decides which number a caller gets.
 */
package app.resources2;

public abstract class StringIds {
	public static int abc_action_bar_home_description = 2131951630;
	public static int abc_action_bar_up_description = 2131951631;
	public static int abc_action_menu_overflow_description = 2131951632;
	public static int abc_action_mode_done = 2131951633;
	public static int abc_activity_chooser_view_see_all = 2131951634;
	public static int abc_activitychooserview_choose_application = 2131951635;
	public static int abc_capital_off = 2131951636;
	public static int abc_capital_on = 2131951637;
	public static int abc_menu_alt_shortcut_label = 2131951638;
	public static int abc_menu_ctrl_shortcut_label = 2131951639;
	public static int abc_menu_delete_shortcut_label = 2131951640;
	public static int abc_menu_enter_shortcut_label = 2131951641;
	public static int abc_menu_function_shortcut_label = 2131951642;
	public static int abc_menu_meta_shortcut_label = 2131951643;
	public static int abc_menu_shift_shortcut_label = 2131951644;
	public static int abc_menu_space_shortcut_label = 2131951645;
	public static int abc_menu_sym_shortcut_label = 2131951646;
	public static int abc_prepend_shortcut_label = 2131951647;
	public static int abc_search_hint = 2131951648;
	public static int abc_searchview_description_clear = 2131951649;
	public static int abc_searchview_description_query = 2131951650;
	public static int abc_searchview_description_search = 2131951651;
	public static int abc_searchview_description_submit = 2131951652;
	public static int abc_searchview_description_voice = 2131951653;
	public static int abc_shareactionprovider_share_with = 2131951654;
	public static int abc_shareactionprovider_share_with_application = 2131951655;
	public static int abc_toolbar_collapse_description = 2131951656;
	/**
	 * The abc strings end at 2131951656 and this field jumps to 2131952791, so none of the values
	 * between are named in this class.
	 */
	public static int define_emoji = 2131952791;
	/**
	 * This field is 2131952919 here but 2131231152 in DrawableIds. Both are plain ints, so
	 * referencing the wrong class still compiles and yields the other number.
	 */
	public static int emoji_backspace = 2131952919;
	public static int emoji_category_recent = 2131952920;
	public static int emoji_google_category_activities = 2131952921;
	public static int emoji_google_category_animalsandnature = 2131952922;
	public static int emoji_google_category_flags = 2131952923;
	public static int emoji_google_category_foodanddrink = 2131952924;
	public static int emoji_google_category_objects = 2131952925;
	public static int emoji_google_category_smileysandpeople = 2131952926;
	public static int emoji_google_category_symbols = 2131952927;
	public static int emoji_google_category_travelandplaces = 2131952928;
	/**
	 * The library_emoji fields form one consecutive run, 2131953213 to 2131953222, with one value
	 * for each of the ten fields in name order.
	 */
	public static int library_emoji_author = 2131953213;
	public static int library_emoji_isOpenSource = 2131953214;
	public static int library_emoji_libraryDescription = 2131953215;
	public static int library_emoji_libraryName = 2131953216;
	public static int library_emoji_libraryVersion = 2131953217;
	public static int library_emoji_libraryWebsite = 2131953218;
	public static int library_emoji_licenseId = 2131953219;
	public static int library_emoji_owner = 2131953220;
	public static int library_emoji_repositoryLink = 2131953221;
	public static int library_emoji_year = 2131953222;
	/**
	 * Each of the last two fields stands alone after a gap, at 2131953893 and then 2131953975.
	 */
	public static int search_menu_title = 2131953893;
	public static int status_bar_notification_info_overflow = 2131953975;
}
