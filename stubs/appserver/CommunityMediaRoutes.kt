/*
 * Community audio files of the app REST stand-in, played by app.community.ui.PlayAudioDialogFragment:
 * each file of stubs/appserver/community_media.json is a WAV tone (8 kHz, 8-bit mono) of the given
 * seconds, served as audio/wav whole or by a "Range: bytes=a-b" request (206 with Content-Range).
 */
package appserver

import java.nio.ByteBuffer
import java.nio.ByteOrder

private const val SAMPLE_RATE = 8000

fun communityMediaRoutes(routes: Routes) {
    val audio = routes.seed("community_media").getAsJsonObject("audio")

    routes.get("files/community/{file}") { req ->
        val name = req.path("file")
        val seconds = audio[name]?.asInt ?: return@get error(404, "No file $name")
        val file = wav(seconds)
        val range = req.header("Range")?.let { Regex("bytes=(\\d*)-(\\d*)").matchEntire(it.trim()) }
            ?: return@get Response(200, file, "audio/wav", mapOf("Accept-Ranges" to "bytes"))
        val (first, last) = range.destructured
        val start = if (first.isEmpty()) maxOf(0, file.size - last.toInt()) else first.toInt()
        val end = if (first.isEmpty() || last.isEmpty()) file.size - 1 else minOf(last.toInt(), file.size - 1)
        if (start > end) return@get Response(416, ByteArray(0), "audio/wav", mapOf("Content-Range" to "bytes */${file.size}"))
        Response(206, file.copyOfRange(start, end + 1), "audio/wav",
            mapOf("Accept-Ranges" to "bytes", "Content-Range" to "bytes $start-$end/${file.size}"))
    }
}

private fun wav(seconds: Int): ByteArray {
    val samples = SAMPLE_RATE * seconds
    val header = ByteBuffer.allocate(44).order(ByteOrder.LITTLE_ENDIAN)
        .put("RIFF".toByteArray()).putInt(36 + samples).put("WAVEfmt ".toByteArray())
        .putInt(16).putShort(1).putShort(1).putInt(SAMPLE_RATE).putInt(SAMPLE_RATE).putShort(1).putShort(8)
        .put("data".toByteArray()).putInt(samples)
    // a 440 Hz square wave
    return header.array() + ByteArray(samples) { (if (it * 880 / SAMPLE_RATE % 2 == 0) 0x60 else -0x60).toByte() }
}
