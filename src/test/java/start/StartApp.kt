/*
 * Finds the launcher activity through the package manager and builds it under Robolectric while
 * AppServer runs. It then prints each visible view that has an id or text as an indented tree.
 * main runs the class through JUnit, prints any failure traces and turns the outcome into the exit
 * code.
 */
package start

import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import appserver.AppServer
import kotlin.system.exitProcess
import org.junit.Test
import org.junit.runner.JUnitCore
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The app's start (README): launches the launcher activity under Robolectric against the REST
 * stand-in and prints what its first screen shows.
 */
@RunWith(RobolectricTestRunner::class)
class StartApp {
    @Test
    fun start() {
        // The server is stopped in finally, so it shuts down even when the activity fails to
        // launch.
        val server = AppServer.start()
        try {
            val app = RuntimeEnvironment.getApplication()
            // Throws if the package has no launcher intent, since the activity class comes from
            // that intent's component.
            val intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
            @Suppress("UNCHECKED_CAST")
            val type = Class.forName(intent.component!!.className) as Class<Activity>
            val activity = Robolectric.buildActivity(type, intent).setup().get()
            // Runs posted main-thread work, such as first layout callbacks, before the tree is
            // printed.
            shadowOf(Looper.getMainLooper()).idle()
            println("Started ${type.name}")
            print(activity.window.decorView, "")
        } finally {
            server.stop()
        }
    }

    private fun print(view: View, indent: String) {
        // A view that is not visible hides its whole subtree, because its children are never
        // visited.
        if (view.visibility != View.VISIBLE) return
        // A view without an id gets an empty name, since getResourceEntryName would throw for
        // NO_ID.
        val id = if (view.id != View.NO_ID) view.resources.getResourceEntryName(view.id) else ""
        val text = (view as? TextView)?.text?.let { " \"$it\"" } ?: ""
        // A view with neither id nor text is not printed, but its children still are, one level
        // deeper.
        if (id.isNotEmpty() || text.isNotEmpty()) println("$indent${view.javaClass.simpleName} $id$text")
        if (view is ViewGroup) for (i in 0 until view.childCount) print(view.getChildAt(i), "$indent  ")
    }

    companion object {
        @JvmStatic
        fun main(args: Array<String>) {
            val result = JUnitCore.runClasses(StartApp::class.java)
            result.failures.forEach { println(it.trace) }
            // Exit code 0 only when every test passed, otherwise 1.
            exitProcess(if (result.wasSuccessful()) 0 else 1)
        }
    }
}
