/*
 * Tests the recent files screen against the in-process app server, which is started for each test
 * instance and stopped after each test. show adds the fragment and then pumps the main looper
 * every 10 ms, for up to 10 seconds, until either the empty view is visible or the list has an
 * adapter. It does this because the files arrive from the server while the test thread waits, so a
 * single idle is not enough.
 */
package app.community.ui

import android.os.Looper
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import appserver.AppServer
import com.galridex.reader.community.ChannelModel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class RecentFilesFragmentTest {
    private val server = AppServer.start()

    @After
    fun stop() = server.stop()

    private fun show(channelId: String): RecentFilesFragment {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val fragment = RecentFilesFragment.newInstance(ChannelModel(channelId, "a channel"))
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        val end = System.currentTimeMillis() + 10_000
        while (fragment.binding.emptyView.visibility == View.GONE && fragment.binding.recyclerView.adapter == null) {
            check(System.currentTimeMillis() < end) { "timed out" }
            Thread.sleep(10)
            shadowOf(Looper.getMainLooper()).idle()
        }
        return fragment
    }

    @Test
    fun aChannelWithoutFilesShowsTheEmptyView() {
        // The server has no files for ch2, so the list gets an empty adapter and the empty view
        // shows.
        val fragment = show("ch2")

        assertEquals(0, fragment.binding.recyclerView.adapter!!.itemCount)
        assertEquals(View.VISIBLE, fragment.binding.emptyView.visibility)
    }
}
