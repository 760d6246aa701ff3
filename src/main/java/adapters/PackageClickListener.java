/*
 * Forwards a click on a package row to the adapter's ApiItemClickCallback, passing the row index
 * captured when the row was bound.
 */
package adapters;

import android.view.View;

// Click listener for packages
public class PackageClickListener implements View.OnClickListener {
    public final SmePackageAdapter adapter;
    public final int position;

    public PackageClickListener(SmePackageAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        adapter.listener.onItemClick(position);
    }
}
