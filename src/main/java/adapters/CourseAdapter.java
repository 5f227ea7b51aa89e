/*
 * Lists BookEntity courses in item_course rows and forwards taps to a CourseClickListener. A tap
 * on a row opens the course. Each row has an action button, and an unarchive button that shows
 * only when the adapter was built for archived courses. Both buttons pass the course id and the
 * holder's position at click time. updateCourses replaces the whole list and redraws every row.
 */
package adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galridex.reader.entities.BookEntity;

import java.util.ArrayList;

import app.R;

public class CourseAdapter extends RecyclerView.Adapter<CourseAdapter.CourseHolder> {
    public interface CourseClickListener {
        void onItemSelected(String courseId, int position);

        void onCourseOpen(BookEntity course);

        void onCourseLongPress(BookEntity course);

        /**
         * actualPosition is read when the click happens, not at bind, so it follows later moves;
         * it is -1 (NO_POSITION) once the holder has no position.
         */
        void onUnarchiveClick(String courseId, int actualPosition);

        void onActionClick(String courseId, int actualPosition);
    }

    static class CourseHolder extends RecyclerView.ViewHolder {
        final TextView title;
        final View unarchive;
        final View action;

        CourseHolder(View view) {
            super(view);
            title = view.findViewById(R.id.course_title);
            unarchive = view.findViewById(R.id.btn_unarchive);
            action = view.findViewById(R.id.btn_action);
        }
    }

    private final Context context;
    private final CourseClickListener listener;
    private ArrayList<BookEntity> courses;
    /**
     * Fixed for the adapter's life: one adapter shows either archived or active courses, and that
     * alone decides whether unarchive is visible.
     */
    private final boolean archived;

    public CourseAdapter(Context context, CourseClickListener listener, ArrayList<BookEntity> courses, boolean archived) {
        this.context = context;
        this.listener = listener;
        this.courses = courses;
        this.archived = archived;
    }

    public void updateCourses(ArrayList<BookEntity> courses) {
        this.courses = courses;
        notifyDataSetChanged();
    }

    @Override
    public CourseHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false: RecyclerView attaches the row, and parent only gives its layout
        // params.
        return new CourseHolder(LayoutInflater.from(context).inflate(R.layout.item_course, parent, false));
    }

    @Override
    public void onBindViewHolder(CourseHolder holder, int position) {
        BookEntity course = courses.get(position);
        holder.title.setText(course.getTitle());
        holder.itemView.setOnClickListener(v -> listener.onCourseOpen(course));
        // Set on every bind because a reused holder may come from a row with the other state.
        holder.unarchive.setVisibility(archived ? View.VISIBLE : View.GONE);
        holder.unarchive.setOnClickListener(v -> listener.onUnarchiveClick(course.getId(), holder.getAdapterPosition()));
        holder.action.setOnClickListener(v -> listener.onActionClick(course.getId(), holder.getAdapterPosition()));
    }

    @Override
    public int getItemCount() {
        return courses.size();
    }
}
