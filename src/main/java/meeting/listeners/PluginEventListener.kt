/*
 * Receives the plugin list whenever it is updated; the default does nothing.
 */
package meeting.listeners

import io.dyte.core.network.models.PluginModel

interface PluginEventListener {
    fun onPluginsUpdated(plugins: List<PluginModel>) {}
}
