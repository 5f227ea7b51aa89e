/*
 * Stand-in for androidx.databinding.DataBindingUtil (databinding-runtime is not served here).
 * In place of the generated mapper, a layout's root view carries the binding class name as its
 * android:tag; that class's static bind(View) builds the binding.
 */
package androidx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public final class DataBindingUtil {
   private DataBindingUtil() {
   }

   public static <T extends ViewDataBinding> T inflate(LayoutInflater inflater, int layoutId, ViewGroup parent, boolean attachToParent) {
      View root = inflater.inflate(layoutId, parent, false);
      if (attachToParent) {
         parent.addView(root);
      }
      return bind(root);
   }

   @SuppressWarnings("unchecked")
   public static <T extends ViewDataBinding> T bind(View root) {
      Object tag = root.getTag();
      if (!(tag instanceof String)) {
         throw new IllegalArgumentException("The layout root has no binding class tag: " + root);
      }
      try {
         return (T) Class.forName((String) tag).getMethod("bind", View.class).invoke(null, root);
      } catch (java.lang.reflect.InvocationTargetException e) {
         throw e.getCause() instanceof RuntimeException ? (RuntimeException) e.getCause() : new RuntimeException(e.getCause());
      } catch (ReflectiveOperationException e) {
         throw new IllegalArgumentException("No binding class " + tag, e);
      }
   }
}
