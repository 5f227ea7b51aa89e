/*
 * Holds static helpers that several screens share and that keep no state of their own. They check
 * connectivity, end a session and return to login, build a BookEntity from a course JSON object,
 * parse UTC timestamps, and work with phone numbers through libphonenumber. The phone helpers all
 * go through parsePhone, which yields null for null, empty or unparseable input. Each caller picks
 * its own fallback for that null.
 */
package com.galridex.reader.utility;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.galridex.reader.entities.BookEntity;
import com.google.i18n.phonenumbers.NumberParseException;
import com.google.i18n.phonenumbers.PhoneNumberUtil;
import com.google.i18n.phonenumbers.Phonenumber;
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
        // getActiveNetworkInfo is null when there is no default network, which the next line
        // treats as offline; a true result does not show that any server answers.
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public static void logout(Activity activity) {
        // Every session key is removed before login starts, so the login screen finds no token or
        // user id.
        SessionUtility.getInstance(activity).clear();
        Intent intent = new Intent(activity, LoginActivity.class);
        // CLEAR_TASK with NEW_TASK drops the task's existing activities and makes login its root;
        // the calling activity is not finished here.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(intent);
    }

    public static BookEntity parseCourse(SessionUtility session, JSONObject courseJson, List<String> archivedIds) throws JSONException {
        BookEntity course = new BookEntity();
        // _id is required, and a missing one throws JSONException, while title falls back to an
        // empty string.
        course.setId(courseJson.getString("_id"));
        course.setTitle(courseJson.optString("title", ""));
        // Archived when the JSON says so or when the id is listed, e.g. archived false with the id
        // in archivedIds gives true.
        course.setArchived(courseJson.optBoolean("archived", false) || archivedIds.contains(course.getId()));
        return course;
    }

    public static Date parseDate(String date) {
        // A new formatter is made on each call, so concurrent callers share no SimpleDateFormat
        // state; the literal Z is matched as text, and the UTC zone sets the instant.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        try {
            return format.parse(date);
        } catch (ParseException e) {
            return null;
        }
    }

    // The number's region, else the device's
    public static String getRegionCode(Context context, String phone) {
        // The first configured locale's country code, which can be empty.
        String deviceRegion = context.getResources().getConfiguration().getLocales().get(0).getCountry();
        Phonenumber.PhoneNumber number = parsePhone(phone, deviceRegion);
        // getRegionCodeForNumber returns null when no region matches the number, and the device
        // region is used instead.
        String region = number == null ? null : PhoneNumberUtil.getInstance().getRegionCodeForNumber(number);
        return region == null ? deviceRegion : region;
    }

    public static String getCountryCallingCode(Context context, String phone) {
        // Maps the region back to its calling code, e.g. GB gives "44"; a region libphonenumber
        // does not know gives "0".
        return String.valueOf(PhoneNumberUtil.getInstance().getCountryCodeForRegion(getRegionCode(context, phone)));
    }

    // The national form of the number; as given when it does not parse
    public static String getFormattedPhoneNumber(String phone, String region) {
        Phonenumber.PhoneNumber number = parsePhone(phone, region);
        if (number == null)
            return phone == null ? "" : phone;
        // NATIONAL form drops the country code, e.g. 2015550123 with region US gives (201)
        // 555-0123.
        return PhoneNumberUtil.getInstance().format(number, PhoneNumberUtil.PhoneNumberFormat.NATIONAL);
    }

    private static Phonenumber.PhoneNumber parsePhone(String phone, String region) {
        if (phone == null || phone.isEmpty())
            return null;
        try {
            // The region is used only for numbers without a leading +; an international number
            // keeps its own country code.
            return PhoneNumberUtil.getInstance().parse(phone, region);
        } catch (NumberParseException e) {
            return null;
        }
    }
}
