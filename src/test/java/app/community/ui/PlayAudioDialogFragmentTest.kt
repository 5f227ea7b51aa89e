/*
 * Tests the audio player dialog against the in-process app server. Robolectric's shadow
 * MediaPlayer learns each source's length by reading its WAV header over HTTP. If a source doesn't
 * answer the range request with 206 and audio/wav, the info provider throws, and the missing-file
 * test expects no player to remain. The player is read from the dialog's private mediaPlayer
 * field, and button icons are compared by the drawable resource they were created from.
 */
package app.community.ui

import android.media.MediaPlayer
import android.os.Bundle
import android.os.Looper
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import app.R
import appserver.AppServer
import com.galridex.reader.community.Assets
import com.galridex.reader.community.MessageModel
import g8.Analytics
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.ShadowMediaPlayer.MediaInfo
import org.robolectric.util.ReflectionHelpers
import org.robolectric.util.ReflectionHelpers.ClassParameter

@RunWith(RobolectricTestRunner::class)
class PlayAudioDialogFragmentTest {

    private lateinit var server: AppServer
    private lateinit var activity: AppCompatActivity

    @Before
    fun setUp() {
        server = AppServer.start()
        // The device's player learns a WAV's length from its header and size, read by a range request
        ShadowMediaPlayer.setMediaInfoProvider { source ->
            val connection = URL(ReflectionHelpers.getField<String>(source, "dataSource")).openConnection() as HttpURLConnection
            // Asks for the 44-byte canonical WAV header. A range reply is 206 and carries the full
            // file size after the slash in Content-Range.
            connection.setRequestProperty("Range", "bytes=0-43")
            if (connection.responseCode != 206) throw IOException("HTTP ${connection.responseCode}")
            check(connection.contentType == "audio/wav")
            val header = ByteBuffer.wrap(connection.inputStream.use { it.readBytes() }).order(ByteOrder.LITTLE_ENDIAN)
            val size = connection.getHeaderField("Content-Range").substringAfter('/').toLong()
            // The duration in ms is the data bytes (total minus the header) times 1000, divided by
            // the byte rate at header offset 28. For example, a size of 44 plus 65 times the byte
            // rate gives 65000.
            MediaInfo(((size - 44) * 1000 / header.getInt(28)).toInt(), 0)
        }
        activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
    }

    @After
    fun tearDown() = server.stop()

    private fun show(fragment: PlayAudioDialogFragment): PlayAudioDialogFragment {
        fragment.show(activity.supportFragmentManager, "audio")
        shadowOf(Looper.getMainLooper()).idle()
        return fragment
    }

    /**
     * Reads the dialog's private player by reflection. It is null whenever the dialog holds no
     * player.
     */
    private fun PlayAudioDialogFragment.player() = ReflectionHelpers.getField<MediaPlayer?>(this, "mediaPlayer")

    private fun ImageView.icon() = shadowOf(drawable).createdFromResId

    @Test
    fun playsTheAssetAtOncePausesSeeksAndResetsOnCompletion() {
        val assets = Assets("voice-note.wav", server.url + "files/community/voice-note.wav", "audio")
        val dialog = PlayAudioDialogFragment.newInstance(MessageModel(id = 1), assets)
        // showNow commits synchronously, so the binding is ready on the next line.
        dialog.showNow(activity.supportFragmentManager, "audio")
        val binding = dialog.binding
        // Before playback, the time text shows the full 65-second length.
        assertEquals("01:05", binding.timeText.text.toString())
        // The source prepares without holding the main thread
        assertEquals(ShadowMediaPlayer.State.PREPARING, shadowOf(dialog.player()).state)
        // Ticks follow the frames once the prepared player starts, so they run a little late
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100))
        // After two seconds of frames the text shows the elapsed 00:02, and the seek bar's max is
        // the duration in ms.
        assertEquals("00:02", binding.timeText.text.toString())
        assertEquals(true, dialog.player()!!.isPlaying)
        assertEquals(65000, binding.progressSeekBar.max)
        // While playing the button shows pause. Each tap toggles the player and swaps the icon.
        assertEquals(R.drawable.ic_n_pause_big, binding.playPauseButton.icon())

        binding.playPauseButton.performClick()
        assertEquals(false, dialog.player()!!.isPlaying)
        assertEquals(R.drawable.ic_n_play_big, binding.playPauseButton.icon())
        binding.playPauseButton.performClick()
        assertEquals(true, dialog.player()!!.isPlaying)

        // Calling setProgressInternal with fromUser true mimics a user drag, so the seek listener
        // moves the player. The public setProgress would report fromUser false.
        ReflectionHelpers.callInstanceMethod<Boolean>(binding.progressSeekBar, "setProgressInternal",
            ClassParameter.from(Int::class.javaPrimitiveType, 30000),
            ClassParameter.from(Boolean::class.javaPrimitiveType, true),
            ClassParameter.from(Boolean::class.javaPrimitiveType, false))
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(30000, dialog.player()!!.currentPosition)

        // Starting from 30 s, another 36 s passes the 65 s end, so completion fires. The player is
        // gone, progress is back at 0, the full length shows again and the play icon returns.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(36))
        assertNull(dialog.player())
        assertEquals(0, binding.progressSeekBar.progress)
        assertEquals("01:05", binding.timeText.text.toString())
        assertEquals(R.drawable.ic_n_play_big, binding.playPauseButton.icon())
    }

    @Test
    fun aSourceThatFailsToLoadLeavesNoPlayerAndTheNextTapTriesAgain() {
        val assets = Assets("gone.wav", server.url + "files/community/gone.wav", "audio")
        val dialog = show(PlayAudioDialogFragment.newInstance(MessageModel(id = 1), assets))
        val button = dialog.binding.playPauseButton
        // The failed source leaves no player and a play icon. A tap tries again, fails again and
        // leaves the same state.
        assertNull(dialog.player())
        assertEquals(R.drawable.ic_n_play_big, button.icon())
        button.performClick()
        assertNull(dialog.player())
        assertEquals(R.drawable.ic_n_play_big, button.icon())
    }

    @Test
    fun aMissingArgumentDismissesWithoutPlaying() {
        val assets = Assets("short-note.wav", server.url + "files/community/short-note.wav", "audio")
        // A null message argument dismisses the dialog at once without a player and logs end audio
        // as the last event.
        val dialog = show(PlayAudioDialogFragment.newInstance(null, assets))
        assertNull(activity.supportFragmentManager.findFragmentByTag("audio"))
        assertNull(dialog.player())
        assertEquals("end audio", Analytics.events.last())

        // A fragment with an empty argument bundle dismisses as well.
        show(PlayAudioDialogFragment().apply { arguments = Bundle() })
        assertNull(activity.supportFragmentManager.findFragmentByTag("audio"))
    }
}
