/*
 * Binds the recent files layout: bind looks up the empty text view and the list once, exposes them
 * as fields, and fails at once if either child is absent.
 */
package binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.R;

/**
 * Holds the children of the recent files layout, looked up once in bind.
 */
public final class FragmentRecentFilesBinding extends ViewDataBinding {
   public final TextView emptyView;
   public final RecyclerView recyclerView;

   private FragmentRecentFilesBinding(View root, TextView emptyView, RecyclerView recyclerView) {
      super(root);
      this.emptyView = emptyView;
      this.recyclerView = recyclerView;
   }

   // Throws when a required child view is missing.
   public static FragmentRecentFilesBinding bind(View view) {
      // id holds the ID of the lookup in progress, so the exception below names the first child
      // not found.
      int id = R.id.empty_view;
      TextView emptyView = view.findViewById(id);
      if (emptyView != null) {
         id = R.id.recycler_view;
         RecyclerView recyclerView = view.findViewById(id);
         if (recyclerView != null) {
            return new FragmentRecentFilesBinding(view, emptyView, recyclerView);
         }
      }
      // Reached when either lookup returned null; e.g. with empty_view present but recycler_view
      // absent, the message carries recycler_view's full resource name.
      throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
   }
}
