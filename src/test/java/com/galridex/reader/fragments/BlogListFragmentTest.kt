/*
 * Tests BlogListFragment inside a plain AppCompatActivity. Each test passes the blog items through
 * the BLOG_ITEM_LIST argument and favourites mode through IS_FAV, then reads the titles from the
 * recycler rows. Tapping a row starts NewsDetailActivity with the item, and with linkAuthEnabled
 * its link gains session query parameters. In favourites mode the list comes from a serialized
 * favourite_blogs file in filesDir, which a test writes before calling refreshBlogs.
 */
package com.galridex.reader.fragments

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import app.R
import com.galridex.reader.activity.NewsDetailActivity
import com.galridex.reader.entities.RSSItem
import com.galridex.reader.logIn
import com.galridex.reader.rows
import com.galridex.reader.waitFor
import java.io.File
import java.io.ObjectOutputStream
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class BlogListFragmentTest {
    private val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()

    /**
     * The default link is built from the title, so every item gets its own address.
     */
    private fun blog(title: String, link: String = "https://blog.example.com/$title") = RSSItem().apply {
        this.title = title
        author = "Ann Lee"
        this.link = link
    }

    private fun show(items: ArrayList<RSSItem>, favourites: Boolean = false): BlogListFragment {
        val fragment = BlogListFragment()
        fragment.arguments = Bundle().apply {
            putSerializable("BLOG_ITEM_LIST", items)
            putBoolean("IS_FAV", favourites)
        }
        // commitNow runs the transaction at once, so the fragment's views exist as soon as show
        // returns.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        return fragment
    }

    private fun titles() = activity.findViewById<RecyclerView>(R.id.rss_item_list).rows()
        .map { it.findViewById<TextView>(R.id.blog_title).text.toString() }

    @Test
    fun givenBlogsAreListedAndOpenWithTheSessionWhenLinkAuthIsOn() {
        show(arrayListOf(blog("stars"), blog("moon")))
        assertEquals(listOf("stars", "moon"), titles())

        logIn(more = arrayOf("linkAuthEnabled" to true))
        // A second tap on the same row opens the same address
        repeat(2) {
            // Row 1 is the "moon" item. The expected link appends authToken, userId, orgId and
            // mobile to its base address, and getting the same link on both taps shows the
            // parameters are not appended a second time.
            activity.findViewById<RecyclerView>(R.id.rss_item_list).rows()[1].performClick()
            val intent = shadowOf(activity).nextStartedActivity
            assertEquals(NewsDetailActivity::class.java.name, intent.component!!.className)
            assertEquals(
                "https://blog.example.com/moon?authToken=token-ann&userId=u1&orgId=org1&mobile=mobile",
                (intent.getSerializableExtra("ITEM") as RSSItem).link
            )
        }
    }

    @Test
    fun noBlogsShowsTheEmptyMessage() {
        show(arrayListOf())

        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.ll_empty).visibility)
        assertEquals("Blogs aren't available yet", activity.findViewById<TextView>(R.id.txt_error_message).text.toString())
    }

    @Test
    fun aFavouritesRefreshThatFindsFavouritesHidesTheEmptyMessageAndListsThem() {
        val fragment = show(arrayListOf(), favourites = true)
        val empty = activity.findViewById<View>(R.id.ll_empty)
        // The favourites list loads asynchronously, so the test waits for the empty state before
        // writing the file; this makes refreshBlogs the step that finds the item.
        waitFor { empty.visibility == View.VISIBLE }

        val file = File(RuntimeEnvironment.getApplication().filesDir, "favourite_blogs")
        // Writes the list with Java serialization to the file the favourites view reads, which
        // requires RSSItem to be Serializable, as the putSerializable argument already does.
        ObjectOutputStream(file.outputStream()).use { it.writeObject(arrayListOf(blog("saved"))) }
        fragment.refreshBlogs()
        waitFor { activity.findViewById<RecyclerView>(R.id.rss_item_list).adapter!!.itemCount == 1 }
        assertEquals(View.GONE, empty.visibility)
        assertEquals(listOf("saved"), titles())
    }
}
