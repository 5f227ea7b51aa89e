/*
 * Shows a view, or hides it with GONE so that it takes up no layout space.
 */
package meeting.uikit.utils

import android.view.View

object ViewUtils {
    fun show(view: View) {
        view.visibility = View.VISIBLE
    }

    fun hide(view: View) {
        view.visibility = View.GONE
    }
}
