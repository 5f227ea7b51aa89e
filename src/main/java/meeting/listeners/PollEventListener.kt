/*
 * Marker interface for poll listeners, with no callbacks declared.
 */
package meeting.listeners

interface PollEventListener
