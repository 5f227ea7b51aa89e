/*
 * Runs the login screen. onCreate fills the identifier field and calling code from the launching
 * intent's extras. It puts login, sign-up and skip buttons in a Compose view and gives each social
 * sign-in button a service name for SocialSignIn. submitLogin saves the trimmed identifier as the
 * session email and shows a progress view. It then runs ApiClient.authenticate on the IO
 * dispatcher and, back on the main dispatcher, either opens HomeActivity and finishes or shows the
 * error text. The companion functions receive the activity and reach its views only through its
 * binding.
 */
package com.galridex.reader.onboarding.activities

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.activity.ComponentActivity
import androidx.compose.foundation.layout.Column
import androidx.compose.material.Button
import androidx.compose.material.Text
import app.R
import app.login.ActivityLoginBinding
import com.galridex.reader.home.activities.HomeActivity
import com.galridex.reader.utility.SessionUtility
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import network.ApiClient
import signin.SocialSignIn

/**
 * The password login screen: the phone or email typed here logs in with the password the session
 * holds. The Facebook, Google and Kakao sign-ins are services that are not rebuilt.
 */
class LoginActivity : ComponentActivity() {

    /**
     * Set in onCreate, and the companion functions read it through the activity they are given, so
     * calling any of them before onCreate throws UninitializedPropertyAccessException.
     */
    lateinit var binding: ActivityLoginBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityLoginBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // As the checkout hands them: the email (else the phone number) and the calling code
        binding.editProfilePhone.setText(intent.getStringExtra("EMAIL_ID") ?: intent.getStringExtra("PHONE_NUMBER"))
        // Runs only when the extra is present; its text is parsed as an integer calling code, e.g.
        // "44" makes the picker show the country whose calling code is 44.
        intent.getStringExtra("CCP")?.let { binding.countryCodePicker.setCountryForPhoneCode(it.toInt()) }
        // The three buttons are Compose content placed inside the view-based layout, in a view the
        // binding exposes.
        binding.cvSignUpButtons.setContent {
            Column {
                Button(onClick = LoginSubmitAction(this@LoginActivity)) { Text(getString(R.string.login)) }
                Button(onClick = LoginSecondaryAction(this@LoginActivity)) { Text(getString(R.string.sign_up)) }
                Button(onClick = LoginTertiaryAction(this@LoginActivity)) { Text(getString(R.string.skip_login)) }
            }
        }
        // Facebook and Google each have a big and a small button that share one service name, so
        // either size starts the same sign-in; Kakao has only the big button.
        listOf(binding.btnLoginFacebookBig to "facebook", binding.btnLoginFacebookSmall to "facebook",
            binding.btnLoginGoogleBig to "google", binding.btnLoginGoogleSmall to "google", binding.btnLoginKakaoBig to "kakao")
            .forEach { (button, service) ->
                button.setOnClickListener {
                    // A false result from signIn shows a short toast; a true result leaves the
                    // screen as it is.
                    if (!SocialSignIn.signIn(this, service)) Toast.makeText(this, R.string.not_signed_in, Toast.LENGTH_SHORT).show()
                }
            }
    }

    companion object {
        fun submitLogin(activity: LoginActivity) {
            // The trimmed field text is stored as the session email whether it holds a phone
            // number or an email, and it stays stored when the login fails.
            SessionUtility.getInstance(activity).setEmail(activity.binding.editProfilePhone.text.toString().trim())
            // Hides the error from an earlier failed attempt before the new attempt shows
            // progress.
            activity.binding.tvMobileLoginTitleError.visibility = View.GONE
            activity.binding.rlProgress.root.visibility = View.VISIBLE
            CoroutineScope(Dispatchers.Main).launch {
                val loggedIn = withContext(Dispatchers.IO) { ApiClient.authenticate() }
                // The progress view is hidden after the IO work returns, whichever way the login
                // went.
                activity.binding.rlProgress.root.visibility = View.GONE
                if (loggedIn) {
                    // GO_TO_TAB is passed on from this activity's own intent; when that extra is
                    // absent, the value put is null.
                    activity.startActivity(Intent(activity, HomeActivity::class.java)
                        .putExtra("GO_TO_TAB", activity.intent.getStringExtra("GO_TO_TAB")))
                    // Finishing removes login from the back stack, so Back from home does not
                    // return here.
                    activity.finish()
                } else {
                    activity.binding.tvMobileLoginTitleError.visibility = View.VISIBLE
                }
            }
        }

        /**
         * Opens the sign-up screen without finishing, so Back comes back to login.
         */
        fun onSecondaryAction(activity: LoginActivity) {
            activity.startActivity(Intent(activity, CreateNewAccountActivity::class.java))
        }

        /**
         * Skipping login opens home with no extras and closes this screen.
         */
        fun onTertiaryAction(activity: LoginActivity) {
            activity.startActivity(Intent(activity, HomeActivity::class.java))
            activity.finish()
        }
    }
}
