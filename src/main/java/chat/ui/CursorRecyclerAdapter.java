/*
 * Base RecyclerView adapter that shows the rows of a Cursor and keeps the list in step with it.
 * The cursor, the dataValid flag and the _id column index change together in the constructor and
 * in swapCursor. The inner observer sets dataValid and refreshes every row when the cursor reports
 * a change or invalidation. onBindViewHolder casts the adapter to GalleryAdapter and binds each
 * row's file path as a selectable thumbnail. changeCursor swaps in a new cursor and closes the old
 * one.
 */
package chat.ui;

import android.content.Context;
import android.database.Cursor;
import android.database.DataSetObserver;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.ImageView;

import com.mitanix.dimelosdk.helpers.SdkLog;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;
import com.mirefen.acmapp.R;

import java.util.Objects;

public abstract class CursorRecyclerAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {
    public final DataSetObserver observer;
    public Cursor cursor;
    public boolean dataValid;
    public int rowIdColumn;

    public CursorRecyclerAdapter(Cursor cursor) {
        this.observer = new CursorChangeObserver();
        this.cursor = cursor;
        this.dataValid = cursor != null;
        // getColumnIndex returns -1 when there is no _id column. swapCursor uses
        // getColumnIndexOrThrow instead, so it throws in that case.
        this.rowIdColumn = this.dataValid ? this.cursor.getColumnIndex("_id") : -1;
        if (this.cursor != null) {
            this.cursor.registerDataSetObserver(this.observer);
        }
    }

    @Override
    public void setHasStableIds(boolean hasStableIds) {
        // Stable ids are always turned on, whatever the argument. Ids from the _id column then let
        // RecyclerView match rows across notifyDataSetChanged.
        super.setHasStableIds(true);
    }

    @Override
    public int getItemCount() {
        if (this.dataValid && this.cursor != null) {
            return this.cursor.getCount();
        }
        return 0;
    }

    @Override
    public long getItemId(int position) {
        // moveToPosition fails outside 0..count-1. Such positions, and an invalid cursor, give id
        // 0.
        if (this.dataValid && this.cursor != null && this.cursor.moveToPosition(position)) {
            return this.cursor.getLong(this.rowIdColumn);
        }
        return 0;
    }

    @Override
    public void onBindViewHolder(VH holder, int position) {
        // getItemCount reports 0 for an invalid cursor, so rows are not normally bound then;
        // reaching this point anyway is treated as an error.
        if (!this.dataValid) {
            throw new IllegalStateException("this should only be called when the cursor is valid");
        }
        if (!this.cursor.moveToPosition(position)) {
            throw new IllegalStateException("couldn't move cursor to position " + position);
        }

        final Cursor cursor = this.cursor;
        // Binding works only for GalleryAdapter; any other subclass or holder type fails these
        // casts.
        GalleryAdapter adapter = (GalleryAdapter) this;
        GalleryAdapter.GalleryViewHolder viewHolder = (GalleryAdapter.GalleryViewHolder) holder;

        final String path = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.DATA));
        // Without a listener, rows are shown but are not clickable and no selection is drawn.
        if (adapter.listener != null) {
            viewHolder.clickableFrame.setOnClickListener(new GalleryItemClickListener(adapter, position, path));
            // The selected row reports its path to the listener again every time it is rebound,
            // for example when scrolled back into view.
            if (adapter.selectedPosition == position) {
                viewHolder.itemView.setSelected(true);
                adapter.listener.onImageSelected(path);
            } else {
                viewHolder.itemView.setSelected(false);
            }
        }

        ImageView imageThumbnail = viewHolder.thumbnail;
        Context imageContext = imageThumbnail.getContext();
        String deprecatedPrefix = "rc_";
        String deprecatedKey = "row_gallery_img";

        // The deprecated string key wins when the app still defines it
        String value;
        //noinspection ConstantConditions
        if (imageContext.getResources().getIdentifier(deprecatedKey, "string", imageContext.getPackageName()) != 0) {
            // Reached when getIdentifier finds a string named row_gallery_img in the app; it
            // returns 0 otherwise.
            SdkLog.warning(deprecatedKey + " key is deprecated, please use " + deprecatedPrefix + deprecatedKey);
            value = imageContext.getString(imageContext.getResources().getIdentifier(deprecatedKey, "string", imageContext.getPackageName()));
        } else {
            value = imageContext.getString(R.string.rc_row_gallery_img);
        }
        imageThumbnail.setContentDescription(value);

        Context thumbnailContext = viewHolder.thumbnail.getContext();
        // DATA holds a filesystem path, so it is turned into a file URI. fit and centerCrop scale
        // the image to the thumbnail view, and the placeholder shows until it loads.
        Picasso.with(thumbnailContext).load("file://" + path).fit().centerCrop()
                .placeholder(R.drawable.gallery_placeholder).into(viewHolder.thumbnail, null);
    }

    public void changeCursor(Cursor cursor) {
        Cursor oldCursor = swapCursor(cursor);
        if (oldCursor != null) {
            // The adapter owns the cursors it is given and closes the replaced one. Passing the
            // current cursor again returns null and closes nothing.
            oldCursor.close();
        }
    }

    private Cursor swapCursor(Cursor newCursor) {
        if (newCursor == this.cursor) {
            return null;
        }
        Cursor oldCursor = this.cursor;
        // The old cursor is unhooked first, so its later changes no longer refresh this adapter.
        if (oldCursor != null && this.observer != null) {
            oldCursor.unregisterDataSetObserver(this.observer);
        }
        this.cursor = newCursor;
        // A null cursor empties the list, because getItemCount then returns 0.
        if (newCursor == null) {
            this.rowIdColumn = -1;
            this.dataValid = false;
            notifyDataSetChanged();
            return oldCursor;
        }
        if (this.observer != null) {
            newCursor.registerDataSetObserver(this.observer);
        }
        this.rowIdColumn = newCursor.getColumnIndexOrThrow("_id");
        this.dataValid = true;
        notifyDataSetChanged();
        return oldCursor;
    }

    public class CursorChangeObserver extends DataSetObserver {
        @Override
        public void onChanged() {
            super.onChanged();
            // A change, for example after a requery, makes the data valid again and redraws all
            // rows.
            CursorRecyclerAdapter.this.dataValid = true;
            CursorRecyclerAdapter.this.notifyDataSetChanged();
        }

        @Override
        public void onInvalidated() {
            super.onInvalidated();
            CursorRecyclerAdapter.this.dataValid = false;
            CursorRecyclerAdapter.this.notifyDataSetChanged();
        }
    }
}
