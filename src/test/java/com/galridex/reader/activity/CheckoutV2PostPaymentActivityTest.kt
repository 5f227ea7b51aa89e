/*
 * Robolectric tests that drive CheckoutV2PostPaymentActivity with a fixed order (ORDER_ID ord-42,
 * SUB_TOTAL 49.5, one item c1) plus extras chosen per test. They check the texts the screen shows
 * and which activity its action button starts. Session state is set up through the logIn and
 * session helpers and read back from the "session" shared preferences. The tests that sign in
 * start an AppServer and stop it in a finally block, so a failing assertion still shuts it down.
 * continueAfterPayment always passes IS_COMMUNITY, so every navigation case it covers expects
 * GO_TO_TAB COMMUNITY_CHAT.
 */
package com.galridex.reader.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.TextView
import app.R
import appserver.AppServer
import com.galridex.reader.home.activities.HomeActivity
import com.galridex.reader.logIn
import com.galridex.reader.onboarding.activities.CreateNewAccountActivity
import com.galridex.reader.onboarding.activities.EmailPhoneLoginActivity
import com.galridex.reader.onboarding.activities.LoginActivity
import com.galridex.reader.session
import com.galridex.reader.waitFor
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class CheckoutV2PostPaymentActivityTest {
    /**
     * Reads the same "session" preferences file the app writes, so tests can see isLoggedIn,
     * userId and pending sign-up data after the activity has acted.
     */
    private val prefs = RuntimeEnvironment.getApplication().getSharedPreferences("session", Context.MODE_PRIVATE)

    /**
     * Builds the activity controller without creating it, so each caller picks the lifecycle steps
     * it needs (setup, or setup then pause and stop). The base extras go in first, so a caller
     * extra with the same key replaces them.
     */
    private fun start(vararg extras: Pair<String, Any>) = Robolectric.buildActivity(
        CheckoutV2PostPaymentActivity::class.java,
        Intent().apply {
            putExtra("ORDER_ID", "ord-42")
            putExtra("SUB_TOTAL", "49.5")
            putExtra("ITEMS", Bundle().apply { putString("item_id", "c1") })
            // Booleans go in as boolean extras and every other value as its toString. A JSONObject
            // therefore arrives as a JSON string, and any number would arrive as text.
            extras.forEach { (key, value) -> if (value is Boolean) putExtra(key, value) else putExtra(key, value.toString()) }
        }
    )

    private fun CheckoutV2PostPaymentActivity.text(id: Int) = findViewById<TextView>(id).text.toString()

    /**
     * Taps the action button and returns the intent the activity then started. Robolectric returns
     * null when nothing was started, so the callers' component!! would throw in that case.
     */
    private fun continueAfterPayment(vararg extras: Pair<String, Any>): Intent {
        // IS_COMMUNITY comes before the caller's extras, so a caller could still override it.
        val activity = start("IS_COMMUNITY" to true, *extras).setup().get()
        activity.findViewById<TextView>(R.id.action_button).performClick()
        return shadowOf(activity).nextStartedActivity
    }

    @Test
    fun loggedInShowsTheOrderAndViewMyCoursesOrOpenCommunity() {
        logIn(more = arrayOf("currency" to "USD"))
        val activity = start().setup().get()
        assertEquals("Keep learning, keep growing", activity.text(R.id.title_text))
        assertEquals("Your payment has been successfully received", activity.text(R.id.received_message_text))
        assertEquals("Order ID: ord-42", activity.text(R.id.order_id_text))
        // The "49.5" subtotal extra is shown with the session's USD currency and two decimals, as
        // "$49.50".
        assertEquals("$49.50", activity.text(R.id.sub_total_text))
        assertEquals("View my courses", activity.text(R.id.action_button))

        // The session changes after the first activity exists, so only the second activity sees
        // communityEnabled; together with IS_COMMUNITY, that turns the button into "Open
        // community".
        session("communityEnabled" to true)
        assertEquals("Open community", start("IS_COMMUNITY" to true).setup().get().text(R.id.action_button))
    }

    @Test
    fun loggedOutTheButtonFollowsUserJsonOrTheExtras() {
        // While logged out, a USER_JSON extra holding an email and a userName labels the button
        // "Log in", whereas IS_NEW_USER_SIGNUP labels it "Let's get started".
        val fromJson = start("USER_JSON" to JSONObject().put("email", "ann@example.com").put("userName", "Ann")).setup().get()
        assertEquals("Log in", fromJson.text(R.id.action_button))

        assertEquals("Let's get started", start("IS_NEW_USER_SIGNUP" to true).setup().get().text(R.id.action_button))
    }

    @Test
    fun aPasswordInTheExtrasSignsInThroughTheServer() {
        val server = AppServer.start()
        try {
            // The email extra ends in a space, and the server sign-in below still ends with user
            // u1.
            val activity = start("EMAIL_ID" to "ann@example.com ", "password" to "ann-secret").setup().get()
            assertEquals("Let's get started", activity.text(R.id.action_button))
            // The sign-in finishes asynchronously, so waitFor polls until isLoggedIn has been
            // written before userId is checked.
            waitFor { prefs.getBoolean("isLoggedIn", false) }
            assertEquals("u1", prefs.getString("userId", null))
        } finally {
            server.stop()
        }
    }

    @Test
    fun loggedInGoesHomeToTheCommunityTab() {
        logIn(more = arrayOf("communityEnabled" to true))
        val home = continueAfterPayment()

        assertEquals(HomeActivity::class.java.name, home.component!!.className)
        assertEquals("COMMUNITY_CHAT", home.getStringExtra("GO_TO_TAB"))
        // The course id comes from the item_id inside the ITEMS bundle.
        assertEquals("c1", home.getStringExtra("COURSE_ID"))
    }

    @Test
    fun ssoAndWebsiteV2GoToTheirLoginsWithTheTab() {
        session("communityEnabled" to true, "ssoEnabled" to true, "ssoLoginUrl" to "https://sso.example.com/login")
        // With SSO enabled, the button opens SSOActivity at the session's ssoLoginUrl and keeps
        // the tab.
        val sso = continueAfterPayment()
        assertEquals(SSOActivity::class.java.name, sso.component!!.className)
        assertEquals("https://sso.example.com/login", sso.getStringExtra("URL"))
        assertEquals("COMMUNITY_CHAT", sso.getStringExtra("GO_TO_TAB"))

        // With SSO off and UIConfig websiteV2 on, the button leads to the email and phone login
        // screen instead, carrying the checkout's EMAIL_ID.
        session("ssoEnabled" to false, "UIConfig" to """{"websiteV2": true}""")
        val otp = continueAfterPayment("EMAIL_ID" to "ann@example.com")
        assertEquals(EmailPhoneLoginActivity::class.java.name, otp.component!!.className)
        assertEquals("ann@example.com", otp.getStringExtra("EMAIL_ID"))
        assertEquals("COMMUNITY_CHAT", otp.getStringExtra("GO_TO_TAB"))
    }

    @Test
    fun aNewUserSignsUpWithTheCheckoutExtras() {
        session("communityEnabled" to true)
        val signUp = continueAfterPayment("IS_NEW_USER_SIGNUP" to true, "NAME" to "Ann", "EMAIL_ID" to "ann@example.com")
        assertEquals(CreateNewAccountActivity::class.java.name, signUp.component!!.className)
        // USER_OBJ is a JSON string built from the checkout extras: EMAIL_ID becomes email and
        // NAME becomes fname.
        val user = JSONObject(signUp.getStringExtra("USER_OBJ")!!)
        assertEquals("ann@example.com" to "Ann", user.getString("email") to user.getString("fname"))
        assertEquals("ord-42", signUp.getStringExtra("ORDER_ID"))
        assertEquals("COMMUNITY_CHAT", signUp.getStringExtra("GO_TO_TAB"))
    }

    @Test
    fun logInShowsTheCheckoutsEmailAndGoesHomeToTheCommunityTab() {
        val server = AppServer.start()
        try {
            session("communityEnabled" to true, "password" to "ann-secret")
            // With only a phone number, the login screen shows it in national form: +447911123456
            // becomes "07911 123456".
            val byPhone = continueAfterPayment("PHONE_NUMBER" to "+447911123456")
            assertEquals("07911 123456", Robolectric.buildActivity(LoginActivity::class.java, byPhone).setup().get().binding.editProfilePhone.text.toString())
            // With both an email and a phone number, the email fills the field, while the country
            // picker still takes +44 from the phone number.
            val login = Robolectric.buildActivity(LoginActivity::class.java,
                continueAfterPayment("EMAIL_ID" to "ann@example.com", "PHONE_NUMBER" to "+447911123456")).setup().get()
            assertEquals("ann@example.com", login.binding.editProfilePhone.text.toString())
            assertEquals("+44", login.binding.countryCodePicker.selectedCountryCodeWithPlus)
            login.binding.cvSignUpButtons.composition!!.root.find("Button").first { it.texts().contains("Log in") }.click()
            // Login runs against the server, so the test waits for the activity to finish before
            // checking the stored userId and the HomeActivity intent, which still carries the
            // community tab.
            waitFor { login.isFinishing }
            assertEquals("u1", prefs.getString("userId", null))
            val home = shadowOf(login).nextStartedActivity
            assertEquals(HomeActivity::class.java.name, home.component!!.className)
            assertEquals("COMMUNITY_CHAT", home.getStringExtra("GO_TO_TAB"))
        } finally {
            server.stop()
        }
    }

    @Test
    fun leavingWithASignUpPendingKeepsItInTheSession() {
        // The activity is paused and stopped without the button ever being tapped. The pending
        // sign-up user and the checkout extras must still end up in the session as signUpUser and
        // signUpExtras JSON.
        start("IS_NEW_USER_SIGNUP" to true, "NAME" to "Ann", "EMAIL_ID" to "ann@example.com").setup().pause().stop()

        // The "{}" default makes a missing entry fail in getString with a JSONException instead of
        // a null pointer.
        assertEquals("Ann", JSONObject(prefs.getString("signUpUser", "{}")!!).getString("fname"))
        assertEquals("ord-42", JSONObject(prefs.getString("signUpExtras", "{}")!!).getString("ORDER_ID"))
    }
}
