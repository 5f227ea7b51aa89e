package resources;

import app.R;

public class ViewIds {
    public static final int toolbar = R.id.toolbar;
    public static final int course_items_list = R.id.course_items_list;
    public static final int course_progress_bar = R.id.course_progress_bar;
    public static final int empty_list_icon = R.id.empty_list_icon;
    public static final int no_data_text = R.id.no_data_text;
    public static final int ll_empty = R.id.ll_empty;
    public static final int news_feed_footer_progress_bar = R.id.news_feed_footer_progress_bar;
    public static final int rss_item_list = R.id.rss_item_list;
    public static final int rss_progress_bar = R.id.rss_progress_bar;
    public static final int txt_error_message = R.id.txt_error_message;
}
