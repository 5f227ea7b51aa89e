package com.galridex.reader.onboarding.activities

import android.os.Bundle
import androidx.activity.ComponentActivity

/**
 * The password login screen.
 */
class LoginActivity : ComponentActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }
}
