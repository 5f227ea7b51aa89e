/*
 * Re-exposes sixteen string resource ids from app.R as constants of a final class, each named
 * exactly like its R.string entry and holding the same int. The fields are ids, not text, so the
 * words themselves come from a resource lookup at run time and follow the device locale.
 */
package resources;

import app.R;

public final class StringResources {
   public static final int archived = R.string.archived;
   public static final int blogs_aren_t_available_yet = R.string.blogs_aren_t_available_yet;
   public static final int cancel_transaction_msg = R.string.cancel_transaction_msg;
   public static final int donthavearchivedcourse = R.string.donthavearchivedcourse;
   public static final int has_been_successfully_received = R.string.has_been_successfully_received;
   public static final int keep_learning_keep_growing = R.string.keep_learning_keep_growing;
   public static final int lets_get_started = R.string.lets_get_started;
   public static final int login = R.string.login;
   public static final int no_data_message = R.string.no_data_message;
   /**
    * no_internet_connection2 and nointernet are two separate ids and can carry different text.
    */
   public static final int no_internet_connection2 = R.string.no_internet_connection2;
   public static final int nointernet = R.string.nointernet;
   public static final int open_community = R.string.open_community;
   public static final int order_id = R.string.order_id;
   public static final int somethingwentwrong = R.string.somethingwentwrong;
   public static final int unarchive_course_success_msg = R.string.unarchive_course_success_msg;
   public static final int view_my_courses = R.string.view_my_courses;
}
