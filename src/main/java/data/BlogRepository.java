/*
 * Reads the favourite blog list, kept as one Java-serialized ArrayList of RSSItem in the app's
 * private files directory.
 */
package data;

import android.content.Context;

import com.galridex.reader.entities.RSSItem;

import java.io.File;
import java.io.FileInputStream;
import java.io.ObjectInputStream;
import java.util.ArrayList;

// Favourite blogs, kept in the app's files
public class BlogRepository {
    @SuppressWarnings("unchecked")
    public static ArrayList<RSSItem> getFavouriteBlogs(Context context) {
        File file = new File(context.getFilesDir(), "favourite_blogs");
        // No file means no favourites, so an empty list is returned.
        if (!file.exists())
            return new ArrayList<>();
        try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(file))) {
            return (ArrayList<RSSItem>) in.readObject();
        } catch (Exception e) {
            return new ArrayList<>();
        }
    }
}
