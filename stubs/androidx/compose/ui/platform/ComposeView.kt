/*
 * Stand-in for Compose's ComposeView: a View that hosts composed content with LocalContext and the
 * density set from its context. It composes at once and again (on the main thread) after a state write; the recorded
 * tree is composition.root.
 */
package androidx.compose.ui.platform

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.View
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composition
import androidx.compose.runtime.compositionLocalOf

val LocalContext = compositionLocalOf<Context> { error("CompositionLocal LocalContext not present") }

class ComposeView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    View(context, attrs, defStyleAttr) {
    var composition: Composition? = null
        private set

    fun setContent(content: @Composable () -> Unit) {
        composition = Composition(listOf(LocalContext provides context, g1_2.c() provides u2.d_2(resources.displayMetrics.density)), content).apply {
            onInvalidate = { Handler(Looper.getMainLooper()).post { if (dirty) compose() } }
            compose()
        }
    }
}
