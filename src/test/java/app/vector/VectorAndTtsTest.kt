/*
 * Checks path parsing and how vector painters are remembered during composition. Painters built
 * from an image description should be sized by the density given through the composition locals.
 * They should be reused across recompositions for the same image and density, and rebuilt when
 * density changes. It also checks that a verbatim text annotation becomes a platform TTS span
 * while other annotation kinds throw NoWhenBranchMatchedException.
 */
package app.vector

import android.text.style.TtsSpan
import androidx.compose.runtime.Composition
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.platform.g1_2
import app.tts.TtsSpans
import i2.h0_2
import i2.j0_2
import m1.l_2
import n1.n1_2
import n1.x0_2
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Test

class VectorAndTtsTest {

    @Test
    fun vectorPainterIsSizedForDensityAndRememberedPerImageAndDensity() {
        @Suppress("UNCHECKED_CAST")
        val nodes = VectorHelpers.parsePath("M0 0 L10 10 Z") as List<PathNode>
        assertEquals(listOf(PathNode('M', listOf(0f, 0f)), PathNode('L', listOf(10f, 10f)), PathNode('Z', emptyList())), nodes)
        // A null path gives the shared empty path instance, not a new list.
        assertSame(VectorHelpers.getEmptyPath(), VectorHelpers.parsePath(null))

        val root = n_2(children = listOf(s_2(pathData = nodes), n_2(name = "inner")))
        val tinted = d_2("tinted", 24f, 12f, Float.NaN, 6f, root, 0xFFFF0000L, 5, false)
        val plain = d_2("plain", 24f, 12f, 10f, 6f, root, n1_2.b.g(), 5, false)
        var density = 2f
        val painters = mutableListOf<q_2>()
        val composition = Composition(listOf(g1_2.c() provides u2.d_2(density))) {
            painters += VectorPainters.rememberVectorPainter(tinted, currentComposer, 0)
            painters += VectorPainters.rememberVectorPainter(plain, currentComposer, 0)
        }
        composition.compose()
        // The second compose runs the content again. So the third painter collected is the tinted
        // one from the second pass, and it must be the same object as the first.
        composition.compose()

        val (first, untinted, again) = painters
        assertSame(first, again)
        // The expected sizes grow with density: 48 here at density 2, and 72 for the same image at
        // density 3 below.
        assertEquals(listOf(48f, 24f), listOf(l_2.i(first.size), l_2.g(first.size)))
        assertEquals(listOf(48f, 6f), listOf(l_2.i(first.viewportSize), l_2.g(first.viewportSize)))
        assertEquals(x0_2(0xFFFF0000L, 5), first.tint)
        assertNull(untinted.tint)
        assertEquals(nodes, (first.root.children[0] as g_2).pathData)
        assertEquals("inner", (first.root.children[1] as c_2).name)

        // A new composition at density 3 must not reuse the painter remembered at density 2.
        density = 3f
        val other = Composition(listOf(g1_2.c() provides u2.d_2(density))) {
            painters += VectorPainters.rememberVectorPainter(tinted, currentComposer, 0)
        }
        other.compose()
        assertNotSame(first, painters.last())
        assertEquals(72f, l_2.i(painters.last().size))
    }

    @Test
    fun verbatimAnnotationBecomesVerbatimSpanAndOthersThrow() {
        val span = TtsSpans.toTtsSpan(j0_2("1234"))
        assertEquals(TtsSpan.TYPE_VERBATIM, span.type)
        // The annotation's text is carried unchanged into the span's verbatim argument.
        assertEquals("1234", span.args.getString(TtsSpan.ARG_VERBATIM))
        assertThrows(NoWhenBranchMatchedException::class.java) { TtsSpans.toTtsSpan(object : h0_2() {}) }
    }
}
