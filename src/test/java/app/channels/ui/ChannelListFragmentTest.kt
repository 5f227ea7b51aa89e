package app.channels.ui

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import app.R
import app.community.ui.ChannelDetailFragment
import app.community.ui.ChooseAttachmentDialogFragment
import appserver.AppServer
import channelmvi.ChannelListState
import channelutil.ChannelSocketHelper
import channelutil.UserSession
import com.galridex.reader.community.ChannelMainResponse
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import socketserver.CommunitySocketServer

@RunWith(RobolectricTestRunner::class)
class ChannelListFragmentTest {
    private lateinit var server: AppServer
    private lateinit var socket: CommunitySocketServer

    @Before
    fun start() {
        server = AppServer.start()
        socket = CommunitySocketServer.start()
    }

    @After
    fun stop() {
        server.stop()
        socket.stop()
    }

    private fun show(userId: String): ChannelListFragment {
        UserSession.userId = userId
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val fragment = ChannelListFragment.newInstance(null)
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        await { fragment.viewModel.getViewState().value?.listState.let { it is ChannelListState.Loaded || it is ChannelListState.Failure } }
        return fragment
    }

    private fun await(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            Thread.sleep(10)
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    @Test
    fun connectsTheSocketAndShowsTheFirstChannelOfTheUsersEntity() {
        val fragment = show("u1")

        await { socket.connected == 1 }
        val detail = fragment.childFragmentManager.findFragmentById(R.id.frame_container) as ChannelDetailFragment
        assertEquals(fragment.currentFragment, detail)
        assertEquals("general", detail.requireView().findViewById<TextView>(R.id.channel_name).text.toString())
        detail.requireView().findViewById<View>(R.id.attach_button).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(detail.childFragmentManager.findFragmentByTag("ChooseAttachment") is ChooseAttachmentDialogFragment)
    }

    @Test
    fun anEmptyChannelListLeavesTheContainerEmpty() {
        val fragment = show("u2")

        assertEquals(ChannelListState.Loaded(ChannelMainResponse(emptyList())), fragment.viewModel.getViewState().value!!.listState)
        assertTrue(fragment.childFragmentManager.fragments.isEmpty())
    }

    @Test
    fun aServerFailureResetsTheSocketHelperAndShowsNothing() {
        server.fail("v1/web/entities", 500, "Server down")
        val fragment = show("u1")

        assertEquals(ChannelListState.Failure("Server down"), fragment.viewModel.getViewState().value!!.listState)
        assertNull(ChannelSocketHelper.connectedActivity)
        assertTrue(fragment.childFragmentManager.fragments.isEmpty())
    }

    @Test
    fun aSecondViewOfTheFragmentRegistersWithoutThrowing() {
        val fragment = show("u1")
        val manager = fragment.parentFragmentManager

        manager.beginTransaction().detach(fragment).commitNow()
        manager.beginTransaction().attach(fragment).commitNow()

        assertTrue(fragment.isAdded && fragment.view != null)
    }
}
