package w7;

import app.R;

/** Layout ids of the community screens, from the app's R. */
public final class ResourceLayouts {
   public static final int fragment_recent_files = R.layout.fragment_recent_files;
   public static final int dialog_choose_attachment = R.layout.dialog_choose_attachment;
   public static final int fragment_members = R.layout.fragment_members;
   public static final int dialog_play_audio = R.layout.dialog_play_audio;
}
