/*
 * Binds the audio player layout. bind looks up the play/pause image, the progress seek bar and the
 * time text below the given view. It builds the binding only when all three exist and throws
 * otherwise.
 */
package b8;

import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.R;

/**
 * Holds the children of the audio player layout, looked up once in bind.
 */
public final class PlayAudioBinding extends ViewDataBinding {
   public final ImageView playPauseButton;
   public final SeekBar progressSeekBar;
   public final TextView timeText;

   private PlayAudioBinding(View root, ImageView playPauseButton, SeekBar progressSeekBar, TextView timeText) {
      super(root);
      this.playPauseButton = playPauseButton;
      this.progressSeekBar = progressSeekBar;
      this.timeText = timeText;
   }

   // Throws when a required child view is missing.
   public static PlayAudioBinding bind(View view) {
      // Lookups run in order and stop at the first view not found; id keeps that view's id.
      int id = R.id.play_pause_button;
      ImageView playPauseButton = view.findViewById(id);
      if (playPauseButton != null) {
         id = R.id.progress_seek_bar;
         SeekBar progressSeekBar = view.findViewById(id);
         if (progressSeekBar != null) {
            id = R.id.time_text;
            TextView timeText = view.findViewById(id);
            if (timeText != null) {
               return new PlayAudioBinding(view, playPauseButton, progressSeekBar, timeText);
            }
         }
      }
      // For example, when only the first two views exist, id still names time_text here.
      throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
   }
}
