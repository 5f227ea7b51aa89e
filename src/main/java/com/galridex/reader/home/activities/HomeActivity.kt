/*
 * Launcher activity showing either the community channel list or the favourites blog list, chosen
 * by the GO_TO_TAB extra, and hiding the other container.
 */
package com.galridex.reader.home.activities

import android.os.Bundle
import android.view.View
import app.R
import app.channels.ui.ChannelListFragment
import com.galridex.reader.fragments.BlogListFragment

/** The app's launcher: shows the tab that GO_TO_TAB names, LIBRARY by default. */
class HomeActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_home)
        // Any other value, or no extra at all, shows the library.
        val community = intent.getStringExtra("GO_TO_TAB") == "COMMUNITY_CHAT"
        findViewById<View>(R.id.community_container).visibility = if (community) View.VISIBLE else View.GONE
        findViewById<View>(R.id.library_container).visibility = if (community) View.GONE else View.VISIBLE
        // Fragments are added only on first creation; after recreation the fragment manager
        // restores the one already added, so adding again would stack a duplicate.
        if (community && savedInstanceState == null) {
            // As primary navigation fragment, the channel list gets back presses for its child
            // fragments.
            val channels = ChannelListFragment.newInstance(null)
            supportFragmentManager.beginTransaction().add(R.id.community_container, channels)
                .setPrimaryNavigationFragment(channels).commit()
        } else if (savedInstanceState == null) {
            val library = BlogListFragment()
            library.arguments = Bundle().apply {
                putSerializable("BLOG_ITEM_LIST", ArrayList<Any>())
                putBoolean("IS_FAV", true)
            }
            supportFragmentManager.beginTransaction().add(R.id.library_container, library).commit()
        }
    }
}
