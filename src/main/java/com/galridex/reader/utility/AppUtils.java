package com.galridex.reader.utility;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.galridex.reader.entities.BookEntity;
import com.galridex.reader.onboarding.activities.LoginActivity;

import org.json.JSONException;
import org.json.JSONObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

public class AppUtils {
    // Status of a call that got no answer
    public static final int defaultStatusCode = 0;

    public static boolean isOnline(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public static void logout(Activity activity) {
        SessionUtility.getInstance(activity).clear();
        Intent intent = new Intent(activity, LoginActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(intent);
    }

    public static BookEntity parseCourse(SessionUtility session, JSONObject obj, List<String> archivedIds) throws JSONException {
        BookEntity course = new BookEntity();
        course.setId(obj.getString("_id"));
        course.setTitle(obj.optString("title", ""));
        course.setArchived(obj.optBoolean("archived", false) || archivedIds.contains(course.getId()));
        return course;
    }

    public static Date parseDate(String date) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        try {
            return format.parse(date);
        } catch (ParseException e) {
            return null;
        }
    }
}
