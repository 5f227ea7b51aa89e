package rh

import com.vanniktech.emoji.EmojiProvider
import com.vanniktech.emoji.google.GoogleEmojiProvider

/** The app's emoji set: Google's. */
class b_2 : EmojiProvider by GoogleEmojiProvider()
