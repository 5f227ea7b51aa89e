/*
 * Alias so that code can reach the logging package's logger under the meeting.logging name.
 */
package meeting.logging

typealias RecordingLogger = logging.RecordingLogger
