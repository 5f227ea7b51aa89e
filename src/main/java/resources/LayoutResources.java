package resources;

import app.R;

public class LayoutResources {
    public static final int activity_my_package_courses = R.layout.activity_my_package_courses;
    public static final int rss_item_list = R.layout.rss_item_list;
}
