/*
 * Gives two drawable ids from app.R, each under its resource name.
 */
package resources;

import app.R;

public final class DrawableResources {
   public static final int ic_no_connection_large = R.drawable.ic_no_connection_large;
   public static final int ic_no_data_large = R.drawable.ic_no_data_large;
}
