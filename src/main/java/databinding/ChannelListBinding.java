package databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;

import app.R;

/**
 * Holds the container of the channel list layout, in which the channel detail is shown.
 */
public final class ChannelListBinding extends ViewDataBinding {
   public final FrameLayout frameContainer;

   private ChannelListBinding(View root, FrameLayout frameContainer) {
      super(root);
      this.frameContainer = frameContainer;
   }

   // Throws when the container is missing.
   public static ChannelListBinding bind(View view) {
      FrameLayout frameContainer = view.findViewById(R.id.frame_container);
      if (frameContainer == null) {
         throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.frame_container)));
      }
      return new ChannelListBinding(view, frameContainer);
   }
}
