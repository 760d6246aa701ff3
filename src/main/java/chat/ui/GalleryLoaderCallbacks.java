/*
 * Loads the device's images through a CursorLoader and feeds them to one GalleryAdapter, which is
 * created on the first load and reused afterwards. The constructor starts loading at once. Each
 * finished load gives the adapter to the host and then hands it the new cursor, and a reset clears
 * it. clickListener is read when the adapter is created, so it has to be set before the first load
 * finishes.
 */
package chat.ui;

import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.provider.MediaStore;

import androidx.fragment.app.Fragment;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.CursorLoader;
import androidx.loader.content.Loader;

import com.mitanix.dimelosdk.main.MitanixPermission;

/**
 * The class is implementing different LoaderCallbacks in order to load the gallery as a cursor,
 * create a new GalleryAdapter or update an existing one.
 */

public class GalleryLoaderCallbacks implements LoaderManager.LoaderCallbacks<Cursor> {

    public static final int CURSOR_LOADER_ID = 247;

    public final GalleryHost host;
    public final Fragment fragment;
    public GalleryAdapter.GalleryClickListener clickListener;
    public CursorRecyclerAdapter adapter;

    public GalleryLoaderCallbacks(Fragment fragment, GalleryHost host) {
        this.fragment = fragment;
        this.host = host;
        loadGallery();
    }

    @Override
    public void onLoaderReset(Loader<Cursor> cursorLoader) {
        // The loader's data is no longer usable, so changeCursor(null) empties the list and closes
        // the old cursor.
        this.adapter.changeCursor(null);
    }

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        switch (id) {
            case 247:
                String[] galleryColumns = {MediaStore.Files.FileColumns._ID, MediaStore.Files.FileColumns.DATA};
                Uri uri = MediaStore.Files.getContentUri("external");

                // Without an attached view there is no context, and returning null gives
                // LoaderManager no loader.
                if (this.fragment.getView() == null || this.fragment.getView().getContext() == null) {
                    return null;
                }

                // Selects only image rows, newest first by DATE_ADDED. _ID and DATA are the
                // columns that CursorRecyclerAdapter reads.
                return new CursorLoader(
                        this.fragment.getView().getContext(),
                        uri,
                        galleryColumns,
                        MediaStore.Files.FileColumns.MEDIA_TYPE + "=" + MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE,
                        null,
                        MediaStore.Files.FileColumns.DATE_ADDED + " DESC");
            default:
                return null;
        }
    }

    @Override
    public void onLoadFinished(Loader<Cursor> cursorLoader, Cursor cursor) {
        if (this.adapter == null) {
            this.adapter = new GalleryAdapter(cursor, this.clickListener);
        }

        // The host receives the adapter before the cursor is swapped in, so the refresh from
        // changeCursor reaches the attached adapter.
        this.host.onGalleryLoaded(this.adapter);
        this.adapter.changeCursor(cursor);
    }

    public final void loadGallery() {
        // When the permission check fails, nothing is loaded, and loadGallery has to be called
        // again later.
        if (!MitanixPermission.checkAndRequestFragmentPermission(this.fragment, MitanixPermission.Permission.WRITE_EXTERNAL_STORAGE)) {
            return;
        }
        // Restart the gallery loader if an active one exists, otherwise initialise it
        LoaderManager loaderManager = LoaderManager.getInstance(this.fragment);
        Loader<Cursor> cursorLoader = loaderManager.getLoader(CURSOR_LOADER_ID);
        // restartLoader drops the previous query and runs a new one, so calling loadGallery again
        // refreshes the images; initLoader would reuse existing data.
        if (cursorLoader != null && !cursorLoader.isReset()) {
            loaderManager.restartLoader(CURSOR_LOADER_ID, null, this);
        } else {
            loaderManager.initLoader(CURSOR_LOADER_ID, null, this);
        }
    }

    /**
     * The host of the LoaderCallbacks (Currently the ChatFragment)
     */
    public interface GalleryHost {
        void onGalleryLoaded(CursorRecyclerAdapter adapter);
    }
}
