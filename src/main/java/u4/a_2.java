package u4;

import android.view.View;

/**
 * A binding of a layout's views: getRoot is the inflated layout's root view.
 */
public interface a_2 {
   View getRoot();
}
