/*
 * Holds no state; its constructor is internal to the module.
 */
package meeting.stores

class MediaStore internal constructor()
