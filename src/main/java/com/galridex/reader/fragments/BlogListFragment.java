/*
 * Shows a list of blog items in a RecyclerView, taken either from a list passed in the fragment
 * arguments or, in favourites mode, loaded from BlogRepository on a background AsyncTask.
 * onCreateView binds the views, and onActivityCreated then reads the arguments, builds the adapter
 * and either starts a load or shows or hides the empty message. Taps return through
 * onBlogItemClick, which opens the membership sheet for premium items or starts
 * NewsDetailActivity. A static refreshOnResume flag lets onResume or setUserVisibleHint start one
 * reload.
 */
package com.galridex.reader.fragments;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import data.BlogRepository;

import com.galridex.applicationlevel.ApplicationLevel;
import com.galridex.reader.activity.NewsDetailActivity;
import com.galridex.reader.entities.RSSItem;
import com.galridex.reader.utility.SessionUtility;
import com.galridex.reader.utility.AnalyticsTracker;

import membership.MembershipSheetDialog;

import java.util.ArrayList;

import resources.LayoutResources;
import resources.StringResources;
import resources.ViewIds;

import adapters.BlogAdapter;

public class BlogListFragment extends Fragment implements BlogAdapter.BlogClickListener {
    /**
     * Static, so every instance shares one flag; onResume and setUserVisibleHint clear it before
     * reloading, so the first fragment that acts on it consumes it.
     */
    public static boolean refreshOnResume = false;
    private RecyclerView recyclerView;
    private BlogAdapter adapter;
    private ProgressBar footerProgressBar;
    private ProgressBar progressBar;
    /**
     * Set from the IS_FAV argument; when true the list comes from the repository rather than the
     * arguments.
     */
    private boolean favoritesOnly = false;
    private LinearLayoutCompat emptyLayout;
    private AppCompatTextView emptyMessageView;
    /**
     * Raw list, replaced by the argument list in onActivityCreated and by the repository result on
     * each refresh.
     */
    private ArrayList blogItems = new ArrayList();

    @Override
    public void onBlogItemClick(RSSItem rssItem, boolean isPremium) {
        ApplicationLevel appLevel = ApplicationLevel.getInstance();
        SessionUtility sessionUtility = SessionUtility.getInstance(ApplicationLevel.getInstance());

        // A tap from a user who is not logged in does nothing: no sheet and no navigation.
        if (!sessionUtility.isLoggedIn()) {
            return;
        }

        // Premium items never reach the detail screen; the analytics context is set even when the
        // sheet cannot be shown because the fragment has no activity.
        if (isPremium) {
            DialogFragment sheet = MembershipSheetDialog.Companion.newInstance(
                    "blog",
                    null
            );
            AnalyticsTracker.INSTANCE.setCurrentContext("blog");
            if (getActivity() != null) {
                sheet.show(getActivity().getSupportFragmentManager(), "membership_sheet_tag");
            }
            return;
        }

        String url = rssItem.getLink();
        // Append the session credentials so the web page can authenticate the user
        if (sessionUtility.isLinkAuthEnabled() && sessionUtility.isLinkAuthAllowed()) {
            // For a link "post" this gives "post?authToken=…", while "post?id=5" gives
            // "post?id=5&authToken=…", so an existing query string is kept.
            url = url + (url.contains("?") ? "&" : "?") + "authToken=" + appLevel.getAuthToken() + "&userId=" + appLevel.getUserId() + "&orgId=" + appLevel.getOrgId() + "&mobile=mobile";
        }
        Log.d("mURL", "handleAppLinks: " + rssItem.getLink());
        // The new link is set on the object returned by copy(), not on the item passed in by the
        // adapter.
        rssItem = rssItem.copy();
        rssItem.setLink(url);
        Intent openIntent = new Intent(getActivity(), NewsDetailActivity.class);
        openIntent.putExtra("ITEM", rssItem);
        openIntent.putExtra("IS_FROM_BLOG", true);
        startActivity(openIntent);
    }

    public void refreshBlogs() {
        // Only onPreExecute and onPostExecute touch views; the repository call runs off the main
        // thread, and the main progress bar stays visible for the whole load.
        new AsyncTask<Void, Void, String>() {
            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                footerProgressBar.setVisibility(View.GONE);
                progressBar.setVisibility(View.VISIBLE);
            }

            @Override
            protected String doInBackground(Void... params) {
                // When detached this returns "false", which onPostExecute treats like "true" and
                // hides the empty layout.
                if (getActivity() == null) {
                    return "false";
                }

                // Replaces the shared field; the adapter only receives the new list in
                // onPostExecute.
                blogItems = BlogRepository.getFavouriteBlogs(getActivity());
                if (blogItems.size() > 0)
                    return "true";
                else
                    return "no_data";
            }

            @Override
            protected void onPostExecute(String status) {
                progressBar.setVisibility(View.GONE);
                footerProgressBar.setVisibility(View.GONE);
                if (blogItems != null) {
                    adapter.updateItems(blogItems);
                }
                // Only "no_data" shows the empty message; both "true" and "false" hide it.
                if (status.equals("no_data")) {
                    emptyMessageView.setText(StringResources.blogs_aren_t_available_yet);
                    emptyLayout.setVisibility(View.VISIBLE);
                } else emptyLayout.setVisibility(View.GONE);
            }
        }.execute(null, null, null);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // onActivityCreated runs after onCreateView, so the view fields used here are already
        // bound.
        Bundle bundle = getArguments();
        if (null != bundle) {
            blogItems = (ArrayList) bundle.getSerializable("BLOG_ITEM_LIST");
            favoritesOnly = bundle.getBoolean("IS_FAV");

            adapter = new BlogAdapter(getActivity(), blogItems, this);
            RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false);
            recyclerView.setLayoutManager(mLayoutManager);
            recyclerView.setAdapter(adapter);
        }

        // In favourites mode the argument list is shown first and then replaced by the repository
        // load.
        if (favoritesOnly) {
            refreshBlogs();
        } else {
            if (blogItems.size() > 0)
                emptyLayout.setVisibility(View.GONE);
            else {
                emptyMessageView.setText(StringResources.blogs_aren_t_available_yet);
                emptyLayout.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(LayoutResources.rss_item_list, container, false);
        recyclerView = view.findViewById(ViewIds.rss_item_list);
        emptyLayout = view.findViewById(ViewIds.ll_empty);
        emptyMessageView = emptyLayout.findViewById(ViewIds.txt_error_message);
        footerProgressBar = view.findViewById(ViewIds.news_feed_footer_progress_bar);
        progressBar = view.findViewById(ViewIds.rss_progress_bar);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();

        // The flag is cleared even if the refresh is then skipped.
        if (favoritesOnly && refreshOnResume) {
            refreshOnResume = false;
            // A visible progress bar means a load is still running, so a second task is not
            // started.
            if (progressBar.getVisibility() != View.VISIBLE) {
                refreshBlogs();
            }
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        // Unlike onResume, this path does not check whether a load is already running.
        if (isVisibleToUser && favoritesOnly && refreshOnResume) {
            refreshOnResume = false;
            refreshBlogs();
        }
    }
}
