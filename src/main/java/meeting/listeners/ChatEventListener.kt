/*
 * Marker interface for chat listeners; it declares no callbacks.
 */
package meeting.listeners

interface ChatEventListener
