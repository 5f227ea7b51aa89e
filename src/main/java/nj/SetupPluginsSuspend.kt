/*
 * Builds plugins from the controller's permissions, plugin host, analytics, event sink, a new
 * session and settings mapped by resultMapper. It then attaches the plugins, stores their items,
 * and configures and attaches the controller's session.
 */
package nj

import ck.ResultMapper

internal class SetupPluginsSuspend(
    var owner: MeetingController, 
    private val resultMapper: ResultMapper
) {
    suspend operator fun invoke() {
        val hasPermissions = owner.hasPermissions()
        val host = owner.createPluginHost()
        val analytics = owner.analytics()
        val settings = resultMapper.value().settings().toSettings()
        val events = owner.eventSink()
        val meeting = owner.createSession()
        val plugins = owner.setupPlugins(hasPermissions, host, analytics, settings, events, meeting)
        owner.attachPlugins(plugins)
        owner.setPluginItems(owner.pluginsOf().items())
        owner.session().configure(owner.sessionOptions())
        owner.attachSession(owner.session())
    }
}
