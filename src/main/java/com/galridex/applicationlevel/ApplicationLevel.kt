package com.galridex.applicationlevel

import android.app.Application
import com.galridex.reader.utility.SessionUtility
import org.json.JSONException
import org.json.JSONObject

/** The app's Application: the session's labels and ids for every screen. */
class ApplicationLevel : Application() {

    override fun onCreate() {
        super.onCreate()
        instance = this
    }

    private val session get() = SessionUtility.getInstance(this)

    fun isSecureScreenEnabled(): Boolean = session.getBooleanValue("secureScreenEnabled", false)

    /** The organisation's label for the key, else the app's own string. */
    fun getLabel(resId: Int, key: String): String {
        try {
            val label = JSONObject(session.getStringValue("labels")).optString(key)
            if (label.isNotEmpty()) return label
        } catch (ignored: JSONException) {
        }
        return getString(resId)
    }

    /** The label with its placeholder filled. */
    fun getFormattedLabel(resId: Int, key: String, value: String?): String = getLabel(resId, key).format(value)

    // Context has a hidden int getUserId(): this one is the session's user
    @JvmName("getUserId")
    fun userId(): String = session.getStringValue("userId")

    fun setUserId(userId: String) = session.setUserId(userId)

    fun getOrgId(): String = session.getStringValue("orgId")

    fun getAuthToken(): String = session.getStringValue("authToken")

    companion object {
        private lateinit var instance: ApplicationLevel

        @JvmStatic
        fun getInstance(): ApplicationLevel = instance
    }
}
