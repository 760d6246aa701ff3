/*
 * Hands each pull-to-refresh gesture to the owning SalesListFragment by calling its loadSummaries
 * method, and keeps no state of its own.
 */
package app.screens;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public class SwipeRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final SalesListFragment owner;

    public SwipeRefreshListener(SalesListFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onRefresh() {
        owner.loadSummaries();
    }
}
