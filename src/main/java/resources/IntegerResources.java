/*
 * Exposes one integer resource id from app.R under its own name.
 */
package resources;

import app.R;

public final class IntegerResources {
   public static final int store_courses_columns_count_list = R.integer.store_courses_columns_count_list;
}
