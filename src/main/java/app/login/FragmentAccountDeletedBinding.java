/*
 * Binds a small layout holding an icon and two text views into an object whose fields reference
 * those children. inflate creates the layout, optionally adds it to a parent, and hands the new
 * root to bind. bind looks up the three children in order and builds the instance only when all
 * are found; otherwise it throws naming the first missing id. The root must be a RelativeLayout
 * because bind casts it.
 */
package app.login;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import resources.LayoutResources;
import resources.ViewIds;

public final class FragmentAccountDeletedBinding implements ViewBinding {
   public final AppCompatImageView ivIcon;
   public final AppCompatTextView txtCancel;
   public final AppCompatTextView txtDescription;
   private final RelativeLayout rootView;

   private FragmentAccountDeletedBinding(RelativeLayout rootView, AppCompatImageView ivIcon, AppCompatTextView txtCancel, AppCompatTextView txtDescription) {
      this.rootView = rootView;
      this.ivIcon = ivIcon;
      this.txtCancel = txtCancel;
      this.txtDescription = txtDescription;
   }

   // Throws when any required child view is missing.
   public static FragmentAccountDeletedBinding bind(View view) {
      // The ivIcon field is filled from the ic_icon_top id, so the id and field names differ.
      int id = ViewIds.ic_icon_top;
      AppCompatImageView ivIcon = ViewBindings.findChildViewById(view, id);
      if (ivIcon != null) {
         id = ViewIds.txt_cancel;
         AppCompatTextView txtCancel = ViewBindings.findChildViewById(view, id);
         if (txtCancel != null) {
            id = ViewIds.txt_description;
            AppCompatTextView txtDescription = ViewBindings.findChildViewById(view, id);
            if (txtDescription != null) {
               return new FragmentAccountDeletedBinding((RelativeLayout)view, ivIcon, txtCancel, txtDescription);
            }
         }
      }

      // id still holds the failed lookup; for example, if the icon was found but the cancel text
      // was not, the message names txt_cancel.
      String resourceName = view.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
   }

   /**
    * There is no parentless overload here, so callers always supply parent and the flag, and
    * parent must be non-null when attaching.
    */
   public static FragmentAccountDeletedBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
      // Inflates with attach set to false so inflate returns the new root rather than parent for
      // bind to search.
      View root = inflater.inflate(LayoutResources.fragment_account_deleted, parent, false);
      if (attachToParent) {
         parent.addView(root);
      }

      return bind(root);
   }

   @Override
   public RelativeLayout getRoot() {
      return this.rootView;
   }
}
