package g8

import android.app.Activity
import android.media.MediaPlayer
import android.net.Uri
import android.widget.Toast
import com.galridex.reader.community.Member
import java.util.Locale

object Utils {
    fun showToast(activity: Activity, message: String) {
        Toast.makeText(activity, message, Toast.LENGTH_SHORT).show()
    }

    fun getDisplayName(member: Member): String =
        listOfNotNull(member.firstName, member.lastName).joinToString(" ").trim()

    /** Whole seconds as "mm:ss", e.g. 65 -> "01:05". */
    fun formatTime(seconds: Int): String =
        String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60)

    /** Length of the media at url in whole seconds, 0 when it can't be read. */
    fun getDuration(activity: Activity, url: String?): Long {
        val player = MediaPlayer.create(activity, Uri.parse(url.orEmpty())) ?: return 0
        val duration = player.duration / 1000L
        player.release()
        return duration
    }
}
