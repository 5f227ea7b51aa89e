/*
 * Shows RSS items in a RecyclerView, one item_blog row per item with its title and author. The
 * adapter keeps the list reference it is given; updateItems swaps in a new list and redraws every
 * row. A tap on a row goes to the listener with the item and a flag that is true when the item's
 * circle article list is not empty.
 */
package adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galridex.reader.entities.RSSItem;

import java.util.ArrayList;

import app.R;

public class BlogAdapter extends RecyclerView.Adapter<BlogAdapter.BlogHolder> {
    /**
     * isRequiredMembership is true when the item has at least one circle article.
     */
    public interface BlogClickListener {
        void onBlogItemClick(RSSItem item, boolean isRequiredMembership);
    }

    /**
     * Looks the two text views up once per inflated row, so a rebind only sets text.
     */
    static class BlogHolder extends RecyclerView.ViewHolder {
        final TextView title;
        final TextView author;

        BlogHolder(View view) {
            super(view);
            title = view.findViewById(R.id.blog_title);
            author = view.findViewById(R.id.blog_author);
        }
    }

    private final Context context;
    /**
     * Not final, because updateItems replaces it; edits the caller makes to the same list show
     * only after a notify call.
     */
    private ArrayList<RSSItem> items;
    private final BlogClickListener listener;

    public BlogAdapter(Context context, ArrayList<RSSItem> items, BlogClickListener listener) {
        this.context = context;
        this.items = items;
        this.listener = listener;
    }

    public void updateItems(ArrayList<RSSItem> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public BlogHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself; parent still supplies
        // the layout params.
        return new BlogHolder(LayoutInflater.from(context).inflate(R.layout.item_blog, parent, false));
    }

    @Override
    public void onBindViewHolder(BlogHolder holder, int position) {
        // The click lambda captures this item, so a recycled holder gets a new listener on each
        // bind.
        RSSItem item = items.get(position);
        holder.title.setText(item.getTitle());
        holder.author.setText(item.getAuthor());
        // Articles of a circle are for its members
        holder.itemView.setOnClickListener(v -> listener.onBlogItemClick(item, !item.getCircleArticles().isEmpty()));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
