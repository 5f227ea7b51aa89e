package com.galridex.reader.utility;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class SessionUtility {
    private final SharedPreferences prefs;

    private SessionUtility(Context context) {
        prefs = context.getApplicationContext().getSharedPreferences("session", Context.MODE_PRIVATE);
    }

    public static SessionUtility getInstance(Context context) {
        return new SessionUtility(context);
    }

    public String getStringValue(String key) {
        return prefs.getString(key, "");
    }

    public boolean getBooleanValue(String key, boolean defaultValue) {
        return prefs.getBoolean(key, defaultValue);
    }

    public boolean isLoggedIn() {
        return getBooleanValue("isLoggedIn", false);
    }

    // The organisation lets blog links carry the session
    public boolean isLinkAuthEnabled() {
        return getBooleanValue("linkAuthEnabled", false);
    }

    // There is a session to carry
    public boolean isLinkAuthAllowed() {
        return !getStringValue("authToken").isEmpty() && !getStringValue("userId").isEmpty();
    }

    public String getArchivedCourseIds() {
        return getStringValue("archivedCourseIds_" + getStringValue("userId"));
    }

    public void removeArchivedCourse(String userId, String courseId) {
        String key = "archivedCourseIds_" + userId;
        List<String> ids = new ArrayList<>(Arrays.asList(getStringValue(key).split("\\s*,\\s*")));
        ids.remove(courseId);
        prefs.edit().putString(key, String.join(",", ids)).apply();
    }

    public void clear() {
        prefs.edit().clear().apply();
    }
}
