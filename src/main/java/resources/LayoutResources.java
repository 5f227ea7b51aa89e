package resources;

import app.R;

/**
 * The layouts of app.R under the names the screens use.
 */
public final class LayoutResources {
   public static final int activity_login = R.layout.activity_login;
   public static final int activity_my_package_courses = R.layout.activity_my_package_courses;
   public static final int fragment_account_deleted = R.layout.fragment_account_deleted;
   public static final int rss_item_list = R.layout.rss_item_list;
}
