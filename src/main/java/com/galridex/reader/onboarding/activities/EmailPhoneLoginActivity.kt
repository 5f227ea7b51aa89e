package com.galridex.reader.onboarding.activities

import android.content.Intent
import android.os.Bundle
import android.widget.TextView
import android.widget.Toast
import androidx.activity.ComponentActivity
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.platform.ComposeView
import app.R
import com.galridex.reader.home.activities.HomeActivity
import com.galridex.reader.utility.SessionUtility
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import network.ApiClient

/**
 * Login by email or phone. The emails found for the user come in EMAILS (or the one EMAIL_ID);
 * with several, the user picks the one to go on with. The one-time code itself is a sign-in
 * service that is not rebuilt: the chosen email logs in with the password the session holds.
 */
class EmailPhoneLoginActivity : ComponentActivity() {

    private val emails by lazy { intent.getStringArrayListExtra("EMAILS") ?: listOfNotNull(intent.getStringExtra("EMAIL_ID")) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (emails.size > 1) {
            val content = EmailPhoneLoginSetUiContent(::continueLogin, emails, this)
            setContentView(ComposeView(this).apply { setContent { content(currentComposer, 0) } })
        } else {
            emails.firstOrNull()?.let(::continueLogin)
        }
    }

    private fun continueLogin(email: String) {
        SessionUtility.getInstance(this).setEmail(email)
        CoroutineScope(Dispatchers.Main).launch {
            if (withContext(Dispatchers.IO) { ApiClient.authenticate() }) {
                startActivity(Intent(this@EmailPhoneLoginActivity, HomeActivity::class.java)
                    .putExtra("GO_TO_TAB", intent.getStringExtra("GO_TO_TAB")))
                finish()
            } else if (emails.size > 1) {
                Toast.makeText(this@EmailPhoneLoginActivity, R.string.login_failed, Toast.LENGTH_SHORT).show()
            } else {
                // Nothing else is on screen: the error takes it
                setContentView(TextView(this@EmailPhoneLoginActivity).apply { setText(R.string.login_failed) })
            }
        }
    }
}
