/*
 * Stand-in for androidx.databinding's runtime (databinding-runtime is not served here): the base
 * class of the app's binding classes, holding the root view.
 */
package androidx.databinding;

import android.view.View;

public abstract class ViewDataBinding {
   private final View root;

   protected ViewDataBinding(View root) {
      this.root = root;
   }

   public View getRoot() {
      return root;
   }
}
