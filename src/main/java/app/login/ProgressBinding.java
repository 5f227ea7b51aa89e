/*
 * Binds an inflated progress layout. bind looks up the bar by ViewIds.progress_bar below the given
 * view and keeps that view, cast to RelativeLayout, as the root.
 */
package app.login;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import resources.ViewIds;

/**
 * Binding of the included progress layout: a full-screen overlay holding one progress bar.
 */
public final class ProgressBinding implements ViewBinding {
   public final ProgressBar progressBar;
   private final RelativeLayout rootView;

   private ProgressBinding(RelativeLayout rootView, ProgressBar progressBar) {
      this.rootView = rootView;
      this.progressBar = progressBar;
   }

   // Throws when the progress bar is missing.
   public static ProgressBinding bind(View view) {
      int id = ViewIds.progress_bar;
      // Searches the view's descendants, not the view itself.
      ProgressBar progressBar = ViewBindings.findChildViewById(view, id);
      if (progressBar != null) {
         // The cast throws ClassCastException if the root is not a RelativeLayout.
         return new ProgressBinding((RelativeLayout)view, progressBar);
      }
      // Gives the full resource name of the id for the error message.
      String resourceName = view.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
   }

   @Override
   public RelativeLayout getRoot() {
      return this.rootView;
   }
}
