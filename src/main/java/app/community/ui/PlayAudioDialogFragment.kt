/*
 * Plays the audio at a message asset's URL inside a centred dialog, with a play/pause button, a
 * seek bar and a time label. Both extras are read in onViewCreated, and the dialog dismisses
 * itself if either is missing. Otherwise it shows the total duration and clicks play once, so
 * playback begins at once. togglePlayback creates, pauses or resumes the single MediaPlayer. A
 * one-second CountDownTimer copies the player's position to the bar and label. Completion or an
 * error releases the player and resets the display, so the next press builds a new player;
 * onDestroy releases it as well.
 */
package app.community.ui

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.media.MediaPlayer
import android.os.Bundle
import android.os.CountDownTimer
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.SeekBar
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import b8.PlayAudioBinding
import com.galridex.reader.community.Assets
import com.galridex.reader.community.MessageModel
import g8.Analytics
import g8.Utils
import w7.ResourceDrawables
import w7.ResourceLayouts

class PlayAudioDialogFragment : DialogFragment() {

    private val logTag = "PlayAudioDialogFragment"
    /**
     * Null means no player exists, and togglePlayback then builds a fresh one; releasePlayer
     * always resets it to null.
     */
    private var mediaPlayer: MediaPlayer? = null
    /**
     * At most one timer runs, because startProgressTimer cancels the previous one first.
     */
    private var timer: CountDownTimer? = null
    private var message: MessageModel? = null
    private var assets: Assets? = null

    lateinit var binding: PlayAudioBinding

    companion object {
        fun newInstance(message: MessageModel?, assets: Assets): PlayAudioDialogFragment {
            val fragment = PlayAudioDialogFragment()
            val arguments = Bundle()
            arguments.putParcelable("MESSAGE", message)
            arguments.putParcelable("ASSETS", assets)
            fragment.arguments = arguments
            return fragment
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // requestFeature must run before the dialog's content is set, which is why it is done here
        // rather than in onStart.
        dialog.window!!.requestFeature(Window.FEATURE_NO_TITLE)
        dialog.window!!.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.setCanceledOnTouchOutside(true)
        dialog.setCancelable(true)
        dialog.window?.attributes?.gravity = Gravity.CENTER
        return dialog
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DataBindingUtil.inflate(inflater, ResourceLayouts.dialog_play_audio, container, false)
        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        releasePlayer()
        Analytics.endSession("audio")
    }

    /**
     * Runs each time the dialog starts, re-applying the full width and transparent background.
     */
    override fun onStart() {
        super.onStart()
        dialog?.run {
            this.window!!.setLayout(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            this.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        message = arguments?.getParcelable("MESSAGE")
        assets = arguments?.getParcelable<Assets>("ASSETS")

        if (assets == null || message == null) {
            dismiss()
            return
        }

        binding.timeText.text = Utils.formatTime(Utils.getDuration(requireActivity() as AppCompatActivity, assets!!.url).toInt())
        binding.playPauseButton.setOnClickListener {
            onPlayButtonClicked(it)
        }
        // Goes through the same click handler as a user press, so the dialog starts playing as
        // soon as it opens.
        binding.playPauseButton.performClick()

        binding.progressSeekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                // Only drags by the user seek; the timer's own progress updates arrive with
                // fromUser false, so they do not seek the player.
                if (fromUser) {
                    mediaPlayer?.seekTo(binding.progressSeekBar.progress)
                }
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {
            }

            override fun onStopTrackingTouch(seekBar: SeekBar?) {
            }
        })
    }

    private fun onPlayButtonClicked(view: View) {
        togglePlayback()
    }

    /**
     * There are three states. Playing pauses. No player creates, prepares and starts one. A paused
     * player resumes. Both start paths restart the progress timer. A player that fails is released.
     */
    fun togglePlayback() {
        try {
            // A paused player reports isPlaying false, so it takes the resume branch below.
            if (mediaPlayer != null && mediaPlayer!!.isPlaying) {
                binding.playPauseButton.setImageResource(ResourceDrawables.ic_n_play_big)
                mediaPlayer?.pause()
            } else {
                when {
                    mediaPlayer == null -> {
                        releasePlayer()
                        mediaPlayer = MediaPlayer()
                        mediaPlayer!!.setDataSource(assets?.url)
                        binding.playPauseButton.setImageResource(ResourceDrawables.ic_n_pause_big)
                        // prepareAsync() returns at once; playback starts when the source at
                        // assets.url is ready.
                        mediaPlayer!!.setOnPreparedListener { player ->
                            player.isLooping = false
                            // The bar's max is the duration in milliseconds, so its progress
                            // values are player positions in milliseconds.
                            binding.progressSeekBar.max = player.duration
                            player.start()
                            player.setOnCompletionListener {
                                onPlaybackCompleted(it)
                            }
                            startProgressTimer()
                        }
                        // Returning true marks the error as handled, so MediaPlayer does not also
                        // call the completion listener.
                        mediaPlayer!!.setOnErrorListener { player, _, _ ->
                            onPlaybackCompleted(player)
                            true
                        }
                        mediaPlayer!!.prepareAsync()
                    }
                    else -> {
                        binding.playPauseButton.setImageResource(ResourceDrawables.ic_n_pause_big)
                        // The timer restarts with the full duration as its length; each tick reads
                        // the live position, so the display follows the player wherever it
                        // resumed.
                        mediaPlayer?.start()
                        startProgressTimer()
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            // Resets the UI only if a player was created before the failure.
            mediaPlayer?.let { onPlaybackCompleted(it) }
        }
    }

    fun releasePlayer() {
        // The safe calls make a second call a no-op once the field is null.
        mediaPlayer?.stop()
        mediaPlayer?.release()
        mediaPlayer = null
    }

    /**
     * Resets the bar and time text to the start, also after a failure. The player is released, so
     * play starts over.
     */
    private fun onPlaybackCompleted(player: MediaPlayer) {
        releasePlayer()

        binding.progressSeekBar.progress = 0
        binding.timeText.text = Utils.formatTime(Utils.getDuration(requireActivity() as AppCompatActivity, assets?.url).toInt())
        binding.playPauseButton.setImageResource(ResourceDrawables.ic_n_play_big)
    }

    private fun startProgressTimer() {
        cancelProgressTimer()
        // Length is the duration in milliseconds, ticking every 1000 ms; for a 65000 ms clip at
        // position 42500, the label gets formatTime(42) and the bar 42500.
        timer = object : CountDownTimer(mediaPlayer!!.duration.toLong(), 1000) {
            override fun onFinish() {
                cancelProgressTimer()
            }

            override fun onTick(millisUntilFinished: Long) {
                val player = mediaPlayer
                // After a completion, an error or onDestroy releases the player, the next tick
                // stops the timer.
                if (player == null) {
                    cancelProgressTimer()
                    return
                }

                val position = player.currentPosition

                binding.timeText.text = Utils.formatTime(position / 1000)
                binding.progressSeekBar.progress = position
            }
        }.start()
    }

    private fun cancelProgressTimer() {
        timer?.cancel()
        timer = null
    }
}
