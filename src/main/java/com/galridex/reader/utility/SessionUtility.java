/*
 * Wraps the private SharedPreferences file named session, which stores login details, flags and
 * JSON text. getInstance builds a new wrapper on the application context on every call, so
 * instances share state only through that file. Writes use apply, which updates the in-memory
 * values at once and saves to disk later, so a read right after a write sees the new value. clear
 * removes every key, including each user's archived course list.
 */
package com.galridex.reader.utility;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class SessionUtility {
    private final SharedPreferences prefs;

    private SessionUtility(Context context) {
        // The application context keeps no activity alive, and every instance opens the same file.
        prefs = context.getApplicationContext().getSharedPreferences("session", Context.MODE_PRIVATE);
    }

    public static SessionUtility getInstance(Context context) {
        return new SessionUtility(context);
    }

    public String getStringValue(String key) {
        // A missing key reads as an empty string, which the checks below test with isEmpty.
        return prefs.getString(key, "");
    }

    public boolean getBooleanValue(String key, boolean defaultValue) {
        return prefs.getBoolean(key, defaultValue);
    }

    // A flag of a JSON object kept under objectKey, such as the organisation's UIConfig
    public boolean getNestedBooleanValue(String objectKey, String key, boolean defaultValue) {
        try {
            // A missing key gives an empty string that JSONObject cannot parse, so the default
            // comes back, as it does for stored text that is not an object; {"enabled":true} with
            // key enabled gives true.
            return new JSONObject(getStringValue(objectKey)).optBoolean(key, defaultValue);
        } catch (JSONException e) {
            return defaultValue;
        }
    }

    public boolean isCommunityEnabled() {
        return getBooleanValue("communityEnabled", false);
    }

    public String getCurrency() {
        return getStringValue("currency");
    }

    public String getUtmSource() {
        return getStringValue("utmSource");
    }

    public void setEmail(String email) {
        prefs.edit().putString("email", email).apply();
    }

    public void setPassword(String password) {
        prefs.edit().putString("password", password).apply();
    }

    public void setLogin(String authToken, String userId, String orgId) {
        // The token, user id and org id are written in one edit together with isLoggedIn true, so
        // they are saved as a group.
        prefs.edit().putString("authToken", authToken).putString("userId", userId).putString("orgId", orgId)
                .putBoolean("isLoggedIn", true).apply();
    }

    public void setUserId(String userId) {
        prefs.edit().putString("userId", userId).apply();
    }

    // A sign-up still to finish, kept until the account is made
    public void saveSignUpUser(JSONObject user) {
        prefs.edit().putString("signUpUser", user.toString()).apply();
    }

    public void saveSignUpExtras(Bundle extras) {
        JSONObject json = new JSONObject();
        if (extras != null) {
            for (String key : extras.keySet()) {
                try {
                    // JSONObject.wrap converts collections, arrays and maps and can return null
                    // for other values; put with null removes the key, so such extras are left
                    // out.
                    json.put(key, JSONObject.wrap(extras.get(key)));
                } catch (JSONException ignored) {
                }
            }
        }
        // A null Bundle is saved as an empty JSON object.
        prefs.edit().putString("signUpExtras", json.toString()).apply();
    }

    public boolean isLoggedIn() {
        // Only setLogin here sets the flag, and clear removes it, which reads as false.
        return getBooleanValue("isLoggedIn", false);
    }

    // The organisation lets blog links carry the session
    public boolean isLinkAuthEnabled() {
        return getBooleanValue("linkAuthEnabled", false);
    }

    // There is a session to carry
    public boolean isLinkAuthAllowed() {
        // Both values must be non-empty, e.g. a token with no user id gives false.
        return !getStringValue("authToken").isEmpty() && !getStringValue("userId").isEmpty();
    }

    public String getArchivedCourseIds() {
        // Each user has a key of their own: archivedCourseIds_ followed by the stored user id.
        return getStringValue("archivedCourseIds_" + getStringValue("userId"));
    }

    public void removeArchivedCourse(String userId, String courseId) {
        String key = "archivedCourseIds_" + userId;
        // The split allows spaces around commas, e.g. "a, b ,c" gives a, b and c.
        List<String> ids = new ArrayList<>(Arrays.asList(getStringValue(key).split("\\s*,\\s*")));
        // List.remove drops only the first matching id, so a duplicate stays; the rest are
        // rejoined with plain commas, e.g. removing b leaves "a,c".
        ids.remove(courseId);
        prefs.edit().putString(key, String.join(",", ids)).apply();
    }

    public void clear() {
        prefs.edit().clear().apply();
    }
}
