/*
 * Lists the blog posts of one category, named by the "category" intent extra, and opens a tapped
 * post in NewsDetailActivity. onCreate binds BlogAdapter to blogItems and starts FetchBlogsTask,
 * which requests the category's posts and rebuilds blogItems through parseRssItem on a background
 * thread. It then shows the list, an empty message or an error toast. A tap does nothing for
 * signed-out users and opens a membership sheet when the post needs membership. Otherwise it
 * passes the post on with a link that may carry session parameters.
 */
package com.galridex.reader.activity;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galridex.applicationlevel.ApplicationLevel;
import com.galridex.reader.entities.RSSItem;
import com.galridex.reader.utility.SessionUtility;
import com.galridex.reader.utility.AppUtils;
import com.galridex.reader.utility.AnalyticsTracker;

import membership.MembershipSheetDialog;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import network.ApiClient;
import network.ApiResponse;

import resources.LayoutResources;
import resources.StringResources;
import resources.ViewIds;

import adapters.BlogAdapter;

public class BlogsCategoryListActivity extends AppCompatActivity implements BlogAdapter.BlogClickListener {
    private ProgressBar progressBar;
    public FetchBlogsTask loadTask;
    /**
     * Shared by the adapter and FetchBlogsTask, which clears and refills it before showBlogs hands
     * it to the adapter.
     */
    ArrayList<RSSItem> blogItems = new ArrayList<>();
    private AppCompatTextView emptyMessageView;
    private LinearLayoutCompat emptyLayout;
    private BlogAdapter blogAdapter;
    private String category;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutResources.rss_item_list);

        Toolbar toolbar = findViewById(ViewIds.toolbar);
        toolbar.setVisibility(View.VISIBLE);
        setSupportActionBar(toolbar);
        RecyclerView rvBlogs = findViewById(ViewIds.rss_item_list);
        progressBar = findViewById(ViewIds.rss_progress_bar);
        emptyLayout = findViewById(ViewIds.ll_empty);
        emptyMessageView = emptyLayout.findViewById(ViewIds.txt_error_message);

        // The same category string is both the toolbar title and the request filter; if the extra
        // is absent it is null in both places.
        category = getIntent().getStringExtra("category");
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle(category);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeButtonEnabled(true);
        }

        blogAdapter = new BlogAdapter(this, blogItems, this);
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        rvBlogs.setLayoutManager(mLayoutManager);
        rvBlogs.setAdapter(blogAdapter);
        // blogItems is created empty with each instance, so this check passes on every create.
        // THREAD_POOL_EXECUTOR lets the fetch run alongside other AsyncTasks.
        if (blogItems.size() == 0) {
            if (loadTask != null)
                loadTask.cancel(true);
            loadTask = new FetchBlogsTask();
            loadTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        }
    }

    /**
     * Builds one post from a JSON entry. _id, the resource object, its url and createdDate.$date
     * are required, and a missing one throws JSONException, which makes the whole fetch report
     * "false". Author, text and title default to "", and cover defaults to false.
     */
    private RSSItem parseRssItem(JSONObject blogJson) throws JSONException {
        RSSItem item = new RSSItem();
        JSONObject resource = blogJson.getJSONObject("galridex:resource");

        // The "from" block is optional: any error while reading circle-articles, such as a missing
        // array, is caught so the rest of the post still parses.
        try {
            if (blogJson.has("from")) {
                ArrayList<String> circleArticles = new ArrayList<>();
                JSONObject fromObj = blogJson.optJSONObject("from");
                JSONArray articleArray = fromObj.optJSONArray("circle-articles");
                for (int index= 0;index<articleArray.length();index++){
                    circleArticles.add(articleArray.optString(index));
                }
                item.setCircleArticles(circleArticles);
            }
        }catch (Exception e){

        }
        item.setId(blogJson.getString("_id"));
        item.setAuthor(resource.optString("galridex:author", ""));
        item.setDescription(resource.optString("galridex:text", ""));
        item.setLink(resource.getString("galridex:url"));
        item.setTitle(resource.optString("galridex:title", ""));
        item.setCover(resource.optBoolean("galridex:cover", false));
        // Cover size is read only for cover posts, defaulting to 600 high and 400 wide when the
        // resource omits it.
        if (item.isCover()) {
            item.setImgHeight(resource.optInt("galridex:coverHeight", 600));
            item.setImgWidth(resource.optInt("galridex:coverWidth", 400));
        }
        JSONObject dateObj = blogJson.getJSONObject("createdDate");
        item.setPubdate(AppUtils.parseDate(dateObj.getString("$date")));

        return item;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A cancelled AsyncTask calls onCancelled instead of onPostExecute, so a late result does
        // not touch views of a destroyed activity.
        if (loadTask != null)
            loadTask.cancel(true);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return true;
    }

    @Override
    public void onBlogItemClick(RSSItem item, boolean isRequiredMembership) {
        ApplicationLevel appLevel = ApplicationLevel.getInstance();
        SessionUtility sessionUtility = SessionUtility.getInstance(appLevel);
        // Taps from signed-out users do nothing.
        if(!sessionUtility.isLoggedIn()){
            return;
        }
        if (isRequiredMembership) {
            MembershipSheetDialog membershipSheetDialog = MembershipSheetDialog.Companion.newInstance("blog", null);
            membershipSheetDialog.show(getSupportFragmentManager(), "membership_sheet_tag");
            AnalyticsTracker.INSTANCE.trackMembershipPrompt("blog");
            return;
        }
        String url = item.getLink();
        // Pass the session to the blog page as query parameters
        if (sessionUtility.isLinkAuthEnabled()) {
            if (sessionUtility.isLinkAuthAllowed()) {
                url = url + (url.contains("?") ? "&" : "?") + "authToken=" + appLevel.getAuthToken() + "&userId=" + appLevel.getUserId() + "&orgId=" + appLevel.getOrgId() + "&mobile=mobile";
            }
        }

        // Logs the link as stored on the item, before any session parameters.
        Log.d("mURL", "handleAppLinks: " + item.getLink());
        // The extended link is set on the object returned by copy(), and that object is what goes
        // to NewsDetailActivity.
        item = item.copy();
        item.setLink(url);
        Intent intent = new Intent(this, NewsDetailActivity.class);
        intent.putExtra("ITEM", item);
        intent.putExtra("IS_FROM_BLOG", true);
        startActivity(intent);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            this.onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Result codes are "true" after a parsed 200 response, and the auth-mismatch body is returned
     * unchanged. "false" covers a parse error or an I/O error. "" is returned for a non-200 status
     * without an exception.
     */
    public class FetchBlogsTask extends AsyncTask<Void, String, String> {

        @Override
        protected String doInBackground(Void... params) {
            String mCallStatus = "false";
            String errorStatus = "";
            ApiResponse response = new ApiResponse("", AppUtils.defaultStatusCode);
            HashMap<String, String> hmValues = new HashMap<>();
            // Asks for the first 100 posts of the category.
            hmValues.put("limit", "100");
            hmValues.put("skip", "0");
            hmValues.put("category", category);
            try {
                response = ApiClient.fetch("blogslist/get", hmValues);
            } catch (IllegalStateException | IOException e) {
                e.printStackTrace();
                errorStatus = "false";
            }
            if (response.getBody().equals("Auth token do not match"))
                return response.getBody();
            if (response.getStatusCode() == HttpURLConnection.HTTP_OK) {
                try {
                    JSONObject respObj = new JSONObject(response.getBody());
                    JSONObject result = respObj.getJSONObject("blogs");
                    JSONArray data = result.getJSONArray("data");

                    // The list is cleared only after the blogs.data array is found, so a malformed
                    // wrapper keeps the earlier items. A failing entry leaves only those parsed
                    // before it and returns "false".
                    blogItems.clear();
                    for (int index = 0; index < data.length(); index++) {
                        blogItems.add(parseRssItem(data.getJSONObject(index)));
                    }
                    return "true";
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else {
                mCallStatus = errorStatus;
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
            showBlogs(mResult);
        }

        protected void showBlogs(String mResult) {
            progressBar.setVisibility(View.GONE);
            ApplicationLevel appLevel = ApplicationLevel.getInstance();

            // Any code but "true" (compared ignoring case) ends in the generic toast, including
            // the auth-mismatch body, "" and "false". A successful but empty result shows the
            // empty layout instead of the list.
            if (mResult.equalsIgnoreCase("true")) {
                if(blogItems.size() > 0) {
                    emptyLayout.setVisibility(View.GONE);
                    blogAdapter.updateItems(blogItems);
                } else {
                    emptyMessageView.setText(appLevel.getLabel(StringResources.no_data_message, "no_data_message"));
                    emptyLayout.setVisibility(View.VISIBLE);
                }
            } else {
                Toast.makeText(BlogsCategoryListActivity.this, appLevel.getLabel(StringResources.somethingwentwrong, "somethingwentwrong"), Toast.LENGTH_SHORT).show();
            }
        }
    }
}
