package us.zoom.proguard

import a2.d0_2
import androidx.compose.foundation.layout.b_2
import androidx.compose.runtime.Composer
import androidx.compose.runtime.d_2
import androidx.compose.ui.Alignment
import androidx.compose.ui.platform.g1_2
import androidx.compose.ui.platform.g4_2
import c2.g_2
import v0.i3_2

/*
 * Shared steps of the compiled Box layouts in the bottom sheet samples: the group before the node,
 * the node's last update, the content call and the closing of node and groups.
 */

object BoxMeasureOutline {
    /** A top-start box policy, then the group that holds the node. */
    @JvmStatic
    fun rememberPolicyAndStartGroup(alignmentCompanion: Alignment.a_2, propagateMinConstraints: Boolean, composer: Composer, changed: Int, key: Int): d0_2 {
        val policy = b_2.g(alignmentCompanion.TopStart, propagateMinConstraints, composer, changed)
        composer.J(key)
        return policy
    }
}

object GroupStartOutline {
    /** Starts the group that holds the node and reads the density. */
    @JvmStatic
    fun startGroupAndConsume(composer: Composer, key: Int): u2.d_2 {
        composer.J(key)
        return composer.w(g1_2.c())
    }
}

object NodeUpdateOutline {
    /** Writes the view configuration into the node and gives the updater for its modifier. */
    @JvmStatic
    fun setViewConfigurationAndGetUpdater(nodeCompanion: g_2.a_2, updater: Composer, viewConfiguration: g4_2, composer: Composer, skippableComposer: Composer): Composer {
        i3_2.c(updater, viewConfiguration, nodeCompanion.f())
        return skippableComposer
    }
}

object ContentInvokeOutline {
    /** Applies the modifier through skippableContent, then starts the content group. */
    @JvmStatic
    fun invokeContentAndStartGroup(changed: Int, skippableContent: (Composer, Composer, Int) -> Unit, updater: Composer, composer: Composer, key: Int) {
        skippableContent(updater, composer, changed)
        composer.J(key)
    }
}

object LayoutEndOutline {
    /** Closes the content group, the node and the two groups around it; true while tracing. */
    @JvmStatic
    fun endLayoutAndCheckTrace(composer: Composer): Boolean {
        composer.V()
        composer.endNode()
        composer.V()
        composer.V()
        return d_2.H()
    }
}
