/*
 * Sends the unarchive request for one course on a background thread and reports the outcome on the
 * main thread. doInBackground reduces the result to a string code: no_internet, the server's
 * auth-mismatch text, or "true" or "false" from the status. onPostExecute switches on that code. A
 * mismatch logs out and closes the activity; success flags the archive list for refresh, removes
 * the id from the stored archived list and shows a message; every other code shows an error toast.
 */
package com.galridex.reader.utility;

import android.app.Activity;
import android.os.AsyncTask;
import android.widget.Toast;

import com.galridex.applicationlevel.ApplicationLevel;
import com.galridex.reader.fragments.ArchiveStateHolder;

import java.io.IOException;
import java.util.HashMap;

import network.ApiClient;
import network.ApiResponse;
import resources.StringResources;

// The action of a course row: an archived course goes back to the library
public class CourseActionTask extends AsyncTask<Void, Void, String> {
    /**
     * Used for the connectivity check, the session, logout and the toast.
     */
    private final Activity activity;
    private final String courseId;

    public CourseActionTask(Activity activity, String courseId) {
        this.activity = activity;
        this.courseId = courseId;
    }

    @Override
    protected String doInBackground(Void... params) {
        if (!AppUtils.isOnline(activity))
            return "no_internet";
        try {
            // The request is sent with an empty map.
            ApiResponse response = ApiClient.update("courses/" + courseId + "/unarchive", new HashMap<>());
            // Tested before the status, so this server text wins over any status code and is
            // passed on unchanged as the code.
            if (response.getBody().equals("Auth token do not match"))
                return response.getBody();
            // Only status 200 counts as success; any other status, 2xx included, becomes "false".
            return String.valueOf(response.getStatusCode() == 200);
        } catch (IllegalStateException | IOException e) {
            // Both exception types end as "false" and show the generic error.
            return "false";
        }
    }

    @Override
    protected void onPostExecute(String result) {
        ApplicationLevel appLevel = ApplicationLevel.getInstance();
        switch (result) {
            case "Auth token do not match":
                AppUtils.logout(activity);
                // Logout has already started login in a cleared task; finish closes this activity
                // as well.
                activity.finish();
                return;
            case "true":
                ArchiveStateHolder.refreshRequired = true;
                // The id is removed under the app-level user id's key.
                SessionUtility.getInstance(activity).removeArchivedCourse(appLevel.getUserId(), courseId);
                result = appLevel.getLabel(StringResources.unarchive_course_success_msg, "unarchive_course_success_msg");
                break;
            case "no_internet":
                result = appLevel.getLabel(StringResources.nointernet, "nointernet");
                break;
            default:
                result = appLevel.getLabel(StringResources.somethingwentwrong, "somethingwentwrong");
        }
        // result now holds the label chosen above, not the code from doInBackground.
        Toast.makeText(activity, result, Toast.LENGTH_SHORT).show();
    }
}
