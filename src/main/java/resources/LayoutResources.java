package resources;

import app.R;

/**
 * The layouts of app.R under the names the screens use.
 */
public final class LayoutResources {
   public static final int activity_login = R.layout.activity_login;
   public static final int fragment_account_deleted = R.layout.fragment_account_deleted;
}
