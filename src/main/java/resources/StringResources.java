package resources;

import app.R;

public final class StringResources {
   public static final int archived = R.string.archived;
   public static final int blogs_aren_t_available_yet = R.string.blogs_aren_t_available_yet;
   public static final int donthavearchivedcourse = R.string.donthavearchivedcourse;
   public static final int no_data_message = R.string.no_data_message;
   public static final int no_internet_connection2 = R.string.no_internet_connection2;
   public static final int nointernet = R.string.nointernet;
   public static final int somethingwentwrong = R.string.somethingwentwrong;
   public static final int unarchive_course_success_msg = R.string.unarchive_course_success_msg;
}
