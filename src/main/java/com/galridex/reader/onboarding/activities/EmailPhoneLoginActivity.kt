package com.galridex.reader.onboarding.activities

import android.os.Bundle
import androidx.activity.ComponentActivity

/**
 * Login by email or phone.
 */
class EmailPhoneLoginActivity : ComponentActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }
}
