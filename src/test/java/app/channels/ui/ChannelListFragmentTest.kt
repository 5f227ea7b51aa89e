/*
 * Drives the home activity's community tab against in-process app and socket servers, starting one
 * of each before every test and stopping them after. The helpers open the tab through the
 * GO_TO_TAB extra, wait until the view model reports Loaded or Failure, and then wait for the
 * first channel's detail fragment to appear in the child container. The tests cover the socket
 * connection, attachment picking, the files screen with back navigation, the signed-out case, an
 * empty list, a server failure, and detaching then reattaching the fragment.
 */
package app.channels.ui

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.R
import app.community.ui.ChannelDetailFragment
import app.community.ui.ChooseAttachmentDialogFragment
import app.community.ui.RecentFilesFragment
import appserver.AppServer
import channelmvi.ChannelListState
import channelutil.ChannelSocketHelper
import com.galridex.reader.community.ChannelMainResponse
import com.galridex.reader.home.activities.HomeActivity
import com.galridex.reader.rows
import com.galridex.reader.signIn
import com.galridex.reader.waitFor
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import socketserver.CommunitySocketServer

@RunWith(RobolectricTestRunner::class)
class ChannelListFragmentTest {
    private lateinit var server: AppServer
    private lateinit var socket: CommunitySocketServer
    /**
     * Set by communityTab. Tests that inspect started activities or press back read it afterwards.
     */
    private lateinit var home: HomeActivity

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
        // setup drives the activity through create, start and resume, so the tab's fragment is
        // already in place for the lookup below.
        home = Robolectric.buildActivity(HomeActivity::class.java, intent).setup().get()
        return home.supportFragmentManager.findFragmentById(R.id.community_container) as ChannelListFragment
    }

    private fun loaded(fragment: ChannelListFragment): ChannelListFragment {
        // Either end state stops the wait. A null or any other state keeps it waiting.
        waitFor { fragment.viewModel.getViewState().value?.listState.let { it is ChannelListState.Loaded || it is ChannelListState.Failure } }
        return fragment
    }

    /** The signed-in user's first channel. */
    private fun firstChannel(): ChannelDetailFragment {
        signIn("ann@example.com", "ann-secret")
        val fragment = loaded(communityTab())
        // The detail fragment is added only after the list loads, so its view is awaited before
        // the cast below.
        waitFor { fragment.childFragmentManager.findFragmentById(R.id.frame_container)?.view != null }
        return fragment.childFragmentManager.findFragmentById(R.id.frame_container) as ChannelDetailFragment
    }

    @Test
    fun connectsTheSocketAndShowsTheFirstChannelOfTheUsersEntity() {
        val detail = firstChannel()

        // The tab is expected to open exactly one socket connection.
        waitFor { socket.connected == 1 }
        // The list fragment tracks the detail shown in its container as currentFragment.
        assertEquals((detail.parentFragment as ChannelListFragment).currentFragment, detail)
        assertEquals("general", detail.requireView().findViewById<TextView>(R.id.channel_name).text.toString())
    }

    @Test
    fun aFilePickedFromTheGalleryOptionReachesTheComposer() {
        val detail = firstChannel()
        detail.requireView().findViewById<View>(R.id.attach_button).performClick()
        waitFor { detail.childFragmentManager.findFragmentByTag("ChooseAttachment") != null }
        (detail.childFragmentManager.findFragmentByTag("ChooseAttachment") as ChooseAttachmentDialogFragment).binding.firstOptionButton.performClick()

        // The gallery option starts a system chooser for a result. Feeding back a content URI must
        // add one composer row whose path is that URI.
        val picker = shadowOf(home).nextStartedActivityForResult
        assertEquals(Intent.ACTION_CHOOSER, picker.intent.action)
        shadowOf(home).receiveResult(picker.intent, Activity.RESULT_OK, Intent().setData(Uri.parse("content://media/external/images/7")))
        val rows = detail.requireView().findViewById<RecyclerView>(R.id.composer_attachments)
        waitFor { rows.rows().size == 1 }
        assertEquals(listOf("content://media/external/images/7"), detail.composerAdapter!!.attachments.map { it.path })
    }

    @Test
    fun theFilesControlShowsTheChannelsFilesAsRows() {
        val detail = firstChannel()
        detail.requireView().findViewById<View>(R.id.files_button).performClick()
        // Idling the main looper lets the transaction to the files screen commit.
        shadowOf(Looper.getMainLooper()).idle()

        // The files screen takes the detail's place in the same container of the same fragment
        // manager.
        val files = detail.parentFragmentManager.findFragmentById(R.id.frame_container) as RecentFilesFragment
        waitFor { files.binding.recyclerView.adapter?.itemCount == 2 }
        assertEquals(listOf("vectors-notes.pdf", "board.png"), files.binding.recyclerView.rows().map { (it as TextView).text.toString() })
        assertEquals(View.GONE, files.binding.emptyView.visibility)

        // Back pops the files screen and restores the very same detail instance, without finishing
        // the activity.
        home.onBackPressedDispatcher.onBackPressed()
        shadowOf(Looper.getMainLooper()).idle()
        assertSame(detail, detail.parentFragmentManager.findFragmentById(R.id.frame_container))
        assertFalse(home.isFinishing)
    }

    @Test
    fun nobodySignedInRequestsNoChannels() {
        val fragment = communityTab()

        // The socket still connects, but with nobody signed in the list state stays null and no
        // child fragment is added.
        waitFor { socket.connected == 1 }
        assertNull(fragment.viewModel.getViewState().value?.listState)
        assertTrue(fragment.childFragmentManager.fragments.isEmpty())
    }

    @Test
    fun anEmptyChannelListLeavesTheContainerEmpty() {
        signIn("bob@example.com", "bob-secret")
        val fragment = loaded(communityTab())

        // A loaded but empty response still counts as Loaded, and it leaves the container without
        // any detail.
        assertEquals(ChannelListState.Loaded(ChannelMainResponse(emptyList())), fragment.viewModel.getViewState().value!!.listState)
        assertTrue(fragment.childFragmentManager.fragments.isEmpty())
    }

    @Test
    fun aServerFailureResetsTheSocketHelperAndShowsNothing() {
        signIn("ann@example.com", "ann-secret")
        // Failing the entities endpoint becomes a Failure that carries the server's message. It
        // also clears the socket helper's connected activity.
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

        // Detaching and reattaching tears down and rebuilds the view, so whatever the view
        // registers runs a second time. The test passes if that second pass doesn't throw and a
        // view exists again.
        manager.beginTransaction().detach(fragment).commitNow()
        manager.beginTransaction().attach(fragment).commitNow()

        assertTrue(fragment.isAdded && fragment.view != null)
    }
}
