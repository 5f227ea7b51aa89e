/*
 * Keeps at most one ProgressDialog in a singleton field: showing a new one first dismisses the
 * current one, and hiding dismisses it and clears the reference.
 */
package com.galridex.reader.utility

import android.app.ProgressDialog
import android.content.Context

/** The app's one progress dialog. */
object LoaderUtility {
    private var loader: ProgressDialog? = null

    @JvmStatic
    fun showLoader(context: Context, cancelable: Boolean) {
        hideLoader()
        loader = ProgressDialog(context).apply {
            setCancelable(cancelable)
            show()
        }
    }

    @JvmStatic
    fun hideLoader() {
        loader?.dismiss()
        // With the field cleared, a second hide does nothing.
        loader = null
    }
}
