/*
 * Tests which container HomeActivity shows when started from the package's launcher intent.
 * Without a tab, the library container holds a BlogListFragment in favourites mode and the
 * community container is hidden. With GO_TO_TAB COMMUNITY_CHAT, the community container shows a
 * ChannelListFragment and the library is hidden.
 */
package com.galridex.reader.home.activities

import android.content.Intent
import android.view.View
import app.R
import app.channels.ui.ChannelListFragment
import com.galridex.reader.fragments.BlogListFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class HomeActivityTest {
    private fun launch(tab: String?): HomeActivity {
        val app = RuntimeEnvironment.getApplication()
        val intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        // Also checks that the launcher entry resolves to HomeActivity, so both tests start the
        // app's real entry point.
        assertEquals(HomeActivity::class.java.name, intent.component!!.className)
        tab?.let { intent.putExtra("GO_TO_TAB", it) }
        // The intent is copied before it is handed to Robolectric.
        return Robolectric.buildActivity(HomeActivity::class.java, Intent(intent)).setup().get()
    }

    @Test
    fun theLauncherOpensTheLibraryWithTheFavouriteBlogs() {
        val home = launch(null)

        val library = home.supportFragmentManager.findFragmentById(R.id.library_container)
        // The library must be a BlogListFragment whose IS_FAV argument is true.
        assertTrue(library is BlogListFragment && library.requireArguments().getBoolean("IS_FAV"))
        assertEquals(View.GONE, home.findViewById<View>(R.id.community_container).visibility)
    }

    @Test
    fun goToTabCommunityChatShowsTheCommunity() {
        val home = launch("COMMUNITY_CHAT")

        assertEquals(View.VISIBLE, home.findViewById<View>(R.id.community_container).visibility)
        assertTrue(home.supportFragmentManager.findFragmentById(R.id.community_container) is ChannelListFragment)
        assertEquals(View.GONE, home.findViewById<View>(R.id.library_container).visibility)
    }
}
