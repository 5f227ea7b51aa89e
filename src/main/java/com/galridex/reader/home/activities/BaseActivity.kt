/*
 * Base activity whose onCreate fetches the session helper and the Application instance for
 * subclasses.
 */
package com.galridex.reader.home.activities

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.galridex.applicationlevel.ApplicationLevel
import com.galridex.reader.utility.SessionUtility

/** A screen with the session and the organisation's labels at hand. */
open class BaseActivity : AppCompatActivity() {
    protected lateinit var sessionUtility: SessionUtility
    protected lateinit var languageUtility: ApplicationLevel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Both are set after super.onCreate, so subclasses must call it before touching either
        // field.
        sessionUtility = SessionUtility.getInstance(this)
        languageUtility = ApplicationLevel.getInstance()
    }
}
