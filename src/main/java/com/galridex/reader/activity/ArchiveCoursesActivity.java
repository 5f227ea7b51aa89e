/*
 * Shows the signed-in user's archived courses in a grid and lets the user unarchive them. onCreate
 * reads the archived ids saved in the session, binds an adapter to the shared courses list and
 * starts FetchCoursesTask. That task fills the list off the main thread, then switches the screen
 * between the grid, an empty state and an offline state. Adapter callbacks start
 * UnarchiveCourseTask, which on success removes the course from the session, the list and the
 * adapter. Both tasks report through string codes that their result methods map to UI, and an
 * auth-token mismatch logs the user out and closes the screen.
 */
package com.galridex.reader.activity;

import android.os.AsyncTask;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galridex.applicationlevel.ApplicationLevel;
import com.galridex.reader.entities.BookEntity;
import com.galridex.reader.fragments.ArchiveStateHolder;
import com.galridex.reader.utility.SessionUtility;
import com.galridex.reader.utility.AppUtils;
import com.galridex.reader.utility.CourseActionTask;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import network.ApiClient;
import network.ApiResponse;

import resources.LayoutResources;
import resources.StringResources;
import resources.ViewIds;
import resources.DrawableResources;
import resources.IntegerResources;

import adapters.CourseAdapter;

public class ArchiveCoursesActivity extends AppCompatActivity implements CourseAdapter.CourseClickListener {
    private ApplicationLevel appLevel;
    private ProgressBar progressBar;
    private TextView emptyText;
    private RecyclerView courseList;
    private ImageView emptyIcon;
    private UnarchiveCourseTask unarchiveTask;
    /**
     * One list is shared by the adapter, FetchCoursesTask (which clears and refills it) and
     * UnarchiveCourseTask (which removes by position), so adapter positions and list indexes must
     * stay in step.
     */
    private final ArrayList<BookEntity> courses = new ArrayList<>();
    private CourseAdapter courseAdapter;
    public FetchCoursesTask loadTask;
    private SessionUtility sessionUtility;
    public String courseType = "courses";
    /**
     * Holds the ids parsed from the session's comma-separated string, and stays an empty list when
     * the session holds none. AppUtils.parseCourse receives this list for each course it parses.
     */
    private List<String> archivedIds = new ArrayList<>();

    private CourseActionTask actionTask;

    /**
     * Cancels any running fetch before starting a new one, so the latest task is the one meant to
     * write into courses. The "" argument is ignored by doInBackground. execute() uses AsyncTask's
     * serial executor, unlike the unarchive and action tasks.
     */
    private void loadCourses() {
        if (loadTask != null)
            loadTask.cancel(true);
        loadTask = new FetchCoursesTask();
        loadTask.execute("");
    }

    @Override
    public void onItemSelected(String courseId, int position) {
    }

    @Override
    public void onCourseOpen(BookEntity course) {
    }

    @Override
    public void onCourseLongPress(BookEntity course) {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        appLevel = ApplicationLevel.getInstance();
        // The secure flag is set before the content view, so the window is protected from its
        // first frame.
        if (appLevel.isSecureScreenEnabled())
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        setContentView(LayoutResources.activity_my_package_courses);
        Toolbar toolbar = findViewById(ViewIds.toolbar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeButtonEnabled(true);
            getSupportActionBar().setTitle(appLevel.getLabel(StringResources.archived, "archived"));
        }
        sessionUtility = SessionUtility.getInstance(this);
        emptyIcon = findViewById(ViewIds.empty_list_icon);
        emptyText = findViewById(ViewIds.no_data_text);
        courseList = findViewById(ViewIds.course_items_list);
        progressBar = findViewById(ViewIds.course_progress_bar);

        // The column count comes from an integer resource, so it can differ by screen
        // configuration.
        RecyclerView.LayoutManager mLayoutManager = new GridLayoutManager(this, getResources().getInteger(IntegerResources.store_courses_columns_count_list));
        courseList.setLayoutManager(mLayoutManager);

        // This must run before loadCourses, because the fetch task reads archivedIds while
        // parsing. The split trims spaces around commas, so "a , b,c" gives [a, b, c].
        // Arrays.asList returns a fixed-size list.
        if (!sessionUtility.getArchivedCourseIds().isEmpty()) {
            String archivedIdStr = sessionUtility.getArchivedCourseIds();
            archivedIds = Arrays.asList(archivedIdStr.split("\\s*,\\s*"));
        }
        courseAdapter = new CourseAdapter(this, this, courses, true);
        courseList.setAdapter(courseAdapter);
        // courses is created empty with each activity instance, so this starts a load on every
        // create.
        if (courses.size() == 0)
            loadCourses();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Cancels any earlier unarchive task before starting a new one; a cancelled AsyncTask does not
     * reach onPostExecute, so its result is not shown. actualPosition is the index removed from
     * courses when the call succeeds.
     */
    @Override
    public void onUnarchiveClick(String courseId, int actualPosition) {
        if (unarchiveTask != null)
            unarchiveTask.cancel(true);
        unarchiveTask = new UnarchiveCourseTask(actualPosition, courseId);
        unarchiveTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    /**
     * Result codes are "true" on HTTP 200 and "no_internet" when offline. The auth-mismatch body
     * is returned unchanged. "false" covers an I/O error or any other status.
     */
    public class UnarchiveCourseTask extends AsyncTask<Void, String, String> {
        int position;
        String courseId;

        public UnarchiveCourseTask(int position, String courseId) {
            this.position = position;
            this.courseId = courseId;
        }

        private void showToast(String message) {
            Toast.makeText(ArchiveCoursesActivity.this, message, Toast.LENGTH_SHORT).show();
        }

        @Override
        protected String doInBackground(Void... params) {
            String mCallStatus = "false";
            if (AppUtils.isOnline(ArchiveCoursesActivity.this)) {
                ApiResponse response = new ApiResponse("", AppUtils.defaultStatusCode);
                // The unarchive call sends no fields; the course id travels in the path, so id 42
                // gives "courses/42/unarchive".
                HashMap hmValues = new HashMap();

                try {
                    response = ApiClient.update("courses/" + courseId + "/unarchive", hmValues);
                } catch (IllegalStateException | IOException e) {
                    e.printStackTrace();
                    return mCallStatus;
                }
                // This is checked before the status code, so a token mismatch leads to logout
                // instead of a generic error.
                if (response.getBody().equals("Auth token do not match"))
                    return response.getBody();
                if (response.getStatusCode() == HttpURLConnection.HTTP_OK) {
                    return "true";
                }
            } else {
                return "no_internet";
            }
            return mCallStatus;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressBar.setVisibility(View.VISIBLE);
        }

        @Override
        protected void onPostExecute(String mResult) {
            showUnarchiveResult(mResult);
        }

        protected void showUnarchiveResult(String mResult) {
            progressBar.setVisibility(View.GONE);

            // Codes outside these four cases only hide the progress bar.
            switch (mResult) {
                case "Auth token do not match":
                    cancel(true);
                    // The session no longer matches the server, so the user is logged out and this
                    // screen is closed.
                    AppUtils.logout(ArchiveCoursesActivity.this);
                    finish();
                    break;
                case "false":
                    showToast(appLevel.getLabel(StringResources.somethingwentwrong, "somethingwentwrong"));
                    break;
                case "true":
                    // Records in ArchiveStateHolder that the archived set changed. The same course
                    // is then removed from the session's archived ids, from the list at the
                    // captured position and from the adapter.
                    ArchiveStateHolder.refreshRequired = true;
                    sessionUtility.removeArchivedCourse(appLevel.getUserId(), courseId);
                    courses.remove(position);
                    courseAdapter.updateCourses(courses);
                    // Removing the last course hides the grid and shows the large no-data icon
                    // with the generic no-data message.
                    if (courses.size() == 0) {
                        courseList.setVisibility(View.GONE);
                        emptyIcon.setImageDrawable(getResources().getDrawable(DrawableResources.ic_no_data_large));
                        emptyText.setText(appLevel.getLabel(StringResources.no_data_message, "no_data_message"));
                        emptyIcon.setVisibility(View.VISIBLE);
                        emptyText.setVisibility(View.VISIBLE);
                    }
                    showToast(appLevel.getLabel(StringResources.unarchive_course_success_msg, "unarchive_course_success_msg"));
                    break;
                case "no_internet":
                    showToast(appLevel.getLabel(StringResources.nointernet, "nointernet"));
                    break;
            }
        }
    }

    /**
     * Other course actions go to CourseActionTask, again cancelling any earlier instance first;
     * actualPosition is not passed on.
     */
    @Override
    public void onActionClick(String courseId, int actualPosition) {
        if (actionTask != null)
            actionTask.cancel(true);
        actionTask = new CourseActionTask(this, courseId);
        actionTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    public class FetchCoursesTask extends AsyncTask<String, String, String> {
        /**
         * The organization's active user count, requested only when no archived courses come back.
         * It stays 0 if that request throws or returns a non-200 status.
         */
        int activeUserCount = 0;

        /**
         * Expects the courses under data.data in the response. The list is cleared only after both
         * objects are found, so a missing wrapper keeps the previous contents. A bad entry
         * mid-loop leaves only the courses parsed before it.
         */
        private void parseCourses(String result) {
            try {
                JSONObject respObj = new JSONObject(result);
                JSONObject resultObj = respObj.getJSONObject("data");
                JSONArray data = resultObj.getJSONArray("data");
                courses.clear();
                for (int i = 0; i < data.length(); i++) {
                    BookEntity course = AppUtils.parseCourse(sessionUtility, data.getJSONObject(i), archivedIds);
                    courses.add(course);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        @Override
        protected String doInBackground(String... params) {
            String mCallStatus = "false";
            if (AppUtils.isOnline(ArchiveCoursesActivity.this)) {
                ApiResponse response = new ApiResponse("", AppUtils.defaultStatusCode);
                HashMap hmValues = new HashMap();
                // Asks for archived courses only, the first page of up to 500, with an empty JSON
                // object as queryData.
                hmValues.put("type", "courses");
                JSONObject queryData = new JSONObject();
                hmValues.put("queryData", queryData.toString());
                hmValues.put("categoryLevel", "1");
                hmValues.put("isVerticalFilters", "false");
                hmValues.put("limit", "500");
                hmValues.put("skip", "0");
                hmValues.put("apiVersion", "5");
                hmValues.put("archived", "true");
                try {
                    response = ApiClient.request("v1/users/circleData/get", hmValues, true);
                } catch (IllegalStateException | IOException e) {
                    e.printStackTrace();
                    return mCallStatus;
                }
                if (response.getBody().equals("Auth token do not match"))
                    return response.getBody();

                // Non-200 responses fall through to "false", which showResult turns into a toast.
                if (response.getStatusCode() == HttpURLConnection.HTTP_OK) {
                    parseCourses(response.getBody());

                    // An empty result, including one whose parse failed, triggers the count
                    // request. Whatever that request does, the task then reports "no_data".
                    if (courses.size() > 0)
                        return "true";
                    // The count endpoint is called with no fields, reusing the cleared map.
                    hmValues.clear();
                    try {
                        String url = "organizations/" + appLevel.getOrgId() + "/activeUsers/count";
                        response = ApiClient.request(url, hmValues, true);
                        if (response.getStatusCode() == HttpURLConnection.HTTP_OK) {
                            JSONObject countJson = new JSONObject(response.getBody());
                            activeUserCount = countJson.getInt("count");
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    return "no_data";
                }
            } else {
                return "no_internet";
            }
            return mCallStatus;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Hides empty-state views left from a previous result while loading.
            emptyText.setVisibility(View.GONE);
            emptyIcon.setVisibility(View.GONE);
            progressBar.setVisibility(View.VISIBLE);
        }

        @Override
        protected void onPostExecute(String mResult) {
            showResult(mResult);
        }

        protected void showResult(String mResult) {
            progressBar.setVisibility(View.GONE);

            // "true" refreshes the adapter, while "no_data" and "no_internet" replace the grid
            // with an icon and message. "false" or any other code shows a generic toast.
            switch (mResult) {
                case "Auth token do not match":
                    cancel(true);
                    AppUtils.logout(ArchiveCoursesActivity.this);
                    finish();
                    break;
                case "true":
                    courseAdapter.updateCourses(courses);
                    break;
                case "no_data":
                    courseList.setVisibility(View.GONE);
                    emptyIcon.setImageDrawable(getResources().getDrawable(DrawableResources.ic_no_data_large));
                    emptyText.setText(appLevel.getLabel(StringResources.donthavearchivedcourse, "donthavearchivedcourse"));
                    emptyIcon.setVisibility(View.VISIBLE);
                    emptyText.setVisibility(View.VISIBLE);
                    break;
                case "no_internet":
                    courseList.setVisibility(View.GONE);
                    emptyIcon.setImageDrawable(getResources().getDrawable(DrawableResources.ic_no_connection_large));
                    emptyText.setText(appLevel.getLabel(StringResources.no_internet_connection2, "no_internet_connection2"));
                    emptyIcon.setVisibility(View.VISIBLE);
                    emptyText.setVisibility(View.VISIBLE);
                    break;
                default:
                    Toast.makeText(ArchiveCoursesActivity.this, appLevel.getLabel(StringResources.somethingwentwrong, "somethingwentwrong"), Toast.LENGTH_SHORT).show();
            }
        }
    }
}
