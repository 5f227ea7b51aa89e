/*
 * Runs the archived courses screen against the local test server, with a session written as a
 * login would write it. Each test starts the activity, then polls the main looper until the list,
 * the empty state or finishing shows the result of the background load. It covers the listed
 * titles, the empty and offline states, logout on a rejected token, and unarchiving or acting on a
 * row. Each change is confirmed by reading the archived list back from the server.
 */
package com.galridex.reader.activity

import android.content.Context
import android.net.ConnectivityManager
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.R
import appserver.AppServer
import com.galridex.reader.logIn
import com.galridex.reader.onboarding.activities.LoginActivity
import com.galridex.reader.rows
import com.galridex.reader.signIn
import com.galridex.reader.waitFor
import network.ApiClient
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class ArchiveCoursesActivityTest {
    /**
     * JUnit builds a new test instance for each test, so each test starts its own server, and
     * stopServer stops it afterwards.
     */
    private val server = AppServer.start()

    @After
    fun stopServer() = server.stop()

    private fun start() = Robolectric.buildActivity(ArchiveCoursesActivity::class.java).setup().get()

    private fun ArchiveCoursesActivity.list() = findViewById<RecyclerView>(R.id.course_items_list)

    private fun ArchiveCoursesActivity.titles() = list().rows().map { it.findViewById<TextView>(R.id.course_title).text.toString() }

    /**
     * Fails unless the empty icon is visible. Returns the drawable resource the icon was created
     * from together with the label text, so tests can compare both as one pair.
     */
    private fun ArchiveCoursesActivity.emptyState(): Pair<Int, String> {
        val icon = findViewById<ImageView>(R.id.empty_list_icon)
        assertEquals(View.VISIBLE, icon.visibility)
        return shadowOf(icon.drawable).createdFromResId to findViewById<TextView>(R.id.no_data_text).text.toString()
    }

    private fun serverArchivedIds(): List<String> {
        // Asks the server directly for the archived list, using the current session. This proves a
        // row action changed server state and not only the adapter.
        val data = JSONObject(ApiClient.request("v1/users/circleData/get", mapOf("archived" to "true"), true).body)
            .getJSONObject("data").getJSONArray("data")
        return (0 until data.length()).map { data.getJSONObject(it).getString("_id") }
    }

    @Test
    fun archivedCoursesOfTheUserAreListedUnderTheArchivedTitle() {
        logIn()
        val activity = start()
        waitFor { activity.list().adapter!!.itemCount > 0 }

        assertEquals("Archived", activity.supportActionBar!!.title)
        assertEquals(listOf("Algebra basics", "World history"), activity.titles())
    }

    @Test
    fun noArchivedCoursesShowsTheEmptyIconAndLabel() {
        // This token and user have no archived courses on the server.
        logIn("token-cy", "u3")
        val activity = start()
        waitFor { activity.findViewById<TextView>(R.id.no_data_text).visibility == View.VISIBLE }

        assertEquals(R.drawable.ic_no_data_large to "You don't have any archived course", activity.emptyState())
        assertEquals(View.GONE, activity.list().visibility)
    }

    @Test
    fun offlineShowsTheNoConnectionState() {
        logIn()
        val connectivity = RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // A null active network makes the app see no connection before any request is made.
        shadowOf(connectivity).setActiveNetworkInfo(null)
        val activity = start()
        waitFor { activity.findViewById<TextView>(R.id.no_data_text).visibility == View.VISIBLE }

        // Uses the same views as the empty list, but with the no-connection icon and message.
        assertEquals(R.drawable.ic_no_connection_large to "No internet connection. Check your connection and try again.", activity.emptyState())
    }

    @Test
    fun aWrongTokenLogsOutAndFinishes() {
        logIn("token-stale")
        val activity = start()
        // A stale token must open the login screen, finish this one and remove the stored token.
        waitFor { activity.isFinishing }

        assertEquals(LoginActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        assertFalse(activity.getSharedPreferences("session", Context.MODE_PRIVATE).contains("authToken"))
    }

    @Test
    fun unarchivingRemovesTheRowOnTheServerAndTheLastShowsTheEmptyState() {
        logIn()
        val activity = start()
        waitFor { activity.list().adapter!!.itemCount == 2 }

        // The first row is c1, so unarchiving it leaves only c2 archived on the server.
        activity.list().rows()[0].findViewById<View>(R.id.btn_unarchive).performClick()
        waitFor { activity.list().adapter!!.itemCount == 1 }
        assertEquals(listOf("World history"), activity.titles())
        assertEquals(listOf("c2"), serverArchivedIds())
        assertEquals("Course moved back to your library", ShadowToast.getTextOfLatestToast())

        activity.list().rows()[0].findViewById<View>(R.id.btn_unarchive).performClick()
        waitFor { activity.list().adapter!!.itemCount == 0 }
        // Emptying the list by unarchiving shows a different label from the one shown when the
        // first load is empty.
        assertEquals(R.drawable.ic_no_data_large to "Nothing here yet", activity.emptyState())
        assertTrue(serverArchivedIds().isEmpty())
    }

    @Test
    fun aRowsActionControlRunsTheCourseActionOnTheServer() {
        // Here the session comes from a real sign-in through the app's client instead of a written
        // session, so the action uses the token that sign-in obtained.
        signIn("ann@example.com", "ann-secret")
        val activity = start()
        waitFor { activity.list().adapter!!.itemCount == 2 }

        // The second row is c2, so acting on it leaves only c1 archived.
        activity.list().rows()[1].findViewById<View>(R.id.btn_action).performClick()
        waitFor { ShadowToast.getTextOfLatestToast() != null }
        assertEquals("Course moved back to your library", ShadowToast.getTextOfLatestToast())
        assertEquals(listOf("c1"), serverArchivedIds())
    }
}
