/*
 * Sign-up screen that reads the user JSON from USER_OBJ and shows its email and first name in two
 * stacked text views.
 */
package com.galridex.reader.onboarding.activities

import android.os.Bundle
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import org.json.JSONObject

/** Sign-up of a new account, begun with the USER_OBJ of a checkout. */
class CreateNewAccountActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing extra becomes an empty object, and optString returns empty for absent keys, so
        // the rows stay blank.
        val user = JSONObject(intent.getStringExtra("USER_OBJ") ?: "{}")
        setContentView(LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
            addView(TextView(context).apply { text = user.optString("email") })
            addView(TextView(context).apply { text = user.optString("fname") })
        })
    }
}
