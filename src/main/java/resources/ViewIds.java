/*
 * Re-exposes fifty-seven view ids from app.R as constants of a final class, each field named
 * exactly like its R.id entry and holding the same int. The values only identify views, so a
 * lookup with one of them finds something only in a view tree inflated from a layout that declares
 * that id. Renaming or removing an id in the layouts breaks the matching field here at build time.
 */
package resources;

import app.R;

/**
 * The view ids of app.R under the names the screens use.
 */
public final class ViewIds {
   /**
    * Login button ids come in _big and _small pairs, but btn_login_kakao_big has no _small partner
    * here, so code that toggles between the two sizes cannot treat every provider alike.
    */
   public static final int btn_login_email_big = R.id.btn_login_email_big;
   public static final int btn_login_email_small = R.id.btn_login_email_small;
   public static final int btn_login_facebook_big = R.id.btn_login_facebook_big;
   public static final int btn_login_facebook_small = R.id.btn_login_facebook_small;
   public static final int btn_login_google_big = R.id.btn_login_google_big;
   public static final int btn_login_google_small = R.id.btn_login_google_small;
   public static final int btn_login_kakao_big = R.id.btn_login_kakao_big;
   /**
    * btn_login_phone_number and btn_login_phone_number_next are distinct ids and refer to two
    * different views.
    */
   public static final int btn_login_phone_number = R.id.btn_login_phone_number;
   public static final int btn_login_phone_number_next = R.id.btn_login_phone_number_next;
   public static final int btn_login_suggestion = R.id.btn_login_suggestion;
   public static final int ccp = R.id.ccp;
   public static final int course_items_list = R.id.course_items_list;
   public static final int course_progress_bar = R.id.course_progress_bar;
   public static final int cv_sign_up_buttons = R.id.cv_sign_up_buttons;
   public static final int divider = R.id.divider;
   public static final int edit_profile_phone = R.id.edit_profile_phone;
   public static final int empty_list_icon = R.id.empty_list_icon;
   public static final int ic_icon_top = R.id.ic_icon_top;
   public static final int iv_post_payment = R.id.iv_post_payment;
   public static final int ll_bottom = R.id.ll_bottom;
   public static final int ll_bottom_old_view = R.id.ll_bottom_old_view;
   public static final int ll_email_not_verified = R.id.ll_email_not_verified;
   public static final int ll_empty = R.id.ll_empty;
   public static final int ll_login_signup_label = R.id.ll_login_signup_label;
   public static final int ll_mobile_login = R.id.ll_mobile_login;
   public static final int ll_or_continue_with = R.id.ll_or_continue_with;
   public static final int ll_sign_up_or_skip = R.id.ll_sign_up_or_skip;
   /**
    * The _mobile_login suffix gives a second, separate id beside a plain one, as
    * ll_sign_up_or_skip and ll_sign_up_or_skip_mobile_login show; each needs its own lookup.
    */
   public static final int ll_sign_up_or_skip_mobile_login = R.id.ll_sign_up_or_skip_mobile_login;
   public static final int ll_suggest_login = R.id.ll_suggest_login;
   public static final int ll_top = R.id.ll_top;
   public static final int mobile_login_divider = R.id.mobile_login_divider;
   public static final int news_feed_footer_progress_bar = R.id.news_feed_footer_progress_bar;
   public static final int no_data_text = R.id.no_data_text;
   public static final int phone_number_container = R.id.phone_number_container;
   public static final int progress_bar = R.id.progress_bar;
   public static final int rl_progress = R.id.rl_progress;
   /**
    * rss_item_list is also a layout name in LayoutResources, but this field holds the R.id value,
    * which is a different int from R.layout.rss_item_list, so the two must not be swapped.
    */
   public static final int rss_item_list = R.id.rss_item_list;
   public static final int rss_progress_bar = R.id.rss_progress_bar;
   public static final int toolbar = R.id.toolbar;
   public static final int tv_mobile_login_title = R.id.tv_mobile_login_title;
   public static final int tv_mobile_login_title_error = R.id.tv_mobile_login_title_error;
   public static final int txt_cancel = R.id.txt_cancel;
   public static final int txt_continue_with = R.id.txt_continue_with;
   public static final int txt_desc_email_verify = R.id.txt_desc_email_verify;
   public static final int txt_description = R.id.txt_description;
   public static final int txt_error_message = R.id.txt_error_message;
   public static final int txt_login_signup = R.id.txt_login_signup;
   public static final int txt_login_signup_label = R.id.txt_login_signup_label;
   public static final int txt_message_suggestion = R.id.txt_message_suggestion;
   /**
    * txt_sign_up, txt_skip_login and txt_terms_and_privacy each have a _mobile_login twin with its
    * own id; setting up only one leaves its twin unchanged.
    */
   public static final int txt_sign_up = R.id.txt_sign_up;
   public static final int txt_sign_up_mobile_login = R.id.txt_sign_up_mobile_login;
   public static final int txt_skip_login = R.id.txt_skip_login;
   public static final int txt_skip_login_mobile_login = R.id.txt_skip_login_mobile_login;
   public static final int txt_terms_and_privacy = R.id.txt_terms_and_privacy;
   public static final int txt_terms_and_privacy_mobile_login = R.id.txt_terms_and_privacy_mobile_login;
   public static final int txt_title = R.id.txt_title;
   public static final int txt_title_email_verify = R.id.txt_title_email_verify;
}
