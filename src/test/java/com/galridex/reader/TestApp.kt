package com.galridex.reader

import android.content.Context
import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.galridex.reader.utility.SessionUtility
import network.ApiClient
import org.junit.Assert.fail
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Writes the app's session, as a sign-in would. */
fun session(vararg values: Pair<String, Any>) {
    val editor = RuntimeEnvironment.getApplication().getSharedPreferences("session", Context.MODE_PRIVATE).edit()
    values.forEach { (key, value) -> if (value is Boolean) editor.putBoolean(key, value) else editor.putString(key, value.toString()) }
    editor.commit()
}

/** Signs in as the login screens do: the session's email and password, through the app's sign-in. */
fun signIn(email: String, password: String) {
    SessionUtility.getInstance(RuntimeEnvironment.getApplication()).apply { setEmail(email); setPassword(password) }
    check(ApiClient.authenticate()) { "sign-in refused" }
}

fun logIn(token: String = "token-ann", userId: String = "u1", vararg more: Pair<String, Any>) =
    session("authToken" to token, "userId" to userId, "orgId" to "org1", "isLoggedIn" to true, *more)

/** Runs the main looper until the condition holds (background tasks post their results to it). */
fun waitFor(condition: () -> Boolean) {
    repeat(1000) {
        shadowOf(Looper.getMainLooper()).idle()
        if (condition()) return
        Thread.sleep(5)
    }
    fail("condition not met")
}

/** The list's laid-out rows. */
fun RecyclerView.rows(): List<View> {
    val root = rootView
    root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
    root.layout(0, 0, 1080, 1920)
    return (0 until childCount).map { getChildAt(it) }
}
