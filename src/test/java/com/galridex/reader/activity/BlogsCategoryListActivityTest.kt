/*
 * Runs the blog category list against the local test server, with the category passed in the
 * launch intent. Tests wait for the progress bar to hide and rows to appear, then check titles and
 * authors, the empty and error states, and the rules for opening a blog. Without login nothing
 * opens, and a members-only blog shows the membership sheet. An open blog starts the detail
 * screen, with session values added to its link when link authentication is on.
 */
package com.galridex.reader.activity

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.R
import appserver.AppServer
import com.galridex.reader.entities.RSSItem
import com.galridex.reader.logIn
import com.galridex.reader.rows
import com.galridex.reader.waitFor
import membership.MembershipSheetDialog
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class BlogsCategoryListActivityTest {
    private val server = AppServer.start()

    @After
    fun stopServer() = server.stop()

    private fun start(category: String) = Robolectric.buildActivity(
        BlogsCategoryListActivity::class.java,
        Intent().putExtra("category", category)
    ).setup().get()

    private fun BlogsCategoryListActivity.list() = findViewById<RecyclerView>(R.id.rss_item_list)

    /**
     * Requiring both a hidden progress bar and rows means the check passes only once loading has
     * finished with data.
     */
    private fun BlogsCategoryListActivity.loaded() =
        findViewById<View>(R.id.rss_progress_bar).visibility == View.GONE && list().adapter!!.itemCount > 0

    @Test
    fun theCategorysBlogsAreListedUnderItsName() {
        val activity = start("Science")
        waitFor { activity.loaded() }

        assertEquals("Science", activity.supportActionBar!!.title)
        assertEquals(
            listOf("Reading the stars / Ann Lee", "Members: quantum notes / Raj Patel"),
            activity.list().rows().map {
                it.findViewById<TextView>(R.id.blog_title).text.toString() + " / " + it.findViewById<TextView>(R.id.blog_author).text
            }
        )
    }

    @Test
    fun aCategoryWithoutBlogsShowsTheEmptyMessage() {
        val activity = start("Art")
        val empty = activity.findViewById<View>(R.id.ll_empty)
        waitFor { empty.visibility == View.VISIBLE }

        assertEquals("Nothing here yet", activity.findViewById<TextView>(R.id.txt_error_message).text.toString())
    }

    @Test
    fun aServerErrorShowsSomethingWentWrong() {
        // The server's own message is not shown; the screen shows a generic toast instead.
        server.fail("blogslist/get", 500, "Blogs are down")
        start("Science")
        waitFor { ShadowToast.getTextOfLatestToast() != null }

        assertEquals("Something went wrong", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun openingABlogNeedsLoginAndMembershipAndCarriesTheSessionWhenLinkAuthIsOn() {
        val activity = start("Science")
        waitFor { activity.loaded() }
        activity.list().rows()[0].performClick()
        // Without a session, a click starts nothing.
        assertNull(shadowOf(activity).nextStartedActivity)

        logIn(more = arrayOf("linkAuthEnabled" to true))
        // The second row is members-only, so even after login it opens the membership sheet and
        // starts no activity.
        activity.list().rows()[1].performClick()
        shadowOf(android.os.Looper.getMainLooper()).idle()
        assertTrue(activity.supportFragmentManager.findFragmentByTag("membership_sheet_tag") is MembershipSheetDialog)
        assertNull(shadowOf(activity).nextStartedActivity)

        // Clicking twice checks that each click builds the link from the stored one and adds the
        // session query once, not twice.
        repeat(2) {
            activity.list().rows()[0].performClick()
            val intent = shadowOf(activity).nextStartedActivity
            assertEquals(NewsDetailActivity::class.java.name, intent.component!!.className)
            assertEquals(
                "https://blog.example.com/stars?authToken=token-ann&userId=u1&orgId=org1&mobile=mobile",
                (intent.getSerializableExtra("ITEM") as RSSItem).link
            )
        }
    }
}
