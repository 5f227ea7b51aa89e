package b8;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.R;

/**
 * Holds the list of the reactions layout, whose root it is.
 */
public final class FragmentMembersBinding extends ViewDataBinding {
   public final RecyclerView membersList;

   private FragmentMembersBinding(View root, RecyclerView membersList) {
      super(root);
      this.membersList = membersList;
   }

   // Throws when the root is not the members list.
   public static FragmentMembersBinding bind(View view) {
      if (view.getId() != R.id.members_list) {
         throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.members_list)));
      }
      return new FragmentMembersBinding(view, (RecyclerView) view);
   }
}
