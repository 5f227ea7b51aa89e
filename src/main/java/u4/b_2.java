package u4;

import android.view.View;
import android.view.ViewGroup;

/**
 * Child view lookups for the binding classes.
 */
public final class b_2 {
   private b_2() {
   }

   // Finds the view with this id below root; root itself is never returned.
   public static View a(View root, int id) {
      if (!(root instanceof ViewGroup)) {
         return null;
      }
      ViewGroup group = (ViewGroup)root;
      for (int i = 0; i < group.getChildCount(); i++) {
         View found = group.getChildAt(i).findViewById(id);
         if (found != null) {
            return found;
         }
      }
      return null;
   }
}
