/*
 * Robolectric tests of LoginActivity and EmailPhoneLoginActivity against an AppServer, with the
 * "session" preferences showing whether a login stored isLoggedIn and userId. Compose buttons and
 * rows are found by their text in the composition tree and clicked there. The session helper sets
 * up each case before the activity is built. The last test checks that the view-model store and
 * factory providers hand back the activity's own store and factory.
 */
package com.galridex.reader.onboarding.activities

import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.compose.runtime.Node
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.platform.ComposeView
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.ViewModelProvider
import app.R
import app.liveclass.LeaderboardViewModel
import appserver.AppServer
import com.galridex.reader.home.activities.HomeActivity
import com.galridex.reader.session
import com.galridex.reader.waitFor
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class LoginActivityTest {
    /**
     * The server starts when the class is constructed, and JUnit builds a new instance for each
     * test, so each test gets its own server, stopped in stop.
     */
    private val server = AppServer.start()
    private val prefs = RuntimeEnvironment.getApplication().getSharedPreferences("session", Context.MODE_PRIVATE)

    @After
    fun stop() = server.stop()

    private fun login(): LoginActivity = Robolectric.buildActivity(LoginActivity::class.java).setup().get()

    /**
     * first throws NoSuchElementException when no button contains the text, which fails the test
     * at the lookup.
     */
    private fun Node.button(text: String) = find("Button").first { it.texts().contains(text) }

    /**
     * composition!! fails if the button area has not been composed yet.
     */
    private fun LoginActivity.buttons() = binding.cvSignUpButtons.composition!!.root

    @Test
    fun submitWithAWrongPasswordShowsTheErrorAndStaysLoggedOut() {
        session("password" to "wrong")
        val failed = login()
        failed.binding.editProfilePhone.setText("ann@example.com")
        failed.buttons().button("Log in").click()
        // The error label becomes visible once the server rejects the login, and isLoggedIn must
        // still be false afterwards.
        waitFor { failed.binding.tvMobileLoginTitleError.visibility == View.VISIBLE }
        assertFalse(prefs.getBoolean("isLoggedIn", false))
    }

    @Test
    fun aFailedSignInWithTheCheckoutsOneEmailShowsTheError() {
        session("password" to "wrong")
        // With a single EMAIL_ID the screen tries to sign in on its own. On failure its first
        // content child is a text with login_failed, and the activity stays open.
        val intent = Intent(RuntimeEnvironment.getApplication(), EmailPhoneLoginActivity::class.java).putExtra("EMAIL_ID", "ann@example.com")
        val activity = Robolectric.buildActivity(EmailPhoneLoginActivity::class.java, intent).setup().get()
        val content = activity.findViewById<android.view.ViewGroup>(android.R.id.content)
        waitFor { content.childCount > 0 }
        assertEquals(activity.getString(R.string.login_failed), (content.getChildAt(0) as TextView).text.toString())
        assertFalse(activity.isFinishing)
    }

    @Test
    fun secondaryGoesToSignUpAndTertiarySkipsToHome() {
        val activity = login()
        activity.buttons().button("Sign up").click()
        assertEquals(CreateNewAccountActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        // Skip opens HomeActivity, and the activity is finishing afterwards.
        activity.buttons().button("Skip").click()
        assertEquals(HomeActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun pickingOneOfSeveralEmailsLogsInWithItAndAFailedOneShowsTheError() {
        session("password" to "bob-secret")
        val intent = Intent(RuntimeEnvironment.getApplication(), EmailPhoneLoginActivity::class.java)
            .putStringArrayListExtra("EMAILS", arrayListOf("ann@example.com", "bob@example.com"))
        val activity = Robolectric.buildActivity(EmailPhoneLoginActivity::class.java, intent).setup().get()
        val screen = (activity.findViewById<android.view.ViewGroup>(android.R.id.content).getChildAt(0) as ComposeView).composition!!

        // Gives one entry per clickable row in list order: true when the row's single text child
        // is bold (weight 700), which marks the selected email.
        fun selected() = screen.root.find("Row").filter { it.modifier["clickable"] != null }
            .map { (it.children.single()["style"] as TextStyle).fontWeight == FontWeight(700) }
        // The first email starts out selected.
        assertEquals(listOf(true, false), selected())
        screen.root.button(activity.getString(R.string.use_this_email)).click()
        // Logging in with the first email fails and shows the login_failed toast.
        waitFor { ShadowToast.getTextOfLatestToast() == activity.getString(R.string.login_failed) }
        screen.root.find("Row").first { it.texts() == listOf("bob@example.com") }.click()
        // compose() recomposes the tree, so the new selection shows before it is checked.
        screen.compose()
        assertEquals(listOf(false, true), selected())
        screen.root.button(activity.getString(R.string.use_this_email)).click()
        waitFor { activity.isFinishing }
        // The second email logs in, the activity finishes and u2 is stored.
        assertEquals("u2", prefs.getString("userId", null))

        // A fresh screen with the same intent; clicking its only Image finishes the activity.
        val back = Robolectric.buildActivity(EmailPhoneLoginActivity::class.java, intent).setup().get()
        ((back.findViewById<android.view.ViewGroup>(android.R.id.content).getChildAt(0) as ComposeView).composition!!.root)
            .find("Image").single().click()
        assertTrue(back.isFinishing)
    }

    @Test
    fun viewModelProvidersGiveTheActivitysStoreAndFactory() {
        val activity = login()
        // ViewModelLazy built from the Login providers returns the same instance as
        // ViewModelProvider(activity), so those providers give the activity's store and factory.
        val viewModel = ViewModelLazy(LeaderboardViewModel::class, LoginViewModelStoreProvider(activity), LoginViewModelFactoryProvider(activity)).value
        assertSame(ViewModelProvider(activity).get(LeaderboardViewModel::class.java), viewModel)
        // The EmailPhone providers are invoked directly and must return the activity's own store
        // and default factory.
        assertSame(activity.viewModelStore, EmailPhoneViewModelStoreProvider(activity)())
        assertSame(activity.defaultViewModelProviderFactory, EmailPhoneViewModelFactoryProvider(activity)())
    }
}
