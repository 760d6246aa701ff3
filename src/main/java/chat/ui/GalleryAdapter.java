package chat.ui;

import android.database.Cursor;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import app.poi.InflateHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.mirefen.acmapp.R;

public class GalleryAdapter extends CursorRecyclerAdapter {

    public final GalleryClickListener listener;

    /**
     * Position of the selected element in the RecyclerView.
     * <ul>
     * <li>-1 => No element selected.</li>
     * <li>&gt;= 0 => The position of the selected element.</li>
     * </ul>
     */
    public int selectedPosition;
    /**
     * Path of the selected element, passed over to the listener.
     * <ul>
     * <li>null  => No element selected.</li>
     * <li>"/path/to/selected/element"  => The path of the selected element.</li>
     * </ul>
     */
    public String selectedPath;

    public GalleryAdapter(Cursor c, GalleryClickListener listener) {
        super(c);
        this.listener = listener;
        this.selectedPosition = -1;
        this.selectedPath = null;
    }

    /**
     * Toggles the selection of the element at the given position.
     */
    public void toggleSelection(int position, String path) {
        if (this.selectedPosition != -1) {
            notifyItemChanged(this.selectedPosition);
            if (this.selectedPath != null) {
                // true when the tap moves the selection to another item, false when it clears it.
                boolean selectedOtherElement = (this.selectedPosition != position);
                // The listener is non-null here, because click handlers are only attached when it
                // is set.
                this.listener.onImageNotSelected(this.selectedPath, selectedOtherElement);
            }
        }

        if (this.selectedPosition == position) {
            this.selectedPosition = -1;
            this.selectedPath = null;
        } else {
            this.selectedPosition = position;
            this.selectedPath = path;
            // Rebinding this row calls onImageSelected with its path.
            notifyItemChanged(position);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = InflateHelper.inflateRow(parent, R.layout.mitanix_row_gallery_linear, parent, false);
        return new GalleryViewHolder(view);
    }

    public class GalleryViewHolder extends RecyclerView.ViewHolder {
        public final ImageView thumbnail;
        public final View clickableFrame;

        public GalleryViewHolder(View itemView) {
            super(itemView);
            this.thumbnail = itemView.findViewById(R.id.image);
            this.clickableFrame = itemView.findViewById(R.id.image_clickable_frame);
        }
    }

    /**
     * Callback to the host of a GalleryAdapter
     * (Currently the ChatFragment).
     */
    public interface GalleryClickListener {
        void onImageSelected(String path);

        void onImageNotSelected(String path, boolean selectedOtherElement);
    }
}
