package w7;

import app.R;

/** Layout ids of the community screens, from the app's R. */
public final class ResourceLayouts {
   public static final int fragment_recent_files = R.layout.fragment_recent_files;
}
