package chat.ui;

import android.view.View;

/**
 * Forwards clicks on a gallery item to the selection toggle of the GalleryAdapter.
 */

public class GalleryItemClickListener implements View.OnClickListener {

    /**
     * position and path are fixed at bind time. A later cursor change only takes effect once the
     * row is rebound.
     */
    public final GalleryAdapter owner;
    public final int position;
    public final String path;

    public GalleryItemClickListener(GalleryAdapter owner, int position, String path) {
        this.owner = owner;
        this.position = position;
        this.path = path;
    }

    @Override
    public void onClick(View view) {
        this.owner.toggleSelection(this.position, this.path);
    }
}
