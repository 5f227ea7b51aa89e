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

/**
 * The password login screen: the phone or email typed here logs in with the password the session
 * holds. The Facebook, Google and Kakao sign-ins are services that are not rebuilt.
 */
class LoginActivity : ComponentActivity() {

    lateinit var binding: ActivityLoginBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityLoginBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.cvSignUpButtons.setContent {
            Column {
                Button(onClick = LoginSubmitAction(this@LoginActivity)) { Text(getString(R.string.login)) }
                Button(onClick = LoginSecondaryAction(this@LoginActivity)) { Text(getString(R.string.sign_up)) }
                Button(onClick = LoginTertiaryAction(this@LoginActivity)) { Text(getString(R.string.skip_login)) }
            }
        }
        val notSignedIn = View.OnClickListener { Toast.makeText(this, R.string.not_signed_in, Toast.LENGTH_SHORT).show() }
        listOf(binding.btnLoginFacebookBig, binding.btnLoginFacebookSmall, binding.btnLoginGoogleBig,
            binding.btnLoginGoogleSmall, binding.btnLoginKakaoBig).forEach { it.setOnClickListener(notSignedIn) }
    }

    companion object {
        fun submitLogin(activity: LoginActivity) {
            SessionUtility.getInstance(activity).setEmail(activity.binding.editProfilePhone.text.toString().trim())
            activity.binding.tvMobileLoginTitleError.visibility = View.GONE
            activity.binding.rlProgress.root.visibility = View.VISIBLE
            CoroutineScope(Dispatchers.Main).launch {
                val loggedIn = withContext(Dispatchers.IO) { ApiClient.authenticate() }
                activity.binding.rlProgress.root.visibility = View.GONE
                if (loggedIn) {
                    activity.startActivity(Intent(activity, HomeActivity::class.java))
                    activity.finish()
                } else {
                    activity.binding.tvMobileLoginTitleError.visibility = View.VISIBLE
                }
            }
        }

        fun onSecondaryAction(activity: LoginActivity) {
            activity.startActivity(Intent(activity, CreateNewAccountActivity::class.java))
        }

        fun onTertiaryAction(activity: LoginActivity) {
            activity.startActivity(Intent(activity, HomeActivity::class.java))
            activity.finish()
        }
    }
}
