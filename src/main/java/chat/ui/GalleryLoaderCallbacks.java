package chat.ui;

import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.provider.MediaStore;

import androidx.fragment.app.Fragment;

import com.mitanix.dimelosdk.main.MitanixPermission;

/**
 * The class is implementing different LoaderCallbacks in order to load the gallery as a cursor,
 * create a new GalleryAdapter or update an existing one.
 */

public class GalleryLoaderCallbacks implements b1.a_2.a_3<Cursor> {

    /**
     * Loader id; b only builds a loader for this value and returns null for any other.
     */
    public static final int CURSOR_LOADER_ID = 247;

    public final GalleryHost host;
    public final Fragment fragment;
    /**
     * Set this before the first load finishes. The adapter reads it only once, when it is created.
     */
    public GalleryAdapter.GalleryClickListener clickListener;
    public CursorRecyclerAdapter adapter;

    public GalleryLoaderCallbacks(Fragment fragment, GalleryHost host) {
        this.fragment = fragment;
        this.host = host;
        loadGallery();
    }

    @Override
    public void a(c1.c_2<Cursor> cursorLoader) {
        // On reset the adapter drops its cursor and closes it.
        this.adapter.changeCursor(null);
    }

    @Override
    public c1.c_2<Cursor> b(int id, Bundle args) {
        switch (id) {
            case 247:
                String[] galleryColumns = {MediaStore.Files.FileColumns._ID, MediaStore.Files.FileColumns.DATA};
                Uri uri = MediaStore.Files.getContentUri("external");

                // Without an attached view there is no context, and null is returned instead of a
                // loader.
                if (this.fragment.getView() == null || this.fragment.getView().getContext() == null) {
                    return null;
                }

                // Image rows only, newest first, with _ID for stable ids and DATA for the file
                // path.
                return new c1.b_2(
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
    public void c(c1.c_2<Cursor> cursorLoader, Cursor cursor) {
        if (this.adapter == null) {
            // The adapter is created once and reused. Later loads only swap its cursor.
            this.adapter = new GalleryAdapter(cursor, this.clickListener);
        }

        this.host.onGalleryLoaded(this.adapter);
        // On the first load this is the cursor the adapter already holds, so the swap does nothing
        // and closes nothing.
        this.adapter.changeCursor(cursor);
    }

    public final void loadGallery() {
        // Without write permission, the permission request is made and loading waits for a later
        // call.
        if (!MitanixPermission.checkAndRequestFragmentPermission(this.fragment, MitanixPermission.Permission.WRITE_EXTERNAL_STORAGE)) {
            return;
        }
        b1.a_2 loaderManager = this.fragment.getLoaderManager();
        b1.b_2 loaderManagerImpl = (b1.b_2) loaderManager;

        // Restart the gallery loader if an active one exists, otherwise initialise it
        b1.b_2.c_2 loaderState = loaderManagerImpl.b;
        if (loaderState.b) {
            throw new IllegalStateException("Called while creating a loader");
        }
        b1.b_2.a_2 loaderInfo = loaderState.a.e(CURSOR_LOADER_ID, null);
        c1.c_2 cursorLoader;
        if (loaderInfo != null) {
            cursorLoader = loaderInfo.n;
        } else {
            cursorLoader = null;
        }
        if (cursorLoader != null && !cursorLoader.f) {
            if (loaderManagerImpl.b.b) {
                throw new IllegalStateException("Called while creating a loader");
            }
            if (Looper.getMainLooper() != Looper.myLooper()) {
                throw new IllegalStateException("restartLoader must be called on the main thread");
            }
            b1.b_2.a_2 previousInfo = loaderManagerImpl.b.a.e(CURSOR_LOADER_ID, null);
            // The restart path reuses the previous loader info, when one exists, for the same
            // loader id.
            loaderManagerImpl.d(CURSOR_LOADER_ID, null, this, previousInfo != null ? previousInfo.l(false) : null);
        } else {
            loaderManager.c(CURSOR_LOADER_ID, null, this);
        }
    }

    /**
     * The host of the LoaderCallbacks (Currently the ChatFragment)
     */
    public interface GalleryHost {
        void onGalleryLoaded(CursorRecyclerAdapter adapter);
    }
}
