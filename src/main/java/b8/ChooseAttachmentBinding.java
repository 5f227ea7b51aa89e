/*
 * Binds the attachment chooser layout. bind finds six children below the given view: the
 * attach-selected button, three option buttons, and the recent images header with its
 * RecyclerView. It builds the binding only when all of them exist. The fields are final and set
 * once, so code holding a binding can use them without null checks.
 */
package b8;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.R;

/**
 * Holds the children of the attachment chooser layout, looked up once in bind.
 */
public final class ChooseAttachmentBinding extends ViewDataBinding {
   public final Button attachSelectedButton;
   public final Button firstOptionButton;
   public final TextView recentImagesHeader;
   public final RecyclerView recentImagesList;
   public final Button secondOptionButton;
   public final Button thirdOptionButton;

   private ChooseAttachmentBinding(View root, Button attachSelectedButton, Button firstOptionButton, TextView recentImagesHeader, RecyclerView recentImagesList, Button secondOptionButton, Button thirdOptionButton) {
      super(root);
      this.attachSelectedButton = attachSelectedButton;
      this.firstOptionButton = firstOptionButton;
      this.recentImagesHeader = recentImagesHeader;
      this.recentImagesList = recentImagesList;
      this.secondOptionButton = secondOptionButton;
      this.thirdOptionButton = thirdOptionButton;
   }

   // Throws when a required child view is missing.
   public static ChooseAttachmentBinding bind(View view) {
      // id always holds the id being looked up, so the throw at the end names the first missing
      // view, and no later view is searched.
      int id = R.id.attach_selected_button;
      // findViewById also matches the view itself as well as its descendants.
      Button attachSelectedButton = view.findViewById(id);
      if (attachSelectedButton != null) {
         id = R.id.first_option_button;
         Button firstOptionButton = view.findViewById(id);
         if (firstOptionButton != null) {
            id = R.id.recent_images_header;
            TextView recentImagesHeader = view.findViewById(id);
            if (recentImagesHeader != null) {
               id = R.id.recent_images_list;
               RecyclerView recentImagesList = view.findViewById(id);
               if (recentImagesList != null) {
                  id = R.id.second_option_button;
                  Button secondOptionButton = view.findViewById(id);
                  if (secondOptionButton != null) {
                     id = R.id.third_option_button;
                     Button thirdOptionButton = view.findViewById(id);
                     if (thirdOptionButton != null) {
                        // Reached only when all six lookups found a view.
                        return new ChooseAttachmentBinding(view, attachSelectedButton, firstOptionButton, recentImagesHeader, recentImagesList, secondOptionButton, thirdOptionButton);
                     }
                  }
               }
            }
         }
      }
      // Reports the full resource name of id, for example third_option_button's when only that
      // lookup failed.
      throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
   }
}
