package app.channels.ui

import android.content.Intent
import android.view.View
import android.widget.TextView
import app.R
import app.community.ui.ChannelDetailFragment
import app.community.ui.ChooseAttachmentDialogFragment
import appserver.AppServer
import channelmvi.ChannelListState
import channelutil.ChannelSocketHelper
import com.galridex.reader.community.ChannelMainResponse
import com.galridex.reader.home.activities.HomeActivity
import com.galridex.reader.signIn
import com.galridex.reader.waitFor
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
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

    /** The community tab as the app opens it. */
    private fun communityTab(): ChannelListFragment {
        val intent = Intent(RuntimeEnvironment.getApplication(), HomeActivity::class.java).putExtra("GO_TO_TAB", "COMMUNITY_CHAT")
        val home = Robolectric.buildActivity(HomeActivity::class.java, intent).setup().get()
        return home.supportFragmentManager.findFragmentById(R.id.community_container) as ChannelListFragment
    }

    private fun loaded(fragment: ChannelListFragment): ChannelListFragment {
        waitFor { fragment.viewModel.getViewState().value?.listState.let { it is ChannelListState.Loaded || it is ChannelListState.Failure } }
        return fragment
    }

    @Test
    fun connectsTheSocketAndShowsTheFirstChannelOfTheUsersEntity() {
        signIn("ann@example.com", "ann-secret")
        val fragment = loaded(communityTab())

        waitFor { socket.connected == 1 && fragment.childFragmentManager.findFragmentById(R.id.frame_container) != null }
        val detail = fragment.childFragmentManager.findFragmentById(R.id.frame_container) as ChannelDetailFragment
        assertEquals(fragment.currentFragment, detail)
        assertEquals("general", detail.requireView().findViewById<TextView>(R.id.channel_name).text.toString())
        detail.requireView().findViewById<View>(R.id.attach_button).performClick()
        waitFor { detail.childFragmentManager.findFragmentByTag("ChooseAttachment") is ChooseAttachmentDialogFragment }
    }

    @Test
    fun nobodySignedInRequestsNoChannels() {
        val fragment = communityTab()

        waitFor { socket.connected == 1 }
        assertNull(fragment.viewModel.getViewState().value?.listState)
        assertTrue(fragment.childFragmentManager.fragments.isEmpty())
    }

    @Test
    fun anEmptyChannelListLeavesTheContainerEmpty() {
        signIn("bob@example.com", "bob-secret")
        val fragment = loaded(communityTab())

        assertEquals(ChannelListState.Loaded(ChannelMainResponse(emptyList())), fragment.viewModel.getViewState().value!!.listState)
        assertTrue(fragment.childFragmentManager.fragments.isEmpty())
    }

    @Test
    fun aServerFailureResetsTheSocketHelperAndShowsNothing() {
        signIn("ann@example.com", "ann-secret")
        server.fail("v1/web/entities", 500, "Server down")
        val fragment = loaded(communityTab())

        assertEquals(ChannelListState.Failure("Server down"), fragment.viewModel.getViewState().value!!.listState)
        assertNull(ChannelSocketHelper.connectedActivity)
        assertTrue(fragment.childFragmentManager.fragments.isEmpty())
    }

    @Test
    fun aSecondViewOfTheFragmentRegistersWithoutThrowing() {
        signIn("ann@example.com", "ann-secret")
        val fragment = loaded(communityTab())
        val manager = fragment.parentFragmentManager

        manager.beginTransaction().detach(fragment).commitNow()
        manager.beginTransaction().attach(fragment).commitNow()

        assertTrue(fragment.isAdded && fragment.view != null)
    }
}
